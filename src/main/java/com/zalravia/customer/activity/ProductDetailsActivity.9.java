package com.zalravia.customer.activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.zalravia.customer.activity.zcvedio.bean.PhysicalListBean;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.SwitchMDAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.ProductDetailsStoreVo;
import com.zalravia.customer.entity.SeckillListItemVo;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener,
        XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {
    String productId;
    private ProductDetailsStoreVo storeResult;
    @BindView(R.id.activity_product_details_lin_price)
    LinearLayout activity_product_details_lin_price;
    private ImageView activity_product_details_heart,
            activity_product_details_heart_like1; //收藏
    private String activityType;//活动类型
    private SeckillListItemVo seckillListItemVo;
    private TuanListItemVo tuanListItemVo;
    private int product_status;//商品状态
    private ProductDetailsProductVo productResult;
    private PublicController publicController;
    @BindView(R.id.tv_miao16)
    TextView tv_miao16;
    @BindView(R.id.ll_miao)
    LinearLayout ll_miao;


    //秒杀相关
    @BindView(R.id.iv_miao_2)
    ImageView iv_miao_2;
    @BindView(R.id.tv_miao3)
    TextView tv_miao3;
    @BindView(R.id.tv_miao4)
    TextView tv_miao4;
    @BindView(R.id.rl_miao1)
    ConstraintLayout rl_miao1;
    //团购的
    @BindView(R.id.rl_miao2)
    ConstraintLayout rl_miao2;
    @BindView(R.id.tv_miao17)
    TextView tv_miao17;
    @BindView(R.id.tv_miao14)
    TextView tv_miao14;

    /**
     * 喜欢产品
     */
    public void getLikeMsg() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("dataid", productId);
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PRODUCT_LIKE, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                // Only bodies containing "err_code" are parsed. Any other body just closes the
                // progress dialog with no feedback.
                if (stringResponseInfo.result.contains("err_code")) {
                    JsonObject json = new JsonParser().parse(stringResponseInfo.result).getAsJsonObject();
                    if (json.has("err_code")) {
                        JsonElement err_code = json.get("err_code");
                        Logs.e("ProductDetailsActivity", "喜欢" + err_code);
                        // Code "0" means the like succeeded. Both heart icons are switched, so the
                        // two views stay in sync.
                        if (err_code.getAsString().equals("0")) {
                            ToastTools.showShort(json.get("err_msg").toString());
                            activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang2);
                            activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang2);
                        } else if (err_code.getAsString().equals("30001")) {
                            // Code 30001 means a store mismatch. err_dom "2" opens the main screen
                            // for the shop id carried in err_msg. err_dom "1" replaces the global
                            // store id and repeats the like request with it.
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {
                                Constant.StoreId = json.get("err_msg").getAsString();
                                getLikeMsg();
                            }
                        } else if (err_code.getAsString().equals("10000")) {
                            // Code 10000 sends the user to login and closes this screen.
                            display.goLogin();
                            activity.finish();
                        }
                    }
                }
                // Reached on every success path, including unparsed bodies and unknown codes.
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

    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        // The dialer is opened only when CALL_PHONE is granted; a denial does nothing. storeResult
        // must be loaded before this point.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //拒绝了
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + storeResult.getTel() + "");
            intent.setData(data);
            startActivity(intent);
        }
    }


/************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/
//*****************************************************************************************************************************************************************************************秒杀 数据********************************************************
/************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/


    //规格子店铺
    private SwitchMDAdapter switchMDAdapter;
    /**
     * Set to 1 when the dialog's OK button is used.
     */
    private int currentClickPosition = 0;
    private List<PhysicalListBean.ErrMsgBean> mMdDatas = new ArrayList<>();

    private void showDialotXZMD() {
        // The store list needs a product id. Without a loaded product the panel is not opened at
        // all.
        if (productResult == null || productResult.getProduct_id() == null) {
            return;
        }
        publicController.get_physical_list(Constant.latitude + "", Constant.lontitude + "", productResult.getProduct_id(),
                new IServiece.IPhysical() {
                    @Override
                    public void onSuccess(PhysicalListBean phy) {
                        try {
                            mMdDatas.clear();
                            mMdDatas.addAll(phy.getErr_msg());
                            // The adapter is built once, around the shared mMdDatas list. Later
                            // loads refill that same list and only notify, so the list instance
                            // must not be replaced.
                            if (switchMDAdapter == null) {
                                switchMDAdapter = new SwitchMDAdapter(R.layout.item_substore, mMdDatas);
                                switchMDAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        try {
                                            // The chosen store id is stored globally before the
                                            // switch request. The title is set only once the
                                            // switch succeeds, and then the details are reloaded
                                            // for the new store.
                                            Constant.physical_id = mMdDatas.get(position).getPigcms_id();
                                            showProgressDialog();
                                            publicController.switch_substore(Constant.physical_id, new IServiece.ISocietyPush() {
                                                @Override
                                                public void onSuccess() {
                                                    Constant.physical_title = mMdDatas.get(position).getName();
                                                    hideProgressDialog();
                                                    closeXZMD();
                                                    getProductDetails();
                                                }

                                                @Override
                                                public void onFailure(String s) {
                                                    ToastTools.showShort(s);
                                                    hideProgressDialog();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                recyclerview.setLayoutManager(new LinearLayoutManager(ProductDetailsActivity.this));
                                recyclerview.setAdapter(switchMDAdapter);
                            } else {
                                switchMDAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                    }
                });

        // These listeners are reassigned on every call. Since each one just replaces the previous
        // listener, repeated calls do not stack.
        view_xzmd_meng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeXZMD();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeXZMD();
            }
        });
        tv_swicth_mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showXZMD();
            }
        });
        // The panel opens right away, before the async store list arrives. The list fills in when
        // the response comes.
        showXZMD();
    }

    @BindView(R.id.cl_xzmd)
    View cl_xzmd;//选择门店
    @BindView(R.id.iv_close)
    ImageView iv_close;//关闭
    @BindView(R.id.view_xzmd_meng)
    View view_xzmd_meng;//蒙层背景
    @BindView(R.id.tv_swicth_mendian)
    TextView tv_swicth_mendian;//切换门店
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * show选择门店
     */
    private void showXZMD() {
        // The visibility check makes repeated calls harmless. The enter animation plays only on a
        // real hidden-to-visible change.
        if (cl_xzmd.getVisibility() == View.GONE) {
            Animation inAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.dialog_bottom_enter);
            cl_xzmd.setAnimation(inAnimation);
            cl_xzmd.setVisibility(View.VISIBLE);
            view_xzmd_meng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭 选择门店
     */
    private void closeXZMD() {
        // As in showXZMD, the exit animation runs only when the panel is actually visible.
        if (cl_xzmd.getVisibility() == View.VISIBLE) {
            Animation outAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.dialog_bottom_exit);
            cl_xzmd.setAnimation(outAnimation);
            cl_xzmd.setVisibility(View.GONE);
            view_xzmd_meng.setVisibility(View.GONE);
        }
    }


//倒计时显示
    private CountDownTimer countDownTimer;

    private void initMiao() {
        // Cancel any running timer first. This method can run again after a reload, and two timers
        // would otherwise both write to the same clock views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Each check below forces status 0, which hides the activity panel: no activity type or
        // type "0", a seckill type without its seckill item, a group-buy type without its tuan
        // item, or a product that is not buyable.
        if (Validators.isEmpty(activityType) || ("0".equals(activityType))) {
            product_status = 0;
        }
        if ("1".equals(activityType) && seckillListItemVo == null) {
            product_status = 0;
        }
        if ("2".equals(activityType) && tuanListItemVo == null) {
            product_status = 0;
        }
        if (!isBuy) {
            product_status = 0;
        }
        // Only status 1 (not started) and status 4 (in progress) show the panel. Every other value
        // falls through to the plain price layout.
        if (product_status == 1 || product_status == 4) {
            //1 显示miao 秒杀or团购
            long local_time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());//获取时间戳
            long start_time = 0;
            long over_time = 0;
            if ("1".equals(activityType)) {
                // Start and end times come in seconds and are scaled to milliseconds. For example,
                // "1700000000" becomes 1700000000000. This matches local_time and the formatter.
                start_time = StringUtils.parseLong(seckillListItemVo.getStart_time()) * 1000;//活动设置的 开始时间的时间戳 毫秒
                over_time = StringUtils.parseLong(seckillListItemVo.getEnd_time()) * 1000;
            } else {
                start_time = StringUtils.parseLong(tuanListItemVo.getStart_time()) * 1000;//活动设置的 开始时间的时间戳 毫秒
                over_time = StringUtils.parseLong(tuanListItemVo.getEnd_time()) * 1000;
            }
            // Example: a start of "05月20日 10:30:00" gives s2 = "05月20日" (date part) and s3 =
            // "10:30:00" (clock part). The code relies on the single space in this pattern.
            String s1 = DateUtils.formatDate(start_time, "MM月dd日 HH:mm:ss");
            String s2 = s1.substring(0, s1.indexOf(" "));//开始十几号
            String s3 = s1.substring(s1.indexOf(" ") + 1);///秒杀的 时分秒
            // s4 uses the same date pattern as s2, so s2.equals(s4) means the activity starts
            // today. The year is not part of the comparison.
            String s4 = DateUtils.formatDate(local_time, "MM月dd日");


            ll_miao.setVisibility(View.VISIBLE);
            if ("1".equals(activityType)) {
                //秒杀钜
                ll_miao.setBackgroundResource(R.mipmap.ic_miao_3);
                // Seckill and group-buy share the same views and differ only in background and
                // colours. Both branches must set every view, since the panel is reused across
                // reloads.
                iv_miao_1.setVisibility(View.VISIBLE);
                iv_miao_2.setImageResource(R.mipmap.ic_miao_zhong);
                tv_miao8.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao9.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao10.setBackgroundResource(R.drawable.circle_red_purple_bg07);
                tv_miao5.setTextColor(Color.parseColor("#E1251B"));
                tv_miao13.setTextColor(Color.parseColor("#E1251B"));
                tv_miao6.setTextColor(Color.parseColor("#E1251B"));
                tv_miao7.setTextColor(Color.parseColor("#E1251B"));
            } else {
                //团购钜
                ll_miao.setBackgroundResource(R.mipmap.ic_tuan3);
                iv_miao_1.setVisibility(View.INVISIBLE);
                iv_miao_2.setImageResource(R.mipmap.ic_tuan2);
                tv_miao8.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao9.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao10.setBackgroundResource(R.drawable.circle_red_purple_bg09);
                tv_miao5.setTextColor(Color.parseColor("#333333"));
                tv_miao13.setTextColor(Color.parseColor("#333333"));
                tv_miao6.setTextColor(Color.parseColor("#000000"));
                tv_miao7.setTextColor(Color.parseColor("#333333"));
            }

            // Not started: the normal price row stays visible and both activity price blocks are
            // hidden.
            if (product_status == 1) {
                //未开始
                activity_product_details_lin_price.setVisibility(View.VISIBLE);
                rl_miao1.setVisibility(View.INVISIBLE);
                rl_miao2.setVisibility(View.INVISIBLE);
                //秒杀的
                if ("1".equals(activityType)) {
                    if (s2.equals(s4)) {
                        iv_miao_1.setImageResource(R.mipmap.ic_miao_1);
                    } else {
                        iv_miao_1.setImageResource(R.mipmap.ic_miao_2);
                    }
                }
                tv_miao5.setText("开始时间：");
                tv_miao6.setVisibility(View.INVISIBLE);
                tv_miao7.setVisibility(View.INVISIBLE);
                // The start date label is shown only when the start falls on another day.
                if (s2.equals(s4)) {
                    //今天
                    tv_miao13.setVisibility(View.INVISIBLE);
                } else {
                    tv_miao13.setVisibility(View.VISIBLE);
                    tv_miao13.setText(s2);
                }
                // s3 always has the form HH:mm:ss, so the split gives exactly three parts.
                String[] split = s3.split(":");
                tv_miao8.setText(split[0]);
                tv_miao9.setText(split[1]);
                tv_miao10.setText(split[2]);
            } else {
                //进行中
                activity_product_details_lin_price.setVisibility(View.GONE);
                if ("1".equals(activityType)) {
                    iv_miao_1.setImageResource(R.mipmap.ic_miao_1);
                    rl_miao1.setVisibility(View.VISIBLE);
                    rl_miao2.setVisibility(View.GONE);
                    tv_miao3.setText(StringUtils.formatDouble(seckillListItemVo.getSeckill_price()));
                    tv_miao4.setText("¥" + StringUtils.formatDouble(productResult.getPrice()));
                    tv_miao4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    //团购
                    rl_miao1.setVisibility(View.GONE);
                    rl_miao2.setVisibility(View.VISIBLE);
                    tv_miao16.setText(StringUtils.formatDouble(tuanListItemVo.getStart_price()));
                    tv_miao17.setText("原价¥" + StringUtils.formatDouble(productResult.getPrice()));
                    tv_miao17.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_miao14.setText(tuanListItemVo.getName());

                }

                tv_miao5.setText("距离结束仅剩：");
                tv_miao13.setVisibility(View.INVISIBLE);
                tv_miao6.setVisibility(View.VISIBLE);
                tv_miao7.setVisibility(View.VISIBLE);
                // A timer runs only while local_time lies inside the activity window. For example,
                // with over_time - local_time = 3600000 ms, it counts down one hour. Outside the
                // window the clock shows 00 00 00 and no timer is started.
                if (local_time >= start_time && local_time <= over_time) {
                    //在开始和结束中间停留
                    countDownTimer = TimeCountdown.getCountdown(over_time - local_time, new TimeCountdown.ICountDown1() {
                        @Override
                        public void getCountDown(String[] timeArray) {
                            // An empty array marks the end of the countdown, and the product
                            // details are reloaded. Otherwise the first element drives
                            // tv_miao6/tv_miao7: "0" hides both. Elements 1 to 3 fill the three
                            // clock boxes.
                            if (Validators.isEmpty(timeArray)) {
                                getProductDetails();
                            } else {
                                if ("0".equals(timeArray[0])) {
                                    tv_miao6.setVisibility(View.INVISIBLE);
                                    tv_miao7.setVisibility(View.INVISIBLE);
                                } else {
                                    tv_miao6.setText(timeArray[0]);
                                }
                                tv_miao8.setText(timeArray[1]);
                                tv_miao9.setText(timeArray[2]);
                                tv_miao10.setText(timeArray[3]);
                            }
                        }
                    });
                } else {
                    tv_miao6.setVisibility(View.INVISIBLE);
                    tv_miao7.setVisibility(View.INVISIBLE);
                    tv_miao8.setText("00");
                    tv_miao9.setText("00");
                    tv_miao10.setText("00");
                }
            }

        } else {
            iv_miao_1.setVisibility(View.GONE);
            ll_miao.setVisibility(View.GONE);
            activity_product_details_lin_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop the countdown before the views go away, so no tick updates a destroyed screen.
        // Unregister from the event bus as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Defaults to false, so the activity panel stays hidden until buying is allowed.
     */
    private boolean isBuy = false;

    @BindView(R.id.iv_miao_1)
    ImageView iv_miao_1;

    @BindView(R.id.tv_miao5)
    TextView tv_miao5;
    @BindView(R.id.tv_miao6)
    TextView tv_miao6;
    @BindView(R.id.tv_miao7)
    TextView tv_miao7;
    @BindView(R.id.tv_miao8)
    TextView tv_miao8;
    @BindView(R.id.tv_miao9)
    TextView tv_miao9;
    @BindView(R.id.tv_miao10)
    TextView tv_miao10;
    @BindView(R.id.tv_miao13)
    TextView tv_miao13;

    private void showDialog(String msg, String ok, String cancel, boolean onlyOk) {
        MyDialog1 mDialog1 = new MyDialog1(this, R.style.MyDialog);
        mDialog1.setTextContent(msg);
        mDialog1.setButtonOk(ok);
        mDialog1.setButtonContent(cancel);
        mDialog1.setOnlyOk(onlyOk);
        mDialog1.setOnResultListener(new MyDialog1.OnResultListener() {
            @Override
            public void Ok() {
                mDialog1.dismiss();
                // OK marks the click position as 1 before fetching the purchase data.
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }

            @Override
            public void Cancel() {
                mDialog1.dismiss();
            }
        });
        // Not cancelable: the dialog closes only through its OK or Cancel button.
        mDialog1.setCancelable(false);
        mDialog1.show();
    }
}
