/*
 * Connects the view fields of a LivePager1ViewHolder to the views inside one item layout, then
 * later releases them. The constructor looks up each of eighteen ids in the source view, checks
 * each view's type and stores it on the holder. unbind drops the holder reference and then nulls
 * every one of those fields. The constructor must run before the holder's fields are read, and
 * unbind may succeed only once per instance.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class C_LiveListPagerRvAdap1$LivePager1ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private C_LiveListPagerRvAdap1.LivePager1ViewHolder target;

    /**
     * Runs when the holder's constructor calls ButterKnife.bind with its item view as source, so
     * every field is set before onBindViewHolder reads it.
     */
    public C_LiveListPagerRvAdap1$LivePager1ViewHolder_ViewBinding(C_LiveListPagerRvAdap1.LivePager1ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is absent from source or the view
        // is not of the given class; the quoted string names the field in that error. The classes
        // here must match the holder's declared field types, e.g. CircularImage for the anchor
        // icon and the three product images.
        target.ivLivePagerBg = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_bg, "field 'ivLivePagerBg'", ImageView.class);
        target.fl_status_gif = Utils.findRequiredViewAsType(source, R.id.fl_status_gif, "field 'fl_status_gif'", FrameLayout.class);
        target.ivStatusGif = Utils.findRequiredViewAsType(source, R.id.iv_status_gif, "field 'ivStatusGif'", ImageView.class);
        target.tvLivePagerStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_status, "field 'tvLivePagerStatus'", TextView.class);
        target.llLivePagerStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_pager_status, "field 'llLivePagerStatus'", LinearLayout.class);
        target.ivLivePagerAnchorIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_anchor_icon, "field 'ivLivePagerAnchorIcon'", CircularImage.class);
        target.tvLivelistAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_livelist_anchor_name, "field 'tvLivelistAnchorName'", TextView.class);
        target.tvLivePagerZanCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_zan_count, "field 'tvLivePagerZanCount'", TextView.class);
        target.iv_live_pager_zan_img = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_zan_img, "field 'iv_live_pager_zan_img'", ImageView.class);
        target.tvLivePagerTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_title, "field 'tvLivePagerTitle'", TextView.class);
        target.ll_live_pager_pro = Utils.findRequiredViewAsType(source, R.id.ll_live_pager_pro, "field 'll_live_pager_pro'", RelativeLayout.class);
        target.tvLivePagerProCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_pro_count, "field 'tvLivePagerProCount'", TextView.class);
        target.ivLivePagerProImg1 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img1, "field 'ivLivePagerProImg1'", CircularImage.class);
        target.ivLivePagerProImg2 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img2, "field 'ivLivePagerProImg2'", CircularImage.class);
        target.ivLivePagerProImg3 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img3, "field 'ivLivePagerProImg3'", CircularImage.class);
        target.ll_live_replay = Utils.findRequiredViewAsType(source, R.id.ll_live_replay, "field 'll_live_replay'", LinearLayout.class);
        target.tv_live_replay_count = Utils.findRequiredViewAsType(source, R.id.tv_live_replay_count, "field 'tv_live_replay_count'", TextView.class);
        target.tv_live_replay_status = Utils.findRequiredViewAsType(source, R.id.tv_live_replay_status, "field 'tv_live_replay_status'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind sees
        // null and throws on the next line instead of clearing the fields again.
        C_LiveListPagerRvAdap1.LivePager1ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these view references lets the item layout be released while the holder object
        // itself may still be referenced.
        target.ivLivePagerBg = null;
        target.fl_status_gif = null;
        target.ivStatusGif = null;
        target.tvLivePagerStatus = null;
        target.llLivePagerStatus = null;
        target.ivLivePagerAnchorIcon = null;
        target.tvLivelistAnchorName = null;
        target.tvLivePagerZanCount = null;
        target.iv_live_pager_zan_img = null;
        target.tvLivePagerTitle = null;
        target.ll_live_pager_pro = null;
        target.tvLivePagerProCount = null;
        target.ivLivePagerProImg1 = null;
        target.ivLivePagerProImg2 = null;
        target.ivLivePagerProImg3 = null;
        target.ll_live_replay = null;
        target.tv_live_replay_count = null;
        target.tv_live_replay_status = null;
    }
}
