/*
 * Shows one group-buy team loaded from the tuan_info endpoint and lets the user join it or share
 * it. initAction reads the three ids from the launching intent and wires the clicks. initData
 * sends the detail request, and its loaded callback stores the TuanModal in the tuan field and
 * fills the views through setView. Until that reply arrives tuan is null, so the product row, the
 * share button and the join button do nothing when tapped. Joining hands the loaded model to
 * TuanDetailActivity.tuanSheet, and sharing opens a poster built from the same model.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.TuanBuyerRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

/**
 * 去参团 (tuan_info): one open team of a group-buy, its leader, how many places are left, its
 * deadline and members. "参与拼团" joins it through the spec sheet (AlertDialogShopping, group-buy
 * order with this team); "邀请好友" shares the team's poster.
 */
public class TuanJoinActivity extends BABaseActivity {

    /**
     * Intent extra keys. Callers put each id as a string, and a missing extra leaves the matching
     * field null before the request is built.
     */
    public static final String tuanId_TAG = "tuanId";
    public static final String teamId_TAG = "teamId";
    public static final String itemId_TAG = "itemId";

    private ImageView ivTuanImage;
    private TextView tvTuanName;
    private TextView tvTuanPrice;
    private CircularImage ivLeader;
    private TextView tvLeaderName;
    private TextView tvTeamType;
    private TextView tvTeamNeed;
    private TextView tvTeamTime;
    private RecyclerView rvTuanMember;
    private TextView btnShare;
    private TextView btnJoin;

    private String tuanId;
    private String teamId;
    private String itemId;
    /**
     * Model from the last successful tuan_info reply. It stays null until then, which is what
     * every click handler tests before acting.
     */
    private TuanModal tuan;
    private TuanBuyerRvAdap memberAdap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuan_join;
    }

    @Override
    protected void initGui() {
        ivTuanImage = findViewById(R.id.iv_tuan_image);
        tvTuanName = findViewById(R.id.tv_tuan_name);
        tvTuanPrice = findViewById(R.id.tv_tuan_price);
        ivLeader = findViewById(R.id.iv_leader);
        tvLeaderName = findViewById(R.id.tv_leader_name);
        tvTeamType = findViewById(R.id.tv_team_type);
        tvTeamNeed = findViewById(R.id.tv_team_need);
        tvTeamTime = findViewById(R.id.tv_team_time);
        rvTuanMember = findViewById(R.id.rv_tuan_member);
        btnShare = findViewById(R.id.btn_share);
        btnJoin = findViewById(R.id.btn_join);

        tvTuanPrice.setTextColor(Constant.getMaincolor());
        tvTeamNeed.setTextColor(Constant.getMaincolor());
        btnJoin.setBackgroundColor(Constant.getMaincolor());

        // The adapter starts with an empty list. setView later replaces its rows with the team's
        // buy list.
        memberAdap = new TuanBuyerRvAdap(this, new ArrayList<TuanModal.BuyListBean>());
        rvTuanMember.setLayoutManager(new LinearLayoutManager(this));
        rvTuanMember.setNestedScrollingEnabled(false);
        rvTuanMember.setAdapter(memberAdap);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("参与拼团");
        // These ids feed the tuan_info request parameters as well as the join action; teamId also
        // goes into the share poster.
        tuanId = getIntent().getStringExtra(tuanId_TAG);
        teamId = getIntent().getStringExtra(teamId_TAG);
        itemId = getIntent().getStringExtra(itemId_TAG);
        findViewById(R.id.ll_tuan_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuan != null) {
                    // Opens the group-buy by tuanId, not this particular team.
                    display.goTuan(tuanId);
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuan != null) {
                    // The team id is passed last, after the product id and the "product" and
                    // "tuan" tags. The price shown is the group start price formatted by
                    // StringUtils.formatDouble.
                    display.goSharePoster(tuan.getImage(), tuan.getName(), StringUtils.formatDouble(tuan.getStart_price()),
                            "pages/product/details", tuan.getProduct_id(), "product", "tuan", teamId);
                }
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick keeps rapid taps from opening the spec sheet more than once.
                if (tuan != null && !isFastDoubleClick()) {
                    joinTuan();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This is the only request the screen makes, and its result arrives in detail.loaded.
        detail.send();
    }

    /**
     * 获取团信息
     */
    private final ActivityDetail<TuanModal> detail = new ActivityDetail<TuanModal>(this, ServiceUrlManager.tuan_info, TuanModal.class, "团信息") {
        @Override
        RequestParams params() {
            // The parameters read the id fields when the request is built, so the fields must
            // already hold the intent values when detail.send() runs. store_id is whatever
            // Constant.StoreId holds at that moment.
            RequestParams params = APPRestClient.getRequestParams();
            params.addBodyParameter("tuan_id", tuanId);
            params.addBodyParameter("team_id", teamId);
            params.addBodyParameter("item_id", itemId);
            params.addBodyParameter("store_id", Constant.StoreId);
            return params;
        }

        @Override
        void loaded(TuanModal item) {
            // Stored before setView, because setView reads the model through the tuan field.
            tuan = item;
            setView();
        }
    };

    private void setView() {
        // Glide shows ic_empty both while the image loads and when it fails.
        Glide.with(this).load(tuan.getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivTuanImage);
        tvTuanName.setText(tuan.getName() != null ? tuan.getName() : "");
        tvTuanPrice.setText("拼团价 ¥" + StringUtils.formatDouble(tuan.getStart_price()));

        // team can be null. The leader, count and deadline views then keep their layout defaults,
        // and full stays false, so joining remains enabled.
        TuanModal.TeamListBean team = tuan.getTeam();
        boolean full = false;
        if (team != null) {
            if (team.getUser() != null) {
                Glide.with(this).load(team.getUser().getAvatar()).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(ivLeader);
                tvLeaderName.setText(Validators.isNotEmpty(team.getUser().getNickname()) ? team.getUser().getNickname() : "匿名用户");
            }
            // Both counts are parsed from strings. For example, order_number "2" and number "3"
            // give "3人团  2/3" and "还差 1 人成团", while "3" and "3" mark the team full.
            int joined = StringUtils.parseInteger(team.getOrder_number());
            int size = StringUtils.parseInteger(team.getNumber());
            // Type 0 has no size limit; otherwise the team is full once its orders reach its size.
            if (team.getType() == 0) {
                tvTeamType.setText("不限人数  已有" + joined + "人");
                tvTeamNeed.setText("快来加入我的团吧！");
            } else {
                // The test is ">=" rather than "==", so a team whose orders exceed its size also
                // counts as full.
                full = joined >= size;
                tvTeamType.setText(size + "人团  " + joined + "/" + size);
                tvTeamNeed.setText(full ? "已成团" : "还差 " + (size - joined) + " 人成团");
            }
            tvTeamTime.setText("截止" + (team.getEnd_time_txt() != null ? team.getEnd_time_txt() : "..."));
        }
        // A null buy list is replaced by an empty one, so the adapter never gets null.
        memberAdap.setList(tuan.getBuy_list() != null ? tuan.getBuy_list() : new ArrayList<TuanModal.BuyListBean>());

        // A full team disables the button, relabels it "已成团" and swaps the main colour for a fixed
        // colour. A team that is not full gets the main colour back.
        btnJoin.setEnabled(!full);
        btnJoin.setText(full ? "已成团" : "参与拼团");
        btnJoin.setBackgroundColor(full ? 0xFFBBBBBB : Constant.getMaincolor());
    }

    /**
     * 参与拼团: the group buy's spec sheet ("确定") places the group-buy order (tuan_order) in this
     * team.
     */
    private void joinTuan() {
        // itemId and teamId come from the intent, not from the loaded model. tuan is the model
        // already on screen.
        TuanDetailActivity.tuanSheet(this, tuanId, tuan, "确定", itemId, teamId);
    }
}
