/*
 * Runs the feedback form: it loads the feedback types into a RecyclerView, takes a description of
 * at least 10 characters with a live "n/200" counter, takes an optional phone number, and can
 * attach one picture. Tapping the picture requests camera and storage permission, then offers
 * album or camera (request 2). The result goes to the system crop screen (request 3), and the
 * cropped bitmap is saved to a file and POSTed. The temp file name is shared by capture, crop and
 * save through the "temp" SharedPreferences key "tempName". The returned picture URL is kept until
 * save() submits the form with it.
 */
package com.zalravia.customer.activity;

import android.Manifest;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zalravia.customer.adapter.FeedbackRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.SelectPictureConstant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.FeedbackBean;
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
 * 意见反馈
 */
public class FeedbackActivity extends BABaseActivity {
    private static final String TAG = "FeedbackActivity";

    /**
     * Set from err_msg when an upload answers err_code "0". save() sends it as "img" only when it
     * is non-empty, and a successful save sets it back to null.
     */
    private String uploadFinishUrl;

    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.rv_feed_list)
    RecyclerView rv_feed_list;

    @BindView(R.id.et_feed)
    EditText et_feed;
    @BindView(R.id.tv_feed)
    TextView tv_feed;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Holds the feedback types fetched by getFeedBackType; save() reads the checked one through
     * getCheck() and refuses to submit while it is null.
     */
    FeedbackRvAdap mAdapter;
    /**
     * Created in initGui; getFeedBackType's success callback uses it to turn the response JSON
     * into a FeedbackBean list.
     */
    private ResultManager manager;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_fankui;
    }

    @Override
    protected void initGui() {
        manager = new ResultManager();

    }

    @Override
    protected void initData() {
        getFeedBackType();
    }

    @Override
    protected void initAction() {
        et_feed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, e.g. 57 characters display as "57/200".
                tv_feed.setText(editable.length()+"/200");
                // Only shows a notice on each edit at or past 200; nothing here trims the text.
                if (editable.length()>=200){
                    ToastTools.showShort("描述最多200个字符");
                }
            }
        });

        webview_title_text.setText("意见反馈");
        mAdapter = new FeedbackRvAdap();
        rv_feed_list.setLayoutManager(new LinearLayoutManager(this));
        rv_feed_list.setAdapter(mAdapter);
        // Turns off the list's own nested scrolling.
        rv_feed_list.setNestedScrollingEnabled(false);

    }

    /**
     * Base-class hook; after the base handling runs, it opens the picture-source dialog.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        showPhotoDialog();
    }

    /**
     * Both dialog choices use request code 2, so album and camera results share the crop path in
     * onActivityResult.
     */
    public void showPhotoDialog() {
        AlertDialogAvatar mDialog = new AlertDialogAvatar(activity, R.style.MyDialogForBlack);
        mDialog.setOnResultListener(new AlertDialogAvatar.OnResultListener() {
            @Override
            public void chooseFromAlbum() {
                mDialog.dismiss();
                SharedPreferences sharedPreferences = getSharedPreferences("temp", MODE_PRIVATE);
                // Deletes the file named by the previous tempName before a new name is stored, so
                // earlier temp pictures don't pile up in the storage root.
                ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        sharedPreferences.getString("tempName", ""));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The name is the current time in milliseconds followed by ".PNG", so each pick
                // gets a fresh name.
                editor.putString("tempName", System.currentTimeMillis() + ".PNG");
                // commit() writes synchronously, so the new name is stored before the picker
                // returns and onActivityResult reads it.
                editor.commit();
                // REQUEST_CODE is a static field, so this write is seen by every reader of
                // SelectPictureConstant.
                SelectPictureConstant.REQUEST_CODE = 2;
                // 从相册选取
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Started through the activity reference; the result arrives in onActivityResult
                // as case 2 with the picked image's URI in data.
                activity.startActivityForResult(intent, SelectPictureConstant.REQUEST_CODE);

            }

            @Override
            public void takePhoto() {
                mDialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SelectPictureConstant.REQUEST_CODE = 2;
                SharedPreferences sharedPreferences = getSharedPreferences("temp", MODE_PRIVATE);
                ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        sharedPreferences.getString("tempName", ""));
                String tempName = System.currentTimeMillis() + ".PNG";
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("tempName", tempName);
                editor.commit();
                // The camera writes the full picture to tempName in the external storage root
                // through a FileProvider URI (authority is the package name plus ".fileprovider").
                // Case 2 rebuilds this same URI when the result carries no data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider",
                        new File(Environment.getExternalStorageDirectory(), tempName)));
                // The camera app needs write access to the provider URI to store the picture.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so tempName and the current picture stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Decodes the temp file and shrinks it to a fifth of each side (4000x3000 becomes
                // 800x600). It frees the original, shows the small copy, and overwrites the temp
                // file with it.
                case 0:
                    Bitmap map = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory().getAbsolutePath()
                            + "/" + getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""));
                    Bitmap tempBitmap = ImageTools.zoomBitmap(map, map.getWidth()
                            / 5, map.getHeight()
                            / 5);
                    // Safe only because zoomBitmap's output is used from here on, not map.
                    map.recycle();
                    Glide.with(activity).load(tempBitmap).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                    ImageTools.savePhotoToSDCard(tempBitmap, Environment.getExternalStorageDirectory()
                            .getAbsolutePath(), getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""));
                    break;
                // Same one-fifth scaling for an image URI from data, but the result is only shown,
                // not saved or uploaded; read errors are just printed.
                case 1:
                    ContentResolver cr = getContentResolver();
                    Uri uri = data.getData();
                    try {
                        Bitmap mBitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                        if (mBitmap != null) {
                            Bitmap newBitmap = ImageTools.zoomBitmap(mBitmap, mBitmap.getWidth()
                                    / 5, mBitmap.getHeight()
                                    / 5);
                            mBitmap.recycle();
                            Glide.with(activity).load(newBitmap).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);

                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // 选图或拍照后进入裁剪
                    Uri cropUri;
                    // An album pick returns the image URI in data. A camera shot with EXTRA_OUTPUT
                    // usually returns no data, so the URI is rebuilt from tempName.
                    if (data != null && data.getData() != null) {
                        cropUri = data.getData();
                    } else {
                        String tempName = getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "");
                        cropUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath(), tempName));
                    }
                    // Asks for a 330x330 crop and sends its result back as case 3.
                    cropImage(cropUri, 330, 330, 3);
                    break;
                case 3:
                    Bitmap bmp = null;
                    // Tries three sources in turn: the returned URI's path decoded as a file, a
                    // "data" bitmap extra, then the temp file under tempName.
                    Uri photouri = data != null ? data.getData() : null;
                    if (photouri != null) {
                        bmp = BitmapFactory.decodeFile(photouri.getPath());
                    }
                    if (bmp == null && data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            bmp = (Bitmap) extras.get("data");
                        }
                    }
                    if (bmp == null) {
                        String name = getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "");
                        String path = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/" + name;
                        bmp = BitmapFactory.decodeFile(path);

                    }
                    // If no source decodes, nothing is uploaded and the preview is unchanged.
                    if (bmp == null) {
                        break;
                    }
                    ByteArrayOutputStream baos = null;
                    baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    // Writes the bitmap under tempName through FileUtil and uploads it. The
                    // preview is set right away, whether or not the upload succeeds.
                    File file = FileUtil.saveBitmap(activity, this.getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", ""), bmp);
                    uploadFile(file);
                    Glide.with(activity).load(bmp).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                    break;
            }
        }
    }

    /**
     * Sends the image to the system crop screen with a read grant. It asks for a JPEG of outputX
     * by outputY and no face detection, and returns to requestCode.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        String model = Build.MODEL;
        // A device whose model string contains that tag gets a 9998:9999 aspect pair; all others
        // get 1:1.
        if (model.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        //关闭人脸检测
        intent.putExtra("noFaceDetection", true);

        // For a content URI the crop output is sent to a file URI built from the temp name; for
        // any other URI the crop writes back to the input URI.
        intent.putExtra("output", uri.toString().startsWith("content")? Uri.parse("file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "")) : uri);
        // Uses the same "outputFormat" key as above, so this value replaces the earlier "JPEG"
        // string in the extras.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);

    }

    /**
     * POSTs the file as multipart field "file". The progress dialog opens in onStart and closes in
     * both onSuccess and onFailure.
     */
    private void uploadFile(File file) {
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
            public void onSuccess(ResponseInfo<String> info) {
                String json = info.result;
                // A body without "err_code" is skipped; only the dialog is closed.
                if(json.contains("err_code")){
                    JsonParser mParser = new JsonParser();
                    JsonObject object = mParser.parse(json).getAsJsonObject();
                    if (object.has("err_code")) {
                        JsonElement mErrCode = object.get("err_code");
                        // "0" means success. err_msg's JsonElement.toString() keeps the JSON
                        // quotes, so they are stripped: "\"a/b.png\"" becomes a/b.png.
                        if(mErrCode.getAsString().equals("0")){
                            if(object.has("err_msg")){
                                uploadFinishUrl = object.get("err_msg").toString().replace("\"","");
                                Log.d("djg",uploadFinishUrl);
                                ToastTools.showShort("上传图片成功");

                            }
                        }else if(mErrCode.getAsString().equals("30001")){
                            JsonElement mErrDom =object.get("err_dom");
                            if(mErrDom.getAsString().equals("2")){
                                Intent intent1 =new Intent(activity,MainActivity.class);
                                intent1.putExtra("SHOP_ID",object.get("err_msg").getAsString());
                                startActivity(intent1);

                            }else if(mErrDom.getAsString().equals("1")){

                            }
                        } else {
                            // Any other code shows err_msg as raw JSON text, quotes included.
                            ToastTools.showShort(object.get("err_msg").toString());
                        }
                    }


                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * 获取反馈类型列表
     */
    public void getFeedBackType() {
        // Sends the login ticket as a header and the current milliseconds as "time", so each
        // request URL differs.
        RequestParams params = APPRestClient.getRequestParams();
        params.addHeader("ticket", Constant.ticket);
        params.addQueryStringParameter("time", (System.currentTimeMillis() + ""));
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.GET,
                ServiceUrlManager.getFeedType, params,
                new RequestCallBack<String>() {

                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {

                    }

                    public void onSuccess(ResponseInfo<String> info) {
                        String json = info.result;
                        JsonParser mParser = new JsonParser();
                        JsonObject mJson = mParser.parse(json).getAsJsonObject();
                        String mErrCode = mJson.get("err_code").getAsString();
                        // This endpoint reports success as "200". On success the parsed list
                        // replaces the adapter's contents; otherwise err_msg is shown.
                        switch (mErrCode) {
                            case "200":

                                List<FeedbackBean> list = manager.resolveOtherEntity(FeedbackBean.class,json );
                                mAdapter.setList(list);
                                break;
                            default:
                                ToastTools.showShort( mJson
                                        .get("err_msg").toString());
                                break;
                        }
                    }

                    public void onFailure(HttpException error, String msg) {
                        // On a network failure the error text is shown and the list stays empty.
                        ToastTools.showShort(msg);

                    }
                });

    }

    /**
     * 保存反馈
     */
    private void save() {
        // Checks run in order: description present and at least 10 characters, then a type
        // selected, then the phone if given. Each failing check shows its own message and returns
        // before the dialog opens, so a 9-character description stops at the first check.
        RequestParams params = APPRestClient.getRequestParams();
        params.addHeader("ticket", Constant.ticket);
        if (Validators.isNotEmpty(et_feed.getText().toString())) {
            if(et_feed.getText().toString().length()<10) {
                ToastTools.showShort("详细描述至少10个字符");

                return;
            }
            // Sent as "content" only after the length check has passed.
            params.addBodyParameter("content", et_feed.getText().toString());
        } else {
            ToastTools.showShort("请输入详细描述");
            return;
        }

        // The picture is optional; "img" is added only when an upload has finished with a URL.
        if (Validators.isNotEmpty(uploadFinishUrl)) {
            params.addBodyParameter("img", uploadFinishUrl);
        }

        if (mAdapter.getCheck() ==null){
            ToastTools.showShort("请选择反馈类型");
            return;
        }
        // Sends the checked FeedbackBean's id as "questionType".
        params.addBodyParameter("questionType", mAdapter.getCheck().getId());

        // An empty phone is allowed and left out; a non-empty one must pass isMobile.
        if (Validators.isNotEmpty(et_phone.getText().toString())) {
            if (!Validators.isMobile(et_phone.getText().toString())) {
                ToastTools.showShort("手机号不正确");
                return;
            }
            params.addBodyParameter("phone", et_phone.getText().toString());
        }


        // Opened here rather than in onStart, which is empty, and closed in both onSuccess and
        // onFailure.
        showProgressDialog();
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.saveFeedType, params,
                new RequestCallBack<String>() {

                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {

                    }

                    public void onSuccess(ResponseInfo<String> info) {
                        hideProgressDialog();
                        String json = info.result;
                        JsonParser mParser = new JsonParser();
                        JsonObject mJson = mParser.parse(json).getAsJsonObject();
                        String mErrCode = mJson.get("err_code").getAsString();
                        switch (mErrCode) {
                            // On success, clears both text fields, resets the picture to its
                            // default image and drops uploadFinishUrl before showing the server
                            // message.
                            case "200":

                                et_feed.setText("");
                                et_phone.setText("");
                                Glide.with(activity).load(R.mipmap.iv_phone).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(iv_user_icon);
                                uploadFinishUrl = null;
                                ToastTools.showShort( mJson
                                        .get("err_msg").toString());
                                break;
                            default:
                                ToastTools.showShort( mJson
                                        .get("err_msg").toString());
                                break;
                        }
                    }

                    // A network failure only closes the dialog; the form keeps its input so it can
                    // be sent again.
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });

    }

    @OnClick({R.id.iv_save, R.id.iv_user_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
                // Asks for camera and storage read permission through the base class; the
                // permissionSuccess override above opens the picture dialog.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case R.id.iv_save:
                // All validation and the request are done in save().
                save();
                break;
        }
    }
}
