/*
 * Shows the products of one order for reviewing: initData posts the order id, and jxMyJson turns
 * each product into a read-only row with its existing review and photos, or into an editable row
 * with rating buttons, up to four tag boxes, a text field, five photo slots and a submit button.
 * Tapping an editable slot records its row and position in whitchImage and which_pos, requests
 * camera and storage permissions, lets the user pick from the album or the camera, crops the
 * picture and uploads it; uploadFile then stores the returned value in map under that row and
 * position. A long press clears a slot's preview and its map entry. Submitting posts the row's
 * score, text, tag ids and uploaded image values, and a successful submit recreates the activity.
 * score and tagId1 to tagId4 are single fields shared by all editable rows, while uploaded images
 * are kept per row.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.BRDConstant;
import com.zalravia.customer.constants.SelectPictureConstant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.AllOrderPlCommentVo;
import com.zalravia.customer.entity.AllOrderPlOPLVo;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.FileUtil;
import com.zalravia.customer.utils.ImageTools;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.alert.ShowImageDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click and long-click listener for the title bar and for every photo slot of every
 * row, so onClick and onLongClick tell slots apart by their tag objects rather than by view id,
 * because each inflated row reuses the same ids.
 */
public class AllOrderPlActivity extends BABaseActivity implements View.OnClickListener, View.OnLongClickListener{

    // 导航栏
    private View webview_title_topView;
    /**
     * Back area of the title bar; initAction wires it to onBackPressed through onClick.
     */
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    /**
     * Read from the ORDER_ID intent extra and sent once, in initData, as the order_id body
     * parameter of the fetch request.
     */
    private String order_id;

    /**
     * Container that receives every inflated product row from initViewYpl and initViewWpl;
     * recreate also runs its slide animation on it.
     */
    private LinearLayout activity_all_order_ly_all;

    private View view;

    /**
     * Reassigned by each initViewWpl call, so after several rows these five fields point at the
     * most recently built editable row; per-row access goes through the imageViews list instead.
     */
    private ImageView adapter_all_order_pl_img_1;
    private ImageView adapter_all_order_pl_img_2;
    private ImageView adapter_all_order_pl_img_3;
    private ImageView adapter_all_order_pl_img_4;
    private ImageView adapter_all_order_pl_img_5;

    /**
     * Same pattern for read-only rows: overwritten by each initViewYpl call, while imageViewsYpl
     * keeps the slot list of every row.
     */
    private ImageView adapter_all_order_ypl_img_1;
    private ImageView adapter_all_order_ypl_img_2;
    private ImageView adapter_all_order_ypl_img_3;
    private ImageView adapter_all_order_ypl_img_4;
    private ImageView adapter_all_order_ypl_img_5;

    /**
     * One five-view list per commented product, in build order. Index i here matches index i in
     * allOrderPlCommentVos, because jxMyJson appends to both lists for the same product.
     */
    private List<List<ImageView>> imageViewsYpl = new ArrayList<List<ImageView>>();
    /**
     * Row index into imageViews of the slot last tapped or long-pressed, and also the map key for
     * that row. It is held across the trip through the permission request, picker and cropper so
     * that onActivityResult knows which row the picture belongs to.
     */
    private int whitchImage = 0;

    /**
     * One five-slot list per uncommented product, appended by initViewWpl. A row's index here is
     * fixed when the row is built and is captured there as row.
     */
    private List<List<ImageView>> imageViews = new ArrayList<List<ImageView>>();

    private String reviewText;
    /**
     * reviewText holds the review text. tagId1 to tagId4 hold chosen tag ids, where an empty string
     * means none.
     */
    private String tagId1 = "";
    private String tagId2 = "";
    private String tagId3 = "";
    private String tagId4 = "";

    /**
     * Rating sent with a submit: "5", "3" or "1", depending on which radio button is checked.
     */
    private String score = "5";

    /**
     * Comment entities of the read-only rows, looked up by row index when a shown photo is tapped,
     * so that the viewer gets that row's attachment list.
     */
    private List<AllOrderPlCommentVo> allOrderPlCommentVos = new ArrayList<AllOrderPlCommentVo>();

    /**
     * Set to 1 once a picked picture has been placed in a slot.
     */
    private int uploadTag = 0;

    /**
     * Slot position, 0 to 4, within the row given by whitchImage.
     */
    private int which_pos = 0;

    /**
     * err_dom value of the latest successful upload with its quotes stripped, just before it is
     * copied into map.
     */
    private String uploadFinishUrl = "";

    /**
     * Key is a row index in imageViews; the value lists upload results by slot position, with null
     * for slots that were padded, never uploaded, or cleared by a long press. New keys are added
     * only by uploadFile.
     */
    private HashMap<Integer, List<String>> map = new HashMap<Integer, List<String>>();

    /**
     * Row index in imageViews of the product being submitted, used as its key in map.
     */
    private int submitRow = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_all_order_pl;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        activity_all_order_ly_all = (LinearLayout) findViewById(R.id.activity_all_order_ly_all);
    }

    @Override
    protected void initData() {
        webview_title_text.setText("订单评价");

        // The order id is read and the fetch that builds every row is started here; no product
        // rows exist until that response has been parsed.
        order_id = getIntent().getStringExtra("ORDER_ID");

        getAllOrderPLMsg(order_id);
    }

    @Override
    protected void initAction() {
        // Only the back area is wired here; each photo slot gets its listeners when its row is
        // built.
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The switch does not return, so the slot loops below run for every click, including the
        // back area; a view with a null tag matches no slot because every slot tag is a non-null
        // string.
        switch (v.getId()) {
            case R.id.webview_title_leftLin:
                onBackPressed();
                break;
            default:
                break;
        }

        // == compares tag objects, and every slot tag is a string built at runtime for that one
        // view, so a match means the clicked view is this slot. Row and slot are saved before the
        // permission request because the chosen picture arrives later in onActivityResult, which
        // reads them back.
        for (int i = 0; i < imageViews.size(); i++) {
            for (int j = 0; j < imageViews.get(i).size(); j++) {
                if (v.getTag() == imageViews.get(i).get(j).getTag()) {
                    whitchImage = i;
                    which_pos = j;
                    requestPermission(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE});
                }
            }
        }

        // A tapped photo in a read-only row opens a viewer over that row's attachments; i indexes
        // imageViewsYpl and allOrderPlCommentVos alike and is also passed as the dialog's last
        // argument.
        for (int i = 0; i < imageViewsYpl.size(); i++) {
            for (int j = 0; j < imageViewsYpl.get(i).size(); j++) {
                if (v.getTag() == imageViewsYpl.get(i).get(j).getTag()) {
                    final ShowImageDialog mDialog = new ShowImageDialog(
                            AllOrderPlActivity.this, R.style.MyDialogForBlack, allOrderPlCommentVos.get(i).getAttachment_list(), i);
                    mDialog.setOnResultListener(new ShowImageDialog.OnResultListener() {
                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void ChooseItem(UserAddressVo userAddressVo) {
                            mDialog.dismiss();
                        }
                    });
                    // The window animation is set before show so that it applies to the dialog's
                    // entrance.
                    mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Only editable slots are searched; read-only slots have no long-click listener.
        if (imageViews != null && imageViews.size() > 0) {

            for (int i = 0; i < imageViews.size(); i++) {
                if (imageViews.get(i) != null && imageViews.get(i).size() > 0) {
                    for (int j = 0; j < imageViews.get(i).size(); j++) {
                        if (v.getTag() == imageViews.get(i).get(j).getTag()) {
                            whitchImage = i;
                            which_pos = j;

                            // Deletion is offered only when map holds a non-empty string for this
                            // row at index which_pos. Example: map row 0 = [u0, null]; a long
                            // press on slot 1 finds null and shows nothing, and a long press on
                            // slot 3 finds the list too short and shows nothing either.
                            if (map.get(i) != null && map.get(whitchImage).size() > 0 && map.get(whitchImage).size() > which_pos && map.get(whitchImage).get(which_pos) != null && map.get(whitchImage).get(which_pos).length() > 0) {
                                final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                                mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                                mDialog.setTextContent("确定删除当前上传的图片吗?");
                                mDialog.setCanceledOnTouchOutside(false);
                                mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                                    @Override
                                    public void Ok() {
                                        // Ok clears the preview and sets the entry to null instead
                                        // of removing it, so the later slots keep their indexes
                                        // and getAllOrderPlMsg skips the null. It reads the fields
                                        // whitchImage and which_pos as they are when Ok is tapped.
                                        imageViews.get(whitchImage).get(which_pos).setImageBitmap(null);
                                        map.get(whitchImage).set(which_pos, null);
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void Cancel() {
                                        mDialog.dismiss();
                                    }
                                });
                                mDialog.show();
                            }
                        }
                    }

                }

            }


        }

        // Returns false, so the long click is not consumed.
        return false;
    }


    @Override
    protected void permissionSuccess() {
        // Runs the base implementation first and then opens the photo source dialog.
        super.permissionSuccess();

        showPhotoDialog();
    }

    /**
     * Both choices rotate the temp file name kept under "tempName" in the "temp" preferences: they
     * delete the file with the old name from the external storage root, store a new name made of
     * the current milliseconds plus ".PNG", and launch with request code 2 so that
     * onActivityResult sends the picture on to cropping.
     */
    public void showPhotoDialog() {

        final AlertDialogAvatar mDialog = new AlertDialogAvatar(activity, R.style.MyDialogForBlack);
        mDialog.setOnResultListener(new AlertDialogAvatar.OnResultListener() {
            @Override
            public void chooseFromAlbum() {
                mDialog.dismiss();
                // 从相册选取图片
                SharedPreferences s = getSharedPreferences("temp",
                        Context.MODE_PRIVATE);
                // The gallery does not write to this name; cropImage later uses it as the crop
                // output for content URIs, and case 3 falls back to reading it.
                String tempName = s.getString("tempName", "");
                ImageTools.deletePhotoAtPathAndName(Environment
                        .getExternalStorageDirectory().getAbsolutePath(), tempName);
                SharedPreferences.Editor edit = s.edit();
                edit.putString("tempName", System.currentTimeMillis() + ".PNG");
                edit.commit();
                // The shared constant is set to 2 and then used as the request code, which matches
                // case 2 in onActivityResult.
                SelectPictureConstant.REQUEST_CODE = 2;
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setType("image/*");
                activity.startActivityForResult(intent,
                        SelectPictureConstant.REQUEST_CODE);
            }

            @Override
            public void takePhoto() {
                mDialog.dismiss();
                // 拍照得到新图片
                Intent getImageByCamera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                SelectPictureConstant.REQUEST_CODE = 2;
                SharedPreferences s = getSharedPreferences("temp",
                        Context.MODE_PRIVATE);
                String tempName = s.getString("tempName", "");
                ImageTools.deletePhotoAtPathAndName(Environment
                        .getExternalStorageDirectory().getAbsolutePath(), tempName);
                // commit writes the new name synchronously before the camera starts, so the
                // fallback in case 2 can read it back when the camera returns no URI.
                String fileName = System.currentTimeMillis() + ".PNG";
                SharedPreferences.Editor edit = s.edit();
                edit.putString("tempName", fileName);
                edit.commit();
                // The camera writes the full photo to that file through a FileProvider URI whose
                // authority is the package name plus ".fileprovider"; the write grant flag lets
                // the camera app open the URI for writing.
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(),
                                fileName)));
                getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(getImageByCamera,
                        SelectPictureConstant.REQUEST_CODE);
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * Posts order_id to ALL_ORDER_PL with the base request parameters, shows progress while the
     * request is pending, and builds the rows from the response in jxMyJson. On failure it only
     * hides the progress dialog, so the screen stays without rows and no message is shown. Its
     * name differs from the submit method getAllOrderPlMsg only by letter case.
     */
    public void getAllOrderPLMsg(String order_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_id", order_id);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PL, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // Rows are built while the progress dialog is still showing, and the dialog is
                // hidden afterwards.
                jxMyJson(responseInfo);
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });
    }

    /**
     * Acts only on responses whose text contains "err_code". On success err_msg carries an object
     * with order_product_list, and each product in that array is routed by its is_comment value to
     * one of the two row builders, with its array index passed as pos.
     */
    protected void jxMyJson(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        if (responseInfo.result.contains("err_code")) {
            JsonElement order_product_list;
            String is_comment;
            JsonElement result;
            JsonObject jsonObjects;
            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
            // toString keeps JSON quoting, so this branch is taken when err_code is the bare
            // number 0; a quoted "0" goes to the else branch, where getAsString compares it with
            // "30001" and the response is logged.
            if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                if (jsonObject.has("err_msg")) {
                    try {
                        // err_msg is serialised and parsed back to obtain a JsonObject; the array
                        // and each product below go through the same round trip.
                        result = new JsonParser().parse(jsonObject.get("err_msg").toString());
                        jsonObjects = result.getAsJsonObject();
                        if (jsonObjects.has("order_product_list")) {
                            order_product_list = jsonObjects.get("order_product_list");
                            if (order_product_list.isJsonArray()) {
                                JsonArray jsonArray = new JsonParser().parse(order_product_list.toString()).getAsJsonArray();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject productObject = new JsonParser().parse(jsonArray.get(i).toString()).getAsJsonObject();
                                    if (productObject.has("is_comment")) {
                                        // Stripping the quotes lets is_comment given as "1" or as
                                        // 1 match alike; values other than "1" and "0" produce no
                                        // row for that product.
                                        is_comment = productObject.get("is_comment").toString().replace("\"", "");
                                        if (is_comment.equals("1")) {

                                            if (productObject.has("comment")) {
                                                // A product with is_comment 1 but no comment key
                                                // gets no row.
                                                AllOrderPlCommentVo allOrderPlCommentVo = gson.fromJson(productObject.get("comment"), AllOrderPlCommentVo.class);

                                                // The row is inserted at i, the product's index in
                                                // order_product_list, capped at the number of rows
                                                // already added, which is the most addView accepts.
                                                initViewYpl(view, productObject.get("image").toString().replace("\"", ""), productObject.get("name").toString().replace("\"", ""), i, allOrderPlCommentVo);

                                                // Appended after initViewYpl has added the slot list
                                                // to imageViewsYpl, so both lists receive the entry
                                                // for the same product at the same index.
                                                allOrderPlCommentVos.add(allOrderPlCommentVo);
                                            }
                                        }
                                        if (is_comment.equals("0")) {
                                            // The whole product object is mapped to the entity,
                                            // and i becomes pos, which is used in the slot tags
                                            // and in the insertion index.
                                            AllOrderPlOPLVo allOrderPlOPLVo = gson.fromJson(jsonArray.get(i), AllOrderPlOPLVo.class);
                                            initViewWpl(view, allOrderPlOPLVo, i);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        Logs.i("TAB", "返回失败");
                    }
                }
            } else {
                // Code 30001 with err_dom "2" opens MainActivity, passing err_msg as SHOP_ID;
                // err_dom "1" does nothing, and any other code is only logged.
                if (jsonObject.get("err_code").getAsString().equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                    }
                } else {
                    Logs.i("TAB", "返回失败");
                }
            }
        }
    }

    /**
     * Builds a read-only row showing the product image and name, the comment date, a rating label,
     * the comment text and up to five photo thumbnails. Its slots get click listeners only, so a
     * shown photo opens the viewer and cannot be deleted.
     */
    private void initViewYpl(View v, String image, String name, int pos, AllOrderPlCommentVo allOrderPlCommentVo) {
        LayoutInflater lin = LayoutInflater.from(this);
        View mView = lin.inflate(R.layout.activity_all_order_pl_ypl, null);

        ImageView adapter_all_order_pl_img_sptp = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_sptp);//图片
        TextView adapter_all_order_pl_tv_pjzt = (TextView) mView.findViewById(R.id.adapter_all_order_pl_tv_pjzt);
        TextView adapter_all_order_pl_tv_pjsj = (TextView) mView.findViewById(R.id.adapter_all_order_pl_tv_pjsj);//时间
        TextView adapter_all_order_pl_tv_pjnr = (TextView) mView.findViewById(R.id.adapter_all_order_pl_tv_pjnr);
        TextView adapter_all_order_ypl_tv_img = (TextView) mView.findViewById(R.id.adapter_all_order_ypl_tv_img);
        adapter_all_order_ypl_img_1 = (ImageView) mView.findViewById(R.id.adapter_all_order_ypl_img_1);
        adapter_all_order_ypl_img_2 = (ImageView) mView.findViewById(R.id.adapter_all_order_ypl_img_2);
        adapter_all_order_ypl_img_3 = (ImageView) mView.findViewById(R.id.adapter_all_order_ypl_img_3);
        adapter_all_order_ypl_img_4 = (ImageView) mView.findViewById(R.id.adapter_all_order_ypl_img_4);
        adapter_all_order_ypl_img_5 = (ImageView) mView.findViewById(R.id.adapter_all_order_ypl_img_5);

        adapter_all_order_ypl_img_1.setOnClickListener(this);
        adapter_all_order_ypl_img_2.setOnClickListener(this);
        adapter_all_order_ypl_img_3.setOnClickListener(this);
        adapter_all_order_ypl_img_4.setOnClickListener(this);
        adapter_all_order_ypl_img_5.setOnClickListener(this);

        List<ImageView> imageViews = new ArrayList<ImageView>();
        imageViews.add(adapter_all_order_ypl_img_1);
        imageViews.add(adapter_all_order_ypl_img_2);
        imageViews.add(adapter_all_order_ypl_img_3);
        imageViews.add(adapter_all_order_ypl_img_4);
        imageViews.add(adapter_all_order_ypl_img_5);

        // Tags read "adapter_all_order_ypl_img_" + pos + slot, so pos 2 with slot 4 gives
        // "adapter_all_order_ypl_img_24". onClick matches by object identity, so two rows that
        // produce the same text still do not collide.
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setTag("adapter_all_order_ypl_img_" + pos + i);
        }

        imageViewsYpl.add(imageViews);

        adapter_all_order_pl_tv_pjzt.setText(name);
        // Long.parseLong throws NumberFormatException when the dateline is not a plain integer.
        adapter_all_order_pl_tv_pjsj.setText(Util.convert(Long.parseLong(allOrderPlCommentVo.getDateline())));//时间

        // 按评分显示差评、中评或好评
        if (Integer.parseInt(allOrderPlCommentVo.getScore()) > 0 && Integer.parseInt(allOrderPlCommentVo.getScore()) < 3) {
            adapter_all_order_pl_tv_pjnr.setText(getResources().getString(R.string.product_details_chaping));
        } else if (Integer.parseInt(allOrderPlCommentVo.getScore()) == 3) {
            adapter_all_order_pl_tv_pjnr.setText(getResources().getString(R.string.product_details_zhongping));
        } else if (Integer.parseInt(allOrderPlCommentVo.getScore()) > 3 && Integer.parseInt(allOrderPlCommentVo.getScore()) < 6) {
            adapter_all_order_pl_tv_pjnr.setText(getResources().getString(R.string.product_details_haoping));
        }
        adapter_all_order_ypl_tv_img.setText(allOrderPlCommentVo.getContent());

        ImageLoader.getInstance().displayImage(image, adapter_all_order_pl_img_sptp);

        // An attachment count n from 1 to 5 makes the first n slots visible and loads attachments
        // 0 to n-1 into them in order; 0 or more than 5 makes none visible. Example: n = 3 fills
        // slots 1–3 and leaves slots 4 and 5 as the layout set them. getAttachment_list must not
        // return null here.
        if (allOrderPlCommentVo.getAttachment_list().size() == 1) {
            adapter_all_order_ypl_img_1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(0), adapter_all_order_ypl_img_1);
        } else if (allOrderPlCommentVo.getAttachment_list().size() == 2) {
            adapter_all_order_ypl_img_1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(0), adapter_all_order_ypl_img_1);

            adapter_all_order_ypl_img_2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(1), adapter_all_order_ypl_img_2);
        } else if (allOrderPlCommentVo.getAttachment_list().size() == 3) {
            adapter_all_order_ypl_img_1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(0), adapter_all_order_ypl_img_1);

            adapter_all_order_ypl_img_2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(1), adapter_all_order_ypl_img_2);

            adapter_all_order_ypl_img_3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(2), adapter_all_order_ypl_img_3);
        } else if (allOrderPlCommentVo.getAttachment_list().size() == 4) {
            adapter_all_order_ypl_img_1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(0), adapter_all_order_ypl_img_1);

            adapter_all_order_ypl_img_2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(1), adapter_all_order_ypl_img_2);

            adapter_all_order_ypl_img_3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(2), adapter_all_order_ypl_img_3);

            adapter_all_order_ypl_img_4.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(3), adapter_all_order_ypl_img_4);
        } else if (allOrderPlCommentVo.getAttachment_list().size() == 5) {
            adapter_all_order_ypl_img_1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(0), adapter_all_order_ypl_img_1);

            adapter_all_order_ypl_img_2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(1), adapter_all_order_ypl_img_2);

            adapter_all_order_ypl_img_3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(2), adapter_all_order_ypl_img_3);

            adapter_all_order_ypl_img_4.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(3), adapter_all_order_ypl_img_4);

            adapter_all_order_ypl_img_5.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(allOrderPlCommentVo.getAttachment_list().get(4), adapter_all_order_ypl_img_5);
        }

        activity_all_order_ly_all.addView(mView, Math.min(pos, activity_all_order_ly_all.getChildCount()));

    }

    /**
     * Builds an editable row with five photo slots (click to pick, long click to delete), a
     * three-way rating group, up to four tag boxes, a text field and a submit button bound to this
     * row's product and row index.
     */
    private void initViewWpl(View v, final AllOrderPlOPLVo allOrderPlOPLVo, int pos) {
        LayoutInflater lin = LayoutInflater.from(this);
        View mView = lin.inflate(R.layout.activity_all_order_pl_wpl, null);

        ImageView adapter_all_order_pl_img_tp = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_tp);
        ImageLoader.getInstance().displayImage(allOrderPlOPLVo.getImage(), adapter_all_order_pl_img_tp);
        TextView adapter_all_order_pl_tv_pjzt = (TextView) mView.findViewById(R.id.adapter_all_order_pl_tv_pjzt);

        adapter_all_order_pl_img_1 = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_1);
        adapter_all_order_pl_img_2 = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_2);
        adapter_all_order_pl_img_3 = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_3);
        adapter_all_order_pl_img_4 = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_4);
        adapter_all_order_pl_img_5 = (ImageView) mView.findViewById(R.id.adapter_all_order_pl_img_5);

        // Tags read "adapter_all_order_pl_img_" + slot number + pos, so slot 3 with pos 2 gives
        // "adapter_all_order_pl_img_32"; onClick and onLongClick match them by object identity.
        adapter_all_order_pl_img_1.setTag("adapter_all_order_pl_img_1" + pos);
        adapter_all_order_pl_img_2.setTag("adapter_all_order_pl_img_2" + pos);
        adapter_all_order_pl_img_3.setTag("adapter_all_order_pl_img_3" + pos);
        adapter_all_order_pl_img_4.setTag("adapter_all_order_pl_img_4" + pos);
        adapter_all_order_pl_img_5.setTag("adapter_all_order_pl_img_5" + pos);

        // This local list shadows the field of the same name; this.imageViews below is the
        // activity-wide list of rows.
        List<ImageView> imageViews = new ArrayList<ImageView>();
        imageViews.add(adapter_all_order_pl_img_1);
        imageViews.add(adapter_all_order_pl_img_2);
        imageViews.add(adapter_all_order_pl_img_3);
        imageViews.add(adapter_all_order_pl_img_4);
        imageViews.add(adapter_all_order_pl_img_5);

        // row is the list size before the add, that is, this row's index in imageViews. It becomes
        // the map key that uploadFile writes under through whitchImage and that submit reads
        // through submitRow. Example: the third editable row built gets row 2, whatever its pos.
        final int row = this.imageViews.size();
        this.imageViews.add(imageViews);

        adapter_all_order_pl_img_1.setOnClickListener(this);
        adapter_all_order_pl_img_2.setOnClickListener(this);
        adapter_all_order_pl_img_3.setOnClickListener(this);
        adapter_all_order_pl_img_4.setOnClickListener(this);
        adapter_all_order_pl_img_5.setOnClickListener(this);

        adapter_all_order_pl_img_1.setOnLongClickListener(this);
        adapter_all_order_pl_img_2.setOnLongClickListener(this);
        adapter_all_order_pl_img_3.setOnLongClickListener(this);
        adapter_all_order_pl_img_4.setOnLongClickListener(this);
        adapter_all_order_pl_img_5.setOnLongClickListener(this);

        adapter_all_order_pl_tv_pjzt.setText(allOrderPlOPLVo.getName());

        final RadioGroup adapter_all_order_pl_rdg_all = (RadioGroup) mView.findViewById(R.id.adapter_all_order_pl_rdg_all);
        final RadioButton adapter_all_order_pl_rdg_1 = (RadioButton) mView.findViewById(R.id.adapter_all_order_pl_rdg_1);
        final RadioButton adapter_all_order_pl_rdg_2 = (RadioButton) mView.findViewById(R.id.adapter_all_order_pl_rdg_2);
        final RadioButton adapter_all_order_pl_rdg_3 = (RadioButton) mView.findViewById(R.id.adapter_all_order_pl_rdg_3);

        // score is one activity field shared by every row and defaults to "5". Submit sets it
        // again from the submitting row's checked button before sending.
        adapter_all_order_pl_rdg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mapping is rdg_1 to "5", rdg_2 to "3" and rdg_3 to "1"; any other id leaves
                // score unchanged.
                if (checkedId == adapter_all_order_pl_rdg_1.getId()) {
                    score = "5";
                } else if (checkedId == adapter_all_order_pl_rdg_2.getId()) {
                    score = "3";
                } else if (checkedId == adapter_all_order_pl_rdg_3.getId()) {
                    score = "1";
                }
            }
        });

        final CheckBox adapter_all_order_pl_cb_1 = (CheckBox) mView.findViewById(R.id.adapter_all_order_pl_cb_1);
        adapter_all_order_pl_cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Check box n stores the id of tag_list entry n-1 into tagId1 to tagId4. These
                // fields are shared across rows, and an empty string means not chosen.
                if (adapter_all_order_pl_cb_1.isChecked()) {
                    // The visibility block below hides box n unless tag_list has at least n
                    // entries, so any box the user can check has its entry at index n-1.
                    tagId1 = allOrderPlOPLVo.getTag_list().get(0).getTag_id();
                } else {
                    tagId1 = "";
                }
            }
        });
        final CheckBox adapter_all_order_pl_cb_2 = (CheckBox) mView.findViewById(R.id.adapter_all_order_pl_cb_2);
        adapter_all_order_pl_cb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter_all_order_pl_cb_2.isChecked()) {
                    tagId2 = allOrderPlOPLVo.getTag_list().get(1).getTag_id();
                } else {
                    tagId2 = "";
                }
            }
        });
        final CheckBox adapter_all_order_pl_cb_3 = (CheckBox) mView.findViewById(R.id.adapter_all_order_pl_cb_3);
        adapter_all_order_pl_cb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter_all_order_pl_cb_3.isChecked()) {
                    tagId3 = allOrderPlOPLVo.getTag_list().get(2).getTag_id();
                } else {
                    tagId3 = "";
                }
            }
        });
        final CheckBox adapter_all_order_pl_cb_4 = (CheckBox) mView.findViewById(R.id.adapter_all_order_pl_cb_4);
        adapter_all_order_pl_cb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter_all_order_pl_cb_4.isChecked()) {
                    tagId4 = allOrderPlOPLVo.getTag_list().get(3).getTag_id();
                } else {
                    tagId4 = "";
                }
            }
        });

        final EditText adapter_all_order_pl_et_pl = (EditText) mView.findViewById(R.id.adapter_all_order_pl_et_pl);
        Button activity_all_order_sqth_btn_fbpl = (Button) mView.findViewById(R.id.activity_all_order_sqth_btn_fbpl);

        // Labels come from getValue and ids from getTag_id. Example: a size of 2 labels boxes 1
        // and 2 and hides boxes 3 and 4; a null list, an empty list or more than four tags hides
        // all four boxes.
        if (allOrderPlOPLVo.getTag_list() != null && allOrderPlOPLVo.getTag_list().size() == 4) {
            adapter_all_order_pl_cb_1.setText(allOrderPlOPLVo.getTag_list().get(0).getValue());
            adapter_all_order_pl_cb_2.setText(allOrderPlOPLVo.getTag_list().get(1).getValue());
            adapter_all_order_pl_cb_3.setText(allOrderPlOPLVo.getTag_list().get(2).getValue());
            adapter_all_order_pl_cb_4.setText(allOrderPlOPLVo.getTag_list().get(3).getValue());
        } else if (allOrderPlOPLVo.getTag_list() != null && allOrderPlOPLVo.getTag_list().size() == 3) {
            adapter_all_order_pl_cb_1.setText(allOrderPlOPLVo.getTag_list().get(0).getValue());
            adapter_all_order_pl_cb_2.setText(allOrderPlOPLVo.getTag_list().get(1).getValue());
            adapter_all_order_pl_cb_3.setText(allOrderPlOPLVo.getTag_list().get(2).getValue());
            adapter_all_order_pl_cb_4.setVisibility(View.GONE);
        } else if (allOrderPlOPLVo.getTag_list() != null && allOrderPlOPLVo.getTag_list().size() == 2) {
            adapter_all_order_pl_cb_1.setText(allOrderPlOPLVo.getTag_list().get(0).getValue());
            adapter_all_order_pl_cb_2.setText(allOrderPlOPLVo.getTag_list().get(1).getValue());
            adapter_all_order_pl_cb_3.setVisibility(View.GONE);
            adapter_all_order_pl_cb_4.setVisibility(View.GONE);
        } else if (allOrderPlOPLVo.getTag_list() != null && allOrderPlOPLVo.getTag_list().size() == 1) {
            adapter_all_order_pl_cb_1.setText(allOrderPlOPLVo.getTag_list().get(0).getValue());
            adapter_all_order_pl_cb_2.setVisibility(View.GONE);
            adapter_all_order_pl_cb_3.setVisibility(View.GONE);
            adapter_all_order_pl_cb_4.setVisibility(View.GONE);
        } else {
            adapter_all_order_pl_cb_1.setVisibility(View.GONE);
            adapter_all_order_pl_cb_2.setVisibility(View.GONE);
            adapter_all_order_pl_cb_3.setVisibility(View.GONE);
            adapter_all_order_pl_cb_4.setVisibility(View.GONE);
        }

        // reviewText starts with the field's initial text and the watcher keeps it current, so
        // submit reads the latest content.
        reviewText = adapter_all_order_pl_et_pl.getText().toString();

        // Only afterTextChanged does any work; the other two callbacks are empty.
        adapter_all_order_pl_et_pl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reviewText = adapter_all_order_pl_et_pl.getText().toString();
            }
        });

        activity_all_order_sqth_btn_fbpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewText = adapter_all_order_pl_et_pl.getText().toString();
                // The score is taken from this row's own radio group, so a choice made in another
                // row does not carry into this submit; no checked button counts as "5".
                int checkedId = adapter_all_order_pl_rdg_all.getCheckedRadioButtonId();
                if (checkedId == adapter_all_order_pl_rdg_2.getId()) {
                    score = "3";
                } else if (checkedId == adapter_all_order_pl_rdg_3.getId()) {
                    score = "1";
                } else {
                    score = "5";
                }
                // submitRow is set before the request so that getAllOrderPlMsg reads the images
                // from this row's map entry; the tag ids passed are the shared fields as they
                // currently stand.
                submitRow = row;
                // Empty text shows a toast and nothing is sent.
                if (reviewText.length() > 0 && reviewText != null) {
                    getAllOrderPlMsg(allOrderPlOPLVo, reviewText, tagId1, tagId2, tagId3, tagId4);
                } else {
                    ToastTools.showShort("请输入评价内容！");
                }
            }
        });


        activity_all_order_ly_all.addView(mView, Math.min(pos, activity_all_order_ly_all.getChildCount()));

    }

    /**
     * Posts one product review to ALL_ORDER_PL_TJ: product_id as id, pid, type "PRODUCT", the
     * score field, the comma-joined upload values of row submitRow, the text as content and the
     * comma-joined tag ids. The reviewText and tagId parameters shadow the fields of the same
     * names; score and submitRow are read from the fields.
     */
    public void getAllOrderPlMsg(AllOrderPlOPLVo allOrderPlOPLVo, String reviewText, String tagId1, String tagId2, String tagId3, String tagId4) {

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("id", allOrderPlOPLVo.getProduct_id());
        params.addBodyParameter("pid", allOrderPlOPLVo.getPid());
        params.addBodyParameter("type", "PRODUCT");

        params.addBodyParameter("score", score);

        String imageIds = "";

        // Null, empty and "null" entries are skipped. Example: submitRow 1 with map row 1 = [u0,
        // null, u2] gives ",u0,u2".
        if (map.size() > 0) {
            String images_id_str = "";
            // Only the submitting row's list is read, in slot order.
            List<String> images = map.get(submitRow);
            if (images != null) {
                for (int j = 0; j < images.size(); j++) {
                    if (images.get(j) != null && images.get(j).length() > 0 && !images.get(j).equals("null")) {
                        images_id_str = images_id_str + "," + images.get(j);
                    }
                }
            }
            imageIds = images_id_str;
        }

        // Each appended piece is a comma followed by a non-empty value, so imageIds is either
        // empty or at least two characters long; a length above 1 therefore means at least one
        // image, and only then is the string passed through Util.remove with "," and 1 before
        // being sent.
        if (imageIds.length() > 1) {
            params.addBodyParameter("images_id_str", Util.remove(imageIds, ",", 1));
        } else {
            params.addBodyParameter("images_id_str", imageIds);
        }

        params.addBodyParameter("content", reviewText);

        List<String> stringList = new ArrayList<String>();
        stringList.add(tagId1);
        stringList.add(tagId2);
        stringList.add(tagId3);
        stringList.add(tagId4);

        String tagIds = "";

        // stringList always holds four entries, so this block always runs.
        if (stringList.size() > 0) {
            String tag_id_str = "";
            for (int i = 0; i < stringList.size(); i++) {
                // Empty strings stand for unchosen tags and are left out, e.g. tagId2 "4" and
                // tagId4 "8" give ",4,8".
                if (stringList.get(i).length() > 0) {
                    tag_id_str = tag_id_str + "," + stringList.get(i);
                }
            }
            tagIds = tag_id_str;
        }

        // As with the images, a non-empty result is at least two characters long, and an empty one
        // is sent as is.
        if (tagIds.length() > 1) {
            params.addBodyParameter("tag_id_str", Util.remove(tagIds, ",", 1));
        } else {
            params.addBodyParameter("tag_id_str", tagIds);
        }

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PL_TJ, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The progress dialog is hidden before the response is parsed.
                hideProgressDialog();

                JsonElement err_code;

                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        err_code = jsonObject.get("err_code");
                        // On success the activity is recreated and BRDConstant.allOrderActivityBRD
                        // is called with the activity.
                        if (err_code.getAsString().equals("0")) {
                            recreate();
                            BRDConstant.allOrderActivityBRD(activity);
                        } else if (err_code.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                            }
                        }
                    }
                    // err_msg is shown as a toast whenever it is present, including after a
                    // success and after the 30001 handling.
                    if (jsonObject.has("err_msg")) {
                        ToastTools.showShort(jsonObject.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });

    }

    @Override
    public void recreate() {

        super.recreate();

        // 平移动画效果
        Animation slideIn = new TranslateAnimation(400, 0, 0, 0);
        slideIn.setDuration(300);
        activity_all_order_ly_all.startAnimation(slideIn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, returns here and leaves the previews
        // and map unchanged; data can still be null on an OK result and is checked in each case.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // Loads the bitmap from the returned URI and scales each side to a fifth, so 2000×1500
            // becomes 400×300, then recycles the full-size bitmap. This case sets only the preview
            // and does not call uploadFile, so map is not changed.
            case 1:
                ContentResolver resolver = getContentResolver();
                Uri originalUri = data.getData(); // 获得图片的uri
                Bitmap bm = null;
                try {
                    bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    if (bm != null) {
                        Bitmap Zoombitmap = ImageTools.zoomBitmap(bm, bm.getWidth() / 5, bm.getHeight() / 5);//压缩位图
                        bm.recycle();
                        // Slots 0–3 also reveal the next slot, so slots open one at a time; slot 4
                        // is the last of five and has no next. Example: which_pos 2 fills slot 2
                        // and shows slot 3.
                        if (which_pos < 4) {
                            imageViews.get(whitchImage).get(which_pos).setImageBitmap(Zoombitmap);
                            imageViews.get(whitchImage).get(which_pos + 1).setVisibility(View.VISIBLE);
                        } else {
                            imageViews.get(whitchImage).get(which_pos).setImageBitmap(Zoombitmap);
                        }

                        uploadTag = 1;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:// 调用相册或相机返回的
                // The gallery returns the picked URI in data; the camera, given EXTRA_OUTPUT,
                // returns none, so the code falls back to the FileProvider URI of the temp file
                // that the camera wrote under the stored name.
                if (data != null && data.getData() != null) {
                    originalUri = data.getData();
                } else {
                    SharedPreferences s = getSharedPreferences("temp",
                            Context.MODE_PRIVATE);
                    String tempName = s.getString("tempName", "");
                    originalUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider",
                            new File(Environment.getExternalStorageDirectory(), tempName));
                }
                // Asks for a 330×330 crop, whose result comes back as request code 3.
                cropImage(originalUri, 330, 330, 3);
                break;
            case 3:// 裁剪返回的
                Bitmap bitmap = null;
                // Three sources are tried in order: the file path of the returned URI, the "data"
                // bitmap extra, and finally the temp file that cropImage set as the output for
                // content URIs.
                originalUri = data != null ? data.getData() : null;
                if (originalUri != null) {
                    bitmap = BitmapFactory.decodeFile(originalUri.getPath());
                }
                if (bitmap == null && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        bitmap = (Bitmap) bundle.get("data");
                    }
                }
                if (bitmap == null) {
                    SharedPreferences s = getSharedPreferences("temp",
                            Context.MODE_PRIVATE);
                    String tempName = s.getString("tempName", "");
                    bitmap = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory().getAbsolutePath()
                            + "/" + tempName);
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                // Saves the bitmap as "tempPic.PNG" through FileUtil and uploads it. whitchImage
                // and which_pos are passed by value, so the response lands in the slot chosen now
                // even if another slot is tapped while the upload runs. The preview is shown at
                // once, before the upload finishes.
                uploadFile(FileUtil.saveBitmap(activity, "tempPic.PNG", bitmap), whitchImage, which_pos);

                if (which_pos < 4) {
                    imageViews.get(whitchImage).get(which_pos).setImageBitmap(bitmap);
                    imageViews.get(whitchImage).get(which_pos + 1).setVisibility(View.VISIBLE);
                } else {
                    imageViews.get(whitchImage).get(which_pos).setImageBitmap(bitmap);
                }

                uploadTag = 1;

                break;
            // Reads "image.PNG" from the external storage root, scales it to a fifth per side,
            // places it like the other cases, and saves a copy named with the current milliseconds
            // through ImageTools.savePhotoToSDCard; it does not upload.
            case 0:
                Bitmap bm2 = BitmapFactory.decodeFile(Environment
                        .getExternalStorageDirectory() + "/image.PNG");
                Bitmap bitmap1 = ImageTools.zoomBitmap(bm2, bm2.getWidth() / 5, bm2.getHeight() / 5);//压缩位图
                bm2.recycle();
                if (which_pos < 4) {
                    imageViews.get(whitchImage).get(which_pos).setImageBitmap(bitmap1);
                    imageViews.get(whitchImage).get(which_pos + 1).setVisibility(View.VISIBLE);
                } else {
                    imageViews.get(whitchImage).get(which_pos).setImageBitmap(bitmap1);
                }

                uploadTag = 1;

                ImageTools.savePhotoToSDCard(bitmap1,
                        Environment.getExternalStorageDirectory()
                                .getAbsolutePath(), String.valueOf(System
                                .currentTimeMillis()));
                break;
            default:
                break;
        }
    }

    /**
     * Launches the crop action on uri with a read grant, a square aspect, the requested output
     * size and no face detection; models whose name contains the checked string get different
     * aspect values. The result returns under requestCode.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (Build.MODEL.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // outputX and outputY are the requested output size in pixels, 330 each when called from
        // case 2.
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        // content 开头的 uri 改为输出到临时文件
        if (uri.toString().startsWith("content")) {
            SharedPreferences s = getSharedPreferences("temp",
                    Context.MODE_PRIVATE);
            String tempName = s.getString("tempName", "");
            uri = Uri.parse("file:///"
                    + Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + tempName);
        }
        intent.putExtra("output", uri);
        // This putExtra uses the same key as the earlier "JPEG" string and replaces it;
        // CompressFormat.JPEG.toString() returns the enum name, which is also "JPEG".
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * Posts the file as an "image/JPEG" part to SHOP_PERSONAL_CENTER_SCTP. The two int parameters
     * shadow the fields and keep the row and slot that were current when the upload started.
     */
    private void uploadFile(File file, final int whitchImage, final int which_pos) {

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("file", file, "image/JPEG");

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_SCTP, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonElement err_code;

                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        err_code = jsonObject.get("err_code");
                        if (err_code.getAsString().equals("0")) {
                            if (jsonObject.has("err_dom")) {
                                // On success err_dom carries the upload result; when err_dom is
                                // missing, map is left untouched and no toast is shown.
                                uploadFinishUrl = jsonObject.get("err_dom").toString().replace("\"", "");

                                if (map.get(whitchImage) != null) {
                                    // Missing earlier slots are padded with null, so an existing
                                    // index is overwritten and a slot past the end is appended at
                                    // its own index.
                                    while (map.get(whitchImage).size() < which_pos) {
                                        map.get(whitchImage).add(null);
                                    }
                                    // Example: the row holds [a] and which_pos is 3; padding gives
                                    // [a, null, null], size 3 is not above 3, so the value is
                                    // appended, giving [a, null, null, u]. With which_pos 0 the
                                    // first entry is overwritten instead, giving [u].
                                    if (map.get(whitchImage).size() > which_pos) {
                                        map.get(whitchImage).set(which_pos, uploadFinishUrl);
                                    } else {
                                        map.get(whitchImage).add(uploadFinishUrl);
                                    }
                                } else {
                                    // A row with no entry yet starts a fresh list: which_pos 2
                                    // stores [null, null, u] under whitchImage.
                                    List<String> stringList = new ArrayList<String>();
                                    while (stringList.size() < which_pos) {
                                        stringList.add(null);
                                    }
                                    stringList.add(uploadFinishUrl);
                                    map.put(whitchImage, stringList);
                                }

                                ToastTools.showShort("上传图片成功");

                            }

                        } else if (err_code.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                            }

                        } else {
                            // Any other code shows err_msg as a toast.
                            ToastTools.showShort(jsonObject.get("err_msg").toString());
                        }
                    }
                }
                // The progress dialog is hidden only after the response has been handled; the
                // failure path hides it as well.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });

    }
}
