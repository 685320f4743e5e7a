/*
 * Lets the user write a post with a title, content, an optional title tag and topic, and up to
 * nine pictures, then sends it in two stages. publish checks the text fields, shows the progress
 * dialog and starts uploadNext at index 0. uploadNext walks selectList one picture at a time,
 * calling uploadFile for each path not yet in uploadedUrls. Once the last picture is done it calls
 * pushZc, which sends the text fields with the cached URLs. selectList and uploadedUrls are shared
 * by the picker callback, the upload chain and pushZc, and must stay keyed by the same getPicPath
 * value.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.bean.FileUploadBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.utils.SelectorPhotoUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态: pick a title tag and a topic (TagTalkListActivity, started for result: code 1100
 * brings "title", code 1200 brings "talk", each as JSON), enter the title and the content, add up
 * to 9 pictures, then publish. Publishing first uploads each picture not yet uploaded
 * (file_upload), then sends the post (pushZc); the server's message is shown and a successful
 * post closes the page.
 */
public class PublishZcPostActivity extends BABaseActivity {
    /**
     * Tag for the Log lines that print each raw server reply.
     */
    private static final String TAG = "PublishZcPostActivity";

    /**
     * Request code of both pickers; the result code tells which one answered.
     */
    private static final int REQUEST_TAG_TALK = 1000;
    /**
     * Result codes set by the picker page; any other result code is ignored in onActivityResult.
     */
    private static final int RESULT_TITLE = 1100;
    private static final int RESULT_TALK = 1200;
    /**
     * Caps the picker's selection and hides the add button in showPics once that many pictures are
     * picked.
     */
    private static final int MAX_PICS = 9;

    private TextView tvTitleTag;
    private TextView tvTalk;
    private EditText etTitle;
    private EditText etContent;
    private LinearLayout llPics;
    private ImageView ivAddPic;
    private TextView btnPublish;

    private SelectorPhotoUtil selectorPhotoUtil;
    /**
     * Both stay null until picked, and pushZc then leaves out "titleid" or "talk".
     */
    private TitleTagBean.ListBean titleTag;
    private TalkListBean.ListBean talk;
    /**
     * The picker callback replaces this list rather than changing it in place. Its order is the
     * order of the URLs in "images".
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploaded picture URL by local file path, so a publish that is tried again does not upload
     * the same file twice.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Counts 30001 replies within one send. uploadNext resets it before its pushZc, so the post
     * goes out at most three times per publish.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_publish_zc_post;
    }

    @Override
    protected void initGui() {
        tvTitleTag = findViewById(R.id.tv_title_tag);
        tvTalk = findViewById(R.id.tv_talk);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        llPics = findViewById(R.id.ll_pics);
        ivAddPic = findViewById(R.id.iv_add_pic);
        btnPublish = findViewById(R.id.btn_publish);
        // The button takes the app's main colour from Constant.
        btnPublish.setBackgroundColor(Constant.getMaincolor());
        selectorPhotoUtil = new SelectorPhotoUtil(this);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("发布动态");
        tvTitleTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTagTalk(0);
            }
        });
        tvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTagTalk(1);
            }
        });
        ivAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts with the current pictures selected and hands back the whole
                // new selection.
                selectorPhotoUtil.showChooseDialog(false, true, MAX_PICS, selectList);
            }
        });
        selectorPhotoUtil.setiSelectorPics(new IServiece.ISelectorPics() {
            @Override
            public void onSuccess(List<LocalMedia> result) {
                // A new list is built from the picker result, then the strip is redrawn. Entries
                // in uploadedUrls for pictures that were removed stay in the map, but pushZc never
                // reads them.
                selectList = new ArrayList<>(result);
                showPics();
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void initData() {
        // selectList is still empty here, so only the add button is placed in the strip.
        showPics();
    }

    /**
     * type 0 picks a title tag, 1 a topic.
     */
    private void pickTagTalk(int type) {
        Intent intent = new Intent(this, TagTalkListActivity.class);
        intent.putExtra("type", type);
        // Both pickers share one request code; onActivityResult tells their answers apart by the
        // result code.
        startActivityForResult(intent, REQUEST_TAG_TALK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker with back gives no data and keeps the previous choice.
        if (requestCode != REQUEST_TAG_TALK || data == null) {
            return;
        }
        if (resultCode == RESULT_TITLE) {
            String json = data.getStringExtra("title");
            if (!TextUtils.isEmpty(json)) {
                // The picker's JSON is parsed into the bean kept for pushZc; only its tag title is
                // shown.
                titleTag = new Gson().fromJson(json, TitleTagBean.ListBean.class);
                tvTitleTag.setText(titleTag.getTagtitle());
            }
        } else if (resultCode == RESULT_TALK) {
            String json = data.getStringExtra("talk");
            if (!TextUtils.isEmpty(json)) {
                talk = new Gson().fromJson(json, TalkListBean.ListBean.class);
                // The "#" is only for display; pushZc sends the bare topic name.
                tvTalk.setText("#" + talk.getTalkname());
            }
        }
    }

    /**
     * Shows the picked pictures before the add button, which is hidden once MAX_PICS are picked.
     */
    private void showPics() {
        // removeAllViews also detaches ivAddPic. It is added again after the loop so it always
        // sits after the pictures.
        llPics.removeAllViews();
        // Converts 80dp and 8dp to pixels. For example, at density 2.0 each thumbnail is 160px
        // square with a 16px right margin.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (LocalMedia media : selectList) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = margin;
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the same path that uploadNext uploads and uses as its key.
            Glide.with(this).load(getPicPath(media)).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv);
            llPics.addView(iv);
        }
        llPics.addView(ivAddPic);
        // For example, with 8 pictures the button stays visible; at 9 it is gone.
        ivAddPic.setVisibility(selectList.size() < MAX_PICS ? View.VISIBLE : View.GONE);
    }

    /**
     * The final version of a picked picture: a compressed file wins, then a cropped one, then the
     * original.
     */
    private String getPicPath(LocalMedia media) {
        // The order matters because the chosen path is the upload file and the uploadedUrls key. A
        // picture compressed after cropping is keyed by its compressed path.
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    private void publish() {
        // trim means a title or content of only spaces counts as empty.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastTools.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastTools.showShort("请输入内容");
            return;
        }
        if (isFastDoubleClick()) {
            return;
        }
        showProgressDialog();
        // Starting again at 0 is cheap after a failed try, because pictures already uploaded are
        // skipped by their cached URL.
        uploadNext(0);
    }

    /**
     * Uploads the pictures one after another from index, then sends the post. The first failure
     * stops and is shown.
     */
    private void uploadNext(final int index) {
        // With no pictures this branch is taken at once and the post is sent with an empty
        // "images" value.
        if (index >= selectList.size()) {
            retryTime = 0;
            pushZc();
            return;
        }
        final String path = getPicPath(selectList.get(index));
        // Cached paths are skipped by a direct recursive call. With at most nine pictures the
        // recursion stays shallow.
        if (uploadedUrls.containsKey(path)) {
            uploadNext(index + 1);
            return;
        }
        File file = new File(path);
        // A file missing on disk ends the chain before any request is sent and closes the dialog.
        if (!file.exists()) {
            hideProgressDialog();
            ToastTools.showShort("图片不存在，请重新选择");
            return;
        }
        uploadFile(file, new IServiece.IFlieUpload() {
            @Override
            public void onSuccess(FileUploadBean result) {
                // The URL is stored before moving on, so a later failure in the chain does not
                // lose this upload.
                uploadedUrls.put(path, result.getErr_msg().getUrl());
                uploadNext(index + 1);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Sends one picture as multipart field "file". err_code 0 carries err_msg {url, vthumb}; any
     * other code carries the message in err_msg.
     */
    private void uploadFile(File file, final IServiece.IFlieUpload call) {
        RequestParams params = APPRestClient.getRequestParams();
        // Every picture is sent as image/jpeg, whatever its real format.
        params.addBodyParameter("file", file, "image/jpeg");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.file_upload, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String json = info.result;
                Log.e(TAG, "上传图片" + json);
                // A reply without "err_code" is treated as a failure without parsing it.
                if (json == null || !json.contains("err_code")) {
                    call.onFailure("上传图片失败");
                    return;
                }
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                // Success needs err_code "0" and an object in err_msg. For example,
                // {"err_code":1,"err_msg":"x"} fails with the message "x" through getErrMsg.
                if ("0".equals(object.get("err_code").getAsString()) && object.get("err_msg").isJsonObject()) {
                    call.onSuccess(new Gson().fromJson(json, FileUploadBean.class));
                } else {
                    call.onFailure(getErrMsg(object, "上传图片失败"));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Passes the xUtils failure text on; the caller toasts it and hides the dialog.
                call.onFailure(s);
            }
        });
    }

    /**
     * Sends the post: title, content, the picked title tag's titleid and topic name when chosen,
     * and the uploaded picture URLs joined with commas, in the order picked.
     */
    private void pushZc() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("title", etTitle.getText().toString().trim());
        params.addBodyParameter("content", etContent.getText().toString().trim());
        if (titleTag != null) {
            params.addBodyParameter("titleid", titleTag.getTitleid());
        }
        if (talk != null) {
            params.addBodyParameter("talk", talk.getTalkname());
        }
        StringBuilder images = new StringBuilder();
        for (LocalMedia media : selectList) {
            if (images.length() > 0) {
                images.append(",");
            }
            // Every picture was uploaded before uploadNext reached pushZc, so each lookup hits.
            // For example, two pictures give "urlA,urlB".
            images.append(uploadedUrls.get(getPicPath(media)));
        }
        params.addBodyParameter("images", images.toString());
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.pushZc, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String json = info.result;
                Log.e(TAG, "发布动态" + json);
                if (json == null || !json.contains("err_code")) {
                    hideProgressDialog();
                    ToastTools.showShort("发布失败");
                    return;
                }
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                // err_code is compared as a string, so a numeric 0 in the JSON also matches "0".
                switch (object.get("err_code").getAsString()) {
                    case "0":
                        hideProgressDialog();
                        // Uses err_msg as the toast when it is plain text, otherwise "发布成功", and
                        // then closes the page.
                        ToastTools.showShort(getErrMsg(object, "发布成功"));
                        finish();
                        break;
                    case "10000":
                    case "20000":
                        hideProgressDialog();
                        Intent intent;
                        if (Constant.newLogin) {
                            intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                        } else {
                            intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        }
                        // Opens the register or the login page, depending on Constant.newLogin, as
                        // a new task that clears the current one, so this page is dropped as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        break;
                    case "30001":
                        // err_msg 带回新的店铺id，换用后重试
                        retryTime++;
                        Constant.StoreId = object.get("err_msg").getAsString();
                        // For example, the first two 30001 replies (retryTime 1 and 2) resend; the
                        // third (retryTime 3) stops with the 30001 error toast.
                        if (retryTime < 3) {
                            pushZc();
                        } else {
                            hideProgressDialog();
                            ToastTools.showError30001();
                        }
                        break;
                    default:
                        hideProgressDialog();
                        ToastTools.showShort(getErrMsg(object, "发布失败"));
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * err_msg as plain text when it is a JSON string or number, else the fallback.
     */
    private String getErrMsg(JsonObject object, String fallback) {
        // JSON strings, numbers and booleans count as primitives. An object, an array or JSON null
        // gives the fallback.
        if (object.has("err_msg") && object.get("err_msg").isJsonPrimitive()) {
            return object.get("err_msg").getAsString();
        }
        return fallback;
    }
}
