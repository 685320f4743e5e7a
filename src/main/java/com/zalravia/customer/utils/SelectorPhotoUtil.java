/*
 * Wraps the PictureSelector library for one Activity: it opens a camera-or-gallery chooser with
 * crop and compress options, opens a full-screen preview of images already chosen, uploads one
 * chosen image by HTTP POST, and clears the library's cache. Chooser results go through the inner
 * callback to the ISelectorPics listener, if one is set. uploadFile(LocalMedia) picks the final
 * file path and passes it to the private upload method, which reports through IUploadPics. That
 * listener is used without a null check, so it must be set before any upload. clearCache may ask
 * for storage permission with request code 1, so the activity must pass its permission result on
 * to onRequestPermissionsResult for the cache to be deleted once permission is granted.
 */
package com.zalravia.customer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.selpic.GlideEngine;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectorPhotoUtil {

    /**
     * Serves as the context for the picker, resources, toasts and permission requests; it is held
     * for the life of this helper.
     */
    private Activity activity;
    private String tag;
    /**
     * Read without a null check by both uploadFile methods, so setiUploadPic must be called before
     * any upload.
     */
    private IServiece.IUploadPics iUploadPic;//上传图片
    /**
     * Optional; when it is null, chooser results are logged and then dropped.
     */
    private IServiece.ISelectorPics iSelectorPic;//选择图片

    /**
     * Built lazily by getWeChatStyle and shared by both preview methods, so the delete flag last
     * passed in stays on the object.
     */
    private PictureParameterStyle mPictureParameterStyle;

    public SelectorPhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setiUploadPic(IServiece.IUploadPics iUploadPic) {
        this.iUploadPic = iUploadPic;
    }

    public void setiSelectorPics(IServiece.ISelectorPics iSelectorPic) {
        this.iSelectorPic = iSelectorPic;
    }

    /**
     * 图片预览-删除
     * @param position
     * @param images
     */
    public void showPreDialog(int position, List<LocalMedia> images) {
        // Opens the preview at index position within images, passing true as the delete flag for
        // the shared style; isNotPreviewDownload is given false, so the download option is not
        // suppressed.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_WeChat_style)
                .setPictureStyle(getWeChatStyle(true))
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,
                                R.anim.picture_anim_down_out))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, images);
    }

    /**
     * 图片预览-不能删除
     * @param position
     * @param images
     */
    public void showPreNoDelDialog(int position, List<LocalMedia> images) {
        // Same preview as showPreDialog except for the delete flag passed to getWeChatStyle. The
        // style is cached, but the flag is applied again on every call.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_WeChat_style)
                .setPictureStyle(getWeChatStyle(false))
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,
                                R.anim.picture_anim_down_out))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, images);
    }

    /**
     * 主界面拍照或从相册中选择
     */
    public void showChooseDialog(boolean isEnableCrop, boolean isCompress, int mMaxSelectNum, List<LocalMedia> images) {
        // Results arrive later on MyResultCallback, not as a return value. A max of 1 selects
        // SINGLE mode, where isSingleDirectReturn returns as soon as one image is tapped; any
        // other value, for example 9, selects MULTIPLE mode with at least 1 and at most 9 images.
        // The images passed in are given as selectionData, so they show as already checked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,
                                R.anim.picture_anim_down_out))
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .isUseCustomCamera(false) // 是否使用自定义相机
                .setLanguage(0)// 设置语言，默认中文
                .isPageStrategy(true)// 是否开启分页策略，默认false
                .setRecyclerAnimationMode(1)// 列表动画效果
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在选择模式为多选时有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .isAutomaticTitleRecyclerTop(true)// 连续点击标题栏RecyclerView是否自动回到顶部,默认true
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果视频有旋转角度，强制关闭针对Q版本宽高测量开关，默认拿取视频宽高是相反
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果图片有旋转角度，则对其处理
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(mMaxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮，和isUseCustomCamera(boolean)配合使用
                .isMultipleSkipCrop(true)// 多图裁剪时是否支持跳过，默认支持
                .isMultipleRecyclerAnimation(true)// 多图裁剪底部列表显示动画效果
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(isEnableCrop)
                .isCompress(isCompress)// 是否压缩
                .compressQuality(100)
                .synOrAsy(false)//压缩是否开启同步
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(images)// 是否传入已选图片
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new MyResultCallback());//结果回调
    }

    /**
     * 上传图片
     */
    private void uploadFile(final LocalMedia localMedia, File file, final IServiece.IUploadPics iUploadPic){
        // Sends the file as the multipart body part "file" with the type image/JPEG, whatever the
        // real format is, on top of the shared base parameters from APPRestClient.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("file",file,"image/JPEG");
        APPRestClient restClient = new APPRestClient();
        HttpUtils httpUtils = restClient.getHttpClient();
        // The send is asynchronous: onStart, onSuccess and onFailure are each forwarded to the
        // given listener, and nothing is returned to the caller.
        httpUtils.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.uploadImg, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                iUploadPic.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("上传图片", "onSuccess: " + responseInfo);
                String result = responseInfo.result;

                // Only a body containing the text err_code is parsed; any other body goes straight
                // to onFailure unchanged.
                if(result.contains("err_code") ){
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        // get().toString() returns the JSON text of the value, so only a numeric
                        // zero matches: {"err_code":0} succeeds, while {"err_code":"0"} gives the
                        // text "\"0\"" and takes the failure branch.
                        if(jsonObject.get("err_code").toString().equals("0")){
                            if(jsonObject.has("err_msg")) {
                                // toString of a JSON string keeps its quotes, and replace strips
                                // every double quote, so "\"a.jpg\"" becomes a.jpg. Success always
                                // reports two one-element lists, pairing the URL with its source
                                // media at index 0.
                                String url = jsonObject.get("err_msg").toString().replace("\"","");
                                List<String> urls = new ArrayList<>();
                                urls.add(url);
                                List<LocalMedia> lms = new ArrayList<>();
                                lms.add(localMedia);
                                iUploadPic.onSuccess(urls, lms);
                            }else{
                                iUploadPic.onFailure(responseInfo.result);
                            }
                        }else{
                            // The message passed on is err_msg as JSON text, with quotes kept when
                            // it is a string, or the whole body when err_msg is absent.
                            iUploadPic.onFailure(jsonObject.has("err_msg") ? jsonObject.get("err_msg").toString() : responseInfo.result);
                        }

                    }else{
                        // Reached when the text err_code appears in the body but not as a
                        // top-level key, for example only inside a nested object.
                        iUploadPic.onFailure(jsonObject.has("err_msg") ? jsonObject.get("err_msg").toString() : responseInfo.result);
                    }
                }else{
                    iUploadPic.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport or HTTP errors pass on only the library's message string, not the
                // exception.
                iUploadPic.onFailure(s);
            }
        });

    }

    /**
     * Picks the most processed copy. Cut but not compressed gives the crop path. Compressed,
     * whether cut or not, gives the compress path, so cut=true with compressed=true uploads the
     * compressed file. Neither gives the original getPath.
     */
    public void uploadFile(LocalMedia localMedia) {
        String path = "";
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = localMedia.getPath();
        }


        // The cached crop and compress files live in the cache that clearCache deletes, so
        // clearing it before upload makes this check fail.
        File file = new File(path);
        // If the chosen file is missing, nothing is sent and onFailure is called with the path.
        if(file.exists()){
            uploadFile(localMedia, file, iUploadPic);
        }else{
            iUploadPic.onFailure("file not found: " + path);
        }

    }

    /**
     * Forwards the chooser's result to iSelectorPic; a cancel only logs.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia>{
        @Override
        public void onResult(List<LocalMedia> result) {
            // Logging only; the list is passed on unchanged afterwards.
            for (LocalMedia media : result) {
                Log.i("djg", "是否压缩:" + media.isCompressed());
                Log.i("djg", "压缩:" + media.getCompressPath());
                Log.i("djg", "原图:" + media.getPath());
                Log.i("djg", "绝对路径:" + media.getRealPath());
                Log.i("djg", "是否裁剪:" + media.isCut());
                Log.i("djg", "裁剪:" + media.getCutPath());
                Log.i("djg", "是否开启原图:" + media.isOriginal());
                Log.i("djg", "原图路径:" + media.getOriginalPath());
                Log.i("djg", "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i("djg", "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i("djg", "Size: " + media.getSize());
            }
            //返回的是外部选择器的集合
            if(iSelectorPic != null){
                iSelectorPic.onSuccess(result);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling is not forwarded to any listener, so callers get no signal when the
            // chooser closes empty-handed.
            Log.i("", "PictureSelector Cancel");
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the code clearCache uses, is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                // 存储权限
                for (int i = 0; i < grantResults.length; i++) {
                    // Each granted entry deletes the cache again, and each denied entry shows its
                    // own toast.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteAllCacheDirFile(activity);
                    } else {
                        Toast.makeText(activity,
                                "读取内存卡权限被拒绝", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * 清缓存
     */
    public void clearCache() {
        // 清理缓存包括裁剪和压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // With permission already granted the cache is deleted at once. Otherwise deletion is
            // deferred to onRequestPermissionsResult, which runs only if the activity forwards its
            // result there.
            PictureFileUtils.deleteAllCacheDirFile(activity);
        } else {
            PermissionChecker.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    /**
     * 动态设置相册主题
     *
     * @return
     */
    private PictureParameterStyle getWeChatStyle(boolean pictureExternalPreviewGonePreviewDelete) {
        // 相册主题
        if (mPictureParameterStyle == null) {
            // Built once per helper on the first preview. Colours and dimensions are resolved
            // against the activity at that moment and reused for every later preview.
            mPictureParameterStyle = new PictureParameterStyle();
            // 是否改变状态栏字体颜色(黑白切换)
            mPictureParameterStyle.isChangeStatusBarFontColor = false;
            // 是否开启右下角已完成(0/9)风格
            mPictureParameterStyle.isOpenCompletedNumStyle = false;
            // 是否开启类似QQ相册带数字选择风格
            mPictureParameterStyle.isOpenCheckNumStyle = true;
            // 状态栏背景色
            mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
            // 相册列表标题栏背景色
            mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
            // 相册父容器背景色 ，预览页面记得修改，需要相应调整topbar和bottombar颜色值
            mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(activity, R.color.app_color_black);
            // 相册列表标题栏右侧上拉箭头
            mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
            // 相册列表标题栏右侧下拉箭头
            mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
            // 相册文件夹列表选中图标
            mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
            // 相册返回箭头
            mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
            // 标题栏字体颜色
            mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
            // 相册右侧取消按钮字体颜色  废弃 改用.pictureRightDefaultTextColor
            mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.picture_color_53575e);
            // 相册列表右侧字体默认及预览颜色
            mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(activity, R.color.picture_color_53575e);
            //相册列表右侧字体选中颜色
            mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
            // 相册列表右侧预览可点时背景颜色
            mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
            // 相册列表右侧完成可点时点击效果
            mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
            // 母相册item背景样式
            mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
            // 相册列表勾选图片样式
            mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
            // 标题栏背景
            mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
            // 微信样式选择器选中样式
            mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
            // 微信样式相册左侧返回按钮样式
            mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
            // 相册底部背景色
            mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_grey);
            // 数字选择风格背景样式
            mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
            // 相册预览文字颜色
            mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
            // 相册预览不可点击文字颜色
            mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_9b);
            // 相册已完成文字颜色
            mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
            // 相册未完成文字颜色
            mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_53575e);
            // 预览界面底部背景色
            mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_half_grey);
            // 外部预览界面删除按钮样式
            mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
            // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
            mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
            // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
            mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.app_color_white);
            // 设置NavBar Color SDK Version>=21回效
            mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
            //标题栏高度
            mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(activity, 48);
            // 标题栏右侧箭头与文字间距  .selectionMode = PictureConfig.MULTIPLE 有效
            mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(activity, 3);
        }
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = pictureExternalPreviewGonePreviewDelete;
        // Returns the cached field itself, so a later call with the other flag changes the object
        // that earlier callers hold too.
        return mPictureParameterStyle;
    }
}
