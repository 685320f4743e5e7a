/*
 * Runs an app update check against the shop server and, when a newer build is offered, takes the
 * user from an update dialog through an apk download to the system installer. StartCheckVersion
 * posts the local version. readVersionInfo and getString turn the reply into plain fields.
 * showUpdateDialog wires the dialog's OK to startDownload, which streams the file on a worker
 * thread and posts the result back to the main thread for install. The one instance holds the
 * checking and downloading flags, so a second check or a second OK tap while one is running is
 * ignored.
 */
package com.zalravia.customer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.alert.VersionUpdateDialog;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the shop server for a newer Android build and offers it in VersionUpdateDialog.
 *
 * The request is VERSION_UPDATE_NEW with the common params plus version_code and version_name of
 * this build. On err_code 0 the reply's err_msg object is read: version_code (number or numeric
 * string) is compared with this build's versionCode, and only a higher one shows the dialog with
 * version_name, content (update notes, one line per '#'-separated part), download_url (the apk)
 * and is_force ("1": the update cannot be skipped). Confirming downloads the apk into the app's
 * download folder, shows the progress on the OK button, and then opens the package installer.
 */
public class VersionCheckUtil {

    private static final String TAG = "VersionCheckUtil";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * Created by getInstance on first use from the first context it gets; contexts passed in later
     * calls are ignored.
     */
    private static VersionCheckUtil instance;

    /**
     * The application context where one exists, so the singleton does not hold a screen; used for
     * package info and the download folder.
     */
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a check is sent and cleared in both onSuccess and onFailure; while set,
     * StartCheckVersion returns at once.
     */
    private boolean checking;
    /**
     * True from the start of a download until its result is posted back on the main thread, so
     * Ok() cannot start a second download meanwhile.
     */
    private boolean downloading;

    private VersionCheckUtil(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VersionCheckUtil getInstance(Context context) {
        if (instance == null) {
            instance = new VersionCheckUtil(context);
        }
        return instance;
    }

    /**
     * Starts the check. With silent true nothing is said when the app is up to date or the check
     * fails; with false a toast tells either.
     */
    public void StartCheckVersion(final Activity activity, final boolean silent) {
        // With a check already in flight or no activity, nothing is sent and no toast appears,
        // even when silent is false.
        if (checking || activity == null) {
            return;
        }
        checking = true;
        final long localCode = getLocalVersionCode();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("version_code", String.valueOf(localCode));
        params.addBodyParameter("version_name", getLocalVersionName());
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.VERSION_UPDATE_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                checking = false;
                JsonObject info = readVersionInfo(responseInfo == null ? null : responseInfo.result);
                if (info == null) {
                    if (!silent) {
                        ToastTools.showShort("检查更新失败");
                    }
                    return;
                }
                // Example: with a local code of 120, a server code of 121 plus a download_url
                // shows the dialog, while 120 or a blank url takes the up-to-date path.
                long serverCode = StringUtils.parseLong(getString(info, "version_code"));
                String url = getString(info, "download_url");
                if (serverCode <= localCode || Validators.isTrimEmpty(url)) {
                    if (!silent) {
                        ToastTools.showShort("已是最新版本");
                    }
                    return;
                }
                // The reply can arrive after the user has left the screen; a finishing activity
                // cannot host the dialog, so the offer is dropped without a toast.
                if (activity.isFinishing()) {
                    return;
                }
                // is_force is compared as text, so both the string "1" and the JSON number 1 force
                // the update; a missing key reads as "" and leaves it optional.
                showUpdateDialog(activity, getString(info, "version_name"), getString(info, "content"),
                        url, "1".equals(getString(info, "is_force")));
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                checking = false;
                Logs.e(TAG, "检查更新失败: " + msg);
                if (!silent) {
                    ToastTools.showShort("检查更新失败");
                }
            }
        });
    }

    /**
     * The err_msg object of a successful reply, or null for anything else.
     */
    private static JsonObject readVersionInfo(String body) {
        if (body == null || !body.contains("err_code")) {
            return null;
        }
        // Malformed JSON, a non-object root or a missing err_code (get returns null, then
        // getAsString throws) all raise runtime exceptions that the catch turns into null.
        try {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            if (!"0".equals(json.get("err_code").getAsString())) {
                return null;
            }
            JsonElement msg = json.get("err_msg");
            return msg != null && msg.isJsonObject() ? msg.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns "" for a missing key, JSON null, an object or an array; primitives come back as
     * text, e.g. 3 becomes "3".
     */
    private static String getString(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return "";
        }
        return element.getAsString();
    }

    private void showUpdateDialog(final Activity activity, String versionName, String content,
                                  final String url, final boolean force) {
        final VersionUpdateDialog dialog = new VersionUpdateDialog(activity, R.style.MyDialog);
        boolean hasContent = Validators.isNotEmpty(content);
        dialog.setTextUpdate(hasContent);
        dialog.setTextContent(hasContent ? content : "");
        // A forced update hides the cancel button and ignores Back and outside taps, so OK is the
        // only way on.
        dialog.setOnlyOk(force);
        // With version_name 2.1.0 the button label ends in V2.1.0; without a version name the
        // suffix is left off.
        dialog.setButtonOk(Validators.isNotEmpty(versionName) ? "立即更新 V" + versionName : "立即更新");
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnResultListener(new VersionUpdateDialog.OnResultListener() {
            @Override
            public void Ok() {
                if (downloading) {
                    // Already downloading; the button shows the progress.
                    return;
                }
                startDownload(activity, dialog, url, force);
            }

            @Override
            public void Cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startDownload(final Activity activity, final VersionUpdateDialog dialog, final String url, final boolean force) {
        // The app's external downloads folder, or internal files when that is unavailable; the
        // timestamp gives each attempt its own file.
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File apk = new File(dir != null ? dir : appContext.getFilesDir(),
                appContext.getPackageName() + "_" + System.currentTimeMillis() + ".apk");
        downloading = true;
        dialog.setPercent(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength returns -1 when the server sends no length; the percent
                    // then stays 0.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buffer = new byte[8192];
                        long read = 0;
                        int shown = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Example: 4,200,000 of 8,400,000 bytes gives 50. A post goes to the
                            // main thread only when the value changes, so there are at most about
                            // 101 updates instead of one per 8 KB chunk.
                            final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            if (percent == shown) {
                                continue;
                            }
                            shown = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setPercent(percent);
                                }
                            });
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    // The download counts as done only when the whole stream was copied and the
                    // status code is below 300.
                    done = conn.getResponseCode() < 300;
                } catch (IOException | RuntimeException e) {
                    Logs.e(TAG, "下载失败: " + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final boolean ok = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread, where Ok() reads it, so a tap on the retry
                        // label starts a fresh download into a new file.
                        downloading = false;
                        if (!ok) {
                            dialog.setButtonOk("下载失败，点击重试");
                            return;
                        }
                        dialog.setButtonOk("立即安装");
                        if (!force) {
                            dialog.dismiss();
                        }
                        // The installer reads the package through the app's FileProvider (a file:// link is refused on Android 7+).
                        install(activity, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk));
                    }
                });
            }
        }, "apk download").start();
    }

    private void install(Activity activity, Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_MIME);
        // NEW_TASK lets the installer start as its own task; the read grant lets it open the
        // FileProvider content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTools.showShort("无法打开安装程序");
        }
    }

    /**
     * 0 when the package info cannot be read, so any server code above 0 then counts as newer.
     */
    private long getLocalVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    private String getLocalVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
