/*
 * Declares the callback contracts that the controller package uses to hand back results, grouped
 * as nested interfaces inside one outer type. Most of them pair a success method carrying one
 * typed result (sometimes more) with a failure method that usually takes a message string. Some
 * add lifecycle hooks such as start, onStart, finish, or showProgress/hideProgress, so an
 * implementation can update the screen around the work. No state is shared here, and the
 * declarations impose no order of calls.
 */
package com.zalravia.customer.controller;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.activity.zcvedio.bean.PhysicalListBean;
import com.zalravia.customer.banner.TagSocietyListBean;
import com.zalravia.customer.bean.CityBean;
import com.zalravia.customer.bean.CollectBean;
import com.zalravia.customer.bean.FileUploadBean;
import com.zalravia.customer.bean.MySubscribeListBean;
import com.zalravia.customer.bean.StoreConfigBean;
import com.zalravia.customer.bean.SubstoresBean;
import com.zalravia.customer.bean.VedioSocietyBean;
import com.zalravia.customer.bean.ZcMyLikeListBean;
import com.zalravia.customer.entity.AccountOverview;
import com.zalravia.customer.entity.AddCommentBean;
import com.zalravia.customer.entity.AllOrderListVo;
import com.zalravia.customer.entity.AllOrderSqthVo;
import com.zalravia.customer.entity.BaiduAddress;
import com.zalravia.customer.entity.BaiduPoi;
import com.zalravia.customer.entity.BankList;
import com.zalravia.customer.entity.BargainFirst;
import com.zalravia.customer.entity.BarginDetailModal;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.CashMoney;
import com.zalravia.customer.entity.CashWithdrawal;
import com.zalravia.customer.entity.CommentLikeBean;
import com.zalravia.customer.entity.Coupon;
import com.zalravia.customer.entity.DeliverFee;
import com.zalravia.customer.entity.DrawlCashList;
import com.zalravia.customer.entity.LiveCoupon;
import com.zalravia.customer.entity.LiveCouponList;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.LiveInviteLevel;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.LivePro;
import com.zalravia.customer.entity.LiveStoreCategory;
import com.zalravia.customer.entity.LiveTeamAgreement;
import com.zalravia.customer.entity.LiveTeamPage;
import com.zalravia.customer.entity.LiveZhuanPan;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.entity.LoginConfig;
import com.zalravia.customer.entity.MainShareIsMember;
import com.zalravia.customer.entity.Myfans;
import com.zalravia.customer.entity.NewGuide;
import com.zalravia.customer.entity.NewSpecial;
import com.zalravia.customer.entity.OpenVip;
import com.zalravia.customer.entity.OpenVipCalculator;
import com.zalravia.customer.entity.OpenVipGet;
import com.zalravia.customer.entity.OpenVipNotice;
import com.zalravia.customer.entity.OrderBean;
import com.zalravia.customer.entity.OrderDetailsVo1;
import com.zalravia.customer.entity.OrderDetailsWlxxVo;
import com.zalravia.customer.entity.OrderListVo;
import com.zalravia.customer.entity.OrderPJVo;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.entity.OrderSHDetailVo;
import com.zalravia.customer.entity.OrderSHListVo;
import com.zalravia.customer.entity.PersonalCenterMsg;
import com.zalravia.customer.entity.PresaleDetail;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.RecordBean;
import com.zalravia.customer.entity.SeckillModal;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.entity.SocialConfigBean;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.entity.WholesaleListBean;
import com.zalravia.customer.entity.home.HomeNav;
import com.zalravia.customer.entity.society.SocietyCommentBean;
import com.zalravia.customer.entity.society.SocietyDetailBean;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.entity.zc.AnchorInfo;
import com.zalravia.customer.entity.zc.ZcMyListBean;
import com.zalravia.customer.model.WinDetailsModel;

import java.util.List;

/**
 * Declares no abstract methods of its own, so it only serves as a namespace. Nested interfaces are
 * implicitly public and static, so code refers to them as IServiece.ILogin and the like, and
 * implements them without any instance of the outer type.
 */
public interface IServiece {

    /**
     * Neither method carries an argument, so overlapping requests cannot be told apart through
     * this interface. An implementation that must survive nested show/hide calls has to keep its
     * own counter.
     */
    interface ILoading {
        void showProgress();

        void hideProgress();
    }

    /**
     * Has exactly the same two signatures as ILoginConfig further down, but it is a distinct type.
     * An ILoginConfig implementation therefore cannot be passed where ITXConfig is required, and
     * vice versa.
     */
    interface ITXConfig {
        void onSuccess(LoginConfig loginConfig);

        void onFailure(String msg);
    }


    /**
     * A successful upload reports a single URL string rather than a bean, unlike IFlieUpload,
     * which returns a FileUploadBean. onStart takes no argument.
     */
    interface IUploadPic {
        void onStart();

        void onSuccess(String url);

        void onFailure(String msg);
    }


    /**
     * Success delivers the level list and the invite code string in the same call, so an
     * implementation receives both together.
     */
    interface ILiveInvite {
        void onSuccess(List<LiveInviteLevel> list, String inviteCode);

        void onFailure(String msg);
    }

    /**
     * Has no success method. The reportable outcomes are failure with a message, notPay without
     * any data, and the start/finish pair.
     */
    interface ILiveInvitePayOrder {
        void onFailure(String msg);

        void notPay();

        void start();

        void finish();
    }


    interface ILiveAgreement {
        void onSuccess(List<LiveTeamAgreement> list);

        void onFailure(String msg);
    }

    interface ILiveStoreCategory {
        void onSuccess(List<LiveStoreCategory> list);

        void onFailure(String msg);
    }


    interface ILiveTeamPage {
        void onSuccess(LiveTeamPage model);

        void onFailure(String msg);
    }


    /**
     * Has a single abstract method taking an order id, so it is a functional interface and a
     * lambda or method reference can implement it. Unlike the result callbacks, it receives an
     * input rather than a response.
     */
    interface IReturnDetail {
        void getReturnDetail(String orderId);

    }

    /**
     * Both operations receive only the order id string, and neither reports an outcome back
     * through this interface.
     */
    interface IOrderOperation {
        //取消订单
        void onCancel(String orderId);

        void onOrderConfirm(String orderId);
    }


    /**
     * AllOrderListVo and OrderListVo are separate result types. This callback and IOrderListVo
     * below have the same shape but are not interchangeable.
     */
    interface IAllOrderListVo {
        void onSuccess(AllOrderListVo orderListVo);

        void onFailure(String msg);
    }

    interface IOrderListVo {
        void onSuccess(OrderListVo orderListVo);

        void onFailure(String msg);
    }


    interface IOrderWLXXVo {
        void onSuccess(OrderDetailsWlxxVo orderWlxx);

        void onFailure(String msg);
    }


    interface IOrderPJVo {
        void onSuccess(OrderPJVo pjVo);

        void onFailure(String msg);
    }

    interface IOrderDetailVo {
        void onSuccess(OrderDetailsVo1 orderDetailVo);

        void onFailure(String msg);
    }


    /**
     * Success passes the bank list together with a separate bank string in one call.
     */
    interface IBankList {
        void onSuccess(BankList bankList, String bank);

        void onFailure(String msg);
    }


    interface IDeliverFee {
        void onSuccess(DeliverFee deliverFee);

        void onFailure(String msg);
    }


    interface ILogin {
        void onSuccess(LoginBean loginBean);

        void onFailure(String msg);
    }

    interface ILoginConfig {
        void onSuccess(LoginConfig loginConfig);

        void onFailure(String msg);
    }


    interface ILiveList {
        void onSuccess(LiveList liveList);

        void onFailure(String msg);
    }

    /**
     * Success hands over the detail and three lists (teachProducts, seckillProducts and draws) in
     * a single call, instead of through three callbacks.
     */
    interface ILiveDetail {
        void onSuccess(LiveDetail liveDetail, List<ProductListBean> teachProducts, List<ProductListBean> seckillProducts, List<LiveDraw> draws);

        void onFailure(String msg);
    }


    interface ILivePro {
        void onSuccess(LivePro livePro);

        void onFailure(String msg);
    }


    interface ISubscribeCoupon {
        void onSuccess(LiveCoupon coupon);

        void onFailure(String msg);
    }


    interface ILiveCoupon {
        void onSuccess(LiveCouponList couponList);

        void onFailure(String msg);
    }


    /**
     * Uses start, onSuccess and error instead of onFailure. onSuccess carries no data, so it only
     * signals that the operation went through.
     */
    interface IReceiveCoupon {
        void start();

        void onSuccess();

        void error(String msg);
    }


    /**
     * onItem passes one OrderPayVo1.CouponVo, and success returns pos as a String alongside a
     * message. An implementation that needs pos as a number must parse it, and Integer.parseInt
     * throws NumberFormatException on text such as "a".
     */
    interface IReceiveCoupon1 {
        void start();

        void onItem(OrderPayVo1.CouponVo item);

        void onSuccess(String pos, String msg);

        void error(String msg);
    }

    /**
     * start takes a boolean flag. showCartView passes position as a String together with the
     * BuyProductVo to show.
     */
    interface IShowShoppingView {

        void start(boolean b);

        void showCartView(String position, BuyProductVo buyProductVo);

        void onFailure(String msg);
    }


    /**
     * Offers two data-free branches, showCartBtn and goProduct, plus failure with a message.
     */
    interface IShowCartBtn {

        void showCartBtn();

        void goProduct();

        void onFailure(String msg);
    }

    interface ICoupon {
        void onSuccess(Coupon coupon);

        void onFailure(String msg);
    }


    /**
     * Passes a raw Gson JsonObject, so the implementation reads fields by key. JsonObject.get
     * returns null for an absent key, so each lookup needs a check before use.
     */
    interface IMainMsg {
        void onSuccess(JsonObject object);

        void onFailure(String msg);
    }


    interface IMainTab {
        void onSuccess(HomeNav homeNav);

        void onFailure(String msg);
    }


    interface IGetfans {
        void onSuccess(Myfans myfans);

        void onFailure(String msg);
    }


    interface IPersonalMsg {
        void onSuccess(PersonalCenterMsg msg);

        void onFailure(String msg);
    }


    interface ICashNum {
        void onSuccess(CashWithdrawal withdrawal);

        void onFailure(String msg);
    }


    interface ICashMoney {
        void onSuccess(CashMoney money);

        void onFailure(String msg);
    }


    interface IDrawlCash {
        void onSuccess(DrawlCashList cashList);

        void onFailure(String msg);
    }


    /**
     * Uses success and faied rather than onSuccess and onFailure. Both take a plain String.
     */
    interface IString {
        void success(String result);

        void faied(String msg);
    }


    /**
     * Same shape as IString but carries a JsonObject; the same null-on-missing-key rule applies
     * when reading it.
     */
    interface IJson {
        void success(JsonObject object);

        void faied(String msg);
    }


    /**
     * Success passes the detail and an OrderBean together, so both are available in one call.
     */
    interface IBarginDetail {
        void onSuccess(BarginDetailModal detail, OrderBean orderBean);

        void onFailure(String msg);
    }


    interface ISeckillDetail {
        void onSuccess(SeckillModal seckill);

        void onFailure(String msg);
    }


    interface ITuanDetail {
        void onSuccess(TuanModal tuanModal);

        void onFailure(String msg);
    }

    interface IPresaleDetail {

        void onSuccess(PresaleDetail pre);

        void onFailure(String msg);
    }

    interface IAccountOverview {
        void onSuccess(AccountOverview accountOverview);

        void onFailure(String msg);
    }


    interface IOpenVip {
        void onSuccess(OpenVip vip);

        void onFailure(String msg);
    }

    interface ICalculator {
        void onSuccess(OpenVipCalculator vipCalculator);

        void onFailure(String msg);
    }


    /**
     * Uses success and faild instead of the onSuccess/onFailure pair used by its neighbours.
     */
    interface IGetVip {
        void success(OpenVipGet vipGet);

        void faild(String msg);
    }

    interface IVipNotice {
        void onSuccess(OpenVipNotice openVipNotice);

        void onFailure(String msg);
    }

    /**
     * onFailure takes no message, so the implementation cannot show a reason. ICollcet,
     * IMySubscribeList, ITagSocietyList and IVideoSociety share this form.
     */
    interface INewGuide {
        void onSuccess(NewGuide newGuide);

        void onFailure();
    }

    interface INewSpecial {
        void onSuccess(NewSpecial newSpecial);

        void onFailure(String msg);
    }

    interface IIsMember {
        void onSuccess(MainShareIsMember result);

        void onFailure(String msg);
    }


    interface ISharePosterMsg {
        void onSuccess(SharePosterMsg msg);

        void onFailure(String msg);
    }


    interface IWholeList {
        void onSuccess(WholesaleListBean listBean);

        void onFailure(String msg);
    }


    interface IBargainFirst {
        void onSuccess(BargainFirst first);

        void onFailure(String msg);
    }


    interface IShoppingCart {
        void onSuccess(ShoppingCartVo1 result);

        void onFailure(String msg);
    }

    /**
     * Success carries one nested ResultBean. IGetAddrsByWord below instead delivers a List of its
     * nested ResultsBean, so an empty list is a possible successful answer there.
     */
    interface IGetPoiAddrs {
        void onSuccess(BaiduPoi.ResultBean result);

        void onFailure(String msg);
    }


    interface IGetAddrsByWord {
        void onSuccess(List<BaiduAddress.ResultsBean> result);

        void onFailure(String msg);
    }


    interface IProList {
        void onSuccess(ProList proList);

        void onFailure(String msg);
    }


    interface IGetDrawDetail {
        void onSuccess(WinDetailsModel model);

        void onFailure(String msg);
    }


    interface IGetTitleTag {
        void onSuccess(TitleTagBean result);

        void onFailure(String msg);
    }


    interface iGetTalkTag {
        void onSuccess(TalkListBean result);

        void onFailure(String msg);
    }

    interface ISocietyList {
        void onSuccess(SocietyListVo result);

        void onFailure(String msg);
    }


    interface ISocietyDetail {
        void onSuccess(SocietyDetailBean result);

        void onFailure(String msg);
    }


    interface ISocietyLike {
        void onSuccess(SocietyLikeBean result);

        void onFailure(String msg);
    }


    interface ISocietyComment {
        void onSuccess(SocietyCommentBean result);

        void onFailure(String msg);
    }


    interface ISocietyConfig {
        void onSuccess(SocialConfigBean result);

        void onFailure(String msg);
    }


    /**
     * Same signatures and result type as ISocietyList, yet a separate type. One object can serve
     * both only by implementing both interfaces.
     */
    interface ISocietySubscribe {
        void onSuccess(SocietyListVo result);

        void onFailure(String msg);
    }


    interface ICollcet {
        void onSuccess(CollectBean result);

        void onFailure();
    }


    /**
     * Success carries no data, so it reports only that the push completed.
     */
    interface ISocietyPush {
        void onSuccess();

        void onFailure(String msg);
    }

    interface IFlieUpload {
        void onSuccess(FileUploadBean result);

        void onFailure(String msg);
    }

    interface ICommentLike {
        void onSuccess(CommentLikeBean result);

        void onFailure(String msg);
    }


    interface IAddComment {
        void onSuccess(AddCommentBean result);

        void onFailure(String msg);
    }


    interface IGetAnchorInfo {
        void onSuccess(AnchorInfo result);

        void onFailure(String msg);
    }



    interface IGetMyList {
        void onSuccess(ZcMyListBean result);

        void onFailure(String msg);
    }


    interface IRecordList {
        void onSuccess(RecordBean result);

        void onFailure(String msg);
    }



    interface IZcLikeList {
        void onSuccess(ZcMyLikeListBean result);

        void onFailure(String msg);
    }



    interface IMySubscribeList {
        void onSuccess(MySubscribeListBean result);

        void onFailure();
    }



    interface ITagSocietyList {
        void onSuccess(TagSocietyListBean result);

        void onFailure();
    }



    interface IVideoSociety {
        void onSuccess(VedioSocietyBean result);

        void onFailure();
    }



    interface ISubstores {
        void onSuccess(SubstoresBean result);

        void onFailure(String msg);
    }


    interface ICity {
        void onSuccess(CityBean result);

        void onFailure(String msg);
    }


    interface IPhysical {
        void onSuccess(PhysicalListBean result);

        void onFailure(String msg);
    }



    /**
     * Success returns a plain String, as ISubscribeZhuanPan below also does; any structure in it
     * must be parsed by the implementation.
     */
    interface ICheckCode {
        void onSuccess(String result);

        void onFailure(String msg);
    }


    interface IStoreConfig {
        void onSuccess(StoreConfigBean result);

        void onFailure(String msg);
    }


    interface ISubscribeZhuanPan {
        void onSuccess(String result);

        void onFailure(String msg);
    }


    interface IZhuanPanDetail {
        void onSuccess(LiveZhuanPan result);

        void onFailure(String msg);
    }


    /**
     * Success gives two lists, posPic strings and LocalMedia items. Nothing here ties their
     * lengths or order together, so pairing them by index relies on however the caller built them.
     */
    interface IUploadPics {
        void onStart();

        void onSuccess(List<String> posPic, List<LocalMedia> resultData);

        void onFailure(String msg);
    }


    /**
     * Has only a success method, so it is a functional interface. A failed or empty selection has
     * no separate path and can only arrive as the list passed to onSuccess.
     */
    interface ISelectorPics {
        void onSuccess(List<LocalMedia> selectList);
    }


    interface IOrderSHListVo {

        void onSuccess(OrderSHListVo result);

        void onFailure(String msg);
    }


    interface IOrderSHDetailVo {

        void onSuccess(OrderSHDetailVo result);

        void onFailure(String msg);
    }


    /**
     * Delivers an AllOrderSqthVo, a result type shared with no other callback in this interface.
     */
    interface IOrderSQSHVo {

        void onSuccess(AllOrderSqthVo result);

        void onFailure(String msg);
    }


    /**
     * Returns a StoreFollow on success and a message on failure, the same two-method pattern as
     * most of the result callbacks above.
     */
    interface IStoreFollow {

        void onSuccess(StoreFollow result);

        void onFailure(String msg);
    }


}
