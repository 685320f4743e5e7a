/*
 * Lets the user take a photo or pick one from the album, then uploads each resulting file to the
 * image-upload endpoint and reports progress through an IServiece.IUploadPic listener. The
 * constructor passes compression and optional crop settings to the static UTakePhoto.init.
 * showChooseDialog opens a dialog, built on first use, whose callbacks launch the camera or the
 * album. Each returned Uri is resolved to a file path and sent by uploadFile as a multipart POST.
 * The listener set through setiUploadPic is read when results arrive, so it must be set before
 * then; a null listener would throw on the first callback.
 */
package com.zalravia.customer.utils;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;
import com.sl.utakephoto.manager.ITakePhotoResult;
import com.sl.utakephoto.manager.UTakePhoto;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.File;
import java.util.List;

public class TakePhotoUtil
{
    private Activity activity;
    /**
     * Built on the first showChooseDialog call and reused afterwards.
     */
    private AlertDialogAvatar mDialog;
    private String tag;
    /**
     * Read by every picker and upload callback when that callback runs, not captured when the
     * dialog is built.
     */
    private IServiece.IUploadPic iUploadPic;


    /**
     * isHaveCrop decides whether crop options or null are passed to UTakePhoto.init.
     */
    public TakePhotoUtil(Activity activity, boolean isHaveCrop)
    {
        this.activity = activity;

        // 1、设置压缩参数
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setFocusAlpha(false)
                .setLeastCompressSize(500) //设置压缩图片的最小值
                .create();

        // 2、设置裁切参数
        if (isHaveCrop)
        {
            CropOptions cropOptions = new CropOptions.Builder()
                    .setAspectX(0) //裁剪框比例-宽度
                    .setAspectY(0) //裁剪框比例-高度
                    .setOutputX(0) //裁剪框大小-宽度
                    .setOutputY(0) //裁剪框大小-高度
                    .setWithOwnCrop(false)
                    .create();
            UTakePhoto.init(compressConfig, cropOptions);
        } else
        {
            UTakePhoto.init(compressConfig, null);
        }
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setiUploadPic(IServiece.IUploadPic iUploadPic)
    {
        this.iUploadPic = iUploadPic;
    }

    public void showChooseDialog()
    {
        // The result listener is attached only when the dialog is first created; later calls just
        // show the same dialog again.
        if (mDialog == null)
        {
            mDialog = new AlertDialogAvatar(activity, R.style.MyDialogForBlack);
            mDialog.setOnResultListener(new AlertDialogAvatar.OnResultListener()
            {
                @Override
                public void takePhoto()
                {
                    mDialog.dismiss();
                    UTakePhoto.with(activity)
                            .openCamera()
                            .build(new ITakePhotoResult()
                            {
                                @Override
                                public void takeSuccess(List<Uri> uris)
                                {

                                    // Each Uri is resolved to a file path and uploaded separately,
                                    // so the listener gets one onStart and one result per file. A
                                    // Uri whose file does not exist is skipped without any
                                    // callback.
                                    for (Uri uri : uris)
                                    {
                                        File file = new File(PhotoUtils.getRealPathFromUri(activity, uri));
                                        if (file.exists())
                                        {
                                            uploadFile(file, iUploadPic);
                                        }
                                    }
                                }

                                @Override
                                public void takeFailure(TakeException ex)
                                {
                                    // Failure and cancellation both reach onFailure, with a fixed
                                    // message on cancel.
                                    iUploadPic.onFailure(ex.getMessage());
                                }

                                @Override
                                public void takeCancel()
                                {
                                    iUploadPic.onFailure("取消拍照");
                                }
                            });

                }

                @Override
                public void chooseFromAlbum()
                {
                    mDialog.dismiss();
                    UTakePhoto.with(activity)
                            .openAlbum()
                            .build(new ITakePhotoResult()
                            {

                                @Override
                                public void takeSuccess(List<Uri> uris)
                                {
                                    // Same per-file handling as the camera branch.
                                    for (Uri uri : uris)
                                    {
                                        File file = new File(PhotoUtils.getRealPathFromUri(activity, uri));
                                        if (file.exists())
                                        {
                                            uploadFile(file, iUploadPic);
                                        }
                                    }
                                }

                                @Override
                                public void takeFailure(TakeException ex)
                                {
                                    iUploadPic.onFailure(ex.getMessage());
                                }

                                @Override
                                public void takeCancel()
                                {
                                    iUploadPic.onFailure("取消相册选取");
                                }
                            });
                }

                @Override
                public void Cancel()
                {
                    // Dismissing through Cancel sends nothing to the listener.
                    mDialog.dismiss();

                }
            });
        }
        mDialog.show();
    }

    private void uploadFile(File file, IServiece.IUploadPic iUploadPic)
    {
        RequestParams params = APPRestClient.getRequestParams();
        // The file goes into a multipart part named "file" declared as image/JPEG, whatever the
        // picked file's format is.
        params.addBodyParameter("file", file, "image/JPEG");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.uploadImg, params, new RequestCallBack<String>()
        {


            @Override
            public void onStart()
            {
                iUploadPic.onStart();
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                Log.e("上传图片", "onSuccess: " + responseInfo);
                // A substring test comes first. Only bodies that mention err_code are parsed as
                // JSON, and any other body goes to onFailure as it is.
                if (responseInfo.result.contains("err_code"))
                {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(responseInfo.result).getAsJsonObject();
                    if (object.has("err_code"))
                    {
                        // toString on the JsonElement yields JSON text, so a numeric 0 matches
                        // "0", while the string "0" gives "\"0\"" and falls to the failure branch.
                        if (object.get("err_code").toString().equals("0"))
                        {
                            if (object.has("err_msg"))
                            {
                                // On success the err_msg value is handed to onSuccess with its
                                // JSON quotes stripped. The failure branches below pass err_msg
                                // with its quotes kept.
                                String err_msg = object.get("err_msg").toString().replace("\"", "");
                                iUploadPic.onSuccess(err_msg);
                            } else
                            {
                                iUploadPic.onFailure(responseInfo.result);
                            }
                        } else
                        {
                            iUploadPic.onFailure(object.get("err_msg").toString());
                        }
                    } else
                    {
                        iUploadPic.onFailure(object.get("err_msg").toString());
                    }

                } else
                {
                    iUploadPic.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // Transport errors report only the library's message string.
                iUploadPic.onFailure(s);
            }
        });
    }
}
