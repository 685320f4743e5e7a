/*
 * Fetches the membership with one POST and fills the header, privilege rows, member products and
 * notice link from it. initView binds the views, reads the SHOW_BACK argument, shows a progress
 * dialog and calls getVip, whose callback hands the result to setVip. setVip stores it in vip,
 * which onClick and onResume read later; onResume asks again only once a membership has been
 * stored. getVip handles store switching (30001) by replacing Constant.StoreId and calling itself,
 * counting attempts in retryTime.
 */
package com.zalravia.customer.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.PowerExpainRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OpenVipGet;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益 of gift stores (is_gift 1 or storeType 2): the user's membership (get_vip), its
 * privileges, the member goods and the membership notice; "立即开通"/"立即续费" opens the purchase
 * page. Shown as the member tab of MainActivity, and inside PowerExplainActivity2 with a back
 * button (argument SHOW_BACK).
 */
public class VIP2Fragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Boolean argument key; when it is absent or false, the back button is hidden.
     */
    public static final String SHOW_BACK = "show_back";

    private RelativeLayout rlActionBar;
    private View btnBarBack;
    private TextView tvBarTitle;
    private CircularImage ivVipAvatar;
    private TextView tvVipNickname;
    private TextView tvVipStatus;
    private TextView btnOpenVip;
    private TextView tvVipDescription;
    private LinearLayout llVipPower;
    private LinearLayout llVipProducts;
    private RecyclerView rvVipProducts;
    private TextView tvVipNotice;

    /**
     * Null until the first successful reply; onResume, the notice click and setVip depend on it.
     */
    private OpenVipGet vip;
    /**
     * The same list is given to the adapter and read by the item click; setVip refills it in
     * place.
     */
    private List<ProductListBean> products = new ArrayList<>();
    private PowerExpainRvAdap productAdap;
    /**
     * Counts consecutive 30001 replies; a reply with code 0 resets it.
     */
    private int retryTime = 0;

    @Override
    public int getMianLayout() {
        return R.layout.activity_power_explain2;
    }

    @Override
    public void initView() {
        rlActionBar = mainView.findViewById(R.id.rl_action_bar);
        btnBarBack = mainView.findViewById(R.id.btn_bar_back);
        tvBarTitle = mainView.findViewById(R.id.tv_bar_title);
        ivVipAvatar = mainView.findViewById(R.id.iv_vip_avatar);
        tvVipNickname = mainView.findViewById(R.id.tv_vip_nickname);
        tvVipStatus = mainView.findViewById(R.id.tv_vip_status);
        btnOpenVip = mainView.findViewById(R.id.btn_open_vip);
        tvVipDescription = mainView.findViewById(R.id.tv_vip_description);
        llVipPower = mainView.findViewById(R.id.ll_vip_power);
        llVipProducts = mainView.findViewById(R.id.ll_vip_products);
        rvVipProducts = mainView.findViewById(R.id.rv_vip_products);
        tvVipNotice = mainView.findViewById(R.id.tv_vip_notice);

        tvBarTitle.setText("会员权益");
        rlActionBar.setBackgroundColor(Color.BLACK);
        // getArguments is null when the fragment is created without arguments, which counts as no
        // back button.
        boolean showBack = getArguments() != null && getArguments().getBoolean(SHOW_BACK, false);
        btnBarBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        btnOpenVip.setBackgroundColor(Constant.getMaincolor());

        productAdap = new PowerExpainRvAdap(products, getContext(), false);
        // Nested scrolling is off, so the grid moves with its parent's scroll instead of scrolling
        // separately.
        rvVipProducts.setNestedScrollingEnabled(false);
        rvVipProducts.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvVipProducts.setAdapter(productAdap);
        productAdap.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                // Guards against a position beyond the current products, since the list is cleared
                // and refilled on each reload.
                if (pos < products.size()) {
                    display.goProDetail(products.get(pos).getProduct_id(), products.get(pos).getName(), "");
                }
            }
        });
        btnBarBack.setOnClickListener(this);
        btnOpenVip.setOnClickListener(this);
        tvVipNotice.setOnClickListener(this);

        showProgressDialog();
        getVip(new IServiece.IGetVip() {
            @Override
            public void success(OpenVipGet vipGet) {
                hideProgressDialog();
                setVip(vipGet);
            }

            @Override
            public void faild(String msg) {
                hideProgressDialog();
                // Empty messages are skipped; getVip sends an empty one for login errors, where it
                // opens the login screen itself.
                if (Validators.isNotEmpty(msg)) {
                    ToastTools.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the purchase page: the membership may have changed.
        if (vip != null) {
            getVip(new IServiece.IGetVip() {
                @Override
                public void success(OpenVipGet vipGet) {
                    setVip(vipGet);
                }

                @Override
                public void faild(String msg) {
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (doubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_bar_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.btn_open_vip) {
            display.goOpenVIP();
        } else if (id == R.id.tv_vip_notice) {
            // The notice is identified by vip's notice_id, so nothing opens before a membership is
            // loaded.
            if (vip != null) {
                display.goTextActivity("会员须知", null, vip.getNotice_id());
            }
        }
    }

    /**
     * 获取会员信息 (gift membership).
     */
    private void getVip(final IServiece.IGetVip call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.get_vip, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("30001")) {
                    Constant.StoreId = json.get("err_msg").getAsString();
                    // retryTime values 1 and 2 repeat the request; the third straight 30001
                    // reaches 3 and reports the 30001 error through call.faild, so there are at
                    // most two repeats.
                    if (++retryTime < 3) {
                        getVip(call);
                    } else {
                        call.faild(ToastTools.Error30001);
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    // resolveEntity turns the reply into entities; a null or empty list falls to
                    // faild with the raw body.
                    List<OpenVipGet> list = new ResultManager<OpenVipGet>().resolveEntity(OpenVipGet.class, responseInfo.result, "会员信息");
                    if (Validators.isNotEmpty(list)) {
                        call.success(list.get(0));
                    } else {
                        call.faild(responseInfo.result);
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    // The message is empty so the caller shows no toast; login is opened here
                    // instead.
                    call.faild("");
                    display.goLogin();
                } else {
                    // err_msg is used as text only when it is a JSON primitive; an object or array
                    // sends the whole body instead.
                    call.faild(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                            ? json.get("err_msg").getAsString() : responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                call.faild(s);
            }
        });
    }

    private void setVip(OpenVipGet vipGet) {
        // A reply that arrives after the fragment has left its activity is dropped, since the rows
        // below are built from getContext.
        if (vipGet == null || !isAdded()) {
            return;
        }
        vip = vipGet;
        // member_alias names the membership in the status line, with 会员 when it is blank.
        String alias = Validators.isNotEmpty(vip.getMember_alias()) ? vip.getMember_alias() : "会员";
        Glide.with(this).load(vip.getAvatar()).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(ivVipAvatar);
        // Falls back to Constant.user_name when the reply has no nickname.
        tvVipNickname.setText(Validators.isNotEmpty(vip.getNickname()) ? vip.getNickname() : Constant.user_name);
        // Only the string "1" counts as a member; Constant.is_member is set to 1 here and left
        // unchanged otherwise.
        if ("1".equals(vip.getIs_member())) {
            Constant.is_member = 1;
            // The validity part is appended only when end_time is non-empty.
            tvVipStatus.setText("您已是" + alias + (Validators.isNotEmpty(vip.getEnd_time()) ? "，有效期至" + vip.getEnd_time() : ""));
            btnOpenVip.setText("立即续费");
        } else {
            tvVipStatus.setText("您还不是" + alias + "，开通即享专属权益");
            btnOpenVip.setText("立即开通");
        }
        if (Validators.isNotEmpty(vip.getDescription())) {
            tvVipDescription.setVisibility(View.VISIBLE);
            tvVipDescription.setText(vip.getDescription());
        } else {
            tvVipDescription.setVisibility(View.GONE);
        }

        // One row per privilege: its title, then its text.
        llVipPower.removeAllViews();
        if (Validators.isNotEmpty(vip.getPower_list())) {
            // 8dp converted to pixels, used as the top padding of each title.
            int padding = SizeUtil.dip2px(getContext(), 8);
            for (OpenVipGet.PowerBean power : vip.getPower_list()) {
                TextView title = new TextView(getContext());
                title.setText(power.getTitle() != null ? power.getTitle() : "");
                title.setTextColor(0xFF333333);
                title.setTextSize(14);
                title.setPadding(0, padding, 0, 0);
                llVipPower.addView(title);
                TextView content = new TextView(getContext());
                content.setText(power.getContent() != null ? power.getContent() : "");
                content.setTextColor(0xFF999999);
                content.setTextSize(12);
                llVipPower.addView(content);
            }
        }

        // Cleared in place because the adapter and the click handler keep this same list.
        products.clear();
        if (Validators.isNotEmpty(vip.getProducts())) {
            products.addAll(vip.getProducts());
        }
        llVipProducts.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        productAdap.setList(products);
        // The notice link shows only with a notice_id, matching the check in onClick.
        tvVipNotice.setVisibility(Validators.isNotEmpty(vip.getNotice_id()) ? View.VISIBLE : View.GONE);
    }
}
