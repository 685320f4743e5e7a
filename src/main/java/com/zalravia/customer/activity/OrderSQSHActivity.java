/*
 * Drives an after-sales request screen for one order item. It fetches the request data using the
 * order number and id from the intent extras, then fills the product, type, reason and quantity
 * rows. It posts the request together with any uploaded photo URLs. The fetched data sits in
 * orderSqthVo, and initView derives from it the shared state (type, reasonId, num) that the
 * dialogs, the quantity controls, the watcher and the submit checks all read. Photos go from the
 * chooser through SelectorPhotoUtil's upload callback into OrderSHAdapter, and a preview-delete
 * broadcast removes them again. getOrderMsg relies on controller, which initAction creates.
 */
package com.zalravia.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderSHAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.AllOrderSqthOrderVo;
import com.zalravia.customer.entity.AllOrderSqthTAVo;
import com.zalravia.customer.entity.AllOrderSqthVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SelectorPhotoUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogMsgList;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class OrderSQSHActivity extends BABaseActivity implements OnItemChildClickListener {

    public static final String TAG = "OrderSQSHActivity";

    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_mobile)
    EditText tv_mobile;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.alert_dialog_shopping_number)
    EditText alert_dialog_shopping_number;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_return_num)
    LinearLayout ll_return_num;
    @BindView(R.id.tv_msg)
    EditText tv_msg;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    /**
     * Each dialog is built on the first open and then reused. It holds a reference to typeList or
     * reasonList, so refills done by initView still show up in it.
     */
    private AlertDialogMsgList mReasonDialog;
    private AlertDialogMsgList mTypeDialog;
    private OrderSHAdapter mAdapter;
    private SelectorPhotoUtil selectorPhotoUtil;
    private OrderController controller;
    private String orderNo;
    private String pigcmsId;
    private AllOrderSqthVo orderSqthVo;

    /**
     * These lists are cleared and refilled in place rather than replaced, which keeps them the
     * same objects the dialogs were built over.
     */
    private List<AllOrderSqthTAVo> typeList = new ArrayList<>();
    private List<AllOrderSqthTAVo> reasonList = new ArrayList<>();

    /**
     * Highest quantity that can still be returned, set in initView. It is 0 until the fetch
     * succeeds, so the add button and the watcher cap at 0 before then.
     */
    private int num = 0;
    /**
     * type and reasonId are sent unchanged on submit. type stays "0" when the order status is "2",
     * and reasonId stays at its last value (initially "0") when the server sends no reasons.
     */
    private String type = "0";
    private String reasonId = "0";

    @OnClick({R.id.tv_shouhou, R.id.alert_dialog_shopping_minus, R.id.alert_dialog_shopping_add, R.id.ll_type, R.id.ll_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty field becomes "1". A value at or above num is reset to num with a toast,
            // and anything lower goes up by one. With num 3, "3" stays "3" with a toast and "2"
            // becomes "3".
            case R.id.alert_dialog_shopping_add://数量加1
                if (alert_dialog_shopping_number.getText().toString().length() > 0) {
                    if (StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) >= num) {
                        ToastTools.showShort("退货数量不足");
                        alert_dialog_shopping_number.setText(StringUtils.formatInteger(num));
                    } else {
                        alert_dialog_shopping_number.setText(StringUtils.formatInteger(StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) + 1));
                    }
                } else {
                    alert_dialog_shopping_number.setText("1");
                }

                // After each programmatic setText the caret goes to the end of the text so further
                // typing appends.
                alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
                break;
            // Never goes below 1: "2" becomes "1", and both "1" and an empty field become "1".
            case R.id.alert_dialog_shopping_minus://数量减1
                if (alert_dialog_shopping_number.getText().toString().length() > 0 && StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) > 1) {
                    alert_dialog_shopping_number.setText(StringUtils.formatInteger(StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) - 1));
                } else {
                    alert_dialog_shopping_number.setText("1");
                }

                alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
                break;
            case R.id.tv_shouhou:
                // When doubleClick() reports true the tap is ignored, so a rapid second tap does
                // not post the request twice.
                if (!doubleClick()) {
                    postOrderSQSHMsg();
                }
                break;
            case R.id.ll_type:
                showType();
                break;
            case R.id.ll_reason:
                showReason();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_sqsh;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    @Override
    protected void initData() {
        // Both extras are passed unchanged to the fetch and again to the submit call.
        orderNo = getIntent().getStringExtra("ORDER_NO");
        pigcmsId = getIntent().getStringExtra("PIGCMS_ID");
        getOrderMsg();
    }

    @Override
    protected void initGui() {
        // Every row stays hidden until the fetch succeeds, and initView then shows only the rows
        // that apply to the order.
        ll_product.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        ll_reason.setVisibility(View.GONE);
        ll_return_num.setVisibility(View.GONE);
        tv_mobile.setText("");
    }

    @Override
    protected void initAction() {
        controller = new OrderController();
        selectorPhotoUtil = new SelectorPhotoUtil(this);
        // Clears the selector's cache before any photo is picked on this screen.
        selectorPhotoUtil.clearCache();
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.white));
            webview_title_text.setText("售后申请");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        }

        if (iv_title_back != null) {
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.white));
        }
        // A typed 0 becomes "1", and a value above num is reset to num with a toast. An empty
        // field is left alone so the user can clear it, and postOrderSQSHMsg rejects it as empty.
        // Each setText here fires afterTextChanged again with the replaced text.
        alert_dialog_shopping_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!Validators.isTrimEmpty(s.toString()) && StringUtils.parseInteger(s.toString()) == 0) {
                    alert_dialog_shopping_number.setText("1");
                    alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
                } else if (!Validators.isTrimEmpty(s.toString()) && StringUtils.parseInteger(s.toString()) > num) {
                    ToastTools.showShort("退货数量不足");
                    alert_dialog_shopping_number.setText(StringUtils.formatInteger(num));
                    alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
                }
            }
        });
        mAdapter = new OrderSHAdapter(true);
        mAdapter.setAnimationEnable(false);
        mAdapter.setAnimationFirstOnly(false);
        mAdapter.setOnItemChildClickListener(this);
        // Photos are laid out in three columns. Change animations are turned off on the item
        // animator so an item whose URL is updated does not flash.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pic.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_pic.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_pic.setAdapter(mAdapter);
        rv_pic.setNestedScrollingEnabled(false);
        // Only the first selected media is uploaded, which matches the chooser being opened with 1
        // in onItemChildClick.
        selectorPhotoUtil.setiSelectorPics(new IServiece.ISelectorPics() {
            @Override
            public void onSuccess(List<LocalMedia> localMedias) {
                selectorPhotoUtil.uploadFile(localMedias.get(0));
            }
        });
        selectorPhotoUtil.setiUploadPic(new IServiece.IUploadPics() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }

            // The first returned URL is paired with the first media. mAdapter.getUrls later
            // collects these URLs for the submit call.
            @Override
            public void onSuccess(List<String> url, List<LocalMedia> localMedias) {
                hideProgressDialog();
                ToastTools.showShort("上传图片成功");
                mAdapter.setUrl(localMedias.get(0), url.get(0));
            }
        });
        // Registered under the same action string that onDestroy unregisters.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    private void getOrderMsg() {
        showProgressDialog();
        // On success the response is stored and the rows are built. On failure a toast is shown
        // and every row stays hidden.
        controller.getOrderSQSH(orderNo, pigcmsId, new IServiece.IOrderSQSHVo() {
            @Override
            public void onSuccess(AllOrderSqthVo vo) {
                hideProgressDialog();
                orderSqthVo = vo;
                initView();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }
        });
    }

    private void initView() {
        ll_product.setVisibility(View.VISIBLE);
        // The corner radius is 5dp converted to pixels, and ic_empty is shown while the image
        // loads and when it fails.
        Glide.with(this).load(orderSqthVo.getOrder().getImage())
                .centerCrop().placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this, 5.0F)))
                .into(iv_product);
        tv_name.setText(orderSqthVo.getOrder().getName());

        // Joins the sku entries as name:value, with ";" between entries and none after the last,
        // for example Color:Red;Size:M.
        if (Validators.isNotEmpty(orderSqthVo.getOrder().getSku_arr())) {
            List<AllOrderSqthOrderVo.OderProductSkuVo> models = orderSqthVo.getOrder().getSku_arr();
            String gg = "";
            for (int i = 0; i < models.size(); i++) {
                AllOrderSqthOrderVo.OderProductSkuVo model = models.get(i);
                if (i == (models.size() - 1)) {
                    gg = gg + model.getName() + ":" + model.getValue();
                } else {
                    gg = gg + model.getName() + ":" + model.getValue() + ";";
                }
            }

            tv_pro.setText(gg);
        } else {
            tv_pro.setText("");
        }

        typeList.clear();
        // Status "2" hides the type row and sends type "0". Any other status offers two fixed
        // options and preselects "1".
        if ("2".equals(orderSqthVo.getOrder().getStatus())) {
            //状态为2时不显示售后类型
            ll_type.setVisibility(View.GONE);
            type = "0";
        } else {
            //可选退货退款或仅退款不退货
            ll_type.setVisibility(View.VISIBLE);
            typeList.add(new AllOrderSqthTAVo("1", "退货退款", true));
            typeList.add(new AllOrderSqthTAVo("2", "仅退款不退货", false));
            type = "1";
            tv_type.setText("退货退款");
        }

        reasonList.clear();
        // The first reason is checked and preselected and the rest are unchecked. The flags are
        // set on the response's own objects, which are then added to reasonList.
        if (Validators.isNotEmpty(orderSqthVo.getType_arr())) {
            ll_reason.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderSqthVo.getType_arr().size(); i++) {
                AllOrderSqthTAVo model = orderSqthVo.getType_arr().get(i);
                if (i == 0) {
                    model.setCheck(true);
                } else {
                    model.setCheck(false);
                }
                reasonList.add(model);
            }
            reasonId = reasonList.get(0).getType_id();
            tv_reason.setText(reasonList.get(0).getName());
        } else {
            ll_reason.setVisibility(View.GONE);
        }

        tv_mobile.setText("");
        // For example, pro_num "5" and return_number "2" give num 3, and the field is prefilled
        // with "3". When num is 0 or less the quantity row stays hidden and the submit checks
        // cannot pass.
        num = StringUtils.parseInteger(orderSqthVo.getOrder().getPro_num()) - StringUtils.parseInteger(orderSqthVo.getReturn_number());
        if (num > 0) {
            ll_return_num.setVisibility(View.VISIBLE);
            alert_dialog_shopping_number.setText(StringUtils.formatInteger(num));
            alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
        } else {
            ll_return_num.setVisibility(View.GONE);
        }

        // The single null entry is the add slot. onItemChildClick treats a null item as a request
        // to pick a photo.
        List<LocalMedia> mList = new ArrayList<>();
        mList.add(null);
        mAdapter.setList(mList);
    }

    private void showType() {
        // setCancelable(false) stops the dialog from closing on a back press or outside tap, so
        // only Cancel or an item choice dismisses it.
        if (mTypeDialog == null) {
            mTypeDialog = new AlertDialogMsgList(this, R.style.MyDialogForBlack, typeList);
            mTypeDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);//设置dialog进入的动画效果
            mTypeDialog.setTitle("选择售后类型");
            mTypeDialog.setOnResultListener(new AlertDialogMsgList.OnResultListener() {
                @Override
                public void Cancel() {
                    mTypeDialog.dismiss();
                }

                @Override
                public void onItemClick(int position) {
                    // position indexes typeList, the same list the dialog was built on.
                    type = typeList.get(position).getType_id();
                    tv_type.setText(typeList.get(position).getName());
                    mTypeDialog.dismiss();
                }
            });
            mTypeDialog.setCancelable(false);
        }

        mTypeDialog.show();
    }

    private void showReason() {
        // Follows the same pattern as showType, but over reasonList and reasonId.
        if (mReasonDialog == null) {
            mReasonDialog = new AlertDialogMsgList(this, R.style.MyDialogForBlack, reasonList);
            mReasonDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);//设置dialog进入的动画效果
            mReasonDialog.setTitle("退货原因");
            mReasonDialog.setOnResultListener(new AlertDialogMsgList.OnResultListener() {
                @Override
                public void Cancel() {
                    mReasonDialog.dismiss();
                }

                @Override
                public void onItemClick(int position) {
                    reasonId = reasonList.get(position).getType_id();
                    tv_reason.setText(reasonList.get(position).getName());
                    mReasonDialog.dismiss();
                }
            });
            mReasonDialog.setCancelable(false);
        }

        mReasonDialog.show();
    }

    public void postOrderSQSHMsg() {
        // Checks run in order: empty, below 1, then above num, and only after all three does the
        // network call start. With num 2, "3" is rejected with a toast.
        if (Validators.isTrimEmpty(alert_dialog_shopping_number.getText().toString())) {
            ToastTools.showShort("退货数量不能为空");
            return;
        }
        if (StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) < 1) {
            ToastTools.showShort("退货数量不能为0");
            return;
        }
        if (StringUtils.parseInteger(alert_dialog_shopping_number.getText().toString()) > num) {
            ToastTools.showShort("退货数量不足");
            return;
        }
        showProgressDialog();
        // Only the quantity is trimmed, while the mobile and message text are sent as typed. On
        // success an "OrderDetailsActivity" event is sent and the screen closes. On failure the
        // screen stays open so the user can retry.
        controller.postOrderSQSHMsg(orderNo, pigcmsId, reasonId, type, tv_mobile.getText().toString(), tv_msg.getText().toString(), alert_dialog_shopping_number.getText().toString().trim(), mAdapter.getUrls(), new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                EventBusUtil.sendEvent("OrderDetailsActivity");
                finish();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same double-tap guard as the submit button.
        if (doubleClick()) {
            return;
        }
        LocalMedia media = mAdapter.getItem(position);
        switch (view.getId()) {
            // Only real photos can be removed, and the null add slot is skipped.
            case R.id.iv_del:
                if (media != null) {
                    mAdapter.removeUrl(position);
                }
                break;
            // A tap on the add slot opens the chooser with 1 and a fresh empty list. A tap on a
            // photo opens the preview at that position over the adapter's getNoItem list.
            case R.id.iv_pj:
                if (media == null) {
                    List<LocalMedia> result = new ArrayList<>();
                    selectorPhotoUtil.showChooseDialog(true, true, 1, result);
                } else {
                    selectorPhotoUtil.showPreDialog(position, mAdapter.getNoItem());
                }
                break;
        }
    }

    /**
     * Removes a photo when the preview screen reports a deletion. Bundle.getInt returns 0 when the
     * "position" extra is absent.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with a null or empty action is ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int position = extras.getInt("position");
                    mAdapter.removeUrl(position);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the photo selector can continue its request. The
        // null check covers results that arrive before initAction has run.
        if (selectorPhotoUtil != null) {
            selectorPhotoUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
