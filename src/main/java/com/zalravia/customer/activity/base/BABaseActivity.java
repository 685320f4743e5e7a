/*
 * Base screen that subclass screens extend. Its onCreate sets a title-less window with a
 * transparent status bar, inflates the subclass layout and registers a connectivity receiver. It
 * then injects routing extras and view bindings and calls the hooks initGui, initAction and
 * initData in that order, styling the shared title-bar views between the first and second. It also
 * offers helpers that subclasses call when needed: a single reusable waiting dialog, two
 * click-throttle checks, WeChat sharing, and hiding the keyboard on taps outside the focused
 * field. A runtime-permission flow reports back through the permissionSuccess and permissionFail
 * hooks, and analytics sessions follow onResume and onPause.
 */
package com.zalravia.customer.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import com.alibaba.android.arouter.launcher.ARouter;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.zalravia.customer.R;
import com.zalravia.customer.broadcast.NetworkConnectChangedReceiver;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.MyCookieStore;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.WaitingDialog;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

public abstract class BABaseActivity extends AppCompatActivity {

    /**
     * Created on the first showProgressDialog call and reused afterwards; onDestroy and
     * onBackPressed dismiss it if it is still showing.
     */
    private WaitingDialog dialog;   //进度条加载dialog

    /**
     * Time of the last click that isFastDoubleClick let through; zero until the first call, so the
     * first call always returns false.
     */
    private long lastClickTime;

    /**
     * Holds this activity so anonymous callbacks and subclasses can use it as a Context; assigned
     * in onCreate before any subclass hook runs.
     */
    protected Activity activity;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    private NetworkConnectChangedReceiver netChangeReceiver; //网络监听广播

    protected Display display;

    //布局中标题栏部分 悬浮标题栏全部
    protected RelativeLayout webview_title_all;

    //布局中标题栏部分 悬浮标题栏顶部透明bar
    protected View webview_title_topView;
    //布局中标题栏部分 悬浮标题栏标题
    protected TextView webview_title_text;
    //布局中标题栏部分 标题栏左侧按钮
    protected LinearLayout webview_title_leftLin;
    //布局中标题栏部分 标题栏左侧返回图标
    protected ImageView iv_title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明系统状态栏
        StatusBarUtil.setTransparent(this);

        // A layout id of 0 inflates nothing, so the view binding and title-bar lookups below run
        // against an empty content view.
        if (getContentLayout() != 0)
            setContentView(getContentLayout());

        //注册全局网络状态监听广播
        netChangeReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Assigned before the hooks below because subclasses pass activity to adapters, layout
        // managers and refresh headers during initGui.
        activity = this;
        display = new Display(BABaseActivity.this);
        // The @Autowired fields take the route's extras.
        ARouter.getInstance().inject(this);
        //绑定
        ButterKnife.bind(this);

        // Routing extras and bound views are ready here, but the title-bar fields are looked up
        // only after initGui returns, so initGui must not use them; initAction and initData can,
        // when the layout contains them.
        initGui();
        //获取布局中相应的标题栏控件
        webview_title_all = findViewById(R.id.webview_title_all);
        if (webview_title_all != null) {
            // A navigatorBarType of "0" gives a main-colour bar with white title text; any other
            // value gives a white bar with black text. Each title view is optional, hence the null
            // checks.
            webview_title_all.setBackgroundColor(Constant.navigatorBarType.equals("0") ? Constant.getMaincolor() : getResources().getColor(R.color.white));
        }

        //获取透明状态栏
        webview_title_topView = findViewById(R.id.webview_title_topView);
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(Constant.navigatorBarType.equals("0") ? Constant.getMaincolor() : getResources().getColor(R.color.white));
            // The top strip is resized to the status-bar height so the rest of the bar sits below
            // the transparent status bar.
            setTransparent(webview_title_topView);
        }

        //获取标题栏中央标题文字
        webview_title_text = findViewById(R.id.webview_title_text);
        if (webview_title_text != null) {
            webview_title_text.setTextColor(Constant.navigatorBarType.equals("0") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        }

        //获取标题栏左侧按钮 点击直接触发关闭当前页面
        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);
        if (webview_title_leftLin != null) {
            webview_title_leftLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through onBackPressed so the waiting dialog is closed the same way as
                    // on a hardware back press.
                    onBackPressed();
                }
            });
        }

        // Not styled here; stays null when the layout has no back icon.
        iv_title_back = findViewById(R.id.iv_title_back);

        initAction();
        initData();
    }

    /**
     * Does nothing for a null view or when Constant.canTransparent is false. The work is posted so
     * it runs after the view is attached and laid out, when the window's visible frame is known.
     * frame.top is then the height the status bar takes: for example, 72 px on a device whose
     * status bar is 72 px tall. The cast requires the view's parent to be a LinearLayout;
     * otherwise it throws ClassCastException.
     */
    protected void setTransparent(final View statusBarView) {
        if (statusBarView != null) {
            if (Constant.canTransparent) {
                statusBarView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 高度=状态栏高度
                        Rect frame = new Rect();
                        statusBarView.getWindowVisibleDisplayFrame(frame);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView
                                .getLayoutParams();
                        params.height = frame.top;
                        statusBarView.setLayoutParams(params);
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics library can time each visit to the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so a dialog that is still showing is not left attached to a destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(netChangeReceiver);
        MobclickAgent.onKillProcess(this);
        System.gc();
    }

    /**
     * 获取资源文件字符串
     *
     * @param id 资源id
     * @return 字符串
     */
    protected String getResString(int id) {
        // Reads resources through the activity field, so it works only after onCreate has assigned
        // it.
        return activity.getResources().getString(id);
    }

    /**
     * Returns true for a click less than 1000 ms after the last accepted one, and only accepted
     * clicks update lastClickTime. For example, clicks at 0, 400 and 1100 ms give false, true,
     * false, because the third is measured from 0, not 400. A zero or negative gap counts as a new
     * click.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //记录上次点击的时间
    public long lastTime = 0;

    /**
     * 是否快速点击：距上次点击不足500毫秒为快速点击
     */
    public boolean doubleClick() {
        // Separate timestamp and a 500 ms window. A gap of zero or less, such as after the clock
        // moves back, counts as fast and leaves lastTime unchanged.
        if (System.currentTimeMillis() - lastTime < 500) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }

    //打开等待匡
    public void showProgressDialog() {
        // The dialog and its listeners are built once; later calls only show it again.
        if (dialog == null) {
            dialog = new WaitingDialog(this, R.style.WaitingDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            // Back can dismiss it, but touches outside it cannot.
            dialog.setCancelable(true);

            // While the dialog shows, ImmersionBar gives it dark status-bar text and a white
            // navigation bar with dark icons; the dismiss listener below releases that styling
            // each time the dialog closes.
            dialog.setOnShowListener(dialogInterface -> ImmersionBar.with(this, dialog)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init());
            dialog.setOnDismissListener(dialogInterface -> ImmersionBar.destroy(this, dialog));
        }
        dialog.show();
    }

    //关闭等待匡
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Does nothing when the dialog is hidden or was never created. Dismissal waits 500 ms,
            // so even a quick request shows the spinner briefly. If showProgressDialog runs again
            // within that time, the pending dismiss still closes the reused dialog.
            dialog.wait_content_topView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Opens the share UI limited to WeChat friends with the given title, text, link and image URL,
     * shown from the given context. The venue name is the app name, and the venue description
     * repeats contentText.
     */
    public void showShare(Context context, String titleText, String contentText, String urlText, String imgUrl) {

        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台
        oks.setPlatform(Wechat.NAME);
        //静默分享
        oks.setSilent(true);
        // title标题
        oks.setTitle(titleText);
        // text是分享文本
        oks.setText(contentText);
        oks.setUrl(urlText);
        // 网络图片地址
        oks.setImageUrl(imgUrl);
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setVenueName(getResources().getString(R.string.app_name));
        oks.setVenueDescription(contentText);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 请求个人中心接口，成功后关闭当前页面
     */
    public void getGrzxTCMsg() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        APPRestClient client = new APPRestClient();
        // Posts the shared request parameters to the personal-center endpoint; the waiting dialog
        // opens when the request starts.
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_GRZX_TC, requestParams, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any success response clears the stored callback URL and closes this screen; the
                // response body is not read.
                MyCookieStore.callBackUrl = "";


                MobclickAgent.onKillProcess(activity);
                hideProgressDialog();
                finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the screen stays open and only the dialog closes.
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 点击屏幕自动收起输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or a lift never hides the keyboard. The event is
        // passed to super in every case, so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideKeyboard returns false for a null or non-EditText focus, which stops the
            // check before getWindowToken is called.
            if (isShouldHideKeyboard(v, ev) && v.getWindowToken() != null) {
                InputMethodManager manager = ((InputMethodManager) this
                        .getSystemService(Activity.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在座标和用户点击的座标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the focused EditText's rectangle in window coordinates;
        // only a touch strictly inside keeps the keyboard. For example, an EditText at left 100
        // with width 200 has right 300, so a touch at x 300 lies on the edge and counts as
        // outside. Any other kind of focused view returns false.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 请求权限
     */
    public void requestPermission(String[] permissions) {
        // 先判断有没有权限
        if (checkPermissions(permissions)) {
            // Reached when all permissions are granted, when the array is empty or when the device
            // is below Android 6.0; success is then reported without asking the system.
            permissionSuccess();
        } else {
            List<String> needRequestPermissionList = getDeniedPermissions(permissions);
            // Only the permissions that getDeniedPermissions lists are requested, and the answer
            // arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION.
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Checked in onRequestPermissionsResult, so results carrying any other request code get only
     * the super call.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    /**
     * 检测是否拥有权限
     */
    private boolean checkPermissions(String[] permissions) {
        // Android 6.0 以下，不需要动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown for it.
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Every result must be granted. An empty grantResults array means the request was
            // cancelled, and verifyPermissions returns false for it.
            if (verifyPermissions(grantResults)) {
                permissionSuccess();
            } else {
                // On any denial, a dialog offers Cancel, which calls permissionFail, or OK, which
                // opens this app's system settings page; neither path checks the permissions
                // again.
                new AlertDialog.Builder(this)
                        .setTitle("提示信息")
                        .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                permissionFail();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                startAppSettings();
                            }
                        }).show();
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Hook for subclasses; called when every requested permission is granted, either at once in
     * requestPermission or after the system dialog.
     */
    protected void permissionSuccess() {
    }

    /**
     * Hook for subclasses; called only when the user presses Cancel in the dialog shown after a
     * denial.
     */
    protected void permissionFail() {
    }

    public void onEvent(Object msg) {

    }

    //获取布局id
    protected abstract int getContentLayout();

    //初始化控件
    protected abstract void initGui();

    //初始化事件
    protected abstract void initAction();

    //初始化数据
    protected abstract void initData();
}
