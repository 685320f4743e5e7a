package com.zalravia.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.imsdk.TIMManager;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.stubserver.LiveArea;
import com.zalravia.stubserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's tests: the shop server stand-in runs on this machine and the app is pointed at
 * it (the setting shop.server), the launcher's permissions are granted, and the helpers run the
 * main looper while the app's requests are answered.
 */
public abstract class AppTest {

    @Before
    public void startServer() {
        // One server for the whole test run: each Robolectric sandbox loads this class anew, so the
        // running server is known by its setting.
        synchronized (System.class) {
            if (System.getProperty("shop.server") == null) {
                // Tests log the same seeded users in many times a minute.
                System.setProperty("stubserver.smsInterval", "0");
                String server = "http://127.0.0.1:" + ShopServer.start(0).port();
                System.setProperty("shop.server", server);
                // The same server stands in for the Baidu web API (map place search, geocoding).
                System.setProperty("baidu.api", server);
            }
        }
        // The server tells the live rooms on the app's in-process IM, as the rooms' administrator.
        LiveArea.imPush = (group, data) -> TIMManager.getInstance().pushGroupMessage(group, "admin", data);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        routeFrom(app);
        try {
            // ButterKnife takes clicks again once its posted runnable runs; a test's looper is
            // dropped with its posts at the end, so the next test starts with clicks taken.
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A request still out when a test ends would post its reply into the next test's start, before
     * that test has an application (a late version check once opened its dialog there). Each test
     * waits for the HTTP stand-in's pool to finish, and the replies are dropped with its looper.
     */
    @After
    public void letRequestsEnd() throws Exception {
        Field pool = HttpUtils.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
        long end = System.currentTimeMillis() + 20000;
        while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * ARouter keeps the application of its one init in static fields, while each test has an
     * application of its own: routes are started from this test's one. Its task pool's threads
     * are made daemons that end when idle, so the test JVM can exit.
     */
    private static void routeFrom(Application app) {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            set(router, "mContext", app);
            set(router, "mHandler", new Handler(Looper.getMainLooper()));
            set(LogisticsCenter.class, "mContext", app);
            Field pool = LogisticsCenter.class.getDeclaredField("executor");
            pool.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
            executor.setThreadFactory(task -> {
                Thread thread = new Thread(task, "ARouter task");
                thread.setDaemon(true);
                return thread;
            });
            executor.setKeepAliveTime(1, TimeUnit.SECONDS);
            executor.allowCoreThreadTimeOut(true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Logs a new user in with a phone number of its own and the SMS code (the server stand-in's
     * code is 123456), through the app's own PublicController, and keeps the session as the login
     * screen does. Returns the phone number.
     */
    protected static String logIn() {
        String phone;
        synchronized (System.class) {
            int n = Integer.getInteger("test.phones", 0) + 1;
            System.setProperty("test.phones", String.valueOf(n));
            phone = String.format("137%08d", n);
        }
        return logIn(phone);
    }

    /**
     * Logs the user of phone in (a new one, or one the store holds, such as its seeded 13800138000) with the
     * SMS code, and keeps the session as the login screen does. Returns the phone number.
     */
    protected static String logIn(String phone) {
        PublicController controller = new PublicController();
        final String[] sent = new String[1];
        controller.getSmsCode(phone, new IServiece.IString() {
            @Override
            public void success(String msg) {
                sent[0] = "sent";
            }

            @Override
            public void faied(String msg) {
                sent[0] = "failed: " + msg;
            }
        });
        String answer = waitFor("the SMS code", () -> sent[0]);
        if (!"sent".equals(answer)) {
            throw new AssertionError("SMS code " + answer);
        }
        final LoginBean[] login = new LoginBean[1];
        controller.newlogin("", phone, "123456", new IServiece.ILogin() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                login[0] = loginBean;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        LoginBean bean = waitFor("the login", () -> login[0]);
        Constant.ticket = bean.getTicket();
        Constant.isLogin = true;
        Constant.isTourist = false;
        SharedPreferenceUtil.setInfoToShared("ticket", Constant.ticket);
        SharedPreferenceUtil.setInfoToShared("UID", bean.getUid() == null ? "" : bean.getUid());
        SharedPreferenceUtil.setInfoToShared("store_id", Constant.StoreId);
        return phone;
    }

    /** Runs the main looper until what returns a non-null, non-false value (or fails after 20 s). */
    protected static <T> T waitFor(String what, Callable<T> until) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                T value = until.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("waiting for " + what, e);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts the keys and values (with the session, as the app's requests carry it) to url; the parsed reply. */
    public static JsonObject post(String url, String... keysAndValues) {
        RequestParams params = APPRestClient.getRequestParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.addBodyParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        final String[] reply = new String[1];
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                reply[0] = info.result;
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                reply[0] = "{\"err_code\":-1,\"err_msg\":\"" + msg + "\"}";
            }
        });
        return new JsonParser().parse(waitFor(url, () -> reply[0])).getAsJsonObject();
    }

    /** The activity that from started next, built and shown. */
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = waitFor("the next screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The shown dialog of this type, once the app shows one. */
    protected static <D extends Dialog> D shown(Class<D> type) {
        return waitFor("a " + type.getSimpleName(), () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    return type.cast(dialog);
                }
            }
            return null;
        });
    }

    /** The texts of root after a layout pass on a 1080 x 1920 screen (lists create their rows in layout). */
    protected static List<String> laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** A user's tap: the click, then the main looper's turn before the next one. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews below view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
