/*
 * Shows one group-buy order: its product, price, chosen spec values, member avatars and a status
 * panel, loaded from the server by tuan and order id. initAction reads both ids from the launching
 * intent, and getDetail posts them, parses the reply into tuanDetailVo and calls initView to fill
 * the screen. The iv_sub button then acts on that stored object's status. A pending payment starts
 * a CountDownTimer that is cancelled on each refill and in onDestroy. The detail is fetched again
 * when EventBus delivers the string "OrderForGoodsActivity".
 */
package com.zalravia.customer.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.AvatarRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.TuanDetailVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.DashedLineView;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogTuanInfo;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import com.zalravia.customer.utils.timeselector.util.SizeConvertUtil;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团详情
 */
public class TuanDetail1Activity extends BABaseActivity {

  /**
   * Null until the first successful load; the click handlers check it before using it, and
   * initView may overwrite its status.
   */
  private TuanDetailVo tuanDetailVo;
  /**
   * Taken from the intent extras in initAction and sent unchanged with every detail request.
   */
  private String tuanId, orderId;

  @BindView(R.id.topView) View topView;
  @BindView(R.id.rv) RecyclerView rv;
  @BindView(R.id.rv1) RecyclerView rv1;
  @BindView(R.id.tv_time) TextView tv_time;
  @BindView(R.id.tv_num) TextView tv_num;
  @BindView(R.id.iv_sub) TextView iv_sub;
  @BindView(R.id.iv_image) ImageView iv_image;
  @BindView(R.id.tv_price) TextView tv_price;
  @BindView(R.id.tv_price1) TextView tv_price1;
  @BindView(R.id.tv_price2) TextView tv_price2;
  @BindView(R.id.tv_price3) TextView tv_price3;
  @BindView(R.id.tv_tuan_num) TextView tv_tuan_num;
  @BindView(R.id.flexbox_layout) FlexboxLayout flexbox_layout;
  @BindView(R.id.dl1) DashedLineView dl1;
  @BindView(R.id.iv_avatatr) CircularImage iv_avatatr;
  @BindView(R.id.tv_name) AppCompatTextView tv_name;
  @BindView(R.id.textview1) TextView textview1;
  @BindView(R.id.textview2) TextView textview2;
  @BindView(R.id.textview3) TextView textview3;
  @BindView(R.id.ll_pay) LinearLayout ll_pay;
  @BindView(R.id.ll_ing) LinearLayout ll_ing;
  @BindView(R.id.ll_suc) LinearLayout ll_suc;
  @BindView(R.id.ll_fail) LinearLayout ll_fail;
  /**
   * adap feeds the in-progress avatar row rv, and adap1 feeds the completed-group row rv1.
   */
  private AvatarRvAdap adap, adap1;
  /**
   * Only set while a pending-payment countdown is running; kept so a reload or onDestroy can stop
   * it.
   */
  private CountDownTimer countDownTimer;

  @Override protected int getContentLayout() {
    return R.layout.activity_pintuan_detail;
  }

  /**
   * Both avatar rows get the same setup: a horizontal, reverse-laid list with an alpha fade-in on
   * every bind, since animationFirstOnly is false.
   */
  @Override protected void initGui() {
    setMyTransparent(topView);
    EventBusUtil.register(this);
    adap = new AvatarRvAdap();
    adap.setAnimationEnable(true);
    adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adap.setAnimationFirstOnly(false);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.HORIZONTAL);
    // With reverse layout, item 0 sits at the right end; initView reverses the list first, so the
    // first server avatar ends up at the left.
    manager.setReverseLayout(true);
    manager.setStackFromEnd(true);
    rv.setLayoutManager(manager);
    rv.setHasFixedSize(true);
    ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    rv.setAdapter(adap);

    adap1 = new AvatarRvAdap();
    adap1.setAnimationEnable(true);
    adap1.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adap1.setAnimationFirstOnly(false);
    LinearLayoutManager manager1 = new LinearLayoutManager(this);
    manager1.setOrientation(RecyclerView.HORIZONTAL);
    manager1.setReverseLayout(true);
    manager1.setStackFromEnd(true);
    rv1.setLayoutManager(manager1);
    rv1.setHasFixedSize(true);
    ((SimpleItemAnimator) rv1.getItemAnimator()).setSupportsChangeAnimations(false);
    rv1.setAdapter(adap1);
  }

  /**
   * getDetail sends these two values, so they must be read before initData runs.
   */
  @Override protected void initAction() {
    tuanId = getIntent().getStringExtra("tuanId");
    orderId = getIntent().getStringExtra("orderId");
  }

  @Override protected void initData() {
    getDetail();
  }

  /**
   * The timer is stopped before teardown so its callback can no longer set text or call finish()
   * on a closed screen.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    EventBusUtil.unregister(this);
    super.onDestroy();
  }

  /**
   * Every case except back ignores the tap until the details have arrived.
   */
  @OnClick({ R.id.iv_back, R.id.iv_sub, R.id.ll_guize, R.id.cl_product }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id. cl_product:
        // Nothing opens until the details have loaded.
        if (tuanDetailVo == null) {
          return;
        }
        // The empty third argument is passed as it stands.
        display.goProDetail(tuanDetailVo.getOrder_product().getProduct_id(),tuanDetailVo.getOrder_product().getName(),"");
        break;
      case R.id.iv_sub:
        // The action depends on the status. It may have been changed from "0" to "3" locally when
        // the deadline passed. Nothing happens until the details have loaded.
        if (tuanDetailVo == null) {
          return;
        }
        switch (tuanDetailVo.getTuan().getStatus()){
          case "0":
            // Status "0" means payment is still due, so the button opens payment for this order
            // number.
            display.goOrderPay(tuanDetailVo.getOrder_info().getOrder_no_txt());
            break;
          case "1":
            // Status "1" opens a share poster for the product page, with this group's team_id and
            // the price formatted by StringUtils.formatDouble.
            display.goSharePoster(tuanDetailVo.getOrder_product().getImage(),tuanDetailVo.getOrder_product().getName(),
                StringUtils.formatDouble(tuanDetailVo.getOrder_product().getPro_price()),"pages/product/details"
                ,tuanDetailVo.getOrder_product().getProduct_id(),"product","tuan",tuanDetailVo.getTuan().getTeam_id());
            break;
          case "2":
            display.goOrderDetail(orderId);
            break;
          case "3":
            // Status "3" leaves this order and opens the group-buy list by its router path.
            ARouter.getInstance().build("/app/tuangoulistactivity").navigation();
            break;
        }
        break;
      case R.id.ll_guize:
        showTuanInfo();
        break;
      default:
        break;
    }
  }

  //设置沉浸式
  private void setMyTransparent(final View view) {
    // Runs only when Constant.canTransparent is set; otherwise topView keeps its layout height.
    if (view != null && Constant.canTransparent) {
      // Posted so it runs after layout, when the window frame is known; rect.top is the height
      // taken by the status bar, and the spacer is sized to match it.
      view.post(new Runnable() {
        @Override public void run() {
          Rect rect = new Rect();
          view.getWindowVisibleDisplayFrame(rect);
          ViewGroup.LayoutParams params = view.getLayoutParams();
          params.height = rect.top;
          view.setLayoutParams(params);
        }
      });
    }
  }

  // 0未完成 1进行中 2完成 3失败
  public void getDetail() {
    RequestParams params = APPRestClient.getRequestParams();
    params.addBodyParameter("tuan_id", tuanId);
    params.addBodyParameter("order_id", orderId);
    APPRestClient httpClient = new APPRestClient();
    httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GET_TUAN_INFO,
        params, new RequestCallBack<String>() {
          @Override public void onLoading(long total, long current, boolean isUploading) {
          }

          @Override public void onStart() {
            showProgressDialog();
          }

          @Override public void onSuccess(ResponseInfo<String> responseInfo) {
            hideProgressDialog();
            // A reply that arrives after the screen has closed is skipped, so no image load or
            // countdown is started for a destroyed activity.
            if (isDestroyed()) {
              return;
            }
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(responseInfo.result).getAsJsonObject();
            String code = json.get("err_code").getAsString();
            // For err_code "30001", err_msg is stored in Constant.StoreId and the same request is
            // sent again.
            if (code.equals("30001")) {
              Constant.StoreId = json.get("err_msg").getAsString();
              getDetail();
            } else if (code.equals("0")) {
              ResultManager resultManager = new ResultManager();
              // Only the first parsed entry is used; an empty result leaves the screen as it was.
              List<TuanDetailVo> list = resultManager.resolveEntity(TuanDetailVo.class, responseInfo.result,"");
              if (Validators.isNotEmpty(list)) {
                tuanDetailVo=list.get(0);
                initView();
              }
            } else {
              // Any other code shows the server's err_msg as a short toast.
              ToastTools.showShort(json.get("err_msg").getAsString());
            }
          }

          @Override public void onFailure(HttpException e, String s) {
            hideProgressDialog();
          }
        });
  }

  private void initView() {
    Glide.with(TuanDetail1Activity.this)
        .load(tuanDetailVo.getOrder_product().getImage())
        .centerCrop()
        .placeholder(R.mipmap.ic_empty)
        .error(R.mipmap.ic_empty)
        .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(this, 2),true,true,true,true))
        .into(iv_image);
    // The leading "y" only holds a place: the span below draws an icon over index 0, in front of
    // the product name.
    SpannableStringBuilder builder = new SpannableStringBuilder("y " + tuanDetailVo.getOrder_product().getName());
    builder.setSpan(new RealCenterSpanWithEllipsize(TuanDetail1Activity.this, R.mipmap.yiyang_icon_1)
        ,0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    tv_name.setText(builder);
    // At most three spec entries are shown, one per text view; any beyond the third are skipped.
    // With no specs, the flexbox is made invisible but keeps its space.
    if (Validators.isNotEmpty(tuanDetailVo.getOrder_product().getSku_str())) {
      flexbox_layout.setVisibility(View.VISIBLE);
      textview1.setVisibility(View.GONE);
      textview2.setVisibility(View.GONE);
      textview3.setVisibility(View.GONE);
      List<TuanDetailVo.TuanSkuVo> sku_str = tuanDetailVo.getOrder_product().getSku_str();
      for (int i = 0;i<sku_str.size();i++){
        if (i==0){
          textview1.setVisibility(View.VISIBLE);
          textview1.setText(sku_str.get(i).getName()+":"+sku_str.get(i).getValue());
        }else if (i==1){
          textview2.setVisibility(View.VISIBLE);
          textview2.setText(sku_str.get(i).getName()+":"+sku_str.get(i).getValue());
        }else if (i==2){
          textview3.setVisibility(View.VISIBLE);
          textview3.setText(sku_str.get(i).getName()+":"+sku_str.get(i).getValue());
        }
      }

    } else {
      flexbox_layout.setVisibility(View.INVISIBLE);
    }
    tv_num.setText("× " + tuanDetailVo.getOrder_product().getPro_num());

    // Only the "¥" at index 0 is shrunk to 10sp; the amount keeps the view's own text size.
    SpannableStringBuilder builder1 = new SpannableStringBuilder("¥ " + tuanDetailVo.getOrder_product().getPro_price());
    builder1.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(this, 10)), 0, 1,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tv_price.setText(builder1);
    SpannableStringBuilder builder2 = new SpannableStringBuilder("¥ " + tuanDetailVo.getOrder_info().getTotal());
    builder2.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(this, 10)), 0, 1,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tv_price2.setText(builder2);
    // The server's current_time, in seconds, is saved as milliseconds so that the deadline check
    // below uses the server clock, not the device clock.
    SharedPreferenceUtil.setInfoToShared("time",
        StringUtils.parseLong(tuanDetailVo.getTuan().getCurrent_time()) * 1000);
    // 0未完成 1进行中 2完成 3失败
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    switch (tuanDetailVo.getTuan().getStatus()) {
      case "0":
        ll_ing.setVisibility(View.GONE);
        ll_suc.setVisibility(View.GONE);
        ll_fail.setVisibility(View.GONE);
        ll_pay.setVisibility(View.VISIBLE);
        tv_price1.setText("需付款：");
        iv_sub.setText("去支付");
        // This reads back the value saved just above; the device time is only a default. Example:
        // current_time 1000 and end_time 4600 give 1,000,000 and 4,600,000 ms, so the countdown
        // starts at 3,600,000 ms, one hour.
        long time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());
        long endTime = StringUtils.parseLong(tuanDetailVo.getTuan().getEnd_time()) * 1000;
        // Once the server time is past the deadline, the screen shows the failed panel and the
        // status is changed to "3", so the button opens the group list instead of payment. Equal
        // times still start a zero-length countdown.
        if (time > endTime){
          ll_ing.setVisibility(View.GONE);
          ll_suc.setVisibility(View.GONE);
          ll_fail.setVisibility(View.VISIBLE);
          ll_pay.setVisibility(View.GONE);
          iv_sub.setText("查看更多拼团");
          tuanDetailVo.getTuan().setStatus("3");
        }else {
          countDownTimer = TimeCountdown.getCountdown(endTime - time,
              new TimeCountdown.ICountDown1() {
                @Override public void getCountDown(String[] strings) {
                  // An empty array means the countdown has ended, and the screen closes. Otherwise
                  // the slots are days, hours, minutes and seconds.
                  if (Validators.isEmpty(strings)) {
                    finish();
                  } else {
                    String str = "";
                    // The day part is left out when it is "0". Example: {"0","01","05","09"} shows
                    // "01 : 05 : 09", and {"2","01","05","09"} shows "2天 01 : 05 : 09".
                    if (!"0".equals(strings[0])){
                      str = strings[0] + "天 ";
                    }
                    str += (strings[1] + " : " + strings[2] + " : " + strings[3]);
                    tv_time.setText(str);
                  }
                }
              });
        }
        break;
      case "1":
        ll_ing.setVisibility(View.VISIBLE);
        ll_suc.setVisibility(View.GONE);
        ll_fail.setVisibility(View.GONE);
        ll_pay.setVisibility(View.GONE);
        tv_price1.setText("实付款：");
        iv_sub.setText("邀请好友");
        List<TuanDetailVo.AvatarVo> image_arr1;
        // Only the first four members go into the row. subList is a view of the entity's list, so
        // the reverse below reorders those entries inside tuanDetailVo as well.
        if (tuanDetailVo.getTuan().getImage_arr().size() > 4) {
          image_arr1 = tuanDetailVo.getTuan().getImage_arr().subList(0, 4);
        } else {
          image_arr1 = tuanDetailVo.getTuan().getImage_arr();
        }
        Collections.reverse(image_arr1);
        adap.setList(image_arr1);
        String num = tuanDetailVo.getTuan().getResidue_num();
        // "还剩 " is three characters, so the colour span starts at index 3 and covers exactly the
        // digits of num. Example: num "2" colours index 3 to 4.
        SpannableStringBuilder builder3 = new SpannableStringBuilder("还剩 " + num + " 人，快来加入我的团吧！");
        builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#6236FF")), 3, 3 + num.length(),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_tuan_num.setText(builder3);
        break;
      case "2":
        ll_ing.setVisibility(View.GONE);
        ll_suc.setVisibility(View.VISIBLE);
        ll_fail.setVisibility(View.GONE);
        ll_pay.setVisibility(View.GONE);
        tv_price1.setText("实付款：");
        iv_sub.setText("查看订单详情");
        List<TuanDetailVo.AvatarVo> image_arr2;
        // With more than four members, the first four fill rv1 and the last member is shown apart
        // in iv_avatatr behind the dashed line. Example: with six members, members one to four
        // appear in the row, the sixth appears alone, and the fifth is not shown.
        if (tuanDetailVo.getTuan().getImage_arr().size() > 4) {
          image_arr2 = tuanDetailVo.getTuan().getImage_arr().subList(0, 4);
            dl1.setVisibility(View.VISIBLE);
            iv_avatatr.setVisibility(View.VISIBLE);
          Glide.with(TuanDetail1Activity.this)
              .load(tuanDetailVo.getTuan().getImage_arr().get(tuanDetailVo.getTuan().getImage_arr().size() - 1).getAvatar())
              .centerCrop()
              .placeholder(R.mipmap.user_avatar_y)
              .error(R.mipmap.user_avatar_y)
              .into(iv_avatatr);
        }else {
          image_arr2 = tuanDetailVo.getTuan().getImage_arr();
            dl1.setVisibility(View.GONE);
            iv_avatatr.setVisibility(View.GONE);
        }
        Collections.reverse(image_arr2);
        adap1.setList(image_arr2);
        break;
      case "3":
        ll_ing.setVisibility(View.GONE);
        ll_suc.setVisibility(View.GONE);
        ll_fail.setVisibility(View.VISIBLE);
        ll_pay.setVisibility(View.GONE);
        tv_price1.setText("实付款：");
        iv_sub.setText("查看更多拼团");
        break;
    }
  }


  // 显示规则
  private void showTuanInfo() {
    // The dialog can't be dismissed by back or outside taps; it closes only through the listener's
    // Cancel.
    final AlertDialogTuanInfo mDialog1 = new AlertDialogTuanInfo(TuanDetail1Activity.this, R.style.MyDialog);
    mDialog1.setOnResultListener(new AlertDialogTuanInfo.OnResultListener() {
      @Override public void Cancel() {
        mDialog1.dismiss();
      }
    });
    mDialog1.setCancelable(false);
    mDialog1.show();
  }

  /**
   * Delivered on the main thread because a reload ends in initView's view updates; any other
   * string posted to EventBus is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void recieveMsg(String flag) {
    if (flag.equals("OrderForGoodsActivity")) {
      getDetail();
    }
  }
}
