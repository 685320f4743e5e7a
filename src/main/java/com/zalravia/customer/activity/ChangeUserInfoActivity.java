/*
 * Shows and edits the signed-in user's profile: nickname, avatar, sex and birthday. On start it
 * posts the store id to the profile endpoint and fills the views from the first returned UserBean.
 * Tapping the avatar asks for camera and storage permission. It then opens an album-or-camera
 * dialog, crops the chosen image, saves it, uploads it and keeps the returned address in
 * uploadFinishUrl. The SharedPreferences file "temp" under key "tempName" holds the temporary
 * image name, which the dialog, crop and result steps all read. save() validates the nickname,
 * posts the fields, broadcasts "refresh_user" on success and closes the screen.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.SelectPictureConstant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.datepicker.CustomDatePicker;
import com.zalravia.customer.datepicker.DateFormatUtils;
import com.zalravia.customer.entity.UserBean;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.FileUtil;
import com.zalravia.customer.utils.ImageTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 个人信息
 */
public class ChangeUserInfoActivity extends BABaseActivity {

    private static final String TAG = "ChangeUserInfoActivity";

    /**
     * Created in initGui; used only in the profile success path to turn the response text into a
     * UserBean list.
     */
    private ResultManager manager;

    /**
     * First entry of the parsed profile list; its fields are copied into the views and into
     * Constant within the same callback.
     */
    private UserBean userBean;
    @BindView(R.id.iv_user_icon)
    CircularImage iv_user_icon;
    @BindView(R.id.tv_user_name)
    EditText tv_user_name;
    /**
     * Shows the birthday as "yyyy 年 MM 月 dd 日 ", while the field time keeps the dash form that is
     * sent to the server.
     */
    @BindView(R.id.tv_user_bir)
    TextView tv_user_bir;
    /**
     * cb_1 stands for sex "1" and cb_2 for sex "2" in both loading and saving; either may be
     * checked, or neither.
     */
    @BindView(R.id.cb_1)
    RadioButton cb_1;
    @BindView(R.id.cb_2)
    RadioButton cb_2;

    /**
     * Set from err_msg of a successful upload with its quotes removed; save() sends it as avatar
     * only when it is non-empty, so saving before an upload finishes sends no avatar.
     */
    private String uploadFinishUrl;
    /**
     * Birthday in dash form, from the server or from the picker; when empty the picker opens at
     * 2000-01-01 and save() omits birthday.
     */
    private String time;

    /**
     * 日期选择控件
     */
    private CustomDatePicker mDatePicker;
    /**
     * 设置日期
     */
    // 时间戳
    private long beginTimestamp = DateFormatUtils.str2Long("1900-01-01", false);
    /**
     * Picker range runs from 1900-01-01 to the moment this activity object was created, so later
     * days cannot be chosen.
     */
    private long endTimestamp = System.currentTimeMillis();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_user;
    }

    /**
     * One handler for the save button, the avatar, the two sex labels and the birthday row.
     */
    @OnClick({R.id.iv_save, R.id.iv_user_icon, R.id.tv_1, R.id.tv_2, R.id.tv_user_bir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                save();
                break;
            case R.id.iv_user_icon:
                // The photo dialog opens from permissionSuccess once the base class reports the
                // permissions granted, not directly from here.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            // The text labels select the matching radio button; both buttons are set explicitly,
            // so the label always wins.
            case R.id.tv_1:
                cb_1.setChecked(true);
                cb_2.setChecked(false);
                break;
            case R.id.tv_2:
                cb_1.setChecked(false);
                cb_2.setChecked(true);
                break;
            case R.id.tv_user_bir:
                mDatePicker.show(Validators.isEmpty(time) ? "2000-01-01" : time);
                break;
        }
    }

    @Override
    protected void initGui() {
        manager = new ResultManager();
    }

    @Override
    protected void initData() {
        getUserMsg();
    }

    @Override
    protected void initAction() {
        // initDatePicker must run before the birthday row is tapped, otherwise mDatePicker is
        // still null in onViewClicked.
        webview_title_text.setText("个人信息");
        initDatePicker();

        // Each listener clears the other button only when its own button becomes checked, so at
        // most one stays checked; unchecking a button changes nothing else.
        cb_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb_2.setChecked(false);
            }
        });
        cb_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb_1.setChecked(false);
            }
        });
    }

    /**
     * Posts store_id to the profile endpoint; the progress dialog opens in onStart and closes at
     * the end of both onSuccess and onFailure.
     */
    private void getUserMsg() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GET_USER_INFO, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {

                if (response != null && response.result != null) {
                    String value = response.result;
                    Log.e(TAG, "获取个人中心信息" + value);
                    // Only text containing "err_code" is parsed as JSON; any other body is shown
                    // raw in a toast.
                    if (value.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        String code = jsonObject.get("err_code").getAsString();
                        switch (code) {
                            // Codes 10000 and 20000 open the register or login screen, chosen by
                            // Constant.newLogin; the flags clear the whole task, so this screen is
                            // dropped too.
                            case "10000":
                            case "20000":
                                Intent intent;
                                if (Constant.newLogin) {
                                    intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                } else {
                                    intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "0":
                                // Code "0" fills the views from the first parsed entry and also
                                // updates the shared Constant.user_name and Constant.avatar.
                                List<UserBean> userBeanList = manager.resolveEntity(UserBean.class, value, "个人信息");
                                if (Validators.isNotEmpty(userBeanList)) {
                                    userBean = userBeanList.get(0);
                                    Constant.user_name = userBean.getNickname();
                                    if (Validators.isNotEmpty(Constant.user_name)) {
                                        tv_user_name.setText(Constant.user_name);
                                        // Places the cursor after the last character of the loaded
                                        // nickname.
                                        tv_user_name.setSelection(Constant.user_name.length());
                                    } else {
                                        tv_user_name.setText("");
                                    }
                                    Constant.avatar = userBean.getAvatar();
                                    if (Validators.isNotEmpty(Constant.avatar)) {
                                        Glide.with(activity).load(Constant.avatar).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(iv_user_icon);
                                    } else {
                                        // With no avatar address the bundled default image is
                                        // shown instead.
                                        Glide.with(activity).load(R.mipmap.default_avatar).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(iv_user_icon);
                                    }
                                    if ("1".equals(userBean.getSex())) {
                                        cb_1.setChecked(true);
                                        cb_2.setChecked(false);
                                    } else if ("2".equals(userBean.getSex())) {
                                        cb_1.setChecked(false);
                                        cb_2.setChecked(true);
                                    } else {
                                        cb_1.setChecked(false);
                                        cb_2.setChecked(false);
                                    }
                                    time = userBean.getBirthday();
                                    if (Validators.isNotEmpty(time)) {
                                        // Expects at least three dash-separated parts, e.g.
                                        // "1990-05-12" is shown as "1990 年 05 月 12 日 ".
                                        String[] s = time.split("-");
                                        tv_user_bir.setText(s[0] + " 年 " + s[1] + " 月 " + s[2] + " 日 ");
                                    } else {
                                        tv_user_bir.setText("请选择");
                                    }
                                }
                                break;
                            default:
                                if (jsonObject.has("err_msg")) {
                                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                                } else {
                                    ToastTools.showShort(value);
                                }
                                break;
                        }
                    } else {
                        ToastTools.showShort(value);
                    }
                } else {
                    ToastTools.showShort("获取个人中心信息返回空");
                }
                // Runs after every success branch, including the login redirect.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e(TAG, "获取个人中心信息: " + msg + "\n" + error);
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Builds the picker with accept as the callback that receives the chosen time in milliseconds,
     * limited to beginTimestamp..endTimestamp.
     */
    private void initDatePicker() {
        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(this, this::accept, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        mDatePicker.setShowPreciseDay(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        // 不显示滚动动画
        mDatePicker.setCanShowAnim(false);
    }


    /**
     * Formats the timestamp with long2Str, splits it on "-" and joins the first three parts again.
     * For "2001-03-09" this gives time = "2001-03-09" and the label "2001 年 03 月 09 日 ".
     */
    private void accept(long timestamp) {
        Log.e(TAG, "选择时间-----: " + DateFormatUtils.long2Str(timestamp, false));
        String time1 = DateFormatUtils.long2Str(timestamp, false);
        String year = time1.split("-")[0];
        String mont = time1.split("-")[1];
        String day = time1.split("-")[2];
        time = year + "-" + mont + "-" + day;
        tv_user_bir.setText(year + " 年 " + mont + " 月 " + day + " 日 ");
    }

    /**
     * The base class runs first; only then does the photo dialog open.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        showPhotoDialog();
    }

    /**
     * 自定义dialog
     */
    public void showPhotoDialog() {
        // Both choices end in onActivityResult with request code 2; Cancel only closes the dialog.
        final AlertDialogAvatar mDialog = new AlertDialogAvatar(activity, R.style.MyDialogForBlack);
        mDialog.setOnResultListener(new AlertDialogAvatar.OnResultListener() {
            @Override
            public void chooseFromAlbum() {
                mDialog.dismiss();

                // Deletes the previous temporary image, then stores a new name of the current
                // milliseconds plus ".PNG". commit() writes synchronously, so the result handlers
                // read the new name.
                SharedPreferences prefs = getSharedPreferences("temp", MODE_PRIVATE);

                ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), prefs.getString("tempName", ""));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("tempName", System.currentTimeMillis() + ".PNG");
                editor.commit();

                // The shared request code is set to 2, the value onActivityResult treats as
                // "picked or captured, now crop".
                SelectPictureConstant.REQUEST_CODE = 2;
                Intent getImage = new Intent(Intent.ACTION_PICK);
                getImage.setType("image/*");
                activity.startActivityForResult(getImage, SelectPictureConstant.REQUEST_CODE);
            }

            @Override
            public void takePhoto() {
                mDialog.dismiss();

                // The camera writes into a new file in the external storage root. The file is
                // exposed through FileProvider with authority packageName + ".fileprovider", and
                // write permission is granted to the camera app.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SelectPictureConstant.REQUEST_CODE = 2;

                SharedPreferences prefs = getSharedPreferences("temp", MODE_PRIVATE);
                ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), prefs.getString("tempName", ""));

                String s = System.currentTimeMillis() + ".PNG";

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("tempName", s);
                editor.commit();

                // The camera result may carry no data URI, so onActivityResult rebuilds this same
                // URI from the stored name.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), s)));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, SelectPictureConstant.REQUEST_CODE);
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Any result other than RESULT_OK is ignored before the request code is examined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        switch (requestCode) {
            // Uses the URI returned by the album; when no data comes back, as after the camera, it
            // uses the FileProvider URI of the temporary file.
            case 2://相册或相机返回，裁剪图片
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                } else {
                    SharedPreferences prefs = getSharedPreferences("temp", MODE_PRIVATE);
                    String fileName = prefs.getString("tempName", "");
                    uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName));
                }
                // Requests a 330 by 330 crop whose result comes back with request code 3.
                cropImage(uri, 330, 330, 3);
                break;
            // Tries three sources in turn: the file path of the returned URI, the "data" bitmap
            // extra, then the temporary file. If all fail, nothing is uploaded.
            case 3: {
                bitmap = null;
                uri = data != null ? data.getData() : null;
                if (uri != null) {
                    bitmap = BitmapFactory.decodeFile(uri.getPath());
                }
                if (bitmap == null) {
                    Bundle uriBundle = data != null ? data.getExtras() : null;
                    if (uriBundle != null) {
                        bitmap = (Bitmap) uriBundle.get("data");
                    }
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""));
                }
                if (bitmap == null) {
                    break;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                // Saves the bitmap under the temporary name and uploads that file; the preview
                // updates at once, before the upload responds.
                File file = FileUtil.saveBitmap(activity, getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""), bitmap);
                uploadFile(file);

                Glide.with(activity).load(bitmap).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                break;
            }
            // Loads the picked image through the ContentResolver and shrinks it to a fifth of each
            // side before display, e.g. 1000x800 becomes 200x160; the original bitmap is then
            // recycled.
            case 1:
                ContentResolver resolver = getContentResolver();
                //照片的原始资源地址
                uri = data.getData();
                try {
                    //使用ContentProvider通过URI获取原始图片
                    Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, uri);
                    if (photo != null) {
                        //为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
                        Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / 5, photo.getHeight() / 5);
                        photo.recycle();

                        Glide.with(activity).load(smallBitmap).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Reads the temporary file, shrinks it to a fifth per side, recycles the original,
            // shows the small copy and writes it back under the same name.
            case 0:
                //将保存在本地的图片取出并缩小后显示在界面上
                bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""));
                Bitmap newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                //由于Bitmap内存占用较大，这里需要回收内存，否则会报out of memory异常
                bitmap.recycle();

                Glide.with(activity).load(newBitmap).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                //将处理过的图片显示在界面上，并保存到本地
                ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                        getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""));
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     * @param outputX     图片长宽
     * @param outputY
     * @param requestCode
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        // Uses the platform crop action with read permission on the source URI. The output is a
        // square of outputX by outputY, and the result is delivered with the given request code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // A check on the device model name chooses which aspect extras are sent; all other devices
        // get a 1:1 ratio.
        if (Build.MODEL.contains("HUAWEI")) {
            // 华为特殊处理
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // For content URIs the crop writes to a file URI at the temporary name in the external
        // storage root; for other URIs it overwrites the source.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri.toString().startsWith("content") ? Uri.parse("file:///" + Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "")) : uri);

        // Replaces the earlier outputFormat extra with the same text, since the enum name of JPEG
        // is "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传文件
     *
     * @param file
     */
    private void uploadFile(File file) {
        // Sends the file as multipart field "file" with type image/JPEG, with progress shown from
        // onStart until the response or failure.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("file", file, "image/JPEG");

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_SCTP, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                // Bodies without "err_code" are ignored apart from closing the progress dialog.
                if (response.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement err_code = jsonObject.get("err_code");
                        if (err_code.getAsString().equals("0")) {
                            if (jsonObject.has("err_msg")) {
                                // toString() returns JSON text with surrounding quotes, which the
                                // next line removes; e.g. "\"a.png\"" becomes "a.png".
                                uploadFinishUrl = jsonObject.get("err_msg").toString();
                                uploadFinishUrl = uploadFinishUrl.replace("\"", "");
                                Log.d("djg", uploadFinishUrl);
                                ToastTools.showShort("上传图片成功");
                            }
                        } else if (err_code.getAsString().equals("30001")) {
                            // Code 30001 with err_dom "2" opens MainActivity, passing err_msg as
                            // SHOP_ID.
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                // 店铺验证
                                Intent intent1 = new Intent(activity, MainActivity.class);
                                intent1.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent1);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else {
                            // Other codes show err_msg as JSON text, quotes included.
                            ToastTools.showShort(jsonObject.get("err_msg").toString());
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Validates before any request. The nickname must hold 1 to 7 UTF-16 units, so "小明" (length 2)
     * passes and eight characters fail with a toast and no request.
     */
    private void save() {
        RequestParams params = APPRestClient.getRequestParams();

        if (Validators.isNotEmpty(uploadFinishUrl)) {
            params.addBodyParameter("avatar", uploadFinishUrl);
        }

        if (Validators.isNotEmpty(tv_user_name.getText().toString())) {
            if (1 <= tv_user_name.getText().toString().length() && tv_user_name.getText().toString().length() <= 7) {
                params.addBodyParameter("nickname", tv_user_name.getText().toString());
            } else {
                ToastTools.showShort("用户名1到7个字符");
                return;
            }
        }else {
            ToastTools.showShort("请输入用户名");
            return;
        }
        // When neither button is checked, sex is not sent.
        if (cb_1.isChecked()) {
            params.addBodyParameter("sex", "1");
        } else if (cb_2.isChecked()) {
            params.addBodyParameter("sex", "2");
        }
        if (Validators.isNotEmpty(time)) {
            params.addBodyParameter("birthday", time);
        }

        // The progress dialog opens here because this request's onStart is empty.
        showProgressDialog();
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SAVE_USER_INFO, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                String value = responseInfo.result;
                // Code 30001 stores err_msg as the shared Constant.StoreId and keeps the screen
                // open. Code "0" shows err_msg, sends the "refresh_user" event and closes the
                // screen.
                JsonObject jsonObject = new JsonParser().parse(value).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                if (err_code.equals("30001")) {
                    Constant.StoreId = jsonObject.get("err_msg").getAsString();
                } else if (err_code.equals("0")) {
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                    EventBusUtil.sendEvent("refresh_user");
                    finish();
                } else {
                    if (jsonObject.has("err_msg")) {
                        ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                    }
                }
            }

            // A failed request only closes the progress dialog; no message is shown.
            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }
        });
    }

}
