/*
 * When the process starts, onCreate publishes the instance for static callers, registers the
 * router group, initialises ARouter and adds the app's screen routes. It then creates the location
 * and one-tap login clients. The public client fields and the flowView/flowMode pair are shared
 * state that other code reaches through getInstance. Each server base comes from a string resource
 * that a system property can override, and goLogin depends on the static instance set at the start
 * of onCreate.
 */
package com.zalravia.customer.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.baidu.location.LocationClient;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.rtmp.TXLivePlayer;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AutoCashInfoActivity;
import com.zalravia.customer.activity.ChangeUserInfoActivity;
import com.zalravia.customer.activity.ClassifyActivity;
import com.zalravia.customer.activity.ClassifyDetailsActivity;
import com.zalravia.customer.activity.CouponRecieveActivity;
import com.zalravia.customer.activity.FeedbackActivity;
import com.zalravia.customer.activity.FollowListActivity;
import com.zalravia.customer.activity.LiveCodeActivity;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.MessageListActivity;
import com.zalravia.customer.activity.MyBookGroupActivity;
import com.zalravia.customer.activity.OrderDetailsActivity;
import com.zalravia.customer.activity.PinTuanListActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.ProductPJActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.SeckillListActivity;
import com.zalravia.customer.activity.SelectMDActivity;
import com.zalravia.customer.activity.StoreDetailActivity;
import com.zalravia.customer.activity.StoreProSearchActivity;
import com.zalravia.customer.activity.SubscribeListActivity;
import com.zalravia.customer.activity.TheWinningDetailAct;
import com.zalravia.customer.activity.TuanDetail1Activity;
import com.zalravia.customer.activity.TuanSeckillListActivity;
import com.zalravia.customer.activity.WebViewActivity1;
import com.zalravia.customer.activity.ZcLikeActivity;
import com.zalravia.customer.activity.ZcUserHomeActivity;
import com.zalravia.customer.activity.zcvedio.CommentActivity;
import com.zalravia.customer.activity.zcvedio.ZcVedioActivity;
import com.zalravia.customer.constants.Constant;

import static com.alibaba.android.arouter.facade.enums.TypeKind.INT;
import static com.alibaba.android.arouter.facade.enums.TypeKind.SERIALIZABLE;
import static com.alibaba.android.arouter.facade.enums.TypeKind.STRING;

/**
 * The application: holds the shared clients (location, one-tap login, the floating live player),
 * the server addresses, and hands the app's routes to ARouter.
 */
public class MyApplication extends Application {

    /**
     * Set at the start of onCreate and null before that, so getInstance and goLogin must not run
     * earlier.
     */
    private static MyApplication instance;

    //定位
    public LocationClient mLocationClient;
    //一键登录
    public PhoneNumberAuthHelper mAlicomAuthHelper;
    //直播悬浮窗播放器
    public TXLivePlayer mLivePlayer;
    //直播悬浮窗
    public View flowView;
    /**
     * Starts false on each process start; nothing in this class changes it.
     */
    public boolean flowMode = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the router setup, so the instance is already available to anything that
        // runs from here on.
        instance = this;
        // init looks the interceptor service up, so its route group goes in first.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // The reflective failure becomes an unchecked error, so the app stops at startup
            // rather than running without that route group.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // The routes are added after init as a single group. Each line maps a path to a screen and
        // its typed extras; for example, the store search path declares supplier_id and imgUrl,
        // both STRING.
        ARouter.getInstance().addRouteGroup(atlas -> {
            route(atlas, "/app/mainactivity", MainActivity.class, "jindex", STRING);
            route(atlas, "/app/classifyactivity", ClassifyActivity.class);
            route(atlas, "/app/storedetailactivity", StoreDetailActivity.class, "supplier_id", STRING);
            route(atlas, "/app/storeproactivity", StoreProSearchActivity.class, "supplier_id", STRING, "imgUrl", STRING);
            route(atlas, "/app/feedbackactivity", FeedbackActivity.class);
            route(atlas, "/app/productdetailsactivity", ProductDetailsActivity.class, "productId", STRING);
            route(atlas, "/app/tuandetail1activity", TuanDetail1Activity.class);
            route(atlas, "/app/tuangoulistactivity", PinTuanListActivity.class);
            route(atlas, "/app/seckilllistactivity", SeckillListActivity.class);
            route(atlas, "/app/tuanseckilllistactivity", TuanSeckillListActivity.class);
            route(atlas, "/app/autocashinfoactivity", AutoCashInfoActivity.class);
            route(atlas, "/app/productpjactivity", ProductPJActivity.class, "productId", STRING, "comment_data", SERIALIZABLE);
            route(atlas, "/app/messagelistactivity", MessageListActivity.class);
            route(atlas, "/app/commentactivity", CommentActivity.class, "society_id", STRING, "comment_total", STRING);
            route(atlas, "/app/mybookgroupactivity", MyBookGroupActivity.class);
            route(atlas, "/app/webviewactivity1", WebViewActivity1.class, "URL", STRING);
            route(atlas, "/app/couponrecieveactivity", CouponRecieveActivity.class);
            route(atlas, "/app/selectmdactivity", SelectMDActivity.class);
            route(atlas, "/app/zclikeactivity", ZcLikeActivity.class);
            route(atlas, "/app/myfollowactivity", FollowListActivity.class);
            // TYPE is the only INT extra here; comment_data is the only SERIALIZABLE one and the
            // rest are STRING.
            route(atlas, "/app/subscribelistactivity", SubscribeListActivity.class, "TYPE", INT);
            route(atlas, "/app/zcuserhomeactivity", ZcUserHomeActivity.class);
            route(atlas, "/app/livewatchactivity", LiveWatchActivity.class);
            route(atlas, "/app/zcvedioactivity", ZcVedioActivity.class, "zc_id", STRING);
            route(atlas, "/app/livecodeactivity", LiveCodeActivity.class);
            route(atlas, "/app/changeuserinfoactivity", ChangeUserInfoActivity.class);
            route(atlas, "/app/searchproactivity", ClassifyDetailsActivity.class, "getId", STRING, "keyWord", STRING);
            route(atlas, "/app/orderdetailsactivity", OrderDetailsActivity.class);
            route(atlas, "/app/thewinningdetailact", TheWinningDetailAct.class);
        });
        // Both clients are built from the application context, so they hold no activity.
        mLocationClient = new LocationClient(getApplicationContext());
        // The second argument is null, so no listener is given at creation.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), null);
    }

    /**
     * params: the screen's @Autowired extras, name then TypeKind; from a link, ARouter copies only
     * these query keys into the intent.
     */
    private static void route(java.util.Map<String, RouteMeta> atlas, String path, Class<?> screen, Object... params) {
        // Maps each extra name to its TypeKind ordinal, the form RouteMeta takes for parameter
        // types.
        java.util.Map<String, Integer> types = new java.util.HashMap<>();
        // params are read in pairs: ("supplier_id", STRING, "imgUrl", STRING) gives two entries.
        // An odd count fails on params[i + 1], and a swapped pair fails the casts.
        for (int i = 0; i < params.length; i += 2) {
            types.put((String) params[i], ((TypeKind) params[i + 1]).ordinal());
        }
        // Every route is built as an activity in group "app", which matches the first segment of
        // every path registered above.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, "app", types, -1, Integer.MIN_VALUE));
    }

    /**
     * The shop server's base address, without a trailing slash: the setting server_address, or the
     * system property shop.server when it is given.
     */
    public String getMainAddress() {
        // System.getProperty returns the resource value when the property is unset.
        return System.getProperty("shop.server", getString(R.string.server_address));
    }

    /**
     * The Baidu web API's base address (geocoding, place search), without a trailing slash: the
     * setting baidu_api, or the system property baidu.api when it is given.
     */
    public String getBaiduApiAddress() {
        return System.getProperty("baidu.api", getString(R.string.baidu_api));
    }

    /**
     * The second server base (api/product/...), ending with "/".
     */
    public String getOtherAddress() {
        // The main address with one slash appended, so a main address that already ended in a
        // slash would end up with two.
        return getMainAddress() + "/";
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package cannot be found.
            return "";
        }
    }

    /**
     * True when the activity is gone or going, so that no image load is started for it.
     */
    public static boolean isDestroy(Activity activity) {
        // A null activity counts as gone; isFinishing also covers the time between finish and
        // destroy.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Opens the login screen over a new task (used when the server answers "not logged in").
     */
    public static void goLogin() {
        // Constant.newLogin picks RegisterActivity over LoginActivity as the login screen.
        Intent intent = new Intent(instance, Constant.newLogin ? RegisterActivity.class : LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so Back does not return to the screen that needed the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
