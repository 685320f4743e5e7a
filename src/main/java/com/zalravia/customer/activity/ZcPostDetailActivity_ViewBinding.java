/*
 * Connects ZcPostDetailActivity to its layout. The constructor looks up each bound view under a
 * root view and stores it in the matching activity field. For four clickable views it also
 * attaches a DebouncingOnClickListener that forwards to target.onViewClick. Those four views are
 * kept in this binding so that unbind can detach their listeners after it clears every activity
 * field. unbind works once. A second call throws IllegalStateException.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalravia.customer.R;
import com.zalravia.customer.datepicker.CustomEdittext;
import com.zalravia.customer.utils.CircularImage;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;

public class ZcPostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * released.
     */
    private ZcPostDetailActivity target;

    /**
     * The four views that got click listeners, kept so unbind can remove those listeners. The
     * activity fields alone can't be used for this, because iv_close_share has no activity field
     * and the others are nulled first.
     */
    private View imgUserPicView;
    private View ivCloseShareView;
    private View ivDetailShareView;
    private View tvBtShareView;

    /**
     * Delegates with the window's decor view as the search root, so the activity's content view
     * must already be set.
     */
    public ZcPostDetailActivity_ViewBinding(ZcPostDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it and calls
     * onViewClick on it.
     */
    public ZcPostDetailActivity_ViewBinding(final ZcPostDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener. It is reassigned
        // before each one, so the saved xxxView field must be copied from it right away.
        View view;
        // Each plain lookup fails with an error naming the field if the id is absent or the view
        // is not of the given class. Binding therefore stops at the first missing view.
        target.srlDetail = Utils.findRequiredViewAsType(source, R.id.srl_post_detail, "field 'srlDetail'", SmartRefreshLayout.class);
        target.appbarDetail = Utils.findRequiredViewAsType(source, R.id.appbar_detail, "field 'appbarDetail'", AppBarLayout.class);
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'tvTitle'", TextView.class);
        // Views that carry both a field and a listener are fetched untyped first, then cast. The
        // same View object then serves for the field, the saved reference and setOnClickListener.
        view = Utils.findRequiredView(source, R.id.img_user_pic, "field 'ivUserPic' and method 'onViewClick'");
        target.ivUserPic = Utils.castView(view, R.id.img_user_pic, "field 'ivUserPic'", CircularImage.class);
        imgUserPicView = view;
        // ButterKnife's debouncing listener drops clicks that follow too closely after an accepted
        // one. onViewClick therefore doesn't see rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClick with the clicked view. The activity
                // must tell the sources apart, for example by p0's id.
                target.onViewClick(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvTime'", TextView.class);
        target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_user_subscribe, "field 'mSubscribe'", TextView.class);
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvContent'", XRichText.class);
        target.flow_tlak = Utils.findRequiredViewAsType(source, R.id.flow_tlak, "field 'flow_tlak'", FlowLayout.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_detail_download, "field 'tvDownload'", TextView.class);
        target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_detail_share, "field 'clShare'", ConstraintLayout.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_num, "field 'tvShareNum'", TextView.class);
        // The share icon gets the same forwarding listener as the avatar. Its view is kept in
        // ivDetailShareView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_detail_share, "field 'ivShare' and method 'onViewClick'");
        target.ivShare = Utils.castView(view, R.id.iv_detail_share, "field 'ivShare'", ImageView.class);
        ivDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.clLike = Utils.findRequiredViewAsType(source, R.id.cl_detail_like, "field 'clLike'", ConstraintLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_detail_like, "field 'ivLike'", ImageView.class);
        target.tvSLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_like_num, "field 'tvSLikeNum'", TextView.class);
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_detail_comment, "field 'rcvComment'", RecyclerView.class);
        target.iv_detail_comment_pic = Utils.findRequiredViewAsType(source, R.id.iv_detail_comment_pic, "field 'iv_detail_comment_pic'", CircularImage.class);
        target.mTvDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'mTvDetailCommentNum'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", StandardGSYVideoPlayer.class);
        target.rcv_detail_recommend = Utils.findRequiredViewAsType(source, R.id.rcv_detail_recommend, "field 'rcv_detail_recommend'", RecyclerView.class);
        target.et_detail_comment = Utils.findRequiredViewAsType(source, R.id.et_detail_comment, "field 'et_detail_comment'", CustomEdittext.class);
        target.n_scroll_view = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'n_scroll_view'", NestedScrollView.class);
        target.iv_detail_comment_pic_bottom = Utils.findRequiredViewAsType(source, R.id.iv_detail_comment_pic_bottom, "field 'iv_detail_comment_pic_bottom'", CircularImage.class);
        target.et_detail_comment_bottom = Utils.findRequiredViewAsType(source, R.id.et_detail_comment_bottom, "field 'et_detail_comment_bottom'", CustomEdittext.class);
        target.ll_comment_bottom = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'll_comment_bottom'", LinearLayout.class);
        target.cl_share_zc = Utils.findRequiredViewAsType(source, R.id.cl_share_zc, "field 'cl_share_zc'", ConstraintLayout.class);
        target.tv_detail_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_recommend_title, "field 'tv_detail_recommend_title'", TextView.class);
        target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", TextView.class);
        target.iv_share_zc = Utils.findRequiredViewAsType(source, R.id.iv_share_zc, "field 'iv_share_zc'", ImageView.class);
        target.tv_title_share_zc = Utils.findRequiredViewAsType(source, R.id.tv_title_share_zc, "field 'tv_title_share_zc'", TextView.class);
        target.img_share_zc = Utils.findRequiredViewAsType(source, R.id.img_share_zc, "field 'img_share_zc'", ImageView.class);
        // The text share button is the third field that also takes a click listener. Its view is
        // saved in tvBtShareView.
        view = Utils.findRequiredView(source, R.id.tv_bt_share, "field 'tv_bt_share' and method 'onViewClick'");
        target.tv_bt_share = Utils.castView(view, R.id.tv_bt_share, "field 'tv_bt_share'", TextView.class);
        tvBtShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.cl_info = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'cl_info'", ConstraintLayout.class);
        // view_drak is bound as a plain View with no cast, so any view class in the layout is
        // accepted.
        target.view_drak = Utils.findRequiredView(source, R.id.view_drak, "field 'view_drak'");
        // haibao_view is bound as ViewGroup, so the layout may use any subclass of it.
        target.haibao_view = Utils.findRequiredViewAsType(source, R.id.haibao_view, "field 'haibao_view'", ViewGroup.class);
        // iv_close_share has no field. It is looked up only to attach the click handler, and
        // ivCloseShareView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_close_share, "method 'onViewClick'");
        ivCloseShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Releases the binding. The activity fields are cleared first, then the four click listeners
     * are removed.
     */
    @Override
    public void unbind() {
        ZcPostDetailActivity target = this.target;
        // Guards against a second call. this.target is already null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views. Any code in the
        // activity that reads these fields after unbind gets null.
        target.srlDetail = null;
        target.appbarDetail = null;
        target.layTitle = null;
        target.tvTitle = null;
        target.ivUserPic = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.mSubscribe = null;
        target.tvPostTitle = null;
        target.tvReadCount = null;
        target.tvContent = null;
        target.flow_tlak = null;
        target.tvDownload = null;
        target.clShare = null;
        target.tvShareNum = null;
        target.ivShare = null;
        target.clLike = null;
        target.ivLike = null;
        target.tvSLikeNum = null;
        target.rcvComment = null;
        target.iv_detail_comment_pic = null;
        target.mTvDetailCommentNum = null;
        target.banner = null;
        target.mVideoView = null;
        target.rcv_detail_recommend = null;
        target.et_detail_comment = null;
        target.n_scroll_view = null;
        target.iv_detail_comment_pic_bottom = null;
        target.et_detail_comment_bottom = null;
        target.ll_comment_bottom = null;
        target.cl_share_zc = null;
        target.tv_detail_recommend_title = null;
        target.tv_pic_num = null;
        target.iv_share_zc = null;
        target.tv_title_share_zc = null;
        target.img_share_zc = null;
        target.tv_bt_share = null;
        target.cl_info = null;
        target.view_drak = null;
        target.haibao_view = null;

        // Without removing the listeners, a click after unbind would still call onViewClick on the
        // activity, whose view fields are now null. The listeners also keep the activity reachable
        // from the views.
        imgUserPicView.setOnClickListener(null);
        imgUserPicView = null;
        ivDetailShareView.setOnClickListener(null);
        ivDetailShareView = null;
        tvBtShareView.setOnClickListener(null);
        tvBtShareView = null;
        // iv_close_share has no activity field to clear, so this saved reference is the only place
        // its listener can be removed.
        ivCloseShareView.setOnClickListener(null);
        ivCloseShareView = null;
    }
}
