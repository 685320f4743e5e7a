/*
 * Shows an order's review screen: it loads the review data for the order id passed in the intent,
 * then either shows the existing store and product reviews read-only or sets up editable five-star
 * ratings, a text prompt and a photo grid for each product. initView and productModule rebuild
 * four maps keyed by product pid (rating bar, content view, photo adapter, relation id) on every
 * load, and postOrderPJMsg reads them back to build the submission. Photo uploads go through one
 * shared TakePhotoUtil, whose tag holds the pid whose adapter receives the uploaded URL.
 * getOrderPJMsg uses the controller made in initAction, so initAction has to run before initData.
 * A successful submit reloads the data and posts refresh events to other screens.
 */
package com.zalravia.customer.activity;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.willy.ratingbar.ScaleRatingBar;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderPjAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderPJVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TakePhotoUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.EditDialog1;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>评价</p>
 *
 */
public class AllOrderPlActivity1 extends BABaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.rb_miaoshu)
    ScaleRatingBar rb_miaoshu;
    @BindView(R.id.rb_wuliu)
    ScaleRatingBar rb_wuliu;
    @BindView(R.id.rb_fuwu)
    ScaleRatingBar rb_fuwu;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.tv_pj)
    TextView tv_pj;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * One instance serves every product; before the chooser opens, its tag is set to the pid of
     * the tapped product.
     */
    private TakePhotoUtil takePhotoUtil;
    private OrderController controller;
    private String orderId;
    /**
     * Latest review data from the server, replaced on each successful load; null until the first
     * load succeeds.
     */
    private OrderPJVo orderPJVo;
    private boolean canComment = false;

    /**
     * The four maps below share the product pid as key and are filled only by productModule, so
     * they always describe the rows currently in ll_product.
     */
    private Map<String, ScaleRatingBar> ratingMap = new HashMap<>();
    private Map<String, TextView> msgMap = new HashMap<>();
    private Map<String, OrderPjAdapter> adapterMap = new HashMap<>();
    /**
     * Maps pid to the product's product_id, sent as relation_id; its key set drives the submit
     * loop.
     */
    private Map<String, String> rIdMap= new HashMap<>();

    @OnClick({R.id.iv_back, R.id.tv_pj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pj:
                // When doubleClick() returns true the tap is dropped, so a quick second press does
                // not send a second submit.
                if (doubleClick()) {
                    break;
                }
                //评价
                postOrderPJMsg();
                break;
        }
    }

    @Override
    protected void initGui() {
        setMyTransparent(topView);
        // All content stays hidden until the review data arrives; initView makes the sections
        // visible.
        tv_pj.setVisibility(View.GONE);
        ll_store.setVisibility(View.GONE);
        ll_product.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("ORDER_ID");
        //获取订单数据
        getOrderPJMsg();
    }

    @Override
    protected void initAction() {
        controller = new OrderController();
        takePhotoUtil = new TakePhotoUtil(this,true);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Callbacks for TakePhotoUtil uploads; the progress dialog brackets the upload.
        takePhotoUtil.setiUploadPic(new IServiece.IUploadPic() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }

            @Override
            public void onSuccess(String url) {
                hideProgressDialog();
                ToastTools.showShort("上传图片成功");
                // The URL goes to the adapter of the pid stored in the tag; if a reload has
                // removed that pid from adapterMap, the URL is dropped.
                OrderPjAdapter adapter = adapterMap.get(takePhotoUtil.getTag());
                if (adapter !=null){
                    adapter.setUrl(url);
                }
            }
        });
    }

    /**
     * On success the new data replaces orderPJVo and the whole screen is rebuilt; on failure the
     * current view and maps are left as they were.
     */
    private void getOrderPJMsg() {
        showProgressDialog();
        controller.orderPJ(orderId, new IServiece.IOrderPJVo() {
            @Override
            public void onSuccess(OrderPJVo vo) {
                hideProgressDialog();
                orderPJVo = vo;
                initView();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }
        });
    }

    /**
     * Builds two JSON strings: params with the three store scores, and a list with one map per
     * product row. Scores go through the "0.##" pattern, so a rating of 4.5 becomes "4.5" and 5.0
     * becomes "5".
     */
    private void postOrderPJMsg() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("description_score", StringUtils.formatFloat(rb_miaoshu.getRating(),"0.##"));
        params.put("logistics_score", StringUtils.formatFloat(rb_wuliu.getRating(),"0.##"));
        params.put("service_score", StringUtils.formatFloat(rb_fuwu.getRating(),"0.##"));
        List<Map<String, String>> list = new ArrayList<>();
        // hasBlankContent is a field because the lambda cannot assign a local. It must be reset
        // here, or an earlier blank would block every later submit.
        hasBlankContent = false;
        // Loops over every product added by the last initView, read-only rows included, which send
        // their existing content and score.
        Stream.of(rIdMap).forEach(s -> {
            if (Validators.isTrimEmpty(msgMap.get(s.getKey()).getText().toString())){
                hasBlankContent = true;
            }
            Map<String, String> map1 = new HashMap<>();
            map1.put("content", msgMap.get(s.getKey()).getText().toString());//评价内容
            map1.put("score", StringUtils.formatFloat(ratingMap.get(s.getKey()).getRating(),"0.##"));//评分
            map1.put("pid", s.getKey());//商品id
            map1.put("relation_id", s.getValue());//关联表id
            // Uploaded image URLs are joined with commas, e.g. two URLs a and b become "a,b", and
            // an empty list gives "".
            map1.put("images_id_str", TextUtils.join(",", adapterMap.get(s.getKey()).getUrl()));//上传的图片
            list.add(map1);
        });
        // The check runs after the loop, so one blank product among many still blocks the whole
        // submit and no request is made.
        if (hasBlankContent){
            ToastTools.showShort("请填写评价内容");
            return;
        }
        showProgressDialog();
        controller.orderPJTJ(orderId, gson.toJson(params), gson.toJson(list), new IServiece.IString() {
            @Override
            public void success(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
                //重新获取评价数据
                getOrderPJMsg();
                EventBusUtil.sendEvent("OrderFragment");
                EventBusUtil.sendEvent("OrderFragment4");
                EventBusUtil.sendEvent("OrderDetailsActivity");
            }

            @Override
            public void faied(String message) {
                hideProgressDialog();
                ToastTools.showShort(message);
            }
        });
    }

    private void initView() {
        // Maps are cleared first so pids from an earlier load are not submitted again or looked up
        // by old listeners.
        ratingMap.clear();
        msgMap.clear();
        adapterMap.clear();
        rIdMap.clear();
        // Only a can_comment of exactly "0" allows commenting: "0" gives true, "1" gives false,
        // and null or empty gives false.
        canComment = Validators.isEmpty(orderPJVo.getCan_comment())?false:"0".equals(orderPJVo.getCan_comment());
        ll_store.setVisibility(View.VISIBLE);
        tv_store_name.setText(orderPJVo.getStore().getName());
        // Read-only mode needs both canComment false and an existing store comment; if canComment
        // is false but store_comment is null, the editable branch runs.
        if (!canComment && orderPJVo.getStore_comment() !=null){
            tv_title.setText("查看评价");
            tv_pj.setVisibility(View.GONE);
            rb_miaoshu.setIsIndicator(true);
            // Saved scores are parsed as integers with 1 passed as the fallback value.
            rb_miaoshu.setRating(StringUtils.parseInteger(orderPJVo.getStore_comment().getDescription_score(),1));
            rb_wuliu.setIsIndicator(true);
            rb_wuliu.setRating(StringUtils.parseInteger(orderPJVo.getStore_comment().getLogistics_score(),1));
            rb_fuwu.setIsIndicator(true);
            rb_fuwu.setRating(StringUtils.parseInteger(orderPJVo.getStore_comment().getService_score(),1));
        }else {
            tv_title.setText("评价");
            tv_pj.setVisibility(View.VISIBLE);
            rb_miaoshu.setIsIndicator(false);
            rb_miaoshu.setRating(5);
            rb_wuliu.setIsIndicator(false);
            rb_wuliu.setRating(5);
            rb_fuwu.setIsIndicator(false);
            rb_fuwu.setRating(5);
        }
        // Old rows are removed before new ones are added, so a reload after submit does not
        // duplicate products.
        ll_product.removeAllViews();
        if (Validators.isNotEmpty(orderPJVo.getOrder_product_list())){
            ll_product.setVisibility(View.VISIBLE);
            for (OrderPJVo.OderProduct oderProduct : orderPJVo.getOrder_product_list()) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each product row gets a 12dp bottom margin, converted to pixels for this screen.
                llp.bottomMargin = SizeUtil.dip2px(this, 12);
                ll_product.addView(productModule(oderProduct),llp);
            }
        }else {
            ll_product.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one product row, fills it from oderProduct, sets it up as editable or read-only,
     * and registers its widgets in the four pid-keyed maps that postOrderPJMsg reads.
     */
    private View productModule(OrderPJVo.OderProduct oderProduct) {
        View v = LayoutInflater.from(this).inflate(R.layout.activity_all_order_pl2, null);
        ImageView iv_product = (ImageView) v.findViewById(R.id.iv_product);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        TextView tv_pro = (TextView) v.findViewById(R.id.tv_pro);
        ImageView iv_msg = (ImageView) v.findViewById(R.id.iv_msg);
        ScaleRatingBar rb_pj = (ScaleRatingBar) v.findViewById(R.id.rb_pj);
        TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        RecyclerView rv_pic = (RecyclerView) v.findViewById(R.id.rv_pic);

        Glide.with(this)
                .load(oderProduct.getImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform(this, SizeUtil.dip2px(this, 5)))
                .into(iv_product);
        tv_name.setText(oderProduct.getName());
        if (Validators.isNotEmpty(oderProduct.getSku_str())){
            List<OrderPJVo.OderProductSkuVo> sku = oderProduct.getSku_str();
            String skuStr = "";
            // Joins SKU pairs as name:value separated by ";" with no trailing separator, e.g.
            // color red and size M give "color:red;size:M".
            for (int j=0;j<sku.size();j++){
                OrderPJVo.OderProductSkuVo vo = sku.get(j);
                if (j == sku.size() - 1){
                    skuStr +=  vo.getName() + ":" + vo.getValue();
                }else {
                    skuStr +=  vo.getName() + ":" + vo.getValue() + ";";
                }
            }
            tv_pro.setText(skuStr);
        }else {
            tv_pro.setText("");
        }
        // Same rule as canComment: only an is_comment of "0" counts as commentable.
        boolean canCom = Validators.isEmpty(oderProduct.getIs_comment())?false:"0".equals(oderProduct.getIs_comment());
        // A row is editable when it is commentable or has no saved comment; only a row with a
        // saved comment and a non-"0" flag shows that comment read-only.
        if (canCom || oderProduct.getComment() ==null){
            iv_msg.setVisibility(View.VISIBLE);
            rb_pj.setIsIndicator(false);
            rb_pj.setRating(5);
            tv_msg.setText("");
            // Tapping the text opens the shared edit dialog for this pid; the result is written
            // back through msgMap.
            tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEdit(oderProduct.getPid());
                }
            });
        }else {
            iv_msg.setVisibility(View.GONE);
            rb_pj.setIsIndicator(true);
            rb_pj.setRating(StringUtils.parseInteger(oderProduct.getComment().getScore(),1));
            tv_msg.setText(oderProduct.getComment().getContent());
            tv_msg.setOnClickListener(null);
        }

        // The adapter keeps the pid so the child-click listener can find it again in adapterMap.
        OrderPjAdapter adapter = new OrderPjAdapter(canCom,oderProduct.getPid());
        adapter.setAnimationEnable(false);
        adapter.setAnimationFirstOnly(false);
        // Photos are laid out in a three-column grid.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pic.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_pic.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_pic.setAdapter(adapter);
        rv_pic.setNestedScrollingEnabled(false);
        if (canCom || oderProduct.getComment() ==null){
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (doubleClick()) {
                            return;
                        }
                    // The adapter is looked up by pid in adapterMap; this is the same instance
                    // stored at the end of productModule.
                    OrderPjAdapter owAdapter = adapterMap.get(((OrderPjAdapter)adapter).getPid());
                        String data = owAdapter.getItem(position);
                        switch (view.getId()){
                            case R.id.iv_pj:
                                // An empty item is the add-picture slot: only it opens the
                                // chooser, after the tag is set to this pid so the upload lands
                                // here.
                                if (Validators.isEmpty(data)){
                                    takePhotoUtil.setTag(((OrderPjAdapter)adapter).getPid());
                                    takePhotoUtil.showChooseDialog();
                                }
                                break;
                            case R.id.iv_del:
                                // Delete acts only on slots that hold a URL, never on the empty
                                // add slot.
                                if (Validators.isNotEmpty(data)){
                                    owAdapter.removeUrl(position);
                                }
                                break;
                        }
                }
            });
            // A single empty string seeds the grid with just the add-picture slot.
            List<String> list = new ArrayList<>();
            list.add("");
            adapter.setList(list);
        }else {
            adapter.setOnItemChildClickListener(null);
            // Read-only rows hide the grid when the saved comment has no attachments.
            if (Validators.isEmpty(oderProduct.getComment().getAttachment_list())){
                rv_pic.setVisibility(View.GONE);
            }else {
                rv_pic.setVisibility(View.VISIBLE);
                adapter.setList(oderProduct.getComment().getAttachment_list());
            }

        }
        // A repeated pid overwrites the earlier entry, so only the last row with that pid is
        // submitted.
        ratingMap.put(oderProduct.getPid(),rb_pj);
        msgMap.put(oderProduct.getPid(),tv_msg);
        adapterMap.put(oderProduct.getPid(),adapter);
        rIdMap.put(oderProduct.getPid(),oderProduct.getProduct_id());
        return v;
    }

    /**
     * Assigned in initAction; the dialog callbacks use it to show and hide the keyboard.
     */
    InputMethodManager imm;
    EditDialog1 mEditDialog;
    /**
     * Creates the dialog and its listeners once and reuses them; setItem passes the pid, which
     * comes back as key in Ok so the text reaches the right row.
     */
    private void showEdit(String pid) {
        if (null == mEditDialog) {
            mEditDialog = new EditDialog1(this, R.style.MyDialog);
            mEditDialog.setTextContent("评价");
            mEditDialog.setTextHint("请输入评价");
            mEditDialog.setOnResultListener(new EditDialog1.OnResultListener() {
                @Override
                public void Ok(String key, String value) {
                    if (Validators.isNotEmpty(value)){
                        // An empty result clears the row's text, which postOrderPJMsg then rejects
                        // as blank.
                        if (msgMap.get(key)!=null)msgMap.get(key).setText(value);
                    }else {
                        if (msgMap.get(key)!=null)msgMap.get(key).setText("");
                    }
                    // The keyboard is hidden with the dialog field's window token before the
                    // dialog is dismissed.
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(),0);
                    mEditDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(),0);
                    mEditDialog.dismiss();
                }
            });
            mEditDialog.setCancelable(false);
            // After showing, the dialog waits 100 ms, then focuses the field and forces the
            // keyboard open.
            mEditDialog.setOnShowListener((dialogInterface) -> mEditDialog.adapter_shopping_cart_quantity_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditDialog.adapter_shopping_cart_quantity_text.requestFocus();
                    imm.showSoftInput(mEditDialog.adapter_shopping_cart_quantity_text, InputMethodManager.SHOW_FORCED);
                }
            }, 100L));
        }
        // The dialog is pre-filled with the row's current text so editing continues from what was
        // typed.
        mEditDialog.setItem(pid,msgMap.get(pid).getText().toString());
        mEditDialog.show();
    }

    /**
     * 设置透明状态栏
     *
     * @param view 状态栏占位视图
     */
    private void setMyTransparent(View view) {
        // Does nothing unless Constant.canTransparent is set; the work is posted so it runs after
        // the view is attached and laid out.
        if (view != null && Constant.canTransparent) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The placeholder height becomes the top of the visible window frame, which is
                    // the height of the status bar area above the content.
                    params.height = rect.top;
                    view.setLayoutParams(params);
                }
            });
        }
    }

    private boolean hasBlankContent =false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_all_order_pl1;
    }
}
