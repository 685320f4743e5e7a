/*
 * Shows a membership-benefits screen. initView styles the action bar, then initAction builds two
 * product lists, and initData fetches one SharePosterMsg through NewGuideController. setPoster
 * turns that message into either an "upgraded" banner or a fan-count progress display. It also
 * fills both product lists and hides each section whose list is empty. Item taps read the current
 * vipList or newerList field, which setPoster replaces with the server lists, so tap positions
 * resolve against the list last handed to the adapter. onViewClicked routes the header, share and
 * fans buttons to navigation calls on display.
 */
package com.zalravia.customer.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.PowerExpainRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益
 */

public class VIPFragment extends BaseFragment2 {


    @BindView(R.id.btn_huiyuan)
    LinearLayout btn_huiyuan;
    @BindView(R.id.btn_xinren)
    LinearLayout btn_xinren;
    @BindView(R.id.btn_bar_back)
    ImageView btn_bar_back;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.tv_fan_description)
    TextView tvFanDescription;
    @BindView(R.id.pb_upgrade)
    ProgressBar pbUpgrade;
    @BindView(R.id.tv_have_fan)
    TextView tvHaveFan;
    @BindView(R.id.tv_lack_fan)
    TextView tvLackFan;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_what_is_vip)
    TextView tvWhatIsVip;
    @BindView(R.id.rv_huiyuan)
    RecyclerView rvHuiyuan;
    @BindView(R.id.rv_xiren)
    RecyclerView rvXiren;

    /**
     * Created in initAction and used by getPosterMsg, so initAction has to run before any data
     * request.
     */
    private NewGuideController controller;
    private List<ProductListBean> vipList;
    private List<ProductListBean> newerList;
    private PowerExpainRvAdap adap_vip;
    private PowerExpainRvAdap adap_newer;

    @Override
    public int getMianLayout() {
        return R.layout.activity_power_explain1;
    }

    @Override
    public void initView() {
        tvBarTitle.setText("会员权益");
        rlActionBar.setBackgroundColor(Color.BLACK);
        // The back button is hidden here, so the btn_bar_back case in onViewClicked only fires if
        // something makes the button visible again.
        btn_bar_back.setVisibility(View.GONE);

        // Order matters: initAction creates the controller and both adapters, and the asynchronous
        // callback started by initData writes into them, so swapping these calls would reach null
        // fields.
        initAction();
        initData();
    }

    public void initAction() {

        controller = new NewGuideController();


        vipList = new ArrayList<ProductListBean>();
        // Same adapter class as the newer-products list, but with false as the last argument and a
        // two-column grid, while the true variant below is laid out as a single vertical list.
        adap_vip = new PowerExpainRvAdap(vipList, getContext(),false);
        // Disabling nested scrolling makes the grid move with its scrolling parent instead of
        // consuming scroll gestures itself.
        rvHuiyuan.setNestedScrollingEnabled(false);
        rvHuiyuan.setLayoutManager(new GridLayoutManager(getContext(),2));
        rvHuiyuan.setAdapter(adap_vip);
        adap_vip.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                // The check only rejects an empty list; pos indexes the same list object that
                // setPoster last passed to setList, and an empty string is sent as the third
                // argument.
                if (null != vipList && vipList.size() > 0){
                    display.goProDetail(vipList.get(pos).getProduct_id(),vipList.get(pos).getName(),"");
                }
            }
        });

        newerList = new ArrayList<ProductListBean>();
        adap_newer = new PowerExpainRvAdap(newerList, getContext(),true);
        rvXiren.setNestedScrollingEnabled(false);
        rvXiren.setLayoutManager(new LinearLayoutManager(getContext()));
        rvXiren.setAdapter(adap_newer);
        adap_newer.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                if (null != newerList && newerList.size() > 0){
                    display.goProDetail(newerList.get(pos).getProduct_id(),newerList.get(pos).getName(),"");
                }
            }
        });
    }

    public void initData() {
        //获取主界面信息
        getPosterMsg();
    }

    //获取主界面信息
    private void getPosterMsg() {
        // The dialog is hidden on both onSuccess and onFailure, so it does not stay up after an
        // error; the failure message is otherwise ignored and the views keep their layout
        // defaults.
        showProgressDialog();
        controller.getPosterMsg(new IServiece.ISharePosterMsg() {
            @Override
            public void onSuccess(SharePosterMsg msg) {
                setPoster(msg);
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });

    }

    /**
     * A null message leaves every view untouched.
     */
    private void setPoster(SharePosterMsg msg) {
        if (null != msg) {
            // With no is_member value the whole fan-progress area is hidden, but the product
            // sections below are still filled.
            if (null != msg.getIs_member()) {
                // Defaulting to "" keeps the concatenations below from printing the text "null"
                // when no alias is sent.
                String memberAlias = "";
                if (null != msg.getMember_alias()) {
                    memberAlias = msg.getMember_alias();
                }

                // "1" marks an existing member, so only the success text is shown and the bar and
                // both counts are hidden.
                if (msg.getIs_member().equals("1")) {
                    tvFanDescription.setText("您已成功升级" + memberAlias);
                    pbUpgrade.setVisibility(View.GONE);
                    tvHaveFan.setVisibility(View.GONE);
                    tvLackFan.setVisibility(View.GONE);
                } else {
                    int now_num = msg.getNow_num();
                    // Example: num 100 and now_num 30 give remain 70, so the counts read "30粉" and
                    // "100粉" and the text says 70 fans are still missing; now_num 120 gives remain
                    // -20, which is treated as upgraded.
                    int remain = msg.getNum() - now_num;
                    if (remain <= 0) {
                        // Only this branch writes Constant.is_member; the "1" branch above leaves
                        // it as it is.
                        Constant.is_member = 1;
                        tvFanDescription.setText("您已成功升级" + memberAlias);
                        pbUpgrade.setVisibility(View.GONE);
                        tvHaveFan.setVisibility(View.GONE);
                        tvLackFan.setVisibility(View.GONE);
                    } else {
                        pbUpgrade.setVisibility(View.VISIBLE);
                        tvHaveFan.setVisibility(View.VISIBLE);
                        tvLackFan.setVisibility(View.VISIBLE);

                        tvHaveFan.setText(now_num + "粉");
                        tvLackFan.setText(msg.getNum() + "粉");
                        tvFanDescription.setText("还差" + remain + "粉丝成为" + memberAlias);
                    }


                }


                // The title is written for any non-null is_member, and its visibility then follows
                // the description check below.
                tvTitle1.setText(memberAlias + "权益详情");
                //设置销售文案
                if (null != msg.getDescription() && !msg.getDescription().equals("")) {
                    tvWhatIsVip.setVisibility(View.VISIBLE);
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvWhatIsVip.setText(msg.getDescription());
                } else {
                    tvWhatIsVip.setVisibility(View.GONE);
                    tvTitle1.setVisibility(View.GONE);
                }
                //设置粉丝升级进度条
                int needFans = msg.getNum();
                // Max and progress are written on every path with a non-null is_member, including
                // the upgraded ones where the bar is hidden; with num 100 and now_num 30 the bar
                // shows 30 of 100.
                pbUpgrade.setMax(needFans);
                pbUpgrade.setProgress(msg.getNow_num());

            } else {
                tvFanDescription.setVisibility(View.GONE);
                pbUpgrade.setVisibility(View.GONE);
                tvHaveFan.setVisibility(View.GONE);
                tvLackFan.setVisibility(View.GONE);
            }


            // A null or empty list hides btn_huiyuan and leaves the adapter on its previous list;
            // otherwise the field is replaced so the click handler indexes the new list.
            if (null != msg.getProducts() && msg.getProducts().size() > 0) {
                btn_huiyuan.setVisibility(View.VISIBLE);
                vipList = msg.getProducts();
                adap_vip.setList(vipList);
            } else {
                btn_huiyuan.setVisibility(View.GONE);
            }

            // Same rule for new-user products: btn_xinren is hidden when the list is null or
            // empty, and otherwise newerList is swapped to the server list.
            if (null != msg.getNew_products() && msg.getNew_products().size() > 0) {
                btn_xinren.setVisibility(View.VISIBLE);
                newerList = msg.getNew_products();
                adap_newer.setList(newerList);
            }else {
                btn_xinren.setVisibility(View.GONE);
            }


        }
    }


    /**
     * One handler serves all five IDs wired in VIPFragment_ViewBinding; btn_go_share and
     * btn_go_fans have no view field and exist only as click targets.
     */
    @OnClick({R.id.btn_go_share, R.id.btn_xinren, R.id.btn_bar_back,
            R.id.btn_go_fans, R.id.btn_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_share://立即分享
                display.goSharePoster(null, null, null, "pages/index/index", "", "product", "");
                break;
            case R.id.btn_xinren://新人专享
                display.goNewEnjoy();
                break;
            case R.id.btn_huiyuan:
                // An empty string is passed as the only argument, with no product filter taken
                // from this screen.
                display.goProlist("");
                break;
            case R.id.btn_bar_back:
                // Back posts the "gohome" event through EventBusUtil instead of navigating here,
                // so whichever subscriber listens for that string performs the switch.
                EventBusUtil.sendEvent("gohome");

                break;
            case R.id.btn_go_fans:
                display.goMyFans();

                break;
        }
    }
}
