/*
 * Loads one post and lets the user act on it. initData asks for the community settings through
 * getConfig. Success or failure both start an automatic refresh, which ends in getDetail. A detail
 * reply stores detail, draws it with showDetail, and then loads the first comments and page 1 of
 * the other posts. Likes, follows, comments, the poster share and downloads call the server,
 * update fields of detail and redraw only the part that changed. Many requests go through the
 * private post helper, which handles the reply codes they share and keeps one retry count for all
 * of them.
 */
package com.zalravia.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xrichtext.XRichText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ZcCommentAdapter;
import com.zalravia.customer.adapter.ZcSocietyAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.datepicker.CustomEdittext;
import com.zalravia.customer.entity.AddCommentBean;
import com.zalravia.customer.entity.CommentLikeBean;
import com.zalravia.customer.entity.SocialConfigBean;
import com.zalravia.customer.entity.society.SocietyCommentBean;
import com.zalravia.customer.entity.society.SocietyDetailBean;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.FileUtil;
import com.zalravia.customer.utils.PlatformUtil;
import com.zalravia.customer.utils.SaveViewFile;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ThreadPoolUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.UtilsMethod;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 社区详情: one post (extra "society_id") with its pictures (banner with a "1/n" counter) or its
 * video, the author (follow, open the author's page), title, read count, text and topics; the
 * like, share (poster with the mini-program code) and download actions; the first comments with
 * a box to add one; and other posts below, paged by pulling up. What the store's community
 * settings switch off (read count, likes, time, comments) is hidden.
 */
public class ZcPostDetailActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_post_detail)
    SmartRefreshLayout srlDetail;
    @BindView(R.id.appbar_detail)
    AppBarLayout appbarDetail;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.webview_title_text)
    TextView tvTitle;
    @BindView(R.id.img_user_pic)
    CircularImage ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_time)
    TextView tvTime;
    @BindView(R.id.tv_user_subscribe)
    TextView mSubscribe;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_post_content)
    XRichText tvContent;
    @BindView(R.id.flow_tlak)
    FlowLayout flow_tlak;
    @BindView(R.id.tv_detail_download)
    TextView tvDownload;
    @BindView(R.id.cl_detail_share)
    ConstraintLayout clShare;
    @BindView(R.id.tv_detail_share_num)
    TextView tvShareNum;
    @BindView(R.id.iv_detail_share)
    ImageView ivShare;
    @BindView(R.id.cl_detail_like)
    ConstraintLayout clLike;
    @BindView(R.id.iv_detail_like)
    ImageView ivLike;
    @BindView(R.id.tv_detail_like_num)
    TextView tvSLikeNum;
    @BindView(R.id.rcv_detail_comment)
    RecyclerView rcvComment;
    @BindView(R.id.iv_detail_comment_pic)
    CircularImage iv_detail_comment_pic;
    @BindView(R.id.tv_detail_comment_num)
    TextView mTvDetailCommentNum;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer mVideoView;
    @BindView(R.id.rcv_detail_recommend)
    RecyclerView rcv_detail_recommend;
    @BindView(R.id.et_detail_comment)
    CustomEdittext et_detail_comment;
    @BindView(R.id.n_scroll_view)
    NestedScrollView n_scroll_view;
    @BindView(R.id.iv_detail_comment_pic_bottom)
    CircularImage iv_detail_comment_pic_bottom;
    @BindView(R.id.et_detail_comment_bottom)
    CustomEdittext et_detail_comment_bottom;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout ll_comment_bottom;
    @BindView(R.id.cl_share_zc)
    ConstraintLayout cl_share_zc;
    @BindView(R.id.tv_detail_recommend_title)
    TextView tv_detail_recommend_title;
    @BindView(R.id.tv_pic_num)
    TextView tv_pic_num;
    @BindView(R.id.iv_share_zc)
    ImageView iv_share_zc;
    @BindView(R.id.tv_title_share_zc)
    TextView tv_title_share_zc;
    @BindView(R.id.img_share_zc)
    ImageView img_share_zc;
    @BindView(R.id.tv_bt_share)
    TextView tv_bt_share;
    @BindView(R.id.cl_info)
    ConstraintLayout cl_info;
    @BindView(R.id.view_drak)
    View view_drak;
    @BindView(R.id.haibao_view)
    ViewGroup haibao_view;

    /**
     * How many comments the page shows; the rest are on the comment page.
     */
    private static final int COMMENT_COUNT = 3;

    /**
     * The post id from the intent. It is sent with the detail, like, comment, share and poster
     * requests, is used in the names of downloaded files, and filters this post out of the
     * recommendations.
     */
    private String societyId;
    /**
     * Null until the first detail reply that carries an err_msg object. Click handlers test it
     * before they use it.
     */
    private SocietyDetailBean detail;
    /**
     * Null when the settings request failed; showDetail then shows every part.
     */
    private SocialConfigBean.ErrMsgBean config;
    private ProductController productController;
    private PublicController publicController;
    private ZcCommentAdapter commentAdapter;
    private List<SocietyCommentBean.ListBean> listComment = new ArrayList<>();
    private ZcSocietyAdapter recommendAdapter;
    /**
     * The page of other posts last asked for. Each detail reply resets it to 1, and onLoadMore
     * advances it.
     */
    private int recommendPage = 1;
    /**
     * The address of the mini-program code of this post, once fetched for the poster.
     */
    private String qrCodeUrl;
    /**
     * Counts 30001 replies across every call made through post. Any reply with code 0 sets it back
     * to 0.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zc_post_detail;
    }

    @Override
    protected void initGui() {
        societyId = getIntent().getStringExtra("society_id");
        productController = new ProductController();
        publicController = new PublicController();

        srlDetail.setRefreshHeader(new ClassicsHeader(activity));
        srlDetail.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until getRecommend reports a next page.
        srlDetail.setEnableLoadMore(false);

        commentAdapter = new ZcCommentAdapter(R.layout.item_post_comment, listComment);
        rcvComment.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off on both lists, so they move with n_scroll_view instead of
        // scrolling inside it.
        rcvComment.setNestedScrollingEnabled(false);
        rcvComment.setAdapter(commentAdapter);
        // Registers the like icon so that its taps reach the child-click listener set in
        // initAction.
        commentAdapter.addChildClickViewIds(R.id.iv_zc_item_like);

        recommendAdapter = new ZcSocietyAdapter(new ArrayList<SocietyListVo.ListBean>());
        rcv_detail_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcv_detail_recommend.setNestedScrollingEnabled(false);
        rcv_detail_recommend.setAdapter(recommendAdapter);

        // The pictures change only when the user swipes.
        banner.isAutoLoop(false);
        // The title bar, bottom comment box, poster panel and recommend heading start hidden. The
        // scroll listener, showPoster and getRecommend show them when their conditions hold.
        layTitle.setVisibility(View.GONE);
        ll_comment_bottom.setVisibility(View.GONE);
        cl_share_zc.setVisibility(View.GONE);
        tv_detail_recommend_title.setVisibility(View.GONE);
        // Both comment boxes show Constant.avatar, with the default avatar while it loads or when
        // it fails.
        Glide.with(activity).load(Constant.avatar).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(iv_detail_comment_pic);
        Glide.with(activity).load(Constant.avatar).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(iv_detail_comment_pic_bottom);
    }

    @Override
    protected void initAction() {
        srlDetail.setOnRefreshListener(this);
        srlDetail.setOnLoadMoreListener(this);

        // As in the scroll test screen: the title bar shows once the page has moved 30dp; the
        // bottom comment box shows once the comment box of the page has scrolled out of view.
        n_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, at a density of 3, 30dp is 90 px, so the title bar appears once
                // scrollY passes 90.
                layTitle.setVisibility(scrollY > Util.dip2px(ZcPostDetailActivity.this, 30) ? View.VISIBLE : View.GONE);
                View commentRow = (View) et_detail_comment.getParent();
                // The bottom box is only offered while the in-page comment row is visible, that
                // is, while showDetail has left comments on.
                boolean commentOn = commentRow.getVisibility() == View.VISIBLE;
                ll_comment_bottom.setVisibility(commentOn && scrollY > commentRow.getBottom() ? View.VISIBLE : View.GONE);
            }
        });

        clLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });
        clShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoster();
            }
        });
        mSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        mTvDetailCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/commentactivity")
                        .withString("society_id", societyId)
                        .withString("comment_total", detail != null && detail.getCommentnum() != null ? detail.getCommentnum() : "0")
                        .navigation();
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the permission is asked for here. The saving itself starts in
                // permissionSuccess.
                if (detail != null && !isFastDoubleClick()) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        });
        view_drak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on view_drak closes the poster panel.
                cl_share_zc.setVisibility(View.GONE);
            }
        });

        // One listener serves both comment boxes. The box that fired is passed on, so addComment
        // reads and clears that box only. Returning true consumes send or done; other actions
        // return false and keep their default handling.
        TextView.OnEditorActionListener send = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    addComment((CustomEdittext) v);
                    return true;
                }
                return false;
            }
        };
        et_detail_comment.setOnEditorActionListener(send);
        et_detail_comment_bottom.setOnEditorActionListener(send);

        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_zc_item_like) {
                    // position indexes listComment, the list given to commentAdapter when it was
                    // built.
                    likeComment(position);
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens another copy of this screen for the tapped post, on top of this one.
                Intent intent = new Intent(activity, ZcPostDetailActivity.class);
                intent.putExtra("society_id", recommendAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The settings decide what the post shows, so the post is asked for once they are known
        // (or could not be had).
        getConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video pauses with the screen and resumes with it.
        mVideoView.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the screen down.
        mVideoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open poster, and only the next back leaves the screen.
        if (cl_share_zc.getVisibility() == View.VISIBLE) {
            cl_share_zc.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public void onViewClick(View view) {
        // Views whose ids are not listed are ignored.
        switch (view.getId()) {
            case R.id.img_user_pic:
                if (detail != null) {
                    // The author's page takes the author's user id both as society_id and uid, as
                    // the user centre does for the user's own page.
                    ARouter.getInstance().build("/app/zcuserhomeactivity")
                            .withString("society_id", detail.getUid())
                            .withString("uid", detail.getUid())
                            .withString("from", Constant.user_id.equals(detail.getUid()) ? "1" : "0")
                            .navigation();
                }
                break;
            case R.id.iv_detail_share:
                showPoster();
                break;
            case R.id.tv_bt_share:
                sharePoster();
                break;
            case R.id.iv_close_share:
                cl_share_zc.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulling down reloads the whole post. That in turn reloads the comments and the
        // recommendations from page 1.
        getDetail();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and faied in getRecommend steps it back.
        recommendPage++;
        getRecommend();
    }

    /**
     * Storage may be written: saves the post's video or pictures and copies its text.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        download();
    }

    private void getConfig() {
        RequestParams params = APPRestClient.getRequestParams();
        post(ServiceUrlManager.getSocietyConfig, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                // The settings are the err_msg part of the reply.
                config = new Gson().fromJson(json, SocialConfigBean.class).getErr_msg();
                // The post is loaded either way. Without settings, config stays null and every
                // part is shown.
                srlDetail.autoRefresh();
            }

            @Override
            public void faied(String msg) {
                srlDetail.autoRefresh();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Run by post on reply code 30001, so that the request is built again.
                getConfig();
            }
        });
    }

    private void getDetail() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", societyId);
        post(ServiceUrlManager.getSociety_detail, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                // The refresh indicator stops on both outcomes. A success without an err_msg
                // object leaves the screen as it was.
                srlDetail.finishRefresh();
                if (json.has("err_msg") && json.get("err_msg").isJsonObject()) {
                    detail = new Gson().fromJson(json.get("err_msg"), SocietyDetailBean.class);
                    showDetail();
                    getComments();
                    // Reset before getRecommend, so its reply replaces the cards instead of
                    // appending to them.
                    recommendPage = 1;
                    getRecommend();
                }
            }

            @Override
            public void faied(String msg) {
                srlDetail.finishRefresh();
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                getDetail();
            }
        });
    }

    /**
     * A setting switches its part off only when it is "0"; with no settings everything shows.
     */
    private boolean shown(String setting) {
        // For example, "0" hides a part, while "1", "" and null all show it.
        return !"0".equals(setting);
    }

    private void showDetail() {
        Glide.with(activity).load(detail.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(ivUserPic);
        tvUserName.setText(detail.getNickname() != null ? detail.getNickname() : "");
        tvTime.setText(detail.getAddtime() != null ? detail.getAddtime() : "");
        tvTime.setVisibility(config == null || shown(config.getShow_addtime()) ? View.VISIBLE : View.GONE);
        tvTitle.setText(detail.getTitle() != null ? detail.getTitle() : "");
        tvPostTitle.setText(detail.getTitle() != null ? detail.getTitle() : "");
        tvReadCount.setText("阅读 " + (detail.getViewnum() != null ? detail.getViewnum() : "0"));
        tvReadCount.setVisibility(config == null || shown(config.getShow_view()) ? View.VISIBLE : View.GONE);
        // Html.fromHtml turns the HTML in content into styled text.
        tvContent.setText(detail.getContent() != null ? Html.fromHtml(detail.getContent()) : "");
        // The author is not offered to follow themself.
        mSubscribe.setVisibility(Constant.user_id.equals(detail.getUid()) ? View.GONE : View.VISIBLE);
        showSubscribe();
        showLike();
        showShareNum();
        showCommentNum();
        showTalks();
        showMedia();

        boolean commentOn = config == null || shown(config.getIscomment());
        ((View) et_detail_comment.getParent()).setVisibility(commentOn ? View.VISIBLE : View.GONE);
        if (!commentOn) {
            // Once the row is hidden, the scroll listener also keeps the bottom box hidden,
            // because it checks the row's visibility.
            ll_comment_bottom.setVisibility(View.GONE);
        }
        mTvDetailCommentNum.setVisibility(config == null || shown(config.getShow_comment()) ? View.VISIBLE : View.GONE);
    }

    private void showSubscribe() {
        // Only 1 counts as following; any other value offers the follow button.
        boolean following = detail.getIssubscribe() == 1;
        mSubscribe.setText(following ? "已关注" : "+ 关注");
        // The label is grey while following and in the main colour otherwise.
        mSubscribe.setTextColor(following ? Color.parseColor("#999999") : Constant.getMaincolor());
    }

    private void showLike() {
        // A filled heart shows when ismylike is 1, an outline heart otherwise.
        ivLike.setImageResource(detail.getIsmylike() == 1 ? R.drawable.product_heart_love : R.drawable.product_heart);
        tvSLikeNum.setText(detail.getLikenum() != null ? detail.getLikenum() : "0");
        tvSLikeNum.setVisibility(config == null || shown(config.getShow_like()) ? View.VISIBLE : View.GONE);
    }

    private void showShareNum() {
        tvShareNum.setText(detail.getSharenum() != null ? detail.getSharenum() : "0");
    }

    private void showCommentNum() {
        mTvDetailCommentNum.setText("共" + (detail.getCommentnum() != null ? detail.getCommentnum() : "0") + "条评论 >");
    }

    /**
     * Each topic is a "#name" label in the flow layout.
     */
    private void showTalks() {
        // Old labels are cleared first, so that a refresh does not add them twice.
        flow_tlak.removeAllViews();
        if (Validators.isEmpty(detail.getTalks())) {
            flow_tlak.setVisibility(View.GONE);
            return;
        }
        flow_tlak.setVisibility(View.VISIBLE);
        // gap is 4dp. Each label gets 8dp padding left and right and 4dp top and bottom, with 8dp
        // of space to its right.
        int gap = Util.dip2px(activity, 4);
        for (String talk : detail.getTalks()) {
            TextView tv = new TextView(activity);
            tv.setText("#" + talk);
            tv.setTextSize(13);
            tv.setTextColor(Constant.getMaincolor());
            tv.setPadding(gap * 2, gap, gap * 2, gap);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, gap, gap * 2, gap);
            flow_tlak.addView(tv, lp);
        }
    }

    /**
     * A video post plays its video with the cover over it; a picture post pages its pictures (or
     * its cover, when it has none) with a "1/n" counter.
     */
    private void showMedia() {
        // A non-empty video wins even when the post also has pictures.
        if (Validators.isNotEmpty(detail.getVideo())) {
            banner.setVisibility(View.GONE);
            tv_pic_num.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(detail.getCover()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(cover);
            mVideoView.setThumbImageView(cover);
            mVideoView.setUp(detail.getVideo(), true, detail.getTitle());
            mVideoView.startPlayLogic();
            return;
        }
        mVideoView.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        // The pictures are used if there are any, else the cover, else nothing. With nothing the
        // banner is empty and the "1/0" counter stays hidden.
        final List<String> images = new ArrayList<>();
        if (Validators.isNotEmpty(detail.getImages())) {
            images.addAll(detail.getImages());
        } else if (Validators.isNotEmpty(detail.getCover())) {
            images.add(detail.getCover());
        }
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.itemView).load(data).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.imageView);
            }
        });
        // The counter shows only for more than one picture; a single picture hides it.
        tv_pic_num.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        tv_pic_num.setText("1/" + images.size());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based. For example, with 3 pictures the third page shows "3/3".
                tv_pic_num.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getComments() {
        // Asks for page 1, with COMMENT_COUNT comments per page.
        productController.getCommentList(societyId, 1, COMMENT_COUNT, new IServiece.ISocietyComment() {
            @Override
            public void onSuccess(SocietyCommentBean result) {
                if (isDestroyed()) {
                    return;
                }
                listComment.clear();
                if (result != null && result.getList() != null) {
                    for (SocietyCommentBean.ListBean comment : result.getList()) {
                        // At most COMMENT_COUNT comments are kept, even if the reply holds more.
                        if (listComment.size() < COMMENT_COUNT) {
                            listComment.add(comment);
                        }
                    }
                }
                // The whole list is redrawn, because the adapter reads listComment.
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void likeComment(final int position) {
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        // The comment object is kept, so the callback updates the same item that was tapped.
        final SocietyCommentBean.ListBean comment = listComment.get(position);
        productController.commentLike(comment.getSociety_id(), comment.getId(), new IServiece.ICommentLike() {
            @Override
            public void onSuccess(CommentLikeBean bean) {
                // The reply carries the new state and count of the comment.
                if (bean != null && bean.getErr_msg() != null) {
                    // The like state and count come from the reply; nothing is changed until the
                    // server answers.
                    comment.setIsmylike(bean.getErr_msg().getIslike());
                    comment.setLikenum(bean.getErr_msg().getLikenum() + "");
                    commentAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    private void getRecommend() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", recommendPage + "");
        post(ServiceUrlManager.get_society_list, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                srlDetail.finishLoadMore();
                SocietyListVo listVo = json.has("err_msg") && json.get("err_msg").isJsonObject()
                        ? new Gson().fromJson(json.get("err_msg"), SocietyListVo.class) : null;
                List<SocietyListVo.ListBean> others = new ArrayList<>();
                if (listVo != null && listVo.getList() != null) {
                    // The post itself is not recommended beside itself.
                    for (SocietyListVo.ListBean item : listVo.getList()) {
                        // Items without an id are dropped as well. For example, a page of 10 that
                        // contains this post gives 9 cards.
                        if (item.getId() != null && !item.getId().equals(societyId)) {
                            others.add(item);
                        }
                    }
                }
                // Page 1 replaces the cards and later pages are appended.
                if (recommendPage == 1) {
                    recommendAdapter.setList(others);
                } else {
                    recommendAdapter.addData(others);
                }
                // The heading shows once at least one card is in the list, counting every page.
                tv_detail_recommend_title.setVisibility(recommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                // Only the string "true" in next_page keeps load-more on.
                srlDetail.setEnableLoadMore(listVo != null && "true".equals(listVo.getNext_page()));
            }

            @Override
            public void faied(String msg) {
                srlDetail.finishLoadMore();
                // A failed later page steps back, so the next pull-up asks for the same page; page
                // 1 stays 1.
                if (recommendPage > 1) {
                    recommendPage--;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                getRecommend();
            }
        });
    }

    /**
     * Likes the post, or takes the like back when it is liked; the reply gives the new count.
     */
    private void like() {
        // isFastDoubleClick drops a second quick tap, so two requests are not sent for one change.
        if (detail == null || isFastDoubleClick()) {
            return;
        }
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        // The current state picks the request: a liked post sends the cancel request, any other
        // sends the like request.
        postLike(detail.getIsmylike() == 1);
    }

    private void postLike(final boolean liked) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", societyId);
        post(liked ? ServiceUrlManager.cancelSocietyLike : ServiceUrlManager.getSocietyLike, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                SocietyLikeBean likeBean = json.has("err_msg") && json.get("err_msg").isJsonObject()
                        ? new Gson().fromJson(json.get("err_msg"), SocietyLikeBean.class) : null;
                // The state is flipped only after the server accepted the request.
                detail.setIsmylike(liked ? 0 : 1);
                if (likeBean != null && likeBean.getLikenum() != null) {
                    detail.setLikenum(likeBean.getLikenum());
                } else {
                    // Used when the reply has no count. For example, "5" becomes 6 on a like; a
                    // cancel from "0" gives max(-1, 0) = 0.
                    int count = StringUtils.parseInteger(detail.getLikenum()) + (liked ? -1 : 1);
                    detail.setLikenum(Math.max(count, 0) + "");
                }
                showLike();
            }

            @Override
            public void faied(String msg) {
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The resend keeps the same direction, so it repeats the same request.
                postLike(liked);
            }
        });
    }

    /**
     * Follows the author, or stops following.
     */
    private void subscribe() {
        if (detail == null || isFastDoubleClick()) {
            return;
        }
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        final boolean following = detail.getIssubscribe() == 1;
        // The first argument is 0 to stop following and 1 to follow. The post id and the author's
        // uid are sent with it.
        productController.zcSubscribe(following ? 0 : 1, societyId, detail.getUid(), new IServiece.ISocietyLike() {
            @Override
            public void onSuccess(SocietyLikeBean result) {
                // The label changes only after success; on failure it stays as it was.
                detail.setIssubscribe(following ? 0 : 1);
                showSubscribe();
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    private void addComment(final CustomEdittext input) {
        if (detail == null) {
            return;
        }
        if (!Constant.isLogin) {
            display.goLogin();
            return;
        }
        // The text is trimmed, so a box holding only spaces counts as empty.
        final String content = input.getText() != null ? input.getText().toString().trim() : "";
        if (content.isEmpty()) {
            ToastTools.showShort("请输入评论内容");
            return;
        }
        // The dialog is hidden in both callbacks below.
        showProgressDialog();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", societyId);
        params.addBodyParameter("content", content);
        post(ServiceUrlManager.add_comment, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                hideProgressDialog();
                ToastTools.showShort("评论成功");
                // Only the box that sent the comment is cleared, and the keyboard is hidden for
                // that box.
                input.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                AddCommentBean commentBean = json.has("err_msg") && json.get("err_msg").isJsonObject()
                        ? new Gson().fromJson(json.get("err_msg"), AddCommentBean.class) : null;
                // The count from the reply is used when present; otherwise the local count goes up
                // by one, for example "7" becomes "8".
                if (commentBean != null && commentBean.getCommentnum() != null) {
                    detail.setCommentnum(commentBean.getCommentnum());
                } else {
                    detail.setCommentnum((StringUtils.parseInteger(detail.getCommentnum()) + 1) + "");
                }
                showCommentNum();
                // The first comments are asked for again, so the new one can appear among them.
                getComments();
            }

            @Override
            public void faied(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The resend reads the box again, which still holds the same text because it is
                // cleared only on success.
                addComment(input);
            }
        });
    }

    /**
     * Opens the poster: the post's picture and title over the mini-program code that leads to it.
     */
    private void showPoster() {
        if (detail == null) {
            return;
        }
        cl_share_zc.setVisibility(View.VISIBLE);
        // Uses the first picture, or the cover when there are none.
        String picture = Validators.isNotEmpty(detail.getImages()) ? detail.getImages().get(0) : detail.getCover();
        Glide.with(activity).load(picture).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_share_zc);
        tv_title_share_zc.setText(detail.getTitle() != null ? detail.getTitle() : "");
        // The code is fetched once per screen. Later openings reuse the image already in
        // img_share_zc.
        if (qrCodeUrl != null) {
            return;
        }
        showProgressDialog();
        new NewGuideController().getAppUrl(Constant.CODE_SHOPKEEPER_DETAIL, societyId, "society", "", "", new IServiece.IString() {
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
     * Shares the poster picture to WeChat and counts the share.
     */
    private void sharePoster() {
        // Renders haibao_view to a picture file and returns its path; an empty path means it could
        // not be made.
        String path = SaveViewFile.saveImageToGallery(this, haibao_view, false);
        if (path.isEmpty()) {
            ToastTools.showShort("海报生成失败");
            return;
        }
        PlatformUtil.sharePicWechat(this, new File(path));
        // The poster closes at once, and the share is counted without waiting for the share's
        // outcome.
        cl_share_zc.setVisibility(View.GONE);
        publicController.share_callback(societyId, new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                // The reply can come after the screen closed or before detail exists; nothing is
                // updated then.
                if (detail != null && !isDestroyed()) {
                    detail.setSharenum((StringUtils.parseInteger(detail.getSharenum()) + 1) + "");
                    showShareNum();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 下载素材: copies the title and text, then saves the video, or else each picture, to the
     * camera folder.
     */
    private void download() {
        // Builds the title, then a newline and the content as plain text. For example, title "A"
        // and content "<p>b</p>" give "A\nb".
        String text = (detail.getTitle() != null ? detail.getTitle() : "")
                + (detail.getContent() != null ? "\n" + Html.fromHtml(detail.getContent()).toString().trim() : "");
        UtilsMethod.CopyToClipboard(activity, text.trim());
        if (Validators.isNotEmpty(detail.getVideo())) {
            downloadVideo(detail.getVideo());
            return;
        }
        final List<String> images = new ArrayList<>();
        // The same choice of pictures as in showMedia.
        if (Validators.isNotEmpty(detail.getImages())) {
            images.addAll(detail.getImages());
        } else if (Validators.isNotEmpty(detail.getCover())) {
            images.add(detail.getCover());
        }
        if (images.isEmpty()) {
            ToastTools.showShort("文案已复制");
            return;
        }
        // done[0] counts finished loads and done[1] counts saved files. An array is used so the
        // callbacks can change them. For example, 3 pictures with one failed load report 2 after
        // the third finishes.
        final int[] done = {0, 0};
        for (int i = 0; i < images.size(); i++) {
            // File names run from 1, for example society_<id>_1.jpg and society_<id>_2.jpg.
            final String name = "society_" + societyId + "_" + (i + 1) + ".jpg";
            Glide.with(activity).asBitmap().load(images.get(i)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A non-null result from FileUtil.saveBitmap counts as saved.
                    if (FileUtil.saveBitmap(activity, name, resource) != null) {
                        done[1]++;
                    }
                    finishOne();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    finishOne();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                /**
                 * Counts a finished picture; after the last one tells how many were saved.
                 */
                private void finishOne() {
                    done[0]++;
                    // The message appears only once every load has finished, whatever order they
                    // finish in.
                    if (done[0] == images.size()) {
                        ToastTools.showShort("文案已复制，已保存" + done[1] + "张图片到相册");
                    }
                }
            });
        }
    }

    /**
     * Fetches the video in the background into the camera folder.
     */
    private void downloadVideo(final String url) {
        ToastTools.showShort("文案已复制，视频下载中");
        // The video goes to DCIM/Camera on external storage as society_<id>.mp4. FileOutputStream
        // overwrites a file already there.
        final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        final File file = new File(dir, "society_" + societyId + ".mp4");
        // The download runs on a pool thread, off the main thread.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        // Missing folders are created. If any check fails, nothing is written and
                        // saved stays false.
                        if (response.isSuccessful() && response.body() != null && (dir.exists() || dir.mkdirs())) {
                            InputStream in = response.body().byteStream();
                            try {
                                FileOutputStream out = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    int read;
                                    // Copies 8 KB at a time until read returns -1 at the end of
                                    // the stream.
                                    while ((read = in.read(buffer)) != -1) {
                                        out.write(buffer, 0, read);
                                    }
                                    saved = true;
                                } finally {
                                    // The streams and the response are closed in reverse order of
                                    // opening, even when a copy step throws.
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    // Any exception during the request, the folder check or the copy ends in the
                    // failure message.
                    saved = false;
                }
                if (saved) {
                    // The media scanner is told about the file so that the gallery lists it.
                    MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
                }
                ToastTools.showShort(saved ? "视频已保存到相册" : "视频下载失败");
            }
        });
    }

    /**
     * Posts params to url as the controllers do: err_code 0 hands the reply on, 10000/20000 open
     * the login screen, 30001 takes the store id in err_msg and runs resend (which builds the
     * request again) at most twice more, anything else reports err_msg.
     */
    private void post(String url, RequestParams params, final IServiece.IJson call, final Runnable resend) {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that arrives after the screen closed is dropped without calling either
                // callback.
                if (isDestroyed()) {
                    return;
                }
                String result = responseInfo.result;
                // A reply without the err_code text goes to faied as the raw text.
                if (result == null || !result.contains("err_code")) {
                    call.faied(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                // The code is read as a string, so a numeric 0 and the string "0" both match.
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        // A success resets the retry count shared by every call.
                        retryTime = 0;
                        call.success(json);
                        break;
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        // err_msg is used as the message only when it is a plain value; otherwise
                        // the raw reply is shown.
                        call.faied(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                    case "30001":
                        // The store id is saved before resend runs. retryTime becomes 1 and then
                        // 2, and each time the request is resent; at 3 Error30001 is reported.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        if (++retryTime < 3) {
                            resend.run();
                        } else {
                            call.faied(ToastTools.Error30001);
                        }
                        break;
                    default:
                        call.faied(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (!isDestroyed()) {
                    // Network failures report the library's message unless the screen has closed.
                    call.faied(msg);
                }
            }
        });
    }
}
