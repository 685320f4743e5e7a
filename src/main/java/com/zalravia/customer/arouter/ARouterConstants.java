/*
 * Gathers the string route paths for the app's pages in one place, so callers name a page by a
 * constant instead of retyping its path. Every value starts with the "/app/" prefix, followed by a
 * lower-case name. The class holds only public static final String fields, with no methods or
 * state.
 */
package com.zalravia.customer.arouter;

public class ARouterConstants {


    public static final String MAINACTIVITY = "/app/mainactivity";   //首页

    public static final String CLASSIFYACTIVITY = "/app/classifyactivity";   //分类页
    public static final String STOREDETAILACTIVITY = "/app/storedetailactivity";   //店铺主页
    public static final String STOREPROACTIVITY = "/app/storeproactivity";   //店铺主页-全部商品
    public static final String FEEDBACKACTIVITY = "/app/feedbackactivity";   //意见反馈

    public static final String PRODUCTDETAILSACTIVITY = "/app/productdetailsactivity";   //商品页
    public static final String TUANDETAIL1ACTIVITY = "/app/tuandetail1activity";   //拼团商品详情
    public static final String TUANGOULISTACTIVITY = "/app/tuangoulistactivity";   //拼团商品列表



    public static final String SECKILLLISTACTIVITY = "/app/seckilllistactivity";   //限时抢购列表页
    public static final String TUANSECKILLLISTACTIVITY = "/app/tuanseckilllistactivity";   //限时拼团列表页

    /**
     * This route has no label. Like the others it is a compile-time constant, so its value is
     * inlined into callers, and changing it means recompiling them.
     */
    public static final String AUTOCASHINFOACTIVITY = "/app/autocashinfoactivity";


    public static final String PRODUCTPJACTIVITY = "/app/productpjactivity";   //商品评论
    public static final String MESSAGELISTACTIVITY = "/app/messagelistactivity";   //消息
    public static final String COMMENTACTIVITY = "/app/commentactivity";   //点赞
    public static final String MYBOOKGROUPACTIVITY = "/app/mybookgroupactivity";   //预约拼团界面

    /**
     * The trailing 1 is part of the path string itself, so this route must be used exactly as
     * spelled here.
     */
    public static final String WEBVIEWACTIVITY1 = "/app/webviewactivity1";   //广告页

    public static final String COUPONRECIEVEACTIVITY="/app/couponrecieveactivity";//领券中心
    public static final String SELECTMDACTIVITY = "/app/selectmdactivity";  //招商页

    public static final String ZCLIKEACTIVITY = "/app/zclikeactivity";  //点赞的视频
    public static final String MYFOLLOWACTIVITY = "/app/myfollowactivity";  //我关注的
    public static final String SUBSCRIBELISTACTIVITY = "/app/subscribelistactivity";  //我预约的拼团
    public static final String ZCUSERHOMEACTIVITY = "/app/zcuserhomeactivity";   //用户页

    public static final String LIVEWATCHACTIVITY = "/app/livewatchactivity";  //直播
    public static final String ZCVEDIOACTIVITY = "/app/zcvedioactivity";  //短视频
    public static final String LIVECODEACTIVITY = "/app/livecodeactivity";  //直播二维码

    public static final String CHANGEUSERINFOACTIVITY = "/app/changeuserinfoactivity";  //编辑个人信息

    public static final String SEARCHPROACTIVITY = "/app/searchproactivity";//商品搜索
    public static final String ORDERDETAILSACTIVITY = "/app/orderdetailsactivity";    //订单详情
    /**
     * Unlike most values here, this path ends in "act" rather than "activity", so it cannot be
     * derived from the constant name plus a fixed suffix.
     */
    public static final String THEWINNINGDETAILACT="/app/thewinningdetailact";    //中奖详情

}
