/*
 * Shows an author's page and keeps it in step with the server through several controller calls. A
 * refresh, started once by initData through autoRefresh, fetches the author info that fills the
 * header, the follow button and the live card, and reloads page 1 of whichever tab is shown;
 * load-more pulls the next page of that same tab. Both lists share one SmartRefreshLayout, so each
 * list keeps its own page number and has-next flag, and the flag of the visible tab decides
 * whether load-more is on. The post menu, the poster and the live countdown keep state in fields
 * (editing, qrCodeUrl, countDownTimer) that later taps and onDestroy read. Follow, shelf, pin and
 * delete go to the server and then refresh the header, reload the posts or remove the card.
 */
package com.zalravia.customer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ZcSocietyAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.customview.CountDownTextView;
import com.zalravia.customer.entity.RecordBean;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.entity.zc.AnchorInfo;
import com.zalravia.customer.entity.zc.ZcMyListBean;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.PlatformUtil;
import com.zalravia.customer.utils.SaveViewFile;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户主页: an author's page (extras "society_id", the author id the requests use, "uid", the user
 * to follow, and "from", "1" for the user's own page). The header shows the profile, the counts
 * (following, fans, likes received, liked posts) and the author's live, on air (join) or announced
 * (count down, book). Two tabs list the posts and the past lives. On the own page every post of the
 * author is listed, with a menu to take it off or put it on the shelf, pin it or delete it; others
 * see the posts on the shelf and may follow the author. The poster shares the page.
 */
public class ZcUserHomeActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.appbar_detail)
    AppBarLayout appbarDetail;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.srl_post_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_bt_guanzhu)
    TextView mTvGuanzhu;
    @BindView(R.id.cls)
    CollapsingToolbarLayout cls;
    @BindView(R.id.img_user_icon)
    CircularImage img_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_account)
    TextView tv_user_account;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.tv_fs)
    TextView tv_fs;
    @BindView(R.id.tv_hz)
    TextView tv_hz;
    @BindView(R.id.tv_xh)
    TextView tv_xh;
    @BindView(R.id.rcv_zc)
    RecyclerView rcv_zc;
    @BindView(R.id.ll_watch)
    LinearLayout ll_watch;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    /**
     * Poster overlay: showPoster opens it, and the dark backdrop, the close icon, back or a
     * finished share close it.
     */
    @BindView(R.id.cl_share_zc)
    ConstraintLayout cl_share_zc;
    @BindView(R.id.view_drak)
    View view_drak;
    @BindView(R.id.tv_bt_share)
    TextView tv_bt_share;
    @BindView(R.id.iv_share_zc)
    ImageView iv_share_zc;
    @BindView(R.id.tv_title_share_zc)
    TextView tv_title_share_zc;
    @BindView(R.id.img_share_zc)
    ImageView img_share_zc;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.rcv_live_litem)
    RecyclerView rcv_live_litem;
    @BindView(R.id.card_live)
    CardView card_live;
    @BindView(R.id.cl_onlive)
    ConstraintLayout cl_onlive;
    @BindView(R.id.tv_live_name)
    TextView tv_live_name;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R.id.bt_jion_live)
    Button bt_jion_live;
    @BindView(R.id.iv_online)
    ImageView iv_online;
    @BindView(R.id.cl_online_image)
    ConstraintLayout cl_online_image;
    @BindView(R.id.cl_live_yuyue)
    ConstraintLayout cl_live_yuyue;
    @BindView(R.id.bt_yuyue_live)
    Button bt_yuyue_live;
    @BindView(R.id.tv_live_time)
    CountDownTextView mCountDownTextView;
    @BindView(R.id.tv_live_name_yuyue)
    TextView tv_live_name_yuyue;
    @BindView(R.id.tv_yugao)
    TextView tv_yugao;
    @BindView(R.id.view_label1)
    View view_label1;
    @BindView(R.id.view_label2)
    View view_label2;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.tv_label1)
    TextView tv_label1;
    @BindView(R.id.tv_label2)
    TextView tv_label2;
    /**
     * Post menu of the own page: openEdit shows it, and back, the backdrop or any of its three
     * actions hides it.
     */
    @BindView(R.id.include_edit)
    ConstraintLayout include_edit;
    @BindView(R.id.tv_shangjia)
    TextView tv_shangjia;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rcv_recode_live)
    RecyclerView rcv_recode_live;
    @BindView(R.id.cl_info)
    ConstraintLayout cl_info;

    /**
     * Post status sent for a visitor: only the posts on the shelf.
     */
    private static final int STATUS_ON_SHELF = 1;
    /**
     * Post status sent for the own page: every post, on the shelf or not.
     */
    private static final int STATUS_ALL = 2;

    /**
     * Author id from the "society_id" extra; the info, post, record, follow and poster requests
     * all send it.
     */
    private String anchorId;
    /**
     * User id from the "uid" extra, sent with the follow request and compared with
     * Constant.user_id to decide mine.
     */
    private String uid;
    /**
     * True for the user's own page; it picks the post status sent, hides the follow button and
     * unlocks the follow, fans and liked lists.
     */
    private boolean mine;
    /**
     * Null until the first info response arrives; subscribe, showPoster and the posts reload in
     * selectTab all wait on it.
     */
    private AnchorInfo anchorInfo;
    /**
     * First entry of the author's live list, or null; showLive sets it on every refresh, and the
     * join and book buttons read it.
     */
    private AnchorInfo.LiveBean live;
    private PublicController publicController;
    private ProductController productController;
    private LiveController liveController;
    private ZcSocietyAdapter postAdapter;
    private BaseQuickAdapter<RecordBean.ListBean, BaseViewHolder> recordAdapter;
    private BaseQuickAdapter<AnchorInfo.LiveProductBean, BaseViewHolder> liveProductAdapter;
    /**
     * True while the posts tab is shown, false for the past lives.
     */
    private boolean showPosts = true;
    /**
     * Page last requested for each list, starting at 1; a refresh resets it and a failed later
     * page steps it back.
     */
    private int postPage = 1;
    private int recordPage = 1;
    /**
     * Whether the posts / the past lives have a next page, for the load-more of the tab shown.
     */
    private boolean postsMore;
    private boolean recordsMore;
    /**
     * The post whose menu (include_edit) is open.
     */
    private SocietyListVo.ListBean editing;
    /**
     * Counts down to an announced live; each showLive cancels and drops it, and onDestroy cancels
     * it so ticks stop writing to the view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Poster code link, null until the first fetch succeeds; once set, showPoster keeps the image
     * already loaded instead of asking again.
     */
    private String qrCodeUrl;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zc_user_home;
    }

    @Override
    protected void initGui() {
        anchorId = getIntent().getStringExtra("society_id");
        uid = getIntent().getStringExtra("uid");
        // Own page when the caller passes "from" = "1" or the uid is the signed-in user's id;
        // either one alone is enough.
        mine = "1".equals(getIntent().getStringExtra("from")) || Constant.user_id.equals(uid);
        publicController = new PublicController();
        productController = new ProductController();
        liveController = new LiveController();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until a page response reports a next page.
        smartRefreshLayout.setEnableLoadMore(false);

        postAdapter = new ZcSocietyAdapter(new ArrayList<SocietyListVo.ListBean>());
        postAdapter.setManage(mine);
        // Registers the more icon so that taps on it reach the item-child listener in initAction
        // and open the post menu rather than the post.
        postAdapter.addChildClickViewIds(R.id.iv_item_more);
        rcv_zc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcv_zc.setAdapter(postAdapter);

        recordAdapter = new BaseQuickAdapter<RecordBean.ListBean, BaseViewHolder>(R.layout.item_zc_live_record, new ArrayList<RecordBean.ListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean.ListBean item) {
                Glide.with(getContext()).load(item.getCover_img()).placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default).into((ImageView) helper.getView(R.id.iv_record_cover));
                // A null title shows as empty and a null view count as 0, so view_num null gives
                // "0人观看".
                helper.setText(R.id.tv_record_name, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.tv_record_view, (item.getView_num() != null ? item.getView_num() : "0") + "人观看");
            }
        };
        rcv_recode_live.setLayoutManager(new LinearLayoutManager(activity));
        rcv_recode_live.setAdapter(recordAdapter);

        liveProductAdapter = new BaseQuickAdapter<AnchorInfo.LiveProductBean, BaseViewHolder>(R.layout.item_zc_live_product, new ArrayList<AnchorInfo.LiveProductBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorInfo.LiveProductBean item) {
                Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default).into((ImageView) helper.getView(R.id.iv_live_product));
            }
        };
        // Horizontal strip with the products of the on-air live, filled by showLive.
        rcv_live_litem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcv_live_litem.setAdapter(liveProductAdapter);

        mTvGuanzhu.setVisibility(mine ? View.GONE : View.VISIBLE);
        // The live card, post menu, poster and past lives start hidden; showLive, openEdit,
        // showPoster and selectTab reveal them.
        card_live.setVisibility(View.GONE);
        include_edit.setVisibility(View.GONE);
        cl_share_zc.setVisibility(View.GONE);
        rcv_recode_live.setVisibility(View.GONE);
        tv_label1.setText(mine ? "我的作品" : "作品");
        tv_label2.setText("直播回放");
    }

    @Override
    protected void initAction() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        findViewById(R.id.iv_title_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoster();
            }
        });
        view_drak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_share_zc.setVisibility(View.GONE);
            }
        });
        postAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(activity, ZcPostDetailActivity.class);
                // Opens the detail of the tapped card by its post id.
                intent.putExtra("society_id", postAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        postAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_more) {
                    // Hands over the tapped post, so the menu acts on that item until another menu
                    // is opened.
                    openEdit(postAdapter.getData().get(position));
                }
            }
        });
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A past live opens by its record id.
                display.goLiveFinish(recordAdapter.getData().get(position).getId());
            }
        });
        // Draws the posts tab; anchorInfo is still null here, so nothing loads, and the first page
        // comes from the refresh in initData.
        selectTab(true);
    }

    @Override
    protected void initData() {
        // autoRefresh runs onRefresh, which loads the author and page 1 of the posts.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick runs after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the poster first, then the post menu, and leaves the page only when neither
        // is open.
        if (cl_share_zc.getVisibility() == View.VISIBLE) {
            cl_share_zc.setVisibility(View.GONE);
            return;
        }
        if (include_edit.getVisibility() == View.VISIBLE) {
            include_edit.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Click handler for the page's buttons, dispatched by view id; ids not listed do nothing.
     */
    public void onButerClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_guanzhu:
                subscribe();
                break;
            case R.id.ll_watch:
                // The follow, fans and liked lists are the user's own.
                if (mine) {
                    ARouter.getInstance().build("/app/subscribelistactivity").withInt("TYPE", 0).navigation();
                }
                break;
            case R.id.ll_fans:
                if (mine) {
                    ARouter.getInstance().build("/app/subscribelistactivity").withInt("TYPE", 1).navigation();
                }
                break;
            case R.id.ll_zan:
                // Repeats the likes count already on screen, so "共获得12个赞" when tv_hz reads 12.
                ToastTools.showShort("共获得" + tv_hz.getText() + "个赞");
                break;
            case R.id.ll_like:
                if (mine) {
                    ARouter.getInstance().build("/app/zclikeactivity").navigation();
                }
                break;
            case R.id.tv_bt_share:
                sharePoster();
                break;
            case R.id.iv_close_share:
                cl_share_zc.setVisibility(View.GONE);
                break;
            case R.id.bt_jion_live:
                // live is null before the info arrives or when the author has no live, and the tap
                // then does nothing.
                if (live != null) {
                    display.goLiveWatch(live.getId(), live.getCover_img());
                }
                break;
            case R.id.bt_yuyue_live:
                bookLive();
                break;
            case R.id.cl_label1:
                selectTab(true);
                break;
            case R.id.cl_label2:
                selectTab(false);
                break;
            case R.id.tv_shangjia:
                changeStatus();
                break;
            case R.id.tv_edit:
                changeTop();
                break;
            case R.id.tv_delete:
                confirmDelete();
                break;
            case R.id.view_bg:
                include_edit.setVisibility(View.GONE);
                break;
            case R.id.iv_title_back_hold:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads the author header and page 1 of the shown tab only; the hidden tab
        // keeps its rows until it is refreshed while shown.
        getAnchorInfo();
        if (showPosts) {
            postPage = 1;
            getPosts();
        } else {
            recordPage = 1;
            getRecords();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (showPosts) {
            // The page is raised before the request; the failure callback lowers it again.
            postPage++;
            getPosts();
        } else {
            recordPage++;
            getRecords();
        }
    }

    /**
     * Shows the posts (true) or the past lives; a list not loaded yet loads its first page.
     */
    private void selectTab(boolean posts) {
        showPosts = posts;
        // The shown label takes the main colour and the other one grey #666666; only the shown
        // label has its underline visible.
        tv_label1.setTextColor(posts ? Constant.getMaincolor() : Color.parseColor("#666666"));
        tv_label2.setTextColor(posts ? Color.parseColor("#666666") : Constant.getMaincolor());
        view_label1.setBackgroundColor(Constant.getMaincolor());
        view_label2.setBackgroundColor(Constant.getMaincolor());
        view_label1.setVisibility(posts ? View.VISIBLE : View.INVISIBLE);
        view_label2.setVisibility(posts ? View.INVISIBLE : View.VISIBLE);
        rcv_zc.setVisibility(posts ? View.VISIBLE : View.GONE);
        rcv_recode_live.setVisibility(posts ? View.GONE : View.VISIBLE);
        // One SmartRefreshLayout serves both lists, so load-more follows the saved flag of the
        // shown tab: with a next page of posts and none of records, it is on for posts and off
        // after switching.
        smartRefreshLayout.setEnableLoadMore(posts ? postsMore : recordsMore);
        // An empty list loads page 1 when its tab is shown; posts also wait for anchorInfo,
        // because before that the refresh from initData is already loading them.
        if (!posts && recordAdapter.getData().isEmpty()) {
            recordPage = 1;
            getRecords();
        } else if (posts && postAdapter.getData().isEmpty() && anchorInfo != null) {
            postPage = 1;
            getPosts();
        }
    }

    private void getAnchorInfo() {
        publicController.getAnchorInfo(anchorId, new IServiece.IGetAnchorInfo() {
            @Override
            public void onSuccess(AnchorInfo result) {
                // A late answer after the page is gone, or a null body, is dropped and the
                // previous header stays.
                if (isDestroyed() || result == null) {
                    return;
                }
                anchorInfo = result;
                showAnchor();
            }

            // A failed info request leaves the header and the live card as they were.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void showAnchor() {
        Glide.with(activity).load(anchorInfo.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(img_user_icon);
        // The banner falls back to the avatar when no background image is set.
        String background = Validators.isNotEmpty(anchorInfo.getBg_img()) ? anchorInfo.getBg_img() : anchorInfo.getAvatar();
        Glide.with(activity).load(background).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(img_bg);
        tv_user_name.setText(anchorInfo.getNickname() != null ? anchorInfo.getNickname() : "");
        // Shows the public id code, or the author id when that code is null.
        tv_user_account.setText("ID：" + (anchorInfo.getAnchor_idcode() != null ? anchorInfo.getAnchor_idcode() : anchorId));
        tv_gz.setText(count(anchorInfo.getSubscribecount()));
        tv_fs.setText(count(anchorInfo.getFanscount()));
        tv_hz.setText(count(anchorInfo.getLikecount()));
        tv_xh.setText(count(anchorInfo.getMylikecount()));
        showSubscribe();
        showLive();
    }

    /**
     * Null or empty counts show as 0: "" gives "0", and "35" stays "35".
     */
    private static String count(String value) {
        return value != null && value.length() > 0 ? value : "0";
    }

    private void showSubscribe() {
        // Only 1 counts as following; 0 or any other value shows "+ 关注" in the main colour.
        boolean following = anchorInfo.getIssubscribe() == 1;
        mTvGuanzhu.setText(following ? "已关注" : "+ 关注");
        mTvGuanzhu.setBackgroundColor(following ? Color.parseColor("#999999") : Constant.getMaincolor());
    }

    /**
     * The first live of the author: on air ("1") shows the room to join, announced ("0") the time
     * left to its start and the booking; otherwise no live card.
     */
    private void showLive() {
        // Only the first live in the list is shown.
        live = Validators.isNotEmpty(anchorInfo.getLive()) ? anchorInfo.getLive().get(0) : null;
        // Drops the timer of an earlier refresh so that two timers never write to the same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A status other than "1" or "0" hides the card, as does an empty live list.
        if (live == null || !("1".equals(live.getStatus()) || "0".equals(live.getStatus()))) {
            card_live.setVisibility(View.GONE);
            return;
        }
        card_live.setVisibility(View.VISIBLE);
        boolean onAir = "1".equals(live.getStatus());
        cl_onlive.setVisibility(onAir ? View.VISIBLE : View.GONE);
        cl_live_yuyue.setVisibility(onAir ? View.GONE : View.VISIBLE);
        if (onAir) {
            tv_live_name.setText(live.getTitle() != null ? live.getTitle() : "");
            tv_watch_num.setText(count(live.getView_num()) + "人观看");
            Glide.with(activity).load(live.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_online);
            // A null product list clears the strip rather than keeping the products of an earlier
            // live.
            liveProductAdapter.setList(live.getLive_product() != null ? live.getLive_product() : new ArrayList<AnchorInfo.LiveProductBean>());
            cl_online_image.setVisibility(View.VISIBLE);
        } else {
            tv_yugao.setText("直播预告");
            tv_live_name_yuyue.setText(live.getTitle() != null ? live.getTitle() : "");
            // start_time counts seconds, as it is compared with the clock in seconds; a start
            // 3,700 s away gives left 3700 and a timer of 3,700,000 ms that ticks each second.
            long left = StringUtils.parseLong(live.getStart_time()) - System.currentTimeMillis() / 1000;
            if (left > 0) {
                countDownTimer = new CountDownTimer(left * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick turns the milliseconds left into whole seconds for DateUtils;
                        // a days part of "0" is left out, leaving 距开播 and three colon-joined
                        // fields.
                        String[] times = DateUtils.getLongTimes(millisUntilFinished / 1000);
                        mCountDownTextView.setText("距开播 " + ("0".equals(times[0]) ? "" : times[0] + "天 ")
                                + times[1] + ":" + times[2] + ":" + times[3]);
                    }

                    @Override
                    public void onFinish() {
                        mCountDownTextView.setText("即将开播");
                    }
                }.start();
            } else {
                // A start time that is now or already past shows 即将开播 without a timer.
                mCountDownTextView.setText("即将开播");
            }
        }
    }

    private void getPosts() {
        // The own page asks for every post (2) and others only for the posts on the shelf (1); the
        // page number is sent as text.
        publicController.societyMylist(anchorId, postPage + "", mine ? STATUS_ALL : STATUS_ON_SHELF, new IServiece.IGetMyList() {
            @Override
            public void onSuccess(ZcMyListBean result) {
                if (isDestroyed()) {
                    return;
                }
                // Both finishes run because the same callback answers a refresh and a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Page 1 replaces the cards, later pages append.
                if (result != null && Validators.isNotEmpty(result.getList())) {
                    if (postPage == 1) {
                        postAdapter.setList(result.getList());
                    } else {
                        postAdapter.addData(result.getList());
                    }
                } else if (postPage == 1) {
                    postAdapter.setList(new ArrayList<SocietyListVo.ListBean>());
                }
                // next_page must be the string "true"; a null result or any other value turns
                // load-more off.
                postsMore = result != null && "true".equals(result.getNext_page());
                // The flag is applied only while posts are shown, so a late posts answer cannot
                // turn load-more on for the past lives.
                if (showPosts) {
                    smartRefreshLayout.setEnableLoadMore(postsMore);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Steps back the page raised by onLoadMore, before the destroyed check: page 3
                // failing leaves postPage at 2, and the next load-more asks for 3 again. Page 1
                // stays 1.
                if (postPage > 1) {
                    postPage--;
                }
                if (isDestroyed()) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Pages through the author's past lives with the same rules as getPosts, applying its
     * load-more flag only while that tab is shown.
     */
    private void getRecords() {
        liveController.anchorRecord(anchorId, recordPage + "", new IServiece.IRecordList() {
            @Override
            public void onSuccess(RecordBean result) {
                if (isDestroyed()) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (result != null && Validators.isNotEmpty(result.getList())) {
                    if (recordPage == 1) {
                        recordAdapter.setList(result.getList());
                    } else {
                        recordAdapter.addData(result.getList());
                    }
                } else if (recordPage == 1) {
                    recordAdapter.setList(new ArrayList<RecordBean.ListBean>());
                }
                recordsMore = result != null && "true".equals(result.getNext_page());
                if (!showPosts) {
                    smartRefreshLayout.setEnableLoadMore(recordsMore);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Same step back as for posts, so a failed load-more of records is retried on the
                // next pull.
                if (recordPage > 1) {
                    recordPage--;
                }
                if (isDestroyed()) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Follows the author, or stops following.
     */
    private void subscribe() {
        // Does nothing before the author info arrives or when isFastDoubleClick reports true.
        if (anchorInfo == null || isFastDoubleClick()) {
            return;
        }
        // A guest is sent to sign in and no request goes out.
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        // Captures the state at the tap so the request sends the opposite, 0 to stop following and
        // 1 to follow; success stores the same flip.
        final boolean following = anchorInfo.getIssubscribe() == 1;
        productController.zcSubscribe(following ? 0 : 1, anchorId, uid, new IServiece.ISocietyLike() {
            @Override
            public void onSuccess(SocietyLikeBean result) {
                // The button changes at once, before the fresh info comes back.
                anchorInfo.setIssubscribe(following ? 0 : 1);
                showSubscribe();
                // The fan count changes with the follow.
                getAnchorInfo();
            }

            // On failure the button keeps its old state and the server message is shown.
            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Books the announced live; it needs the live and a signed-in user, and the server message is
     * shown whether booking works or not.
     */
    private void bookLive() {
        if (live == null || isFastDoubleClick()) {
            return;
        }
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        publicController.bookLive(live.getId(), new IServiece.IString() {
            @Override
            public void success(String msg) {
                ToastTools.showShort(msg);
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Opens the menu of one of the user's posts, worded for its state.
     */
    private void openEdit(SocietyListVo.ListBean post) {
        editing = post;
        // Status 1 means on the shelf, so the action offered is 下架; top 1 means pinned, so the
        // action offered is 取消置顶.
        tv_shangjia.setText(post.getStatus() == 1 ? "下架" : "上架");
        tv_edit.setText(post.getTop() == 1 ? "取消置顶" : "置顶");
        include_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the post off the shelf, or puts it back, then reloads the posts.
     */
    private void changeStatus() {
        if (editing == null) {
            return;
        }
        // The menu closes before the request, and a progress dialog stays up until the answer.
        include_edit.setVisibility(View.GONE);
        showProgressDialog();
        // Sends the opposite shelf state: "0" for a post now on the shelf, "1" otherwise.
        publicController.zcUpDown(editing.getId(), editing.getStatus() == 1 ? "0" : "1", new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                // Reloads page 1 so the card shows its new state; any later pages already loaded
                // are replaced by page 1.
                reloadPosts();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Pins the post to the top of the list (opttype 1), or unpins it (0), then reloads the posts.
     */
    private void changeTop() {
        if (editing == null) {
            return;
        }
        include_edit.setVisibility(View.GONE);
        showProgressDialog();
        // Sends "0" for a pinned post and "1" for one that is not.
        publicController.usertoptime(editing.getId(), editing.getTop() == 1 ? "0" : "1", new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                // Reloads page 1 so the list shows the post's new top state.
                reloadPosts();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    private void confirmDelete() {
        if (editing == null) {
            return;
        }
        include_edit.setVisibility(View.GONE);
        // Keeps the post in a final local, so the dialog deletes the post it was opened for.
        final SocietyListVo.ListBean post = editing;
        new AlertDialog.Builder(this)
                .setMessage("确定删除这条作品吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePost(post);
                    }
                }).show();
    }

    /**
     * Deletes on the server, then removes that same card object locally without a reload, so the
     * paging state is left as it was.
     */
    private void deletePost(final SocietyListVo.ListBean post) {
        showProgressDialog();
        publicController.deleteZc(post.getId(), new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                postAdapter.remove(post);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Back to page 1 of the posts; getPosts replaces the list when it gets that page.
     */
    private void reloadPosts() {
        postPage = 1;
        getPosts();
    }

    /**
     * Opens the poster: the author's picture and name over the mini-program code of the community.
     */
    private void showPoster() {
        // The poster needs the author info for its picture and name.
        if (anchorInfo == null) {
            return;
        }
        cl_share_zc.setVisibility(View.VISIBLE);
        Glide.with(activity).load(anchorInfo.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_share_zc);
        tv_title_share_zc.setText(anchorInfo.getNickname() != null ? anchorInfo.getNickname() + "的主页" : "");
        // The code link is fetched only once; later opens keep the image already in img_share_zc.
        if (qrCodeUrl != null) {
            return;
        }
        // If the fetch fails, qrCodeUrl stays null and the next open asks again.
        showProgressDialog();
        // Asks getAppUrl for the link with CODE_SHOPKEEPER_INDEX, the author id and the kind
        // "society", then loads the result into the poster.
        new NewGuideController().getAppUrl(Constant.CODE_SHOPKEEPER_INDEX, anchorId, "society", "", "", new IServiece.IString() {
            @Override
            public void success(String url) {
                hideProgressDialog();
                qrCodeUrl = url;
                Glide.with(activity).load(url).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(img_share_zc);
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Shares the poster picture to WeChat.
     */
    private void sharePoster() {
        // Draws the haibao_view layout into a picture file; an empty path means nothing was saved.
        String path = SaveViewFile.saveImageToGallery(this, findViewById(R.id.haibao_view), false);
        if (path.isEmpty()) {
            ToastTools.showShort("海报生成失败");
            return;
        }
        PlatformUtil.sharePicWechat(this, new File(path));
        // The poster closes only after the share has started; a failed save leaves it open.
        cl_share_zc.setVisibility(View.GONE);
    }
}
