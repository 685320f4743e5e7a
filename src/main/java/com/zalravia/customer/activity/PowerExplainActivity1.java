/*
 * Shows membership benefits: the user's fan progress towards membership, what membership means,
 * member goods and new-user goods. `initData` makes one `getPosterMsg` request behind a progress
 * dialog. On success, `setPoster` fills the header and hands the reply's product lists to two
 * `PowerExpainRvAdap` adapters, a two-column grid for member goods and a vertical list for
 * new-user goods. Tapping an item opens its product detail. `onClick` routes the back, share,
 * fans, new-user and product-list buttons. A failed request only hides the dialog, so the page
 * stays as laid out.
 */
package com.zalravia.customer.activity;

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

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.PowerExpainRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.SharePosterMsg;
import com.zalravia.customer.event.ItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益 as a page of its own (the member tab shows the same in VIPFragment): progress of fans
 * towards membership, what membership is, the member goods and the new-user goods. Share, my fans,
 * new-user goods and the product list lead on; the back button closes the page.
 */
public class PowerExplainActivity1 extends BABaseActivity implements View.OnClickListener {

    private LinearLayout btnHuiyuan;
    private LinearLayout btnXinren;
    private ImageView btnBarBack;
    private TextView tvBarTitle;
    private RelativeLayout rlActionBar;
    private TextView tvFanDescription;
    private ProgressBar pbUpgrade;
    private TextView tvHaveFan;
    private TextView tvLackFan;
    private TextView tvTitle1;
    private TextView tvWhatIsVip;
    private RecyclerView rvHuiyuan;
    private RecyclerView rvXiren;

    private NewGuideController controller;
    /**
     * Both lists start empty so the adapters can be built in `initGui` before any data arrives.
     * `setPoster` later swaps in the reply's lists, and the click handlers read these fields each
     * time, so they always index the list currently shown.
     */
    private List<ProductListBean> vipList = new ArrayList<>();
    private List<ProductListBean> newerList = new ArrayList<>();
    private PowerExpainRvAdap adapVip;
    private PowerExpainRvAdap adapNewer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_power_explain1;
    }

    @Override
    protected void initGui() {
        btnHuiyuan = findViewById(R.id.btn_huiyuan);
        btnXinren = findViewById(R.id.btn_xinren);
        btnBarBack = findViewById(R.id.btn_bar_back);
        tvBarTitle = findViewById(R.id.tv_bar_title);
        rlActionBar = findViewById(R.id.rl_action_bar);
        tvFanDescription = findViewById(R.id.tv_fan_description);
        pbUpgrade = findViewById(R.id.pb_upgrade);
        tvHaveFan = findViewById(R.id.tv_have_fan);
        tvLackFan = findViewById(R.id.tv_lack_fan);
        tvTitle1 = findViewById(R.id.tv_title1);
        tvWhatIsVip = findViewById(R.id.tv_what_is_vip);
        rvHuiyuan = findViewById(R.id.rv_huiyuan);
        rvXiren = findViewById(R.id.rv_xiren);

        tvBarTitle.setText("会员权益");
        rlActionBar.setBackgroundColor(Color.BLACK);
        btnBarBack.setVisibility(View.VISIBLE);

        controller = new NewGuideController();
        // The two adapters differ only in the last flag: false for member goods, true for new-user
        // goods.
        adapVip = new PowerExpainRvAdap(vipList, this, false);
        rvHuiyuan.setNestedScrollingEnabled(false);
        // Member goods are laid out two per row.
        rvHuiyuan.setLayoutManager(new GridLayoutManager(this, 2));
        rvHuiyuan.setAdapter(adapVip);
        adapNewer = new PowerExpainRvAdap(newerList, this, true);
        rvXiren.setNestedScrollingEnabled(false);
        rvXiren.setLayoutManager(new LinearLayoutManager(this));
        rvXiren.setAdapter(adapNewer);
    }

    @Override
    protected void initAction() {
        adapVip.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                // A position beyond the current list is ignored instead of throwing.
                if (pos < vipList.size()) {
                    display.goProDetail(vipList.get(pos).getProduct_id(), vipList.get(pos).getName(), "");
                }
            }
        });
        adapNewer.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                if (pos < newerList.size()) {
                    display.goProDetail(newerList.get(pos).getProduct_id(), newerList.get(pos).getName(), "");
                }
            }
        });
        // All header buttons share one listener, and `onClick` tells them apart by view id.
        btnBarBack.setOnClickListener(this);
        btnHuiyuan.setOnClickListener(this);
        btnXinren.setOnClickListener(this);
        findViewById(R.id.btn_go_fans).setOnClickListener(this);
        findViewById(R.id.btn_go_share).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // On failure no message is shown and nothing is retried.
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bar_back) {
            onBackPressed();
        } else if (id == R.id.btn_go_share) {
            // The share page receives null image, name and price, with only the path and type
            // fields filled.
            display.goSharePoster(null, null, null, "pages/index/index", "", "product", "");
        } else if (id == R.id.btn_xinren) {
            display.goNewEnjoy();
        } else if (id == R.id.btn_huiyuan) {
            display.goProlist("");
        } else if (id == R.id.btn_go_fans) {
            display.goMyFans();
        }
    }

    /**
     * Members see their member name; others see how many fans are still missing, with a bar from
     * the fans they have to the fans needed. Reaching the number counts as membership.
     */
    private void setPoster(SharePosterMsg msg) {
        // A null reply leaves the page exactly as it was laid out.
        if (msg == null) {
            return;
        }
        // Without `is_member` the whole progress block is hidden, but the product lists below are
        // still filled.
        if (msg.getIs_member() != null) {
            String memberAlias = msg.getMember_alias() != null ? msg.getMember_alias() : "";
            // Fans still needed. Example: `num` 10 and `now_num` 7 give 3, so the text reads 还差3粉丝
            // and the bar shows 7 of 10. With `now_num` 12 the result is -2, which takes the
            // member branch.
            int remain = msg.getNum() - msg.getNow_num();
            if (msg.getIs_member().equals("1") || remain <= 0) {
                if (remain <= 0) {
                    // The global member flag is set here only when the fan count is reached, not
                    // when the server alone reports `"1"`.
                    Constant.is_member = 1;
                }
                tvFanDescription.setText("您已成功升级" + memberAlias);
                pbUpgrade.setVisibility(View.GONE);
                tvHaveFan.setVisibility(View.GONE);
                tvLackFan.setVisibility(View.GONE);
            } else {
                pbUpgrade.setVisibility(View.VISIBLE);
                tvHaveFan.setVisibility(View.VISIBLE);
                tvLackFan.setVisibility(View.VISIBLE);
                tvHaveFan.setText(msg.getNow_num() + "粉");
                tvLackFan.setText(msg.getNum() + "粉");
                tvFanDescription.setText("还差" + remain + "粉丝成为" + memberAlias);
            }
            tvTitle1.setText(memberAlias + "权益详情");
            // An empty or missing description hides both its title and its text.
            if (msg.getDescription() != null && !msg.getDescription().equals("")) {
                tvWhatIsVip.setVisibility(View.VISIBLE);
                tvTitle1.setVisibility(View.VISIBLE);
                tvWhatIsVip.setText(msg.getDescription());
            } else {
                tvWhatIsVip.setVisibility(View.GONE);
                tvTitle1.setVisibility(View.GONE);
            }
            // The bar's range is set in both branches, even when the bar is hidden.
            pbUpgrade.setMax(msg.getNum());
            pbUpgrade.setProgress(msg.getNow_num());
        } else {
            tvFanDescription.setVisibility(View.GONE);
            pbUpgrade.setVisibility(View.GONE);
            tvHaveFan.setVisibility(View.GONE);
            tvLackFan.setVisibility(View.GONE);
        }

        if (msg.getProducts() != null && msg.getProducts().size() > 0) {
            btnHuiyuan.setVisibility(View.VISIBLE);
            // The field is replaced along with the adapter data, so item clicks index the same
            // list the adapter shows.
            vipList = msg.getProducts();
            adapVip.setList(vipList);
        } else {
            // With no products the entry button is hidden, and the adapter keeps whatever it held
            // before.
            btnHuiyuan.setVisibility(View.GONE);
        }
        if (msg.getNew_products() != null && msg.getNew_products().size() > 0) {
            btnXinren.setVisibility(View.VISIBLE);
            newerList = msg.getNew_products();
            adapNewer.setList(newerList);
        } else {
            btnXinren.setVisibility(View.GONE);
        }
    }
}
