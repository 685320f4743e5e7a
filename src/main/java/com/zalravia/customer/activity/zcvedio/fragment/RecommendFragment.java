/*
 * Fills a vertically paging RecyclerView one video at a time: getVideo asks for the video of the
 * opening id, then playShown asks for the one after the last page whenever scrolling settles
 * there. playShown keeps the page in view in playing and playingPosition, and onPause, onResume
 * and onDestroy act on that same player. The loadingNext and noMore flags keep at most one request
 * in flight and stop asking once the server has no more. Follow, like and share change the item
 * bean and then redraw only the affected page's buttons through refreshState, leaving its player
 * alone.
 */
package com.zalravia.customer.activity.zcvedio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.activity.zcvedio.ZcVedioActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.bean.VedioSocietyBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

/**
 * 推荐视频: the short-video feed, one full-screen video a page, swiped up to the next. It starts at
 * the video the screen was opened for (extra "zc_id"), or the newest, and asks for the next one as
 * the last page is reached. The page shown plays; each page has the author (open the page,
 * follow), like, comments and share.
 */
public class RecommendFragment extends BaseFragment2 {

    /**
     * opt of get_video_society: the video of society_id (the newest when empty), or the one after
     * it.
     */
    private static final String OPT_THIS = "";
    private static final String OPT_NEXT = "next";

    private RecyclerView rcvVideo;
    private TextView tvEmpty;
    private LinearLayoutManager layoutManager;
    private BaseQuickAdapter<VedioSocietyBean, BaseViewHolder> adapter;
    private PublicController publicController;
    private ProductController productController;
    /**
     * The player of the page shown, or null before one plays.
     */
    private StandardGSYVideoPlayer playing;
    /**
     * -1 until the first page plays; getVideo reads this to decide whether a freshly loaded video
     * must be started by hand.
     */
    private int playingPosition = -1;
    /**
     * True while the next video is being asked for, or when there is none.
     */
    private boolean loadingNext;
    /**
     * Only ever set to true in this class, so once the end is reached every later getVideo call
     * returns at once for the life of the fragment.
     */
    private boolean noMore;
    /**
     * Counts consecutive 30001 answers to like requests across all videos; it goes back to 0 only
     * on a successful like.
     */
    private int retryTime = 0;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        publicController = new PublicController();
        productController = new ProductController();
        rcvVideo = mainView.findViewById(R.id.rcv_video);
        tvEmpty = mainView.findViewById(R.id.tv_video_empty);
        // The back arrow closes the whole host activity, not just this fragment.
        mainView.findViewById(R.id.iv_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // convert runs on every bind, including recycled views, so bindVideo sets each page's
        // player up again for its new item.
        adapter = new BaseQuickAdapter<VedioSocietyBean, BaseViewHolder>(R.layout.item_recommend_video, new ArrayList<VedioSocietyBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, VedioSocietyBean item) {
                bindVideo(helper, item);
            }
        };
        // Only the views registered here reach onVideoChildClick; a tap anywhere else on a page
        // does nothing.
        adapter.addChildClickViewIds(R.id.img_video_avatar, R.id.tv_video_follow, R.id.ll_video_like,
                R.id.ll_video_comment, R.id.ll_video_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onVideoChildClick(view, position);
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvVideo.setLayoutManager(layoutManager);
        // Snapping makes each fling stop on exactly one page, which is why playShown can take the
        // first completely visible item as the page shown.
        new PagerSnapHelper().attachToRecyclerView(rcvVideo);
        rcvVideo.setAdapter(adapter);
        // Playback changes only when scrolling has come to rest, not while a page is still sliding
        // past.
        rcvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playShown();
                }
            }
        });

        // The opening video id comes from the intent extra, else from ZcVedioActivity.mZcId, else
        // the empty string; with OPT_THIS an empty id asks for the newest video.
        String zcId = getActivity().getIntent().getStringExtra("zc_id");
        if (zcId == null) {
            zcId = ZcVedioActivity.mZcId;
        }
        getVideo(OPT_THIS, zcId != null ? zcId : "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null before anything has played, so there is nothing to pause yet.
        if (playing != null) {
            playing.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playing != null) {
            playing.onVideoResume();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the fragment's own teardown so its decoder and surface are
        // not kept past the page's life.
        if (playing != null) {
            playing.release();
        }
        super.onDestroy();
    }

    private void bindVideo(BaseViewHolder helper, VedioSocietyBean item) {
        // A fresh cover view is made on each bind so a recycled player never shows the previous
        // item's thumbnail.
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(item.getCover()).into(cover);
        StandardGSYVideoPlayer player = helper.getView(R.id.video_item_player);
        player.setThumbImageView(cover);
        // setUp only prepares the source and title; nothing plays until playShown calls
        // startPlayLogic on this player.
        player.setUp(item.getVideo(), true, item.getTitle());

        Glide.with(this).load(item.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                .into((ImageView) helper.getView(R.id.img_video_avatar));
        // A missing nickname still shows the lone "@".
        helper.setText(R.id.tv_video_name, "@" + (item.getNickname() != null ? item.getNickname() : ""));
        helper.setText(R.id.tv_video_title, item.getTitle() != null ? item.getTitle() : "");
        // The counts and buttons are drawn by the same method refreshState uses, so a bind and a
        // later change look alike.
        showState(helper.itemView, item);
    }

    /**
     * Shows the follow button, the like and the counts of a page. A change of these is shown
     * through this alone, so the page's player is not set up again.
     */
    private void showState(View page, VedioSocietyBean item) {
        // The author is not offered to follow themself, nor again once followed.
        boolean followable = item.getIssubscribe() != 1 && !Constant.user_id.equals(item.getUid());
        // GONE rather than INVISIBLE, so a hidden follow button takes no space in the page.
        page.findViewById(R.id.tv_video_follow).setVisibility(followable ? View.VISIBLE : View.GONE);
        ((ImageView) page.findViewById(R.id.iv_video_like)).setImageResource(item.getIsmylike() == 1 ? R.drawable.product_heart_love : R.drawable.product_heart);
        ((TextView) page.findViewById(R.id.tv_video_like_num)).setText(count(item.getLikenum()));
        ((TextView) page.findViewById(R.id.tv_video_comment_num)).setText(count(item.getCommentnum()));
        ((TextView) page.findViewById(R.id.tv_video_share_num)).setText(count(item.getSharenum()));
    }

    /**
     * Shows a changed state on the page at position when it is on screen.
     */
    private void refreshState(int position, VedioSocietyBean item) {
        // Null when the page is off screen; its bean already holds the new values, so the next
        // bind draws them through bindVideo.
        View page = layoutManager.findViewByPosition(position);
        if (page != null) {
            showState(page, item);
        }
    }

    private static String count(String value) {
        // Empty or missing counts read as zero: null gives "0", "" gives "0", "12" stays "12".
        return value != null && value.length() > 0 ? value : "0";
    }

    /**
     * Plays the page the list came to rest on and pauses the one before; at the last page the
     * next video is asked for.
     */
    private void playShown() {
        // Returns -1 while no page is fully on screen, and the range check also drops a position
        // the data no longer has.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // Settling back on the page already playing does not restart it.
        if (position != playingPosition) {
            if (playing != null) {
                playing.onVideoPause();
            }
            View page = layoutManager.findViewByPosition(position);
            // If the page view is not found, playing and playingPosition stay as they were, so the
            // next idle tries this position again.
            if (page != null) {
                playing = page.findViewById(R.id.video_item_player);
                playingPosition = position;
                playing.startPlayLogic();
            }
        }
        // Reaching the last page asks for the video after it; with 3 pages, resting on position 2
        // asks for the one after item 2's id, and getVideo drops repeats while a request runs or
        // once noMore is set.
        if (position == adapter.getData().size() - 1) {
            getVideo(OPT_NEXT, adapter.getData().get(position).getId());
        }
    }

    private void onVideoChildClick(View view, int position) {
        // The position comes from the adapter, so it indexes the same list the page was bound
        // from.
        VedioSocietyBean item = adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.img_video_avatar) {
            // The author page gets the author's uid both as society_id and as uid, and from is "1"
            // when the viewer is that author.
            ARouter.getInstance().build("/app/zcuserhomeactivity")
                    .withString("society_id", item.getUid())
                    .withString("uid", item.getUid())
                    .withString("from", Constant.user_id.equals(item.getUid()) ? "1" : "0")
                    .navigation();
        } else if (id == R.id.ll_video_comment) {
            // comment_total goes through count, so an empty comment count is passed on as "0".
            ARouter.getInstance().build("/app/commentactivity")
                    .withString("society_id", item.getId())
                    .withString("comment_total", count(item.getCommentnum()))
                    .navigation();
        } else if (doubleClick()) {
            return;
        } else if (!Constant.isLogin) {
            display.goLogin();
        } else if (id == R.id.tv_video_follow) {
            follow(item, position);
        } else if (id == R.id.ll_video_like) {
            // The current like flag is passed along so like knows whether to add the like or take
            // it back.
            like(item, position, item.getIsmylike() == 1);
        } else if (id == R.id.ll_video_share) {
            share(item, position);
        }
    }

    /**
     * Asks for the video of opt next to societyId; an arrival is added as the last page.
     */
    private void getVideo(final String opt, final String societyId) {
        // One request at a time: a call made while another runs, or after the end was reached, is
        // dropped rather than queued.
        if (loadingNext || noMore) {
            return;
        }
        // Set before the call so the idle listener cannot send a second request while this one is
        // pending.
        loadingNext = true;
        publicController.getVideoSociety(opt, societyId, new IServiece.IVideoSociety() {
            @Override
            public void onSuccess(VedioSocietyBean result) {
                // Cleared before the activity check, so a reply arriving after the screen has
                // closed does not leave requests blocked.
                loadingNext = false;
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // A reply without an id means there is no further video, which ends the paging.
                if (result == null || result.getId() == null) {
                    noMore = true;
                } else {
                    adapter.addData(result);
                }
                // The empty view shows only while no video has loaded at all.
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // Only the first arrival is started here; later arrivals start when the user
                // scrolls to them and playShown runs on idle.
                if (playingPosition < 0 && !adapter.getData().isEmpty()) {
                    // The first video plays once its page is laid out.
                    rcvVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            playShown();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                loadingNext = false;
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // The server answers a failure when there is no further video.
                noMore = true;
                // With nothing loaded the empty view shows; with videos already loaded a failed
                // next request only shows the toast.
                if (adapter.getData().isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else if (OPT_NEXT.equals(opt)) {
                    ToastTools.showShort("没有更多视频了");
                }
            }
        });
    }

    private void follow(final VedioSocietyBean item, final int position) {
        // On success only the follow flag changes, which hides the follow button through
        // showState; a failure shows the server's message.
        productController.zcSubscribe(1, item.getId(), item.getUid(), new IServiece.ISocietyLike() {
            @Override
            public void onSuccess(SocietyLikeBean result) {
                item.setIssubscribe(1);
                refreshState(position, item);
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Likes the video, or takes the like back; the reply gives the new count.
     */
    private void like(final VedioSocietyBean item, final int position, final boolean liked) {
        // The shared base parameters from APPRestClient go out with society_id added.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", item.getId());
        // A video already liked hits the cancel endpoint, otherwise the like endpoint.
        String url = liked ? ServiceUrlManager.cancelSocietyLike : ServiceUrlManager.getSocietyLike;
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                String result = responseInfo.result;
                // A body without err_code is not parsed and is shown as it came.
                if (result == null || !result.contains("err_code")) {
                    ToastTools.showShort(result);
                    return;
                }
                // The JSON is parsed by hand so err_msg can be an object, a string or absent
                // depending on err_code.
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        // The reply's counts are read only when err_msg is an object; otherwise
                        // likeBean stays null.
                        SocietyLikeBean likeBean = json.has("err_msg") && json.get("err_msg").isJsonObject()
                                ? new Gson().fromJson(json.get("err_msg"), SocietyLikeBean.class) : null;
                        // The flag flips: a cancelled like becomes 0, a new like becomes 1.
                        item.setIsmylike(liked ? 0 : 1);
                        if (likeBean != null && likeBean.getLikenum() != null) {
                            item.setLikenum(likeBean.getLikenum());
                        } else {
                            // Without a count in the reply it is adjusted locally and kept at zero
                            // or above: "5" with a new like gives "6"; "0" with a cancel gives -1,
                            // clamped to "0".
                            int likes = StringUtils.parseInteger(item.getLikenum()) + (liked ? -1 : 1);
                            item.setLikenum(Math.max(likes, 0) + "");
                        }
                        refreshState(position, item);
                        break;
                    // These codes send the user to log in; the like state is left untouched.
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        // err_msg names the store to use; the request is built again with it.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // The pre-increment allows two retries: the first and second 30001 answers
                        // resend the like (retryTime 1, then 2), the third reaches 3 and shows the
                        // error instead.
                        if (++retryTime < 3) {
                            like(item, position, liked);
                        } else {
                            ToastTools.showError30001();
                        }
                        break;
                    default:
                        // The server's message is shown when err_msg is a plain value; otherwise
                        // the whole body is shown.
                        ToastTools.showShort(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures show the client's message and leave the like state unchanged.
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * Shares the video to WeChat and counts the share.
     */
    private void share(final VedioSocietyBean item, final int position) {
        // The share sheet opens only when the host is a BABaseActivity, but the share is reported
        // to the server either way.
        if (getActivity() instanceof BABaseActivity) {
            ((BABaseActivity) getActivity()).showShare(getActivity(), item.getTitle(),
                    item.getNickname() != null ? item.getNickname() : "", item.getVideo(), item.getCover());
        }
        // The share count is raised by one locally only on success; a failed report changes
        // nothing and stays silent.
        publicController.share_callback(item.getId(), new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                item.setSharenum((StringUtils.parseInteger(item.getSharenum()) + 1) + "");
                refreshState(position, item);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
