/*
 * Keeps process-wide state and configuration in public static fields: user identity and login
 * flags, store selection, theme, location, payment and map settings, and mini-program page paths.
 * Nothing here is synchronized, so every reader sees whatever value was last assigned, and the
 * values last only as long as the process. getMaincolor turns themeColor into an Android color
 * int, falling back to #DA2026 when the string is null or lacks '#'.
 */
package com.zalravia.customer.constants;

import android.graphics.Color;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    //false  debug
    public static boolean isDebug = false;

    public static final boolean is_Bugly_Show_User = true;

    public static String bindWxCode = "";

    public static String global_group_id = "";

    public static boolean need_invite = false;

    public static String payReturnUrl = "";

    /**
     * 商品跳转小程序地址
     */
    public static String CODE_LIVE = "pages/LIVEVIDEO/pages/liveVideo/liveVideoDetail";

    public static String CODE_PRODUCT = "pages/product/details";

    public static String CODE_SHOPKEEPER_DETAIL = "pages/SHOPKEEPER/pages/shop/detail";
    public static String CODE_SHOPKEEPER_INDEX = "pages/SHOPKEEPER/pages/shop/index";

    public static String CODE_GOODSDETAILS = "pages/GOODSDETAILS/pages/details/index";
    public static String CODE_GOODSDETAILS_SECKILL = "pages/GOODSDETAILS/pages/seckill/index";
    public static String CODE_GOODSDETAILS_BARGAIN = "pages/GOODSDETAILS/pages/bargain/details";
    public static String CODE_GOODSDETAILS_PRESALE = "pages/GOODSDETAILS/pages/presale/index";



    public static String themeColor ="#DA2026";

    public static String navigatorBarType = "0";

    /**
     * The check only looks for a '#' anywhere in the string, and Color.parseColor throws
     * IllegalArgumentException for input like "#XYZ" or "12#34", so themeColor must hold a valid
     * #RRGGBB or #AARRGGBB value. Example: "#DA2026" is parsed directly, while null or "DA2026"
     * takes the fallback branch.
     */
    public static int getMaincolor() {

         if(themeColor!=null && themeColor.contains("#")){
             return Color.parseColor(themeColor);
         }else {
             return Color.parseColor("#DA2026");
         }

    }

    public static boolean canTransparent = true;
    /*支支持小视频全屏1 支持全屏滑动2*/
    public static String isVedioFullScreen = "0";

    public static String ticket = "";
    public static boolean isTourist = false;

    public static String user_id = "";

    public static String qq_kefu = "";

    public static String union_id = "";


    public static String user_icon = "";

    public static String pay_cancel_order_id = "";

    public static String pay_cancel_order_no = "";

    public static String user_name = "";

    public static String physical_title = "";

    public static String physical_id = "";

    //1优品团长 3升级团长
    public static int anchor_team_type = 0;

    public static boolean homeIsZcVedio = false;

    public static String ak = "YOUR_MAP_AK";


    public static int is_gift = 1;

    public static String StoreId = "4";

    public static String area = "";

    /**
     * Order list indexes: all is 0, and daifukuan through yiwancheng are 1 to 4 in declaration
     * order. They are not final, so any code can reassign them.
     */
    public static class Order {
        public static int all = 0;
        public static int daifukuan = 1;
        public static int daifahuo = 2;
        public static int yifahuo = 3;
        public static int yiwancheng = 4;
    }

    public static int payFromType =0;

    public static boolean isLogin = false;

    public static String sex ="";

    public static int is_member = 0;

    public static String avatar = "";

    public static String uid = "";

    public static String sign = "";

    public static String mcode = "1E:DA:98:54:B2:B8:E5:4B:C0:D3:E6:77:8C:75:6A:ED:43:28:37:34;com.zalravia.customer";

    public static boolean newLogin = true;

    public static String openid = "";

    public static final String STORETYPE = "storetype";

    public static String identifier = "";

    /**
     * width and height stay 0 until something assigns them, so reading them earlier yields zero.
     */
    public static int width;

    public static int height;

    public static int storeType =2;

    public static String store_name ="";

    public static String store_icon = "";

    public static String WxMchID="YOUR_WX_MCH_ID";

    public static String WxAppPrivate="YOUR_WX_API_KEY";
    public static String WxAppID="YOUR_WX_APP_ID";

    public static String label="label";

    /**
     * msgApi stays null until assigned, so it must be set before any call through it.
     */
    public static IWXAPI msgApi;

    /**
     * Both coordinates default to 0.0 until a location is stored.
     */
    public static double latitude;

    public static double lontitude;

    public static final String ali_APPID = "YOUR_ALIPAY_APP_ID";

    /**
     * 商户私钥，pkcs8格式
     */
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    //自动登录之间判断微信是否授权的状态
    public static boolean wxAuthed =true;

    //报存微信接口跟方法跟回调的关系
    public static Map<String, String> url_title=new HashMap<>();

    /**
     * This RESULT_OK is 2, not Android's Activity.RESULT_OK (-1), so the code that sets a result
     * and the code that checks it must both use this constant.
     */
    public static int RESULT_OK = 2;

    public static String IMAppID = "";

    public static boolean loginIMCallback = false;

    public static String group_id = "";

}
