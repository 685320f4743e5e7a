/*
 * Shows one after-sales request, whose id comes from the launching Intent, and lets the user
 * cancel it, contact customer service over QQ, open its logistics page or submit a return tracking
 * number. initGui hides every section, initAction sets up the title bar, the controller and the
 * log list, and initData reads the id and requests the details. A successful request stores the
 * result in orderSHDetailVo and calls initView, which fills and reveals the sections. Cancel, QQ
 * and tracking-number submission each go through a confirmation dialog that is built once and
 * reused. Confirmed server actions post EventBus events so other screens reload, then either close
 * this screen or reload it.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderSHDetailAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderSHDetailVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.List;

public class OrderSQSHDetailActivity extends BABaseActivity {
    public static final String TAG = "OrderSQSHDetailActivity";

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @BindView(R.id.tv_wuliu_info)
    TextView tv_wuliu_info;
    @BindView(R.id.tv_wuliu)
    EditText tv_wuliu;

    //商品信息
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pro)
    TextView tv_pro;

    //服务信息
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_amount)
    LinearLayout ll_amount;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ll_time_s)
    LinearLayout ll_time_s;
    @BindView(R.id.tv_time_s)
    TextView tv_time_s;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_user)
    TextView tv_address_user;

    //日志信息
    @BindView(R.id.rv_log)
    RecyclerView rv_log;

    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;

    private MyDialog3 mCancelDialog;
    private MyDialog3 mQQDialog;
    private MyDialog3 mReturnDialog;

    /**
     * Id of the after-sales request, read once in initData and passed to every server call and
     * dialog.
     */
    private String returnId;

    private OrderController controller;
    private OrderSHDetailAdapter adapter;

    /**
     * Latest detail from the server; it stays null until the first successful load, and initView
     * and the customer-service click read it.
     */
    private OrderSHDetailVo orderSHDetailVo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_sqsh_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // If the extra is absent, returnId is null and that null is what the detail request
        // receives.
        returnId = getIntent().getStringExtra("RETURN_ID");
        // Uses controller, which initAction creates, so this needs initAction to have run first.
        getOrderSHMsg();
    }

    @Override
    protected void initGui() {
        // Everything starts blank or hidden so no empty rows or buttons show before the detail
        // arrives. initView then decides what to show.
        tv_status.setText("");
        tv_time.setText("");

        ll_wuliu.setVisibility(View.GONE);

        ll_product.setVisibility(View.GONE);

        ll_info.setVisibility(View.GONE);
        ll_mobile.setVisibility(View.GONE);
        ll_num.setVisibility(View.GONE);
        ll_reason.setVisibility(View.GONE);
        ll_msg.setVisibility(View.GONE);
        ll_amount.setVisibility(View.GONE);
        ll_time_s.setVisibility(View.GONE);
        ll_no.setVisibility(View.GONE);

        rv_log.setVisibility(View.GONE);

        // The whole button bar stays hidden at first, so none of its buttons can be clicked before
        // orderSHDetailVo is set.
        ll_button.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_kefu.setVisibility(View.GONE);
        tv_wuliu_info.setVisibility(View.GONE);

        ll_address.setVisibility(View.GONE);
    }

    @Override
    protected void initAction() {
        controller = new OrderController();

        // The title views are null-checked before styling, so a layout without them still works.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(Color.parseColor("#333333"));
            webview_title_text.setText("售后详情");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (iv_title_back != null) {
            iv_title_back.setColorFilter(Color.parseColor("#333333"));
        }

        //售后日志列表
        adapter = new OrderSHDetailAdapter();
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(false);
        rv_log.setLayoutManager(new LinearLayoutManager(this));
        rv_log.setHasFixedSize(true);
        // This cast relies on the RecyclerView's default item animator, which is a
        // SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_log.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when setList rebinds them
        // after a reload.
        animator.setSupportsChangeAnimations(false);
        // The log list does not take part in nested scrolling, so it scrolls with its parent
        // instead of on its own.
        rv_log.setNestedScrollingEnabled(false);
        rv_log.setAdapter(adapter);
    }

    /**
     * Each branch checks doubleClick() first, so a quick second tap does not open a second dialog
     * or send a second request.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_kefu, R.id.tv_wuliu_info, R.id.tv_wuliu_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (!doubleClick()) {
                    showCancelDialog(returnId);
                }
                break;
            case R.id.tv_kefu:
                if (!doubleClick()) {
                    showQQDialog(orderSHDetailVo.getService_qq());
                }
                break;
            case R.id.tv_wuliu_info:
                if (!doubleClick()) {
                    //跳转物流信息界面
                    display.goOrderWlxx(returnId, 1);
                }
                break;
            case R.id.tv_wuliu_tijiao:
                if (!doubleClick()) {
                    // The tracking-number submit button sits inside ll_wuliu, which initView shows
                    // only when the server asks for a tracking number.
                    postReturnPostage(returnId);
                }
                break;
        }
    }

    /**
     * Loads the details behind a progress dialog. On success it stores the result and rebuilds the
     * page through initView. On failure it only shows the server message, and the page keeps
     * whatever it showed before.
     */
    private void getOrderSHMsg() {
        showProgressDialog();
        controller.getOrderSHDetail(returnId, new IServiece.IOrderSHDetailVo() {
            @Override
            public void onSuccess(OrderSHDetailVo orderSHDetailVo) {
                hideProgressDialog();
                OrderSQSHDetailActivity.this.orderSHDetailVo = orderSHDetailVo;
                initView();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Drives every section from the stored detail. Server flags equal to "1" show the logistics
     * input, the logistics link, the cancel button and the return address. Empty checks decide
     * whether each optional service row appears.
     */
    private void initView() {
        //初始化头部
        tv_status.setText(orderSHDetailVo.getStatus_txt());

        tv_time.setText(orderSHDetailVo.getOperate_time());

        // Status "4" and "5" get a leading icon. Any other status clears the icon, so a reload
        // after a status change does not keep an old one.
        switch (orderSHDetailVo.getStatus()) {
            case "4":
                Drawable drawable = ActivityCompat.getDrawable(this, R.mipmap.ic_shouhou_4);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set here to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            case "5":
                Drawable drawable1 = ActivityCompat.getDrawable(this, R.mipmap.ic_shouhou_2);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable1, null, null, null);
                break;
            default:
                tv_status.setCompoundDrawables(null, null, null, null);
                break;
        }

        if ("1".equals(orderSHDetailVo.getShow_write_logistics())) {
            ll_wuliu.setVisibility(View.VISIBLE);
        } else {
            ll_wuliu.setVisibility(View.GONE);
        }

        if ("1".equals(orderSHDetailVo.getShow_logistics())) {
            tv_wuliu_info.setVisibility(View.VISIBLE);
        } else {
            tv_wuliu_info.setVisibility(View.GONE);
        }

        if ("1".equals(orderSHDetailVo.getCancel_btn())) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getService_qq())) {
            tv_kefu.setVisibility(View.VISIBLE);
        } else {
            tv_kefu.setVisibility(View.GONE);
        }

        // The bar is hidden only when the customer-service, cancel and logistics-link buttons are
        // all hidden. It checks their visibility, which the three blocks above have just set.
        if (tv_kefu.getVisibility() == View.GONE && tv_cancel.getVisibility() == View.GONE && tv_wuliu_info.getVisibility() == View.GONE) {
            ll_button.setVisibility(View.GONE);
        } else {
            ll_button.setVisibility(View.VISIBLE);
        }

        //商品信息
        ll_product.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(orderSHDetailVo.getProduct_image())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this, 5.0F)))
                .into(iv_product);
        tv_name.setText(orderSHDetailVo.getName());
        // Joins the SKU pairs as name:value with ';' between them and no trailing separator. For
        // example, [(Color, Red), (Size, L)] gives "Color:Red;Size:L".
        if (Validators.isNotEmpty(orderSHDetailVo.getSku_data())) {
            String content = "";
            List<OrderSHDetailVo.ProductSkuVo> productSkuVos = orderSHDetailVo.getSku_data();
            for (int i = 0; i < productSkuVos.size(); i++) {
                OrderSHDetailVo.ProductSkuVo productSkuVo = productSkuVos.get(i);
                if (i == (productSkuVos.size() - 1)) {
                    content = content + productSkuVo.getName() + ":" + productSkuVo.getValue();
                } else {
                    content = content + productSkuVo.getName() + ":" + productSkuVo.getValue() + ";";
                }
            }
            tv_pro.setText(content);
        } else {
            // The text is cleared when there are no SKUs, so a reload does not leave old values in
            // place.
            tv_pro.setText("");
        }

        //服务信息
        ll_info.setVisibility(View.VISIBLE);
        if (Validators.isNotEmpty(orderSHDetailVo.getPhone())) {
            ll_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(orderSHDetailVo.getPhone());
        } else {
            ll_mobile.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getPro_num())) {
            ll_num.setVisibility(View.VISIBLE);
            // The count is parsed to an integer and then formatted again, so it is shown in the
            // same format as other integers.
            tv_num.setText(StringUtils.formatInteger(StringUtils.parseInteger(orderSHDetailVo.getPro_num())));
        } else {
            ll_num.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getType_txt())) {
            ll_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(orderSHDetailVo.getType_txt());
        } else {
            ll_reason.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getContent())) {
            ll_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(orderSHDetailVo.getContent());
        } else {
            ll_msg.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getReturn_money())) {
            ll_amount.setVisibility(View.VISIBLE);
            // The refund amount is formatted by StringUtils.formatDouble00 and shown after a ¥
            // sign.
            tv_amount.setText("¥" + StringUtils.formatDouble00(orderSHDetailVo.getReturn_money()));
        } else {
            ll_amount.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getDateline())) {
            ll_time_s.setVisibility(View.VISIBLE);
            tv_time_s.setText(orderSHDetailVo.getDateline());
        } else {
            ll_time_s.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(orderSHDetailVo.getReturn_no())) {
            ll_no.setVisibility(View.VISIBLE);
            tv_no.setText(orderSHDetailVo.getReturn_no());
        } else {
            ll_no.setVisibility(View.GONE);
        }

        //退货信息
        if ("1".equals(orderSHDetailVo.getShow_return_address())) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setText("退货地址：" + orderSHDetailVo.getAddress());
            // The contact name and phone number are joined with a full-width space.
            tv_address_user.setText(orderSHDetailVo.getAddress_user() + "　" + orderSHDetailVo.getAddress_tel());
        } else {
            ll_address.setVisibility(View.GONE);
        }

        //售后日志列表
        adapter.setStatus(orderSHDetailVo.getStatus());
        if (Validators.isNotEmpty(orderSHDetailVo.getLog_list())) {
            rv_log.setVisibility(View.VISIBLE);
            adapter.setList(orderSHDetailVo.getLog_list());
        } else {
            // When the log list is empty, only the view is hidden. The adapter keeps any rows from
            // an earlier load.
            rv_log.setVisibility(View.GONE);
        }
    }

    //取消
    private void showCancelDialog(String returnId) {
        // The dialog and its listener are built on the first call only. Later calls reuse the same
        // dialog.
        if (mCancelDialog == null) {
            mCancelDialog = new MyDialog3(this, R.style.MyDialog);
            mCancelDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String returnId, int position) {
                    // The id used here comes from the callback's own parameter, not from the
                    // method's returnId.
                    onSHCancel(returnId);
                    mCancelDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mCancelDialog.dismiss();
                }
            });
            mCancelDialog.setCancelable(false);
            mCancelDialog.setTextContentShow(true);
            mCancelDialog.setTextContent("取消之后订单从售后中移除");
            mCancelDialog.setTextTitle("确认取消申请？");
        }
        // The value is set again on every show because the dialog is reused. Without this, a
        // reused dialog would carry the value from its first show.
        mCancelDialog.setValue(returnId, 0);
        mCancelDialog.show();
    }

    //联系客服
    private void showQQDialog(String qq) {
        // Built lazily and reused, in the same way as the cancel dialog. Confirming passes the QQ
        // number to toQQ.
        if (mQQDialog == null) {
            mQQDialog = new MyDialog3(this, R.style.MyDialog);
            mQQDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String qq, int position) {
                    toQQ(qq);
                    mQQDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mQQDialog.dismiss();
                }
            });
            mQQDialog.setCancelable(false);
            mQQDialog.setTextContentShow(true);
            mQQDialog.setTextContent("确认后将进入QQ客服聊天室");
            mQQDialog.setTextTitle("确认联系客服？");
        }
        // The QQ number comes from the detail loaded when the button was tapped.
        mQQDialog.setValue(qq, 0);
        mQQDialog.show();
    }

    //提交物流单号
    private void showReturnDialog(String returnId) {
        // Built lazily and reused, in the same way as the other two dialogs. Confirming calls
        // submitReturnPostage.
        if (mReturnDialog == null) {
            mReturnDialog = new MyDialog3(this, R.style.MyDialog);
            mReturnDialog.setOnResultListener(new MyDialog3.OnResultListener() {
                @Override
                public void Ok(String returnId, int position) {
                    submitReturnPostage(returnId);
                    mReturnDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    mReturnDialog.dismiss();
                }
            });
            mReturnDialog.setCancelable(false);
            mReturnDialog.setTextContentShow(true);
            // The content starts empty here because it is replaced with the typed tracking number
            // before every show.
            mReturnDialog.setTextContent("");
            mReturnDialog.setTextTitle("确认提交物流单号申请？");
        }
        mReturnDialog.setValue(returnId, 0);
        // The tracking number is read when the dialog is shown, so the dialog always displays what
        // is in the input at that moment.
        mReturnDialog.setTextContent("物流单号：" + tv_wuliu.getText().toString().trim());
        mReturnDialog.show();
    }

    /**
     * Cancels the request on the server. On success it tells the after-sales list and the order
     * details screen to refresh, then closes this screen, since the request no longer appears in
     * the list.
     */
    public void onSHCancel(String returnId) {
        showProgressDialog();
        controller.cancelSH(returnId,
                new IServiece.IString() {
                    @Override
                    public void success(String info) {
                        hideProgressDialog();
                        ToastTools.showShort(info);
                        //刷新售后列表，刷新订单详情界面
                        EventBusUtil.sendEvent("OrderSHListActivity");
                        EventBusUtil.sendEvent("OrderDetailsActivity");
                        OrderSQSHDetailActivity.this.finish();
                    }

                    @Override
                    public void faied(String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                });
    }

    /**
     * Checks that the tracking-number input is not blank after trimming before asking for
     * confirmation. A blank input only shows a toast and no request is sent.
     */
    private void postReturnPostage(String returnId) {
        if (Validators.isTrimEmpty(tv_wuliu.getText().toString())) {
            ToastTools.showShort("请填写物流单号");
            return;
        }
        //弹窗确认
        showReturnDialog(returnId);
    }

    private void submitReturnPostage(String returnId) {
        showProgressDialog();
        // Sends the trimmed tracking number, with null as the second argument. The input is read
        // again here, so any edit made while the dialog was open is what gets submitted.
        controller.postReturnPostage(returnId, null, tv_wuliu.getText().toString().trim(),
                new IServiece.IString() {
                    @Override
                    public void success(String info) {
                        hideProgressDialog();
                        ToastTools.showShort(info);
                        //刷新售后列表，刷新当前界面
                        EventBusUtil.sendEvent("OrderSHListActivity");
                        // On success the screen reloads itself rather than closing. This shows a
                        // second progress dialog and lets initView re-apply the server's updated
                        // flags and logs.
                        getOrderSHMsg();
                    }

                    @Override
                    public void faied(String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                });
    }

    /**
     * Opens a QQ chat through the mqqwpa URI scheme.
     */
    private void toQQ(String qqNumber) {
        String url;
        try {
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no app handles the URI. The
            // catch turns that into a long toast instead of a crash.
            e.printStackTrace();
            ToastTools.showLong("您还没有安装QQ，请先安装软件");
        }

    }
}
