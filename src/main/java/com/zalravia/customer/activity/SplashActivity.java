/*
 * Runs the launch screen: it records the screen size and the launch Uri, then asks for storage,
 * location and phone-state permissions. The rest of startup is in permissionSuccess. It starts
 * Baidu location, fills the city table on a background thread the first time, stores a channel
 * name once, and posts the store id to the shop endpoint. A response containing "err_code" posts
 * message 1 after one second. mHandler then copies the saved login data into Constant and opens
 * the welcome screen, the video route, a deep link or MainActivity before finishing. Any other
 * response, or a failed request, shows a dialog whose button closes the activity.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.address.AreaVo;
import com.zalravia.customer.utils.address.MyHelper;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * @Description: 启动页
 */
public class SplashActivity extends BABaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Handles only message 1, which is posted after the store request succeeds; any other what
     * value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String ticket = SharedPreferenceUtil.getInfoFromShared("ticket");
                    String store_id = SharedPreferenceUtil.getInfoFromShared("store_id");
                    int is_gift = SharedPreferenceUtil.getIntFromShared("is_gift", 0);
                    // A saved session needs a non-empty ticket and a non-null store_id. An empty
                    // store_id still passes, but an empty ticket sends control to the visitor
                    // branch.
                    if (ticket != null && !ticket.isEmpty() && store_id != null) {
                        Log.e(TAG, "ticket: " + ticket);
                        Constant.StoreId = store_id;
                        Constant.ticket = ticket;
                        Constant.isLogin = true;
                        Constant.is_gift = is_gift;
                        Log.e(TAG, "ticket: " + ticket);

                        // The "welcome" flag defaults to false, so until something stores true,
                        // every launch goes to WelcomeActivity whatever the login state.
                        if (!SharedPreferenceUtil.getInfoFromShared("welcome", false)) {
                            Intent intent = new Intent(activity, WelcomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // The video route is checked before any deep link and resets isLogin,
                            // so a launch Uri is dropped whenever homeIsZcVedio is set.
                            if (Constant.homeIsZcVedio) {
                                ARouter.getInstance().build("/app/zcvedioactivity").navigation();
                                Constant.isLogin = false;
                                finish();
                                return;
                            }
                            // 判断是否由scheme 打开
                            if (url != null && url.toString().contains("/app/mainactivity")) {
                                ARouter.getInstance().build(url).navigation();
                            } else {
                                Intent intent = new Intent(activity, MainActivity.class);
                                if (url != null) {
                                    intent.putExtra("URL", url);
                                }
                                startActivity(intent);
                            }
                            finish();
                        }
                    } else {
                        if (!SharedPreferenceUtil.getInfoFromShared("welcome", false)) {
                            Intent intent = new Intent(activity, WelcomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (Constant.homeIsZcVedio) {
                                ARouter.getInstance().build("/app/zcvedioactivity").navigation();
                                Constant.isLogin = false;
                                finish();
                                return;
                            }
                            // Unlike the logged-in branch, this path marks the session as a
                            // visitor before routing.
                            Constant.isTourist = true;
                            // 判断是否由scheme 打开
                            if (url != null && url.toString().contains("/app/mainactivity")) {
                                ARouter.getInstance().build(url).navigation();
                            } else {
                                Intent intent = new Intent(activity, MainActivity.class);
                                if (url != null) {
                                    intent.putExtra("URL", url);
                                }
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                    break;
                }
            }
        }
    };


    /**
     * Set from the application's shared client in startLocation, so this activity configures and
     * starts a client it does not create.
     */
    private LocationClient mLocationClient;
    private MyDialog1 mDialog;
    /**
     * The intent's data Uri, null on a normal launch; it is read in initGui and used only when
     * message 1 is handled.
     */
    private Uri url;


    @Override
    protected void initGui() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen size is stored globally for other screens to read.
        Constant.width = wm.getDefaultDisplay().getWidth();
        Constant.height = wm.getDefaultDisplay().getHeight();
        ImmersionBar.hideStatusBar(getWindow()); // 隐藏状态栏
        url = getIntent().getData();
    }

    @Override
    protected void initAction() {
        // A single-button dialog that cannot be dismissed by touching outside. Both callbacks
        // dismiss it and finish, so each error path ends the launch.
        mDialog = new MyDialog1(activity, R.style.MyDialog);
        mDialog.setTextContent("");
        mDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕时不消失
        mDialog.setOnlyOk(true);
        mDialog.setOnResultListener(new MyDialog1.OnResultListener() {

            @Override
            public void Ok() {
                mDialog.dismiss();
                finish();
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
                finish();
            }

        });
    }

    @Override
    protected void initData() {
        // 申请权限
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE});

    }

    /**
     * 读取app市场Meta渠道数据
     */
    private String getChannel() {
        // A missing meta-data bundle throws a NullPointerException, which is caught here, so both
        // that case and an empty value return null.
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString("UMENG_CHANNEL");
            if (!Validators.isEmpty(msg)) {
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        // 启动百度地图定位
        startLocation();
        // 加载城市
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 仅首次加载城市数据
                if (SharedPreferenceUtil.getInfoFromShared("IS_FIRST_LOAD_CITY", true)) {
                    loadCity();
                }
            }
        }).start();

        // The channel is written only when none is stored: the meta-data value if present,
        // otherwise a fixed name.
        if (Validators.isEmpty(SharedPreferenceUtil.getInfoFromShared("channel"))) {
            String channel = getChannel();
            if (Validators.isNotEmpty(channel)) {
                SharedPreferenceUtil.setInfoToShared("channel", channel);
            } else {
                SharedPreferenceUtil.setInfoToShared("channel", "Huawei");
            }
        }

        RequestParams requestParams = APPRestClient.getRequestParams();
        // Constant.StoreId is sent as it stands before message 1 is handled, because the handler
        // copies the saved store_id into it only afterwards.
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        HttpUtils httpUtils = new APPRestClient().getHttpClient();
        httpUtils.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_MAIN, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any body containing the text "err_code" counts as the server being reachable,
                // whatever its value; then routing waits 1000 ms.
                if (responseInfo.result.contains("err_code")) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mDialog.setTextContent("网络正在修复中...");
                    try {
                        // Exceptions from show() are discarded, leaving the activity open with no
                        // prompt.
                        mDialog.show();
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mDialog.setTextContent("网络正在修复中...");
                try {
                    mDialog.show();
                } catch (Exception ex) {
                }
            }
        });

    }


    /**
     * @Description: 启动百度地图定位
     */
    private void startLocation() {
        // 开启定位
        Logs.i("TAG", "开启百度地图定位功能");
        // Options must be set before start(); requestLocation then asks for an immediate fix
        // instead of waiting for the first interval.
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;
        initLocation();
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    /**
     * @Description: 设置百度地图的相关配置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // Interval in milliseconds between location requests once the client has started.
        int span = 1000;
        option.setScanSpan(span);// 设置发起定位请求的间隔
        mLocationClient.setLocOption(option);
    }


    /**
     * True only after the iteration for the last array index, when the transaction has just been
     * committed.
     */
    private boolean isUpdateTime = false;

    /**
     * @Description: 加载城市列表
     */
    private void loadCity() {
        //获取系统时间毫秒值
        long time = System.currentTimeMillis();
        //城市数据库
        final MyHelper helper = MyHelper.getInstance(activity.getBaseContext());
        // Rows go through this shared helper's database inside one transaction so the bulk insert
        // is committed once.
        final SQLiteDatabase db =  helper.getWritableDatabase();
        final AreaVo compareVo = new AreaVo();
        String readText =  readFromAsset ("area.txt");//读取txt中资源内容
        JsonParser parser = new JsonParser();
        // Text that does not parse to a JSON array writes nothing and leaves the first-load flag
        // set.
        JsonElement jsonElement = parser.parse(readText);
        if (jsonElement.isJsonArray()){
            Logs.e("TAG", "jsonElement.isJsonArray()" );

            JsonParser parser1 = new JsonParser();
            JsonArray jsonArray = parser1.parse(jsonElement.toString()).getAsJsonArray();
            db.beginTransaction();//批量插入城市数据开启事务
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonElement_class = jsonArray.get(i);
                if (jsonElement_class.isJsonArray()){
                    JsonParser parser2 = new JsonParser();
                    JsonArray jsonArray_class = parser2.parse(jsonElement_class.toString()).getAsJsonArray();
                    // 去掉名称两侧的引号
                    String name = jsonArray_class.get(1).toString().substring(1, jsonArray_class.get(1).toString().length()-1);
                    // A single compareVo instance is reused for every row; the helper and open
                    // database are passed with each new AreaVo.
                    compareVo.addd(helper,db,new AreaVo(jsonArray_class.get(0).toString(),name,jsonArray_class.get(2).toString()));
                    Logs.e("TAG", "数据---" + jsonArray_class.get(0).toString() + "---插入成功>>>>>" + i);
                    // The commit and endTransaction happen on the last index only, so rows
                    // inserted earlier stay pending until that point.
                    if (i==jsonArray.size()-1){
                        db.setTransactionSuccessful();//批量插入城市数据结束事务
                        db.endTransaction();
                        isUpdateTime = true;
                    } else {
                        isUpdateTime = false;
                    }
                }
                if (isUpdateTime){
                    long time1 = System.currentTimeMillis();
                    // 更新本地城市加载标志
                    SharedPreferenceUtil.setInfoToShared("IS_FIRST_LOAD_CITY", false);
                    // Elapsed time is measured from the start of loadCity in milliseconds.
                    Logs.e("TAG", "通讯录插入数据完成，总条数：" + jsonArray.size() + " | 总耗时：" + (time1 - time));
                }
            }
        }
    }


    /**
     * 获取assets文件IO流，转换为String类型
     */
    public String readFromAsset(String fileName){
        try {
            // The whole asset is read into a buffer sized by available(). Returns ""
            // on any failure.
            InputStream is =  getResources().getAssets().open(fileName);
            //将读取的内容转化成字节
            int len =  is.available();
            byte[] buffer = new byte[len];
            //将字节放到buffer中
            int off = 0;
            try {
                int n;
                // read may return fewer bytes than asked. The loop keeps reading until len bytes
                // arrive or the stream ends, and off holds the count actually read.
                while (off < len && (n = is.read(buffer, off, len - off)) != -1) {
                    off += n;
                }
            } finally {
                is.close();
            }
            // Only the first off bytes are decoded, so a short read does not add trailing zero
            // bytes to the text.
            return EncodingUtils.getString(buffer, 0, off, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }
}
