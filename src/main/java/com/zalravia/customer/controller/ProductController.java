package com.zalravia.customer.controller;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.CommentLikeBean;
import com.zalravia.customer.entity.Coupon;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.entity.society.SocietyCommentBean;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * Requests of the shop and community pages: the cart, my coupons, followed stores and anchors, the
 * old order detail and its actions, and the community topics, comments and follows. err_code 0
 * passes the parsed err_msg on; 10000 or 20000 opens the login flow; 30001 stores the store id from
 * err_msg and resends (at most 3 times in a row); any other code goes to the failure callback with
 * err_msg.
 */
public class ProductController extends BaseController {

    /**
     * 获取购物车列表
     */
    public void getShopCartList(final IServiece.IShoppingCart call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        post(ServiceUrlManager.SHOP_CART_LIST_NEW, params, "获取购物车列表", call::onFailure, () -> getShopCartList(call), ShoppingCartVo1.class, call::onSuccess);
    }

    /**
     * 获取我的优惠券
     *
     * @param page 页码
     * @param type "" 全部, "unuse" 待使用, "use" 已使用
     */
    public void getCouponUser(final int page, final String type, final IServiece.ICoupon call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("type", type);
        post(ServiceUrlManager.coupon_user, params, "获取我的优惠券", call::onFailure, () -> getCouponUser(page, type, call), Coupon.class, call::onSuccess);
    }

    /**
     * 获取关注列表
     *
     * @param page 页码
     * @param type "1" 店铺, "2" 主播
     */
    public void getFollowStore(final int page, final String type, final IServiece.IStoreFollow call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("type", type);
        post(ServiceUrlManager.STORE_FOLLOW_LIST, params, "获取关注列表", call::onFailure, () -> getFollowStore(page, type, call), StoreFollow.class, call::onSuccess);
    }

    /**
     * 获取订单详情
     *
     * @param orderNo 订单号
     */
    public void getOrderMsg(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_no", orderNo);
        post(ServiceUrlManager.ORDER_DETAILS, params, "获取订单详情", call::faied, () -> getOrderMsg(orderNo, call), (json, job) -> {
            JsonElement msg = job.get("err_msg");
            if (msg != null && msg.isJsonObject()) {
                call.success(msg.getAsJsonObject());
            } else {
                call.faied(json);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderNo 订单号
     */
    public void cancelOrder(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        post(ServiceUrlManager.ALL_ORDER_QXDD, params, "取消订单", call::faied, () -> cancelOrder(orderNo, call), (json, job) -> objectOrReply(job, call));
    }

    /**
     * 交易完成
     *
     * @param orderNo 订单号
     */
    public void completeOrder(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        post(ServiceUrlManager.ALL_ORDER_JYWC, params, "交易完成", call::faied, () -> completeOrder(orderNo, call), (json, job) -> objectOrReply(job, call));
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单号
     */
    public void confirmReceive(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        post(ServiceUrlManager.ALL_ORDER_QRSH, params, "确认收货", call::faied, () -> confirmReceive(orderNo, call), (json, job) -> objectOrReply(job, call));
    }

    /**
     * 获取标题标签列表
     */
    public void getTitleTagList(final String keyword, final IServiece.IGetTitleTag call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("keyword", keyword);
        post(ServiceUrlManager.getTitleTagList, params, "获取标题标签列表", call::onFailure, () -> getTitleTagList(keyword, call), TitleTagBean.class, call::onSuccess);
    }

    /**
     * 获取话题列表
     *
     * @param keyword  搜索词
     * @param page     页码
     * @param pageSize 每页条数
     */
    public void getTalkTagList(final String keyword, final int page, final int pageSize, final IServiece.iGetTalkTag call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pagesize", String.valueOf(pageSize));
        post(ServiceUrlManager.getTalkTagList, params, "获取话题列表", call::onFailure, () -> getTalkTagList(keyword, page, pageSize, call), TalkListBean.class, call::onSuccess);
    }

    /**
     * 获取评论列表
     *
     * @param society_id 资讯id
     * @param page       页码
     * @param pageSize   每页条数
     */
    public void getCommentList(final String society_id, final int page, final int pageSize, final IServiece.ISocietyComment call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", society_id);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pagesize", String.valueOf(pageSize));
        post(ServiceUrlManager.getCommentList, params, "获取评论列表", call::onFailure, () -> getCommentList(society_id, page, pageSize, call), SocietyCommentBean.class, call::onSuccess);
    }

    /**
     * 评论点赞
     *
     * @param society_id 资讯id
     * @param comment_id 评论id
     */
    public void commentLike(final String society_id, final String comment_id, final IServiece.ICommentLike call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", society_id);
        params.addBodyParameter("comment_id", comment_id);
        post(ServiceUrlManager.comment_like, params, "评论点赞", call::onFailure, () -> commentLike(society_id, comment_id, call), (json, job) -> {
            // The whole body is mapped with Gson into CommentLikeBean.
            CommentLikeBean likeBean = new Gson().fromJson(json, CommentLikeBean.class);
            call.onSuccess(likeBean);
        });
    }

    /**
     * 关注 / 取消关注
     *
     * @param subscribe 1 关注, 0 取消
     * @param id        列表项id
     * @param uid       被关注的用户（或主播）id
     */
    public void zcSubscribe(final int subscribe, final String id, final String uid, final IServiece.ISocietyLike call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("subscribe", String.valueOf(subscribe));
        params.addBodyParameter("id", id);
        params.addBodyParameter("uid", uid);
        post(ServiceUrlManager.zcSubscribe, params, "关注", call::onFailure, () -> zcSubscribe(subscribe, id, uid, call), (json, job) -> {
            // err_msg may be a plain message; then an empty result is handed on.
            JsonElement msg = job.get("err_msg");
            SocietyLikeBean likeBean = null;
            if (msg != null && msg.isJsonObject()) {
                likeBean = new Gson().fromJson(msg, SocietyLikeBean.class);
            }
            call.onSuccess(likeBean != null ? likeBean : new SocietyLikeBean());
        });
    }

    /**
     * Hands err_msg on when it is an object; a message hands the whole reply on, so the caller
     * gets a non-null object either way.
     */
    private static void objectOrReply(JsonObject job, IServiece.IJson call) {
        JsonElement msg = job.get("err_msg");
        call.success(msg != null && msg.isJsonObject() ? msg.getAsJsonObject() : job);
    }
}
