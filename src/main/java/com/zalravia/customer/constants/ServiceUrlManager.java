/*
 * Holds the endpoint addresses the app calls, each a public static string made by appending an
 * entry script and a query string to one of two base addresses taken from the MyApplication
 * singleton. Most fields join the main address with a path starting "/app.php" or "/webapp.php"
 * and fixed c and a parameters; the fields near the end that use getOtherServiceBaseUrl add
 * REST-style paths under "api/product/". Every field is evaluated once, in source order, when the
 * class is first initialized, so it keeps the base address read at that moment. The fields are not
 * final, so nothing here stops other code from reassigning them. The query string is already open
 * in every field except PERSONAL_CENTER_XXMD_MAP, so callers add their own parameters with "&";
 * that field ends in "id=" so the caller appends the id value.
 */
package com.zalravia.customer.constants;

import com.zalravia.customer.application.MyApplication;

/**
 * Only static members are used, so no instance is ever needed. The JVM runs all the field
 * initializers below on the first active use of the class, such as the first read of any URL
 * field. By that point MyApplication.getInstance() must already return an object whose two
 * addresses are set, because every initializer calls it at once. An exception thrown during that
 * pass surfaces as ExceptionInInitializerError, and the class then stays unusable for the rest of
 * the process.
 */
public class ServiceUrlManager {


    /**
     * Reads the main address again on every call, unlike the fields, which capture it once. A
     * caller that needs a URL to follow a changed address can build it at request time, e.g.
     * getServiceBaseUrl() + "/app.php?c=user&a=login&request_from=app", instead of reading the
     * cached LOGIN field.
     */
    public static String getServiceBaseUrl() {
        // Every path joined to this value starts with "/", so a base without a trailing slash
        // gives exactly one separator, and one ending in "/" gives "//". If this returned null,
        // Java string concatenation would produce text starting with "null/app.php" rather than
        // throwing.
        return MyApplication.getInstance().getMainAddress();

    }

    /**
     * Works the same way as getServiceBaseUrl but for the second address; the fields built from it
     * near the end of the class keep the value read at class initialization.
     */
    public static String getOtherServiceBaseUrl() {
        // Paths joined to this value, such as "api/product/draw/detail", have no leading slash,
        // and concatenation adds no separator. So the address must end in "/" for a well-formed
        // URL: a base ending in "/" plus "api/..." gives one slash, while a base without it runs
        // its last segment and "api" together.
        return MyApplication.getInstance().getOtherAddress();

    }


    // 售后取消退货
    public static String cance_return = getServiceBaseUrl() + "/app.php?c=return&a=cancel&request_from=app";
    // 售后退货提交物流
    public static String post_return_postager = getServiceBaseUrl() + "/app.php?c=return&a=express&request_from=app";

    // 多物流查询
    public static String get_deliveryfee = getServiceBaseUrl() + "/app.php?c=order&a=multdeliveryfee&request_from=app";

    //后台可设置 app登录
    public static String get_login_config = getServiceBaseUrl() + "/app.php?c=user&a=get_login_config&request_from=app";
    //新的登录
    public static String newlogin = getServiceBaseUrl() + "/app.php?c=user&a=user_login&request_from=app";
    //获取验证码
    public static String get_sms_code = getServiceBaseUrl() + "/app.php?c=user&a=check_user&request_from=app";
    //绑定微信
    public static String bind_wx_info = getServiceBaseUrl() + "/app.php?c=user&a=bind_auth_info&request_from=app";

    //直播申请入驻
    public static String liveApplyStore = getServiceBaseUrl() + "/app.php?c=team&a=create_store&request_from=app";
    //直播入住获取店铺分类
    public static String liveStoreCategory = getServiceBaseUrl() + "/app.php?c=team&a=get_store_category&request_from=app";
    //直播入驻申请开店
    public static String liveOpenStore = getServiceBaseUrl() + "/app.php?c=team&a=get_store_config&request_from=app";
    //直播入驻注册
    public static String liveSaveAgent = getServiceBaseUrl() + "/app.php?c=drp&a=save_agent&request_from=app";
    //提交意向
    public static String liveAddOrder = getServiceBaseUrl() + "/app.php?c=drp&a=add_order&request_from=app";
    //检测邀请码
    public static String checkCode = getServiceBaseUrl() + "/app.php?c=drp&a=check_code&request_from=app";
    //申请成为网红
    public static String applyTeam = getServiceBaseUrl() + "/app.php?c=team&a=apply_team&request_from=app";
    //加入成为网红协议
    public static String getAgreement = getServiceBaseUrl() + "/app.php?c=wxapp&a=get_agreement&request_from=app";
    //成为网红页面
    public static String getTeamPage = getServiceBaseUrl() + "/app.php?c=team&a=get_page_info&request_from=app";
    //腾讯IMAPPId
    public static String getTxImAppid = getServiceBaseUrl() + "/app.php?c=tencent_live&a=getTxImAppid&request_from=app";
    //上传
    public static String uploadImg = getServiceBaseUrl() + "/app.php?c=attachment&a=upload&request_from=app";
    //中奖后提交地址
    public static String winLotteryAddr = getServiceBaseUrl() + "/app.php?c=tencent_live&a=send_address&request_from=app";
    //报名抽奖
    public static String signUpLottery = getServiceBaseUrl() + "/app.php?c=tencent_live&a=enroll_draw&request_from=app";
    //获取预约直播红包
    public static String getSubscribeCoupon = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_subscribe_coupon&request_from=app";

    //退群
    public static String quitGroup = getServiceBaseUrl() + "/app.php?c=tencent_live&a=quit_group&request_from=app";

    //预约主播
    public static String subscribe_anchor = getServiceBaseUrl() + "/app.php?c=tencent_live&a=subscribe&request_from=app";
    //预约直播
    public static String book_live = getServiceBaseUrl() + "/app.php?c=tencent_live&a=addPrepareTips&request_from=app";


//腾讯接口大全

    //获取直播商品链接
    public static String get_live_link_pro = getServiceBaseUrl() + "/app.php?c=tencent_live&a=getLiveProducts&request_from=app";
    //获取直播列表
    public static String get_live_list = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_live_list&request_from=app";
    /**
     * Uses the same tencent_live controller as get_live_list but a different action,
     * live_component_data. These are separate endpoints, so choosing one field over the other
     * changes which server action handles the request.
     */
    public static String get_live_list2 = getServiceBaseUrl() + "/app.php?c=tencent_live&a=live_component_data&request_from=app";
    //获取直播信息
    public static String get_live_info = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_live_info&request_from=app";
    //获取直播详情
    public static String get_live_detail = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_live&request_from=app";
    //获取直播商品
    public static String get_live_pro = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_goods_list&request_from=app";
    //获取直播优惠券列表
    public static String get_live_coupon_list = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_coupon_list&request_from=app";
    //点赞直播
    public static String set_live_like = getServiceBaseUrl() + "/app.php?c=tencent_live&a=set_like&request_from=app";
    //商城直播接口
    public static String get_goods_by_group = getServiceBaseUrl() + "/app.php?c=goods&a=get_goods_by_group&request_from=app";
    //店铺页面
    public static String web_page = getServiceBaseUrl() + "/app.php?c=store&a=page&request_from=app";
    //我的拼团
    public static String tuan_list = getServiceBaseUrl() + "/app.php?c=tuan&a=my_tuan&request_from=app";

    //获取直播间弹出商品
    public static String get_pop_goods = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_pop_goods&request_from=app";
    //砍价支付成功获取数据
    public static String bargain_saveorder = getServiceBaseUrl() + "/app.php?c=bargain&a=save_order&request_from=app";
    //预售
    public static String presale_add = getServiceBaseUrl() + "/app.php?c=presale&a=add&request_from=app";
    /**
     * Shares the presale controller with presale_add; only the a parameter differs, detail instead
     * of add.
     */
    public static String presale_detail = getServiceBaseUrl() + "/app.php?c=presale&a=detail&request_from=app";
    //砍价
    public static String bargin_first = getServiceBaseUrl() + "/app.php?c=bargain&a=new_firstblood&request_from=app";
    /**
     * Pairs with bargin_first: both use c=bargain, with a=detail here and a=new_firstblood there,
     * while bargain_saveorder calls save_order on the same controller.
     */
    public static String bargin_detail = getServiceBaseUrl() + "/app.php?c=bargain&a=detail&request_from=app";
    //秒杀下单
    public static String seckill_order = getServiceBaseUrl() + "/app.php?c=seckill&a=save_order&request_from=app";
    //拼团
    public static String tuan_order = getServiceBaseUrl() + "/webapp.php?c=tuan&a=order&request_from=app";
    /**
     * Goes through the webapp.php entry script instead of app.php, as tuan_order does above and
     * BOOK_GROUP_LIST and GET_TUAN_INFO do further down. The action here is tuan_info, while
     * GET_TUAN_INFO calls tuanInfo, so the two fields reach different actions despite their
     * similar names.
     */
    public static String tuan_info = getServiceBaseUrl() + "/webapp.php?c=tuan&a=tuan_info&request_from=app";
    /**
     * Also on webapp.php; it differs from tuan_info only in its a parameter, detail.
     */
    public static String tuan_detail = getServiceBaseUrl() + "/webapp.php?c=tuan&a=detail&request_from=app";
    //秒杀详情
    public static String seckill_detail = getServiceBaseUrl() + "/app.php?c=seckill&a=seckill&request_from=app";
    //我的粉丝
    public static String my_fans = getServiceBaseUrl() + "/app.php?c=my&a=my_fans&request_from=app";
    //会员
    public static String apply_vip = getServiceBaseUrl() + "/app.php?c=gift_fx&a=apply&request_from=app";
    /**
     * The VIP group mixes controllers. apply_vip, this field and get_vip_notice use gift_fx with
     * the actions apply, get_counter and get_notice, while get_vip uses c=my.
     */
    public static String apply_vip_calculator = getServiceBaseUrl() + "/app.php?c=gift_fx&a=get_counter&request_from=app";
    /**
     * Reads membership through c=my&a=gift_member, the only field in this group outside gift_fx.
     */
    public static String get_vip = getServiceBaseUrl() + "/app.php?c=my&a=gift_member&request_from=app";
    /**
     * The third gift_fx action in the group, get_notice.
     */
    public static String get_vip_notice = getServiceBaseUrl() + "/app.php?c=gift_fx&a=get_notice&request_from=app";
    //账户概览
    public static String get_account_overview = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=get_account_overview&request_from=app";
    //分享二维码
    public static String get_share_qrcode = getServiceBaseUrl() + "/app.php?c=qrcode&a=share_ewm&request_from=app";

    //批发接口
    public static String wholesale_list = getServiceBaseUrl() + "/app.php?c=goods&a=store_wholesale_list&request_from=app";
    //猜你喜欢
    public static String recommend_pro_list = getServiceBaseUrl() + "/app.php?c=goods&a=recommend&request_from=app";
    //检测是否成为分销商
    public static String check_fan = getServiceBaseUrl() + "/app.php?c=store&a=check_fans&request_from=app";
    //获取邀请码
    public static String get_invite_code = getServiceBaseUrl() + "/app.php?c=store&a=get_invite_code&request_from=app";
    //检测邀请码是否过期
    public static String check_invite_code = getServiceBaseUrl() + "/app.php?c=drp&a=check_invite_code&request_from=app";
    //获取直播间活码样式
    public static String getGroupLiveCodeLable = getServiceBaseUrl() + "/app.php?c=live_code&a=get_lable_list&request_from=app";
    //获取活码图片
    public static String getQRCode = getServiceBaseUrl() + "/app.php?c=live_code&a=get_wx_code&request_from=app";
    //获取新人引导
    public static String getNewGuide = getServiceBaseUrl() + "/app.php?c=goods&a=sharing_guidance&request_from=app";
    //新人专享
    public static String getNewSpecialList = getServiceBaseUrl() + "/app.php?c=goods&a=get_products_by_new_employee&request_from=app";
    //店铺分享内容
    public static String getStoreShare = getServiceBaseUrl() + "/app.php?c=goods&a=sharing_guidance&request_from=app";
    //是否会员
    public static String getIsMember = getServiceBaseUrl() + "/app.php?c=ucenter&a=check_member&request_from=app";
    //获取分享的生成海报数据
    public static String getPosterMsg = getServiceBaseUrl() + "/app.php?c=ucenter&a=share_info&request_from=app";
    //appURL
    public static String getAPPUrl = getServiceBaseUrl() + "/app.php?c=qrcode&a=get_download_qrcode&request_from=app";
    //获取用户信息
    public static String getPersonalMsg = getServiceBaseUrl() + "/app.php?c=my&a=index&request_from=app";
    //提现流水
    public static String getCashRecord = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=withdrawal&request_from=app";
    //账户明细
    public static String getAccountDeail = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=details_of_commission&request_from=app";
    //申请提现
    public static String getCashMoney = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=apply_withdrawl&request_from=app";
    //提现账户
    public static String withdrawalAccount = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=withdrawal_account&request_from=app";
    //分销商奖励
    public static String profitList = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=profit_list&request_from=app";
    //提现明细
    public static String getCashDeail = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=withdrawal_list&request_from=app";

    //微信登录创建用户
    public static String create_user = getServiceBaseUrl() + "/app.php?c=user&a=create_user&request_from=app";

    // 版本升级
    public static String VERSION_UPDATE = getServiceBaseUrl() + "/app.php?c=app&a=check_version&request_from=app";
    // 登录
    public static String LOGIN = getServiceBaseUrl() + "/app.php?c=user&a=login&request_from=app";
    // 修改密码
    public static String MODIFY_PWD = getServiceBaseUrl() + "/app.php?c=user&a=change_password&request_from=app";
    // 首页分类
    public static String MAIN_TAB = getServiceBaseUrl() + "/app.php?c=wxapp&a=get_theme_color&request_from=app";
    /**
     * 商城
     */

    // 商城分类--一级
    public static String CLASSIFY_Store = getServiceBaseUrl() + "/app.php?c=category&a=store_category&request_from=app";


    // 商品列表
    public static String FAVORABLE_DISCOUNT = getServiceBaseUrl() + "/app.php?c=goods&a=discount&request_from=app";

    // 全部商品搜索
    public static String SEARCH_ALL = getServiceBaseUrl() + "/app.php?c=goods&a=search&request_from=app";
    // 商品里搜索
    public static String classify_detail = getServiceBaseUrl() + "/app.php?c=goods&a=search_in_store&request_from=app";

    // 商城分类--一级
    public static String CLASSIFY_PRIMARY = getServiceBaseUrl() + "/app.php?c=category&a=property&request_from=app";

    // 商城主页
    public static String SHOP_MAIN = getServiceBaseUrl() + "/app.php?c=store&a=index&app=app&request_from=app";
    // 商城店铺主页里搜索
    public static String SEARCH_IN_SHOP = getServiceBaseUrl() + "/app.php?c=goods&a=search_in_store&request_from=app";

    // 商品详情
    public static String SHOP_DETAILS = getServiceBaseUrl() + "/app.php?c=goods&a=index&app=app&request_from=app";
    // 规格选择
    public static String PRODUCT_BUY_LIST = getServiceBaseUrl() + "/app.php?c=goods&a=buy_list&request_from=app";
    // 收藏商品
    public static String PRODUCT_LIKE = getServiceBaseUrl() + "/app.php?c=collect&a=add&request_from=app";
    // 取消收藏
    public static String PRODUCT_NOT_LIKE = getServiceBaseUrl() + "/app.php?c=collect&a=cancel&request_from=app";
    //团购-拼团主页
    public static String GROUP_BUYING_MAIN = getServiceBaseUrl() + "/app.php?c=tuan&a=my_tuan&request_from=app";
    //商品信息
    public static String BUY_PRODUCT_MSG = getServiceBaseUrl() + "/app.php?c=goods&a=info&request_from=app";
    //订单付款
    public static String ADD_ORDER_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=createOrder&request_type=1&request_from=app";
    //购物车列表
    public static String SHOP_CART_LIST_NEW = getServiceBaseUrl() + "/app.php?c=cart&a=cartList&request_from=app";
    //购物车数量
    public static String SHOW_SHOP_CART = getServiceBaseUrl() + "/app.php?c=cart&a=number&request_from=app";
    //删除购物车
    public static String DELETE_PRODUCT = getServiceBaseUrl() + "/app.php?c=cart&a=delete&request_from=app";
    //改变购物车数量
    public static String CHANGE_SHOP_CART_NUMBER = getServiceBaseUrl() + "/app.php?c=cart&a=quantity&request_from=app";
    //购物车支付
    public static String PAY_SHOP_CART_NEW = getServiceBaseUrl() + "/app.php?c=cart&a=cartPay&request_type=1&request_from=app";

    //拼团列表（new）
    public static String GROUP_BUYING_LIST = getServiceBaseUrl() + "/app.php?c=tuan&a=buy_list&request_from=app";
    //主页
    public static String SHOP_MAIN_CLASSIFY = getServiceBaseUrl() + "/app.php?c=subtype&a=subtype&request_from=app";
    /**
     * With SHOP_MAIN_CLASSIFY above, these three fields all use c=subtype: subtype for the
     * classification, subject_list for the list, dianzan on the next line and detail for a single
     * entry.
     */
    public static String SHOP_MAIN_LIST = getServiceBaseUrl() + "/app.php?c=subtype&a=subject_list&request_from=app";
    /**
     * Same base and controller as SHOP_MAIN_LIST; only a=dianzan differs.
     */
    public static String SHOP_MAIN_LIST_HRART = getServiceBaseUrl() + "/app.php?c=subtype&a=dianzan&request_from=app";
    /**
     * Single-entry view for items listed by SHOP_MAIN_LIST, using a=detail on the subtype
     * controller.
     */
    public static String SHOP_MAIN_LIST_DETAILS = getServiceBaseUrl() + "/app.php?c=subtype&a=detail&request_from=app";

    //PL
    public static String COMMENT_LIST = getServiceBaseUrl() + "/app.php?c=comment&a=comment_list&request_from=app";
    //立即付款课程选择
    public static String ORDER_PAY_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=payInfo&request_from=app";
    //课程预约完成
    public static String ORDER_YUYUE_COMPLATE = getServiceBaseUrl() + "/app.php?c=order&a=reservation_complate&request_from=app";

    //保存收货地址
    public static String SAVE_ADDRESS = getServiceBaseUrl() + "/app.php?c=address&a=save&request_from=app";
    //收货地址列表
    public static String ADDRESS_LIST = getServiceBaseUrl() + "/app.php?c=address&a=all&request_from=app";
    //设为默认地址
    public static String SET_DEFUALT_ADDRESS = getServiceBaseUrl() + "/app.php?c=address&a=set_default&request_from=app";
    //删除收货地址
    public static String DEL_ADDRESS = getServiceBaseUrl() + "/app.php?c=address&a=delete&request_from=app";
    //计算邮费
    public static String ORDER_POSTAGE = getServiceBaseUrl() + "/app.php?c=order&a=postage&request_from=app";
    //订单计算
    public static String CALC_ORDER_MONEY = getServiceBaseUrl() + "/app.php?c=user_order&a=calcOrderMoney&request_from=app";
    //订单支付
    public static String ORDER_PAY_SAVE = getServiceBaseUrl() + "/app.php?c=order&a=save&request_from=app";
    /**
     * Payment endpoint on c=user_order&a=payOrder, next to ORDER_PAY_SAVE on c=order&a=save. The
     * two fields are public and independent, so moving a screen from one to the other changes
     * which server action receives its payment request.
     */
    public static String ORDER_PAY_SAVE_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=payOrder&request_from=app";
    //所有订单列表
    public static String ALL_ORDER_LIST = getServiceBaseUrl() + "/app.php?c=order&a=user_all&request_from=app";
    //所有订单列表（new）
    public static String ALL_ORDER_LIST_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=getUserOrder&request_from=app";
    //物流信息
    public static String ALL_ORDER_WLXX_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=getLogistics&request_from=app";
    //评价
    public static String ALL_ORDER_PJ_NEW = getServiceBaseUrl() + "/app.php?c=comment&a=order_info&request_from=app";
    //订单详情
    public static String ORDER_DETAILS = getServiceBaseUrl() + "/app.php?c=order&a=detail&request_from=app";
    //订单详情(NEW)
    public static String ORDER_DETAILS_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=getOrderInfo&request_from=app";
    /**
     * Carries no a parameter, only c=express plus request_from. Callers add any order or tracking
     * parameters themselves, joining them with "&" because the query string is already open.
     */
    public static String ORDER_DETAILS_WLCX = getServiceBaseUrl() + "/app.php?c=express&request_from=app";
    /**
     * Store locations via c=store&a=physical. PERSONAL_CENTER_XXMD_MAP below points instead at a
     * wap page that takes a single location id.
     */
    public static String ORDER_DETAILS_XXMD = getServiceBaseUrl() + "/app.php?c=store&a=physical&request_from=app";


    //个人中心
    //积分明细
    public static String SHOP_PERSONAL_CENTER_JFMX = getServiceBaseUrl() + "/app.php?c=ucenter&a=point_list&request_from=app";
    //上传图片
    public static String SHOP_PERSONAL_CENTER_SCTP = getServiceBaseUrl() + "/app.php?c=attachment&a=upload&request_from=app";
    //优惠券
    public static String SHOP_PERSONAL_CENTER_YHQ = getServiceBaseUrl() + "/app.php?c=coupon&request_from=app";
    /**
     * Same coupon controller as SHOP_PERSONAL_CENTER_YHQ just above, which sends no a parameter at
     * all; this field asks for a=all.
     */
    public static String coupon_user = getServiceBaseUrl() + "/app.php?c=coupon&a=all&request_from=app";
    //领取优惠券
    public static String SHOP_PERSONAL_CENTER_LQ_YHQ = getServiceBaseUrl() + "/app.php?c=coupon&a=collect&request_from=app";

    /**
     * Points at c=user&a=logout, the logout action, although the field sits among the
     * personal-center fields.
     */
    public static String PERSONAL_CENTER_GRZX_TC = getServiceBaseUrl() + "/app.php?c=user&a=logout&request_from=app";
    //我的会员卡
    public static String PERSONAL_CENTER_WDHYK = getServiceBaseUrl() + "/app.php?c=my&a=card&request_from=app";
    //收藏的店铺
    public static String SHOP_DETAIL_SCWD = getServiceBaseUrl() + "/app.php?c=collect&a=store&request_from=app";
    //店铺的资讯
    public static String SHOP_DETAIL_DPDT = getServiceBaseUrl() + "/app.php?c=article&request_from=app";
    //店铺-信息收藏
    public static String SHOP_DETAIL_DPDT_SC = getServiceBaseUrl() + "/app.php?c=article&a=collect&request_from=app";
    //售后I我的退货
    public static String PERSONAL_CENTER_WDTH = getServiceBaseUrl() + "/app.php?c=return&a=all&request_from=app";
    //售后I我的退货（new）
    public static String PERSONAL_CENTER_WDTH_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=getReturnList&request_from=app";
    //退货详情
    public static String PERSONAL_CENTER_WDTH_THXQ = getServiceBaseUrl() + "/app.php?c=return&a=detail&request_from=app";
    //退货详情(new)
    public static String PERSONAL_CENTER_WDTH_THXQ_NEW = getServiceBaseUrl() + "/app.php?c=user_order&a=getReturnInfo&request_from=app";
    //取消退货
    public static String PERSONAL_CENTER_WDTH_QXTH = getServiceBaseUrl() + "/app.php?c=return&a=cancel&request_from=app";
    //售后II我的维权
    public static String PERSONAL_CENTER_WDWQ = getServiceBaseUrl() + "/app.php?c=rights&a=all&request_from=app";
    //我的维权-详情
    public static String PERSONAL_CENTER_WDWQ_WQXQ = getServiceBaseUrl() + "/app.php?c=rights&a=detail&request_from=app";
    //取消维权
    public static String PERSONAL_CENTER_WDWQ_QXWQ = getServiceBaseUrl() + "/app.php?c=rights&a=cancel&request_from=app";


    //店铺搜索
    public static String SEARCH_SHOP = getServiceBaseUrl() + "/app.php?c=store&a=search&request_from=app";

    //所有订单--申请退货
    public static String ALL_ORDER_SQTH = getServiceBaseUrl() + "/app.php?c=return&a=apply&request_from=app";
    //所有订单--申请维权
    public static String ALL_ORDER_SQWQ = getServiceBaseUrl() + "/app.php?c=rights&a=apply&request_from=app";
    //所有订单--申请退货提交
    public static String ALL_ORDER_SQTH_TJ = getServiceBaseUrl() + "/app.php?c=return&a=save&request_from=app";
    //所有订单--申请维权提交
    public static String ALL_ORDER_SQWQ_TJ = getServiceBaseUrl() + "/app.php?c=rights&a=save&request_from=app";
    //所有订单--确认收获
    public static String ALL_ORDER_QRSH = getServiceBaseUrl() + "/app.php?c=order&a=receive&request_from=app";
    //所有订单--取消订单
    public static String ALL_ORDER_QXDD = getServiceBaseUrl() + "/app.php?c=order&a=cancel&request_from=app";
    //所有订单--交易完成
    public static String ALL_ORDER_JYWC = getServiceBaseUrl() + "/app.php?c=order&a=complete&request_from=app";

    //所有订单--删除订单
    public static String ALL_ORDER_SCDD = getServiceBaseUrl() + "/app.php?c=order&a=del&request_from=app";

    //所有订单--评论订单
    public static String ALL_ORDER_PL = getServiceBaseUrl() + "/app.php?c=comment&a=order&request_from=app";
    //所有订单--评论提交
    public static String ALL_ORDER_PL_TJ = getServiceBaseUrl() + "/app.php?c=comment&a=add&request_from=app";
    //所有订单--评论提交(new)
    public static String ALL_ORDER_PL_TJ_NEW = getServiceBaseUrl() + "/app.php?c=comment&a=add_comment&request_from=app";
    //线下门店--地图
    public static String PERSONAL_CENTER_XXMD_MAP = getServiceBaseUrl() + "/wap/physical_detail.php?id=";

    /**
     * Calls the same wxapp get_agreement action as getAgreement near the top, but without
     * request_from=app. The two fields therefore produce different query strings, and the server
     * receives a different parameter set depending on which one a caller uses.
     */
    public static String GET_AGREEMENT = getServiceBaseUrl() + "/app.php?c=wxapp&a=get_agreement";
    //完成抽奖
    public static String END_DRAW = getServiceBaseUrl() + "/app.php?c=tencent_live&a=end_draw";
    //获取抽奖详情
    public static String GET_GRAW_DETAIL = getServiceBaseUrl() + "/app.php?c=my&a=live_comment_draw_detail";




    /**
     * The society controller fields begin here. This one and those down to add_comment carry
     * request_from=app; from getanchorinfo onward the flag is absent.
     */
    public static String getTitleTagList = getServiceBaseUrl() + "/app.php?c=society&a=getTitleTagList&request_from=app";

    //     获取我的关注
    public static String get_my_subscribe_list = getServiceBaseUrl() + "/app.php?c=society&a=get_my_subscribe_list&request_from=app";
    /**
     * 资  讯
     */
    //点赞分享列表
    public static String get_society_list = getServiceBaseUrl() + "/app.php?c=society&a=society_list&request_from=app";
    /**
     * Calls the same action as getmyzclikeList further down; the only difference in the request is
     * that this one includes request_from=app.
     */
    public static String mylikelist = getServiceBaseUrl() + "/app.php?c=society&a=mylikelist&request_from=app";
    //话题列表
    public static String getTalkTagList = getServiceBaseUrl() + "/app.php?c=society&a=getTalkTagList&request_from=app";
    //详情
    public static String getSociety_detail = getServiceBaseUrl() + "/app.php?c=society&a=society_detail&request_from=app";
    //取消点赞
    public static String cancelSocietyLike = getServiceBaseUrl() + "/app.php?c=society&a=cancle_like&request_from=app";
    //点赞
    public static String getSocietyLike = getServiceBaseUrl() + "/app.php?c=society&a=society_like&request_from=app";
    //评论列表
    public static String getCommentList = getServiceBaseUrl() + "/app.php?c=society&a=comment_list&request_from=app";
    /**
     * Configuration for the society screens through c=society&a=get_config.
     */
    public static String getSocietyConfig = getServiceBaseUrl() + "/app.php?c=society&a=get_config&request_from=app";
    //预约列表
    public static String getSocietySubscribe = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_my_subscribe_list&request_from=app";
    //获取收藏商品
    public static String getCollect = getServiceBaseUrl() + "/app.php?c=my&a=collect&request_from=app";

    //    发布资讯接口
    public static String pushZc = getServiceBaseUrl() + "/app.php?c=society&a=add_item&request_from=app";


    //上传
    public static String file_upload = getServiceBaseUrl() + "/app.php?c=attachment&a=file_upload&request_from=app";

    //预约资讯
    public static String zcSubscribe = getServiceBaseUrl() + "/app.php?c=society&a=subscribe&request_from=app";


//评论点赞
    public static String comment_like = getServiceBaseUrl() + "/app.php?c=society&a=comment_like&request_from=app";
    /**
     * Calls add_comment on the society controller. This is a different endpoint from
     * ALL_ORDER_PL_TJ_NEW, which calls add_comment on the comment controller.
     */
    public static String add_comment = getServiceBaseUrl() + "/app.php?c=society&a=add_comment&request_from=app";
    /**
     * From here through share_callback, none of the URLs carry request_from=app. A caller that
     * needs the flag must append "&request_from=app" itself, since the query string already
     * exists.
     */
    public static String getanchorinfo = getServiceBaseUrl() + "/app.php?c=tencent_live&a=anchor_info";
    /**
     * The current user's own society items, c=society&a=mylist.
     */
    public static String societymylist = getServiceBaseUrl() + "/app.php?c=society&a=mylist";
    /**
     * Anchor record list on tencent_live, next to getanchorinfo, which calls anchor_info.
     */
    public static String anchor_record_list = getServiceBaseUrl() + "/app.php?c=tencent_live&a=anchor_record_list";
    /**
     * Calls c=society&a=change_status; the target status is not fixed here and has to travel in
     * the caller's parameters.
     */
    public static String upanddown = getServiceBaseUrl() + "/app.php?c=society&a=change_status";
    /**
     * Targets a=del_society; the item to act on comes from the caller's parameters.
     */
    public static String deletezc = getServiceBaseUrl() + "/app.php?c=society&a=del_society";
    /**
     * Targets c=society&a=user_toptime, again with no request_from flag.
     */
    public static String usertoptime = getServiceBaseUrl() + "/app.php?c=society&a=user_toptime";
    /**
     * Same action as mylikelist above, minus request_from=app.
     */
    public static String getmyzclikeList = getServiceBaseUrl() + "/app.php?c=society&a=mylikelist";
    /**
     * subscribe_list is a distinct action from zcSubscribe (a=subscribe) and from
     * get_my_subscribe_list, although all three are on c=society.
     */
    public static String subscribe_list = getServiceBaseUrl() + "/app.php?c=society&a=subscribe_list";
    /**
     * Items filtered by tag, via c=society&a=tagSocietyList.
     */
    public static String tagSocietyList = getServiceBaseUrl() + "/app.php?c=society&a=tagSocietyList";
    /**
     * Video items, via c=society&a=get_video_society.
     */
    public static String getVideoSociety = getServiceBaseUrl() + "/app.php?c=society&a=get_video_society";
    /**
     * Share callback action on the society controller; the caller supplies the item details.
     */
    public static String share_callback = getServiceBaseUrl() + "/app.php?c=society&a=share_callback";

    //多门店
    ///app.php?c=lbs&a=substores
    public static String substores = getServiceBaseUrl() + "/app.php?c=lbs&a=substores";
    ///app.php?c=lbs&a=get_province_city_list
    public static String get_province_city_list = getServiceBaseUrl() + "/app.php?c=lbs&a=get_province_city_list";
    ///app.php?c=goods&a=get_physical_list
    public static String get_physical_list = getServiceBaseUrl() + "/app.php?c=goods&a=get_physical_list";
    /**
     * The third lbs action after substores and get_province_city_list; like the rest of this group
     * it carries no request_from flag.
     */
    public static String switch_substore = getServiceBaseUrl() + "/app.php?c=lbs&a=switch_substore";
    /**
     * Sits in the multi-store group but calls drp_ucenter&a=set_store_bank, the controller the
     * withdrawal and account fields use earlier.
     */
    public static String set_store_bank = getServiceBaseUrl() + "/app.php?c=drp_ucenter&a=set_store_bank";
    /**
     * Calls tencent_live&a=check_invitation_code. This controller and action differ from
     * check_invite_code (c=drp) and checkCode (c=drp&a=check_code).
     */
    public static String check_invitation_code = getServiceBaseUrl() + "/app.php?c=tencent_live&a=check_invitation_code";


    //获取转盘信息
    public static String getSubscribeZhuanPan = getOtherServiceBaseUrl() + "api/product/draw/getActiveLottery";
    //获取转盘详情
    public static String getZhuanPan = getOtherServiceBaseUrl() + "api/product/draw/detail";
    //转盘执行
    public static String doZhuanPan = getOtherServiceBaseUrl() + "api/product/draw/doLottery";
    //获取红包信息
    public static String getHongBao = getOtherServiceBaseUrl() + "api/product/redpacket/get";
    //抢红包
    public static String doHongBao = getOtherServiceBaseUrl() + "api/product/redpacket/snatch";

    //快速登录
    public static String onekeylogin = getServiceBaseUrl() + "/app.php?c=user&a=onekey_login&request_from=app";

    //获取量抽奖详情
    public static String GET_GRAW_LIST = getServiceBaseUrl() + "/app.php?c=my&a=get_live_lottery_prize_list&request_from=app";
    //中奖
    public static String winLottery = getServiceBaseUrl() + "/app.php?c=my&a=cash_prize&request_from=app";
    /**
     * Builds exactly the same string as getCollect in the society section, c=my&a=collect with
     * request_from=app, so the two fields hold equal URLs.
     */
    public static String GET_COLLECT_PRODUCT = getServiceBaseUrl() + "/app.php?c=my&a=collect&request_from=app";
    /**
     * Service list from c=store_user, the controller ORDER_QRCODE also uses.
     */
    public static String service_list = getServiceBaseUrl() + "/app.php?c=store_user&a=service_list&request_from=app";
    /**
     * Live tag list on the tencent_live controller.
     */
    public static String get_livetags = getServiceBaseUrl() + "/app.php?c=tencent_live&a=get_livetags&request_from=app";
    //优惠券
    public static String SHOP_PERSONAL_CENTER_YHQ1 = getServiceBaseUrl() + "/app.php?c=coupon&a=getProductCoupon&request_from=app";
    //保存用户信息
    public static String SAVE_USER_INFO = getServiceBaseUrl() + "/app.php?c=my&a=updatePersonInfo&request_from=app";
    //获取用户信息
    public static String GET_USER_INFO = getServiceBaseUrl() + "/app.php?c=my&a=getPersonInfo&request_from=app";
    //获取反馈类型
    public static String getFeedType = getOtherServiceBaseUrl() + "api/product/feedback/getQuestionType";
    //发表反馈类型
    public static String saveFeedType = getOtherServiceBaseUrl() + "api/product/feedback/save";
    //绑定手机号
    public static String bind = getServiceBaseUrl() + "/app.php?c=ucenter&a=save_phone&request_from=app";

    /**
     * Uses check_version_android, a separate action from the check_version called by
     * VERSION_UPDATE.
     */
    public static String VERSION_UPDATE_NEW = getServiceBaseUrl() + "/app.php?c=app&a=check_version_android&request_from=app";//最新版本
    /**
     * Both seckill fields here use c=activity, not the seckill controller used by seckill_order
     * and seckill_detail.
     */
    public static String LOAD_SECKILL_TOP = getServiceBaseUrl() + "/app.php?c=activity&a=get_seckill_date&request_from=app";//秒杀时间
    /**
     * Second c=activity seckill field; its action is get_activity_list.
     */
    public static String LOAD_SECKILL_PRO = getServiceBaseUrl() + "/app.php?c=activity&a=get_activity_list&request_from=app";//秒杀详情
    /**
     * Calls my_tuan through webapp.php, while tuan_list and GROUP_BUYING_MAIN call my_tuan through
     * app.php: the same controller and action behind a different entry script.
     */
    public static String BOOK_GROUP_LIST = getServiceBaseUrl() + "/webapp.php?c=tuan&a=my_tuan&request_from=app";


    /**
     * Team list through c=activity&a=get_team_list rather than through the tuan controller.
     */
    public static String LOAD_TUAN_LIST = getServiceBaseUrl() + "/app.php?c=activity&a=get_team_list&request_from=app";//团列表

    /**
     * Calls tuanInfo on webapp.php, not the tuan_info action that the tuan_info field calls.
     */
    public static String GET_TUAN_INFO = getServiceBaseUrl() + "/webapp.php?c=tuan&a=tuanInfo&request_from=app";//团详情


    /**
     * Uses the shop controller (get_store) rather than the store controller behind SHOP_MAIN and
     * web_page.
     */
    public static String STORE_DETAIL = getServiceBaseUrl() + "/app.php?c=shop&a=get_store&request_from=app";//店铺页面
    /**
     * This field and LIVE_DETAIL_FOLLOW both call the follow controller, with set_follow here and
     * set_follow_live there; STORE_FOLLOW_LIST reads with get_follow.
     */
    public static String STORE_DETAIL_FOLLOW = getServiceBaseUrl() + "/app.php?c=follow&a=set_follow&request_from=app";//店铺关注
    /**
     * Product list on the same shop controller as STORE_DETAIL.
     */
    public static String STORE_PRODUCT_LIST = getServiceBaseUrl() + "/app.php?c=shop&a=get_store_product&request_from=app";//店铺商品
    /**
     * Read side of the follow controller, using get_follow.
     */
    public static String STORE_FOLLOW_LIST = getServiceBaseUrl() + "/app.php?c=follow&a=get_follow&request_from=app";//店铺关注
    /**
     * Live-room counterpart of STORE_DETAIL_FOLLOW, using set_follow_live.
     */
    public static String LIVE_DETAIL_FOLLOW = getServiceBaseUrl() + "/app.php?c=follow&a=set_follow_live&request_from=app";//直播关注
    /**
     * Store coupons via c=shop&a=get_coupon; the coupon-center list is a separate endpoint,
     * COUPON_LIST, on the coupon controller.
     */
    public static String STORE_DETAIL_COUPON = getServiceBaseUrl() + "/app.php?c=shop&a=get_coupon&request_from=app";
    /**
     * Read half of the arrival-notice pair on c=shop; SET_NOTICE below is the write half.
     */
    public static String GET_NOTICE_LIST = getServiceBaseUrl() + "/app.php?c=shop&a=get_notice_list&request_from=app";//获取到货提醒信息列表的
    /**
     * Write half of the pair, using a=set_notice; which product it applies to comes from the
     * caller's parameters.
     */
    public static String SET_NOTICE = getServiceBaseUrl() + "/app.php?c=shop&a=set_notice&request_from=app";//设置到货提醒
    /**
     * Coupon center on c=coupon&a=coupon_center, apart from the shop-level STORE_DETAIL_COUPON.
     */
    public static String COUPON_LIST = getServiceBaseUrl() + "/app.php?c=coupon&a=coupon_center&request_from=app";//优惠券列表


    /**
     * Supplier address lookup on the order controller, c=order&a=get_supplier_address.
     */
    public static String ORDER_SUPPLIER_ADDRESS = getServiceBaseUrl() + "/app.php?c=order&a=get_supplier_address&request_from=app";//团购地址
    /**
     * Order code from store_user&a=get_order_no_code; the caller adds the order identifier to the
     * already-open query string.
     */
    public static String ORDER_QRCODE = getServiceBaseUrl() + "/app.php?c=store_user&a=get_order_no_code&request_from=app";//订单二维码


}
