package com.zalravia.customer.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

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

/**
 * Checks the shop server for a newer Android build and offers it in VersionUpdateDialog.
 *
 * The request is VERSION_UPDATE_NEW with the common params plus version_code and version_name of
 * this build. On err_code 0 the reply's err_msg object is read: version_code (number or numeric
 * string) is compared with this build's versionCode, and only a higher one shows the dialog with
 * version_name, content (update notes, one line per '#'-separated part), download_url (the apk)
 * and is_force ("1": the update cannot be skipped). Confirming downloads the apk through the
 * system DownloadManager, shows the progress on the OK button, and then opens the package
 * installer.
 */
public class VersionCheckUtil {

    private static final String TAG = "VersionCheckUtil";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static VersionCheckUtil instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean checking;
    private long downloadId = -1;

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
                long serverCode = StringUtils.parseLong(getString(info, "version_code"));
                String url = getString(info, "download_url");
                if (serverCode <= localCode || Validators.isTrimEmpty(url)) {
                    if (!silent) {
                        ToastTools.showShort("已是最新版本");
                    }
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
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
        dialog.setOnlyOk(force);
        dialog.setButtonOk(Validators.isNotEmpty(versionName) ? "立即更新 V" + versionName : "立即更新");
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnResultListener(new VersionUpdateDialog.OnResultListener() {
            @Override
            public void Ok() {
                if (downloadId != -1) {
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

    private void startDownload(final Activity activity, final VersionUpdateDialog dialog, String url, final boolean force) {
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            openInBrowser(activity, url);
            return;
        }
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException e) {
            ToastTools.showShort("下载地址无效");
            return;
        }
        String fileName = appContext.getPackageName() + "_" + System.currentTimeMillis() + ".apk";
        request.setMimeType(APK_MIME);
        request.setTitle(appContext.getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = manager.enqueue(request);
        dialog.setPercent(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                int percent = 0;
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            percent = total > 0 ? (int) (done * 100 / total) : 0;
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Uri apk = manager.getUriForDownloadedFile(downloadId);
                    downloadId = -1;
                    dialog.setButtonOk("立即安装");
                    if (!force) {
                        dialog.dismiss();
                    }
                    install(activity, apk);
                } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
                    downloadId = -1;
                    dialog.setButtonOk("下载失败，点击重试");
                } else {
                    dialog.setPercent(percent);
                    handler.postDelayed(this, 500);
                }
            }
        });
    }

    private void install(Activity activity, Uri apk) {
        if (apk == null) {
            ToastTools.showShort("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTools.showShort("无法打开安装程序");
        }
    }

    private void openInBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastTools.showShort("无法打开下载地址");
        }
    }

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
