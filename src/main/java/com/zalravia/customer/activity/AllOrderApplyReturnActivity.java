/*
 * Runs the screen where a customer asks to return or refund one item of an order. initData takes
 * the order number and item id from the Intent and calls getAllOrderSqthMsg, whose reply feeds
 * initView to fill the quantity, reason and method spinners and the order text. Those spinner
 * listeners store the choices in fields that getAllOrderThbcMsg reads at submit time. On submit,
 * upLoadImg uploads each picture picked in the grid through uploadFile, and the last upload to
 * succeed starts getAllOrderThbcMsg; with no pictures it submits at once. The five image slots
 * follow a separate path: onClick picks a slot, the dialog launches the camera or gallery, and
 * onActivityResult shows the picture in that slot.
 */
package com.zalravia.customer.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.GridImageAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.BRDConstant;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.SelectPictureConstant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.AllOrderSqthVo;
import com.zalravia.customer.selpic.GlideEngine;
import com.zalravia.customer.selpic.PicSelectUtil;
import com.zalravia.customer.utils.FileUtil;
import com.zalravia.customer.utils.ImageTools;
import com.zalravia.customer.utils.PhotoUtils;
import com.zalravia.customer.utils.ThreadPoolUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import com.zalravia.customer.xrecyclerview.FullyGridLayoutManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货/退款
 */

public class AllOrderApplyReturnActivity extends BABaseActivity implements View.OnClickListener {

    /**
     * Method code sent as "method". initView sets "0" when only a refund is allowed, and the field
     * is then left out of the request. Otherwise the method spinner sets it to its position plus
     * one, so "1" for the first entry and "2" for the second.
     */
    private String thfsString = "1"; //  退货方式
    /**
     * Text of the chosen quantity entry, sent as "number". It stays null until the quantity
     * spinner reports a selection.
     */
    private String thslNumber; // 退货数量

    /**
     * Name of the chosen reason, taken from the reply's type_arr. It is sent as "type".
     */
    private String thyyString; // 退货原因

    /**
     * Read from the "ORDER_NO" extra and used only for the first detail request. The submit takes
     * the order number from allOrderSqthVo instead.
     */
    private String order_no;
    /**
     * Read from the "PIGCMS_ID" extra. It is sent with both the detail request and the submit.
     */
    private String pigcms_id;

    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    private View webview_title_topView;

    private Uri imageUri, cropImageUri;
    /**
     * Camera output file that PhotoUtils.openCamera returns on the path that is not Uri-based.
     * Case 2 of onActivityResult wraps it with FileProvider before cropping.
     */
    private File imgFile;

    /**
     * Set to 1 whenever a slot receives a picture in onActivityResult.
     */
    private int uploadTag = 0;
    /**
     * Last URL taken from an upload reply, with its quotes stripped, before it is added to
     * imageStrings.
     */
    private String uploadFinishUrl = "";
    // 上传图片成功后，返回的图片的路由
    private ArrayList<String> imageStrings = new ArrayList<>();

    /**
     * Adapters for the quantity (1), reason (2) and method (3) spinners, built in initView from
     * the matching data lists below.
     */
    private ArrayAdapter<String> arr_adapter_1, arr_adapter_2, arr_adapter_3;
    /**
     * Backing lists for the three spinners. The listeners index into them by the selected
     * position, so each list must match its adapter.
     */
    private List<String> data_list_1, data_list_2, data_list_3;

    /**
     * First entity from the detail reply. getAllOrderThbcMsg reads the order number from it, so
     * the detail request must succeed before a submit can build its parameters.
     */
    private AllOrderSqthVo allOrderSqthVo;
    private TextView activity_all_order_sqth_spmc, activity_all_order_sqth_spdj, activity_all_order_sqth_ddbh, activity_all_order_sqth_jysj;
    private Spinner activity_all_order_sqth_thfs, activity_all_order_sqth_thsl, activity_all_order_sqth_thyy;
    private EditText activity_all_order_sqth_sjhm, activity_all_order_sqth_thsm;
    private ImageView activity_all_order_sqth_img_1, activity_all_order_sqth_img_2, activity_all_order_sqth_img_3, activity_all_order_sqth_img_4, activity_all_order_sqth_img_5;
    private Button activity_all_order_sqth_btn_tj;

    /**
     * Grid of picked media, bound through ButterKnife's BindView rather than findViewById.
     * initImgRcv uses it inside initGui, so that binding has to run first.
     */
    @BindView(R.id.rcv_sel_img)
    RecyclerView rcvImg;
    /**
     * Divider and row for the return method. initView hides both when the order status is "2" and
     * shows them otherwise.
     */
    @BindView(R.id.v_return)
    View v_return;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;


    /**
     * Holds the LocalMedia list picked through PictureSelector. upLoadImg uploads this list, not
     * the five slot images.
     */
    private GridImageAdapter mAdapter;
    /**
     * Passed to withAspectRatio in the gallery call chain, which also sets isEnableCrop(false).
     */
    private int aspect_ratio_x = 16, aspect_ratio_y = 9;
    /**
     * Media kind for openGallery. onImgClick sets it back to images before opening the picker.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Passed to setRecyclerAnimationMode. initImgRcv sets it to -1 again.
     */
    private int animationMode = -1;

    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    /**
     * Target slot (1 to 5) for the next camera, gallery or crop result. onClick sets it before the
     * picker dialog opens.
     */
    private int which_pos = 1;
    /**
     * Camera target Uri used when PhotoUtils.openCamera returns a Uri. Case 2 crops from it on
     * Android 10 and later.
     */
    private Uri mCameraUri;
    /**
     * 选择图片的提示框
     */
    public void showPhotoDialog() {

        // Offers the camera (takePhoto) or the gallery (chooseFromAlbum). The picked image goes to the slot in
        // which_pos, which onClick sets before this dialog is shown.
        final AlertDialogAvatar mDialog = new AlertDialogAvatar(activity, R.style.MyDialogForBlack);
        // Each callback dismisses the dialog before it acts, so the dialog is gone when the next
        // screen opens.
        mDialog.setOnResultListener(new AlertDialogAvatar.OnResultListener() {
            @Override
            public void Cancel() {
                mDialog.dismiss();
            }



            @Override
            public void chooseFromAlbum() {
                mDialog.dismiss();
                // REQUEST_CODE is a shared static. Setting it to 1 sends the gallery result to
                // case 1 of onActivityResult.
                SelectPictureConstant.REQUEST_CODE = 1;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, SelectPictureConstant.REQUEST_CODE);
            }

            @Override
            public void takePhoto() {
                mDialog.dismiss();
                // Request code 2 sends the camera result to case 2, which forwards the photo to
                // crop.
                startCamera(2);
            }
        });
        mDialog.show();
    }

    /**
     * PhotoUtils.openCamera returns an Object, and its runtime type picks which field to keep. A
     * Uri goes to mCameraUri and a File goes to imgFile. If it returns neither, both fields keep
     * whatever an earlier call stored. The same requestCode is passed for both arguments.
     */
    private void startCamera(int requestCode) {
        imageUri = null;
        Object object = PhotoUtils.openCamera(this, requestCode, requestCode);
        if (object instanceof Uri) {
            mCameraUri = (Uri) object;
        } else if (object instanceof File) {
            imgFile = (File) object;
        }
    }

    /**
     * Starts the system crop activity on the given image. The read and write grants let that
     * activity open a content Uri from FileProvider. The output is written to cropImgPath under
     * request code 0, and case 0 of onActivityResult decodes that file.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if ((Build.MODEL.contains("HUAWEI")) || (Build.MANUFACTURER.equals("HUAWEI"))) {
            // Devices whose model contains, or whose manufacturer equals, the checked string get
            // these aspect values passed through unchanged.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // A 1:1 ratio together with the 330 by 330 output below gives a square crop.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 330);
        intent.putExtra("outputY", 330);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // With return-data false the crop comes back only through the EXTRA_OUTPUT file, not as a
        // Bitmap in the result extras.
        intent.putExtra("return-data", false);
        // A plain file Uri on external storage. Each crop overwrites the same crop.png.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImgPath)));
        startActivityForResult(intent, 0);
    }

    /**
     * Field initialisers run before any method, so this path is ready when crop and case 0 use it,
     * even though it is declared after crop.
     */
    private String cropImgPath = Environment.getExternalStorageDirectory().getPath() + "/crop.png";

    /**
     * Uses webview_title_text, so initGui must have run first. The detail request it starts fills
     * the form asynchronously through initView.
     */
    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.shop_details_sqth));
        order_no = getIntent().getStringExtra("ORDER_NO");
        pigcms_id = getIntent().getStringExtra("PIGCMS_ID");
        getAllOrderSqthMsg(order_no, pigcms_id);
    }

    /**
     * activity_all_order_sqth_btn_tj is assigned only near the end of initGui, so initGui must run
     * before this method or the listener call fails.
     */
    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        activity_all_order_sqth_btn_tj.setOnClickListener(this);
    }

    /**
     * Binds every view by id, wires slot taps to onClick, and adds a long-press delete to each
     * slot. It then sets up the picture grid.
     */
    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);
        webview_title_text = findViewById(R.id.webview_title_text);
        activity_all_order_sqth_spmc = findViewById(R.id.activity_all_order_sqth_spmc);
        activity_all_order_sqth_spdj = findViewById(R.id.activity_all_order_sqth_spdj);
        activity_all_order_sqth_ddbh = findViewById(R.id.activity_all_order_sqth_ddbh);
        activity_all_order_sqth_jysj = findViewById(R.id.activity_all_order_sqth_jysj);
        activity_all_order_sqth_thfs = findViewById(R.id.activity_all_order_sqth_thfs);
        activity_all_order_sqth_thsl = findViewById(R.id.activity_all_order_sqth_thsl);
        activity_all_order_sqth_thyy = findViewById(R.id.activity_all_order_sqth_thyy);
        activity_all_order_sqth_sjhm = findViewById(R.id.activity_all_order_sqth_sjhm);
        activity_all_order_sqth_thsm = findViewById(R.id.activity_all_order_sqth_thsm);
        activity_all_order_sqth_img_1 = findViewById(R.id.activity_all_order_sqth_img_1);
        activity_all_order_sqth_img_2 = findViewById(R.id.activity_all_order_sqth_img_2);
        activity_all_order_sqth_img_3 = findViewById(R.id.activity_all_order_sqth_img_3);
        activity_all_order_sqth_img_4 = findViewById(R.id.activity_all_order_sqth_img_4);
        activity_all_order_sqth_img_5 = findViewById(R.id.activity_all_order_sqth_img_5);
        // All five slots share onClick, which tells them apart by view id and sets which_pos.
        activity_all_order_sqth_img_1.setOnClickListener(this);
        activity_all_order_sqth_img_2.setOnClickListener(this);
        activity_all_order_sqth_img_3.setOnClickListener(this);
        activity_all_order_sqth_img_4.setOnClickListener(this);
        activity_all_order_sqth_img_5.setOnClickListener(this);
        // 长按监听 start
        activity_all_order_sqth_img_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing slot 1 offers to delete entry 0 of imageStrings. The size check
                // guards get(0), and a null entry shows no dialog. Returning false leaves the long
                // press unconsumed, so the click listener can still run when the finger lifts.
                if (imageStrings != null && imageStrings.size() > 0) {
                    if (imageStrings.get(0) != null) {
                        final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                        //标题
                        mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                        //内容
                        mDialog.setTextContent("确定删除当前上传的图片吗?");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void Ok() {
                                // Clears the picture and sets the entry to null instead of
                                // removing it, so the other entries keep their indexes.
                                // getAllOrderThbcMsg skips null entries.
                                activity_all_order_sqth_img_1.setImageBitmap(null);
                                imageStrings.set(0, null);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
                return false;
            }
        });
        activity_all_order_sqth_img_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as slot 1, but for entry 1. The size check guards get(1).
                if (imageStrings != null && imageStrings.size() > 1) {
                    if (imageStrings.get(1) != null) {
                        final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                        //标题
                        mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                        //内容
                        mDialog.setTextContent("确定删除当前上传的图片吗?");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void Ok() {
                                activity_all_order_sqth_img_2.setImageBitmap(null);
                                imageStrings.set(1, null);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
                return false;
            }
        });
        activity_all_order_sqth_img_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as slot 1, but for entry 2. The size check guards get(2).
                if (imageStrings != null && imageStrings.size() > 2) {
                    if (imageStrings.get(2) != null) {
                        final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                        //标题
                        mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                        //内容
                        mDialog.setTextContent("确定删除当前上传的图片吗?");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void Ok() {
                                activity_all_order_sqth_img_3.setImageBitmap(null);
                                imageStrings.set(2, null);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
                return false;
            }
        });
        activity_all_order_sqth_img_4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as slot 1, but for entry 3. The size check guards get(3).
                if (imageStrings != null && imageStrings.size() > 3) {
                    if (imageStrings.get(3) != null) {
                        final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                        //标题
                        mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                        //内容
                        mDialog.setTextContent("确定删除当前上传的图片吗?");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void Ok() {
                                activity_all_order_sqth_img_4.setImageBitmap(null);
                                imageStrings.set(3, null);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
                return false;
            }
        });
        activity_all_order_sqth_img_5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as slot 1, but for entry 4. The size check guards get(4).
                if (imageStrings != null && imageStrings.size() > 4) {
                    if (imageStrings.get(4) != null) {
                        final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                        //标题
                        mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                        //内容
                        mDialog.setTextContent("确定删除当前上传的图片吗?");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void Ok() {
                                activity_all_order_sqth_img_5.setImageBitmap(null);
                                imageStrings.set(4, null);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
                return false;
            }
        });
        // 长按监听 end
        activity_all_order_sqth_btn_tj = findViewById(R.id.activity_all_order_sqth_btn_tj);

        // 初始化图片
        initImgRcv();
    }

    /**
     * 初始化图片网格
     */
    private void initImgRcv() {
        // The styles are built before the adapter because onAddPicClickListener reads them each
        // time the add cell is tapped.
        animationMode = -1;
        mPictureParameterStyle = PicSelectUtil.getWeChatStyle(this);
        mCropParameterStyle = PicSelectUtil.getCropParameterStyle(this, mPictureParameterStyle.isChangeStatusBarFontColor);
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Four columns with 8dp spacing. Five as the adapter's maximum matches maxSelectNum(5) in
        // the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rcvImg.setLayoutManager(manager);
        rcvImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // The adapter takes the onAddPicClickListener field, which its initialiser set when the
        // object was built, so it is not null here.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(5);
        rcvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClicked() {
            @Override
            public void onImgClick() {
                // Resets the media kind to images, then opens the same picker as the add cell.
                chooseMode = PictureMimeType.ofImage();
                onAddPicClickListener.onAddPicClick();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens a preview for the tapped item, chosen by its MIME type. The size check
                // skips an empty list.
                List<LocalMedia> selectList = mAdapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // Video preview uses the Android 10 copy path when it is not empty and
                            // the plain path otherwise.
                            PictureSelector.create(AllOrderApplyReturnActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath():media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // Audio preview uses the Android 10 copy path only when the plain path
                            // is a content Uri.
                            PictureSelector.create(AllOrderApplyReturnActivity.this)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // Images and anything else open the full-list preview at the tapped
                            // position, so the user can swipe through every picked item.
                            PictureSelector.create(AllOrderApplyReturnActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Built when the object is created, but it reads mAdapter and the styles only when tapped,
     * after initImgRcv has set them.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker in multi-select mode (selectionMode 2), for up to five items, one
            // of them a video, with cropping and compression off. selectionData passes the current
            // list back in so earlier picks stay selected. The full result replaces the adapter's
            // list through MyResultCallback.
            PictureSelector.create(AllOrderApplyReturnActivity.this)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setLanguage(0)
                    .isPageStrategy(true)
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureCropStyle(mCropParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .setRecyclerAnimationMode(animationMode)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(false)
                    .maxSelectNum(5)
                    .minSelectNum(0)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(true)
                    .selectionMode(2)
                    .isSingleDirectReturn(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(false)
                    .synOrAsy(true)
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .isOpenClickSound(false)
                    .selectionData(mAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * 返回结果回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * A weak reference, so a picker result that arrives late does not keep the adapter alive.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // If the adapter has already been collected, the result is dropped.
            if (mAdapterWeakReference.get() != null) {
                // Replaces the whole list. Because the previous selection was passed in, the
                // result already holds both the earlier and the new picks.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only logs, and the adapter keeps its current list.
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * The branches are separate if checks on the view id. Each id matches one branch at most.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        }
        if (v.getId() == R.id.activity_all_order_sqth_btn_tj) {
            // The phone number is checked here and again in getAllOrderThbcMsg. Empty input shows
            // "fill in the phone number", and any other invalid input shows "fill in a correct
            // number".
            if (!Util.isMobileNumber(activity_all_order_sqth_sjhm.getText().toString())) {
                if (activity_all_order_sqth_sjhm.getText().toString().length() == 0) {
                    ToastTools.showShort("请填写手机号");
                } else {
                    ToastTools.showShort("请填写正确的手机号");
                }
                // Stops before any upload when the phone number fails the check.
                return;
            } else {
                upLoadImg();
            }
        }
        if (v.getId() == R.id.activity_all_order_sqth_img_1) {
            // which_pos is set before the dialog, so the later onActivityResult writes the picture
            // to this slot.
            which_pos = 1;
            showPhotoDialog();
        }
        if (v.getId() == R.id.activity_all_order_sqth_img_2) {
            which_pos = 2;
            showPhotoDialog();
        }
        if (v.getId() == R.id.activity_all_order_sqth_img_3) {
            which_pos = 3;
            showPhotoDialog();
        }
        if (v.getId() == R.id.activity_all_order_sqth_img_4) {
            which_pos = 4;
            showPhotoDialog();
        }
        if (v.getId() == R.id.activity_all_order_sqth_img_5) {
            which_pos = 5;
            showPhotoDialog();
        }
    }

    /**
     * Snapshot of the adapter list taken when upload starts. uploadFile compares the count of
     * uploaded URLs with its size to decide when to submit.
     */
    private List<LocalMedia> localMedia;
    /**
     * Computed once when the object is created: true on API 29 and later, which picks the Android
     * 10 copy path for each upload.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private void upLoadImg() {
        // Takes the adapter's list for this submit, and uploadFile's callbacks read it through
        // this field.
        localMedia = mAdapter.getData();
        // Clearing first lets the count check in uploadFile start from zero for this submit.
        imageStrings.clear();
        if (localMedia != null && localMedia.size() > 0) {
            // Each selected file is uploaded by its own pool task, so uploads can finish in any
            // order. imageStrings holds urls in completion order, not selection order. The
            // progress dialog is shown once per file and hidden by the submit callbacks or a failed
            // upload.
            for (LocalMedia media : localMedia) {
                showProgressDialog();
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each task captures its own media element, since the loop variable is
                            // effectively final in each iteration.
                            uploadFile(new File(isAndroidQ ? media.getAndroidQToPath() : media.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // With nothing selected, the form is sent straight away on a pool thread, and the
            // progress dialog is hidden by the submit callbacks.
            showProgressDialog();
            ThreadPoolUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getAllOrderThbcMsg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Posts order_no and pigcms_id to ALL_ORDER_SQTH. onStart shows the progress dialog, and
     * onSuccess or onFailure hides it.
     */
    public void getAllOrderSqthMsg(String orderNo, String pigcmsID) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("pigcms_id", pigcmsID);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SQTH, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply must be a JSON object. err_code decides which branch runs.
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result)
                        .getAsJsonObject();
                Log.e("申请退货", "onSuccess: " + jsonObject.toString());
                if (jsonObject.has("err_code")) {
                    String errCode = jsonObject.get("err_code").getAsString();
                    if (errCode.equals("0")) {
                        ResultManager<AllOrderSqthVo> resultManager = new ResultManager<AllOrderSqthVo>();
                        List<AllOrderSqthVo> allOrderSqthVos = resultManager.resolveEntity(AllOrderSqthVo.class, responseInfo.result, "申请退货");
                        // Only the first entity is used. It is stored before initView so that a
                        // later submit can read it.
                        if (allOrderSqthVos != null && allOrderSqthVos.get(0) != null) {
                            allOrderSqthVo = allOrderSqthVos.get(0);
                            initView(allOrderSqthVo);
                        }
                    } else if (errCode.equals("30001")) {
                        // err_dom "2" opens MainActivity with err_msg as SHOP_ID. "1" does
                        // nothing.
                        if (jsonObject.get("err_dom").getAsString().equals("2")) {
                            Intent in = new Intent(activity, MainActivity.class);
                            in.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                            startActivity(in);
                        } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                        }
                    } else {
                        // For other codes, the server's err_msg is shown, or the raw body if
                        // err_msg is missing.
                        if (jsonObject.has("err_msg")) {
                            ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                        } else {
                            ToastTools.showShort(responseInfo.result);
                        }
                    }
                } else {
                    ToastTools.showShort(responseInfo.result);
                }
                // Runs after every branch of a parsed reply, so the dialog from onStart closes.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds the submit form from the stored detail, the spinner fields, the two text boxes and
     * the uploaded URLs, then posts it to ALL_ORDER_SQTH_TJ. It is called from a pool thread when
     * there are no pictures, and from uploadFile once every picture has uploaded.
     */
    public void getAllOrderThbcMsg() {
        RequestParams params = APPRestClient.getRequestParams();
        // The order number comes from the detail reply, so allOrderSqthVo must be set.
        params.addBodyParameter("order_no", allOrderSqthVo.getOrder().getOrder_no_txt()); // 订单号
        params.addBodyParameter("pigcms_id", pigcms_id); // 商品id
        params.addBodyParameter("type", thyyString); // 原因
        // A value of "0" means refund only, and the method parameter is then omitted.
        if (!"0".equals(thfsString)) {
            params.addBodyParameter("method", thfsString); // 方式
        }
        // Checks the phone number again, because this method can also be reached from uploadFile.
        if (!Util.isMobileNumber(activity_all_order_sqth_sjhm.getText().toString())) {
            if (activity_all_order_sqth_sjhm.getText().toString().length() == 0) {
                ToastTools.showShort("请填写手机号");
            } else {
                ToastTools.showShort("请填写正确的手机号");
            }
            return;
        } else {
            params.addBodyParameter("phone", activity_all_order_sqth_sjhm.getText().toString()); // 手机号
        }
        params.addBodyParameter("content", activity_all_order_sqth_thsm.getText().toString()); // 内容
        // Joins the usable URLs, each preceded by "|". For example, entries "a", null and "b" give
        // "|a|b".
        String imgs = "";
        if (imageStrings.size() > 0) {
            for (int i = 0; i < imageStrings.size(); i++) {
                // Skips entries that are null, empty or the literal text "null". Deleted slots
                // leave null entries.
                if (imageStrings.get(i) != null && imageStrings.get(i).length() > 0 && !imageStrings.get(i).equals("null")) {
                    imgs += "|" + imageStrings.get(i);
                }
            }
        }
        // When nothing was appended, imgs stays "" and is sent as empty. The remove call runs only
        // when at least one URL was joined.
        if (imgs.length() > 1) {
            imgs = Util.remove(imgs, "|", 1);
        }
        params.addBodyParameter("images", imgs); // 图片
        // Holds whatever the quantity spinner last reported, or null if it never reported.
        params.addBodyParameter("number", thslNumber); // 数量
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SQTH_TJ, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Hides the dialog shown in upLoadImg before the reply is handled.
                        hideProgressDialog();
                        Log.d("djg", "==" + responseInfo.result);
                        // Only a body that contains "err_code" is parsed. Any other body is
                        // ignored.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")) {
                                JsonElement objCode = jsonObject.get("err_code");
                                if (objCode.getAsString().equals("0")) {
                                    // On success, err_msg carries an object. Its JSON text is
                                    // parsed again to read return_id and message.
                                    JsonObject jsonObject1 = new JsonParser().parse(jsonObject.get("err_msg").toString()).getAsJsonObject();
                                    if (jsonObject1.has("return_id")) {
                                        // Only when return_id is present does the screen pass the
                                        // id to display.lookReturn, show the message, send the
                                        // all-orders broadcast and close.
                                        display.lookReturn(jsonObject1.get("return_id").toString());
                                        ToastTools.showShort(jsonObject1.get("message").toString());
                                        BRDConstant.allOrderActivityBRD(activity);
                                        finish();
                                    }
                                } else if (objCode.getAsString().equals("10000") || objCode.getAsString().equals("20000")) {
                                    Intent in = null;
                                    if (Constant.newLogin) {
                                        //新的登录界面
                                        in = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        //旧的
                                        in = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    MyApplication.getInstance().startActivity(in);
                                } else if (objCode.getAsString().equals("30001")) {
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                        Intent in = new Intent(activity, MainActivity.class);
                                        in.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                        startActivity(in);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    }
                                } else {
                                    // Any other code shows err_msg as a toast.
                                    ToastTools.showShort(jsonObject.get("err_msg").toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Fills the form from the detail entity and wires the three spinners. The quantity list runs
     * from 1 to pro_num minus return_number. For example, "3" and "1" give ["1","2"], and a
     * difference of zero or less gives an empty list. Both counts and add_time must be numeric
     * text, or the parse throws.
     */
    protected void initView(AllOrderSqthVo result) {
        if (result != null) {
            data_list_1 = new ArrayList<>();
            // 退货数量
            for (int i = 0; i < Integer.parseInt(result.getOrder().getPro_num()) - Integer.parseInt(result.getReturn_number()); i++) {
                data_list_1.add(String.valueOf(i + 1));
            }

            // 退货原因
            data_list_2 = new ArrayList<>();
            for (int i = 0; i < result.getType_arr().size(); i++) {
                data_list_2.add(result.getType_arr().get(i).getName());
            }

            // 订单状态是2时只能进行退款操作；否则，可进行退款退货操作
            String status = result.getOrder().getStatus();
            // Status "2" allows a refund only. The method row is hidden, its list is empty, and
            // thfsString becomes "0".
            if ("2".equals(status)) {
                v_return.setVisibility(View.GONE);
                ll_return.setVisibility(View.GONE);
                data_list_3 = new ArrayList<>();
                thfsString = "0";
            } else {
                v_return.setVisibility(View.VISIBLE);
                ll_return.setVisibility(View.VISIBLE);
                // 退货方式
                data_list_3 = new ArrayList<>();
                data_list_3.add("退货退款");
                data_list_3.add("仅退款不退货");
                thfsString = "1";
            }

            // Once laid out, a Spinner with items reports its first entry through onItemSelected,
            // so thslNumber gets a value without the user touching it.
            arr_adapter_1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data_list_1);
            arr_adapter_1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity_all_order_sqth_thsl.setAdapter(arr_adapter_1);
            activity_all_order_sqth_thsl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the entry text, so position 0 gives "1".
                    thslNumber = data_list_1.get(position);
                    parent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            arr_adapter_2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_list_2);
            arr_adapter_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity_all_order_sqth_thyy.setAdapter(arr_adapter_2);
            activity_all_order_sqth_thyy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the reason's display name, which is what the submit sends as type.
                    thyyString = data_list_2.get(position);
                    parent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            arr_adapter_3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data_list_3);
            arr_adapter_3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity_all_order_sqth_thfs.setAdapter(arr_adapter_3);
            activity_all_order_sqth_thfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 gives "1" (return and refund) and position 1 gives "2" (refund
                    // only). With the empty list for status "2", this never fires and "0" stays.
                    thfsString = (position + 1) + "";
                    Log.e("退货方式", "onItemSelected: " + thfsString);
                    parent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            activity_all_order_sqth_spmc.setText(result.getOrder().getName());
            activity_all_order_sqth_spdj.setText(result.getOrder().getPro_price());
            activity_all_order_sqth_ddbh.setText(result.getOrder().getOrder_no_txt());
            // add_time is parsed as a long before Util.convert formats it for display.
            activity_all_order_sqth_jysj.setText(Util.convert(
                    Long.parseLong(result.getOrder().getAdd_time())));
        }
    }


    /**
     * Only RESULT_OK results are handled. Request codes 2 (camera), 1 (gallery), 0 (crop) and 3
     * (cropImage) each put a picture into the slot named by which_pos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result is cropped before display. On Android 10 and later the crop
                // uses the Uri from startCamera, and otherwise the crop uses imgFile wrapped by
                // FileProvider with the package name plus ".fileprovider" as the authority.
                case 2:
                    // 拍照
                    if (isAndroidQ) {
                        // Android 10 使用图片uri加载
                        if (mCameraUri != null) {
                            crop(mCameraUri);
                        }
                    } else {
                        crop(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile));
                    }
                    break;
                // The gallery result carries the picked image's Uri in data.
                case 1:
                    // 相册
                    ContentResolver resolver = getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        if (photo != null) {
                            // 为防止原始图片过大导致内存溢出，这里先缩小图片显示
                            Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / 5, photo.getHeight() / 5);
                            photo.recycle();
                            // Filling a slot also reveals the next one, so slots appear one at a
                            // time. Slot 5 reveals nothing.
                            if (which_pos == 1) {
                                activity_all_order_sqth_img_1.setImageBitmap(smallBitmap);
                                activity_all_order_sqth_img_2.setVisibility(View.VISIBLE);
                            }
                            if (which_pos == 2) {
                                activity_all_order_sqth_img_2.setImageBitmap(smallBitmap);
                                activity_all_order_sqth_img_3.setVisibility(View.VISIBLE);
                            }
                            if (which_pos == 3) {
                                activity_all_order_sqth_img_3.setImageBitmap(smallBitmap);
                                activity_all_order_sqth_img_4.setVisibility(View.VISIBLE);
                            }
                            if (which_pos == 4) {
                                activity_all_order_sqth_img_4.setImageBitmap(smallBitmap);
                                activity_all_order_sqth_img_5.setVisibility(View.VISIBLE);
                            }
                            if (which_pos == 5) {
                                activity_all_order_sqth_img_5.setImageBitmap(smallBitmap);
                            }
                            // Marks that a slot now holds a picture.
                            uploadTag = 1;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reads the crop from the file that crop() named, and stops if it cannot be
                // decoded.
                case 0:
                    // 裁剪图片
                    Bitmap image = BitmapFactory.decodeFile(cropImgPath);
                    if (image == null) {
                        break;
                    }
                    // 压缩图片
                    Bitmap smallBitmap = ImageTools.zoomBitmap(image, image.getWidth() / 5, image.getHeight() / 5);
                    image.recycle();
                    if (which_pos == 1) {
                        activity_all_order_sqth_img_1.setImageBitmap(smallBitmap);
                        activity_all_order_sqth_img_2.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 2) {
                        activity_all_order_sqth_img_2.setImageBitmap(smallBitmap);
                        activity_all_order_sqth_img_3.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 3) {
                        activity_all_order_sqth_img_3.setImageBitmap(smallBitmap);
                        activity_all_order_sqth_img_4.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 4) {
                        activity_all_order_sqth_img_4.setImageBitmap(smallBitmap);
                        activity_all_order_sqth_img_5.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 5) {
                        activity_all_order_sqth_img_5.setImageBitmap(smallBitmap);
                    }
                    uploadTag = 1;
                    // 保存图片到SD卡
                    ImageTools.savePhotoToSDCard(smallBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                    break;

                // The bitmap comes first from the path of the result Uri. The extras branch below
                // replaces it whenever the result carries extras.
                case 3:
                    Bitmap bitmap = null;
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = uri.getPath();
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                    if (bitmap == null) {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            bitmap = (Bitmap) extra.get("data");
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            // The bitmap is written as tempPic.PNG and uploaded at once. A later
                            // result of the same kind overwrites that file.
                            File pic = FileUtil.saveBitmap(activity, "tempPic.PNG", bitmap);
                            uploadFile(pic);
                        }
                    } else {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            bitmap = (Bitmap) extra.get("data");
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            File pic = FileUtil.saveBitmap(activity, "tempPic.PNG", bitmap);
                            uploadFile(pic);
                        }
                    }
                    // Shows the bitmap in the chosen slot, whether it came from the Uri path or
                    // the extras.
                    if (which_pos == 1) {
                        activity_all_order_sqth_img_1.setImageBitmap(bitmap);
                        activity_all_order_sqth_img_2.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 2) {
                        activity_all_order_sqth_img_2.setImageBitmap(bitmap);
                        activity_all_order_sqth_img_3.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 3) {
                        activity_all_order_sqth_img_3.setImageBitmap(bitmap);
                        activity_all_order_sqth_img_4.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 4) {
                        activity_all_order_sqth_img_4.setImageBitmap(bitmap);
                        activity_all_order_sqth_img_5.setVisibility(View.VISIBLE);
                    }
                    if (which_pos == 5) {
                        activity_all_order_sqth_img_5.setImageBitmap(bitmap);
                    }
                    uploadTag = 1;
                    break;
                default:
            }
        }
    }

    /**
     * 调用系统裁剪
     *
     * @param uri       图片uri
     * @param outputX   裁剪的宽
     * @param outputY   裁剪的高
     * @param requestCode 请求码
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        // Unlike crop(), this asks for return-data true, so the cropped Bitmap comes back in the
        // "data" extra. The caller picks the request code, and case 3 reads that extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Only the model string is checked here, and matching devices get the same pass-through
        // aspect values as in crop().
        if (Build.MODEL.contains("HUAWEI")) {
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

        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Posts one file as the multipart "file" part, with type image/JPEG, to
     * SHOP_PERSONAL_CENTER_SCTP. Each success adds one URL to imageStrings.
     */
    private void uploadFile(File pic) {
        RequestParams params = APPRestClient.getRequestParams();
        // 图片编码是 image/JPEG
        params.addBodyParameter("file", pic, "image/JPEG");
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_SCTP, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")) {
                                JsonElement objCode = jsonObject.get("err_code");
                                if (objCode.getAsString().equals("0")) {
                                    if (jsonObject.has("err_msg")) {
                                        // On success, err_msg is a JSON string, and toString keeps
                                        // its quotes. For example, "\"img/a.jpg\"" becomes
                                        // img/a.jpg.
                                        uploadFinishUrl = jsonObject.get("err_msg").toString().replace("\"", "");
                                        imageStrings.add(uploadFinishUrl);
                                    }
                                    // Starts the submit when the URL count reaches the selected
                                    // count. With three files, only the third success to arrive
                                    // calls getAllOrderThbcMsg. A failed upload adds nothing, so
                                    // the count stays short and the form is not sent.
                                    if (imageStrings != null
                                            && imageStrings.size() == localMedia.size()) {
                                        getAllOrderThbcMsg();
                                    }
                                } else if (objCode.getAsString().equals("10000") || objCode.getAsString().equals("20000")) {
                                    Intent in = null;
                                    if (Constant.newLogin) {
                                        //新的登录界面
                                        in = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        //旧的
                                        in = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    MyApplication.getInstance().startActivity(in);
                                } else if (objCode.getAsString().equals("30001")) {
                                    // err_dom "2" opens MainActivity with err_msg as SHOP_ID. "1"
                                    // does nothing.
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                        Intent in = new Intent(activity, MainActivity.class);
                                        in.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                        startActivity(in);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    }
                                } else {
                                    ToastTools.showShort(jsonObject.get("err_msg").toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed upload hides the dialog and shows the library's message.
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                });
    }


    /**
     * Returns the layout that BABaseActivity sets as this screen's content.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_all_order_sqth;
    }

}
