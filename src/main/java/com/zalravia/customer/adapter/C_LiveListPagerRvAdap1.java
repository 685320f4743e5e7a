/*
 * Shows live broadcasts as cards in a RecyclerView, each built from one LiveList.ListBean: cover,
 * anchor avatar and name, title, a status badge, like count, up to three product thumbnails and a
 * replay block. Three constructor strings act as switches compared against "true": one for the
 * product block, one for the like count and icon, and one for the view count in the live badge.
 * Callers fill the adapter's own list through setList, addList and remove, and each of these
 * refreshes the whole list. Taps go to the RvItemClick given to setItemClick: a card tap calls
 * itemClick, and a replay tap calls btn1Click after copying item data into LiveController's static
 * fields.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

import java.util.ArrayList;
import java.util.List;

public class C_LiveListPagerRvAdap1 extends RecyclerView.Adapter {
    /**
     * Display switches; only the exact string "true" turns a part on, and any other value such as
     * "1" or "TRUE" hides it.
     */
    private String showGoods;
    private String showLike;
    private String showWatch;
    /**
     * Created once here and never reassigned, so getList returns the very list the adapter
     * displays; changes made through it show only after a later notify call.
     */
    private List<LiveList.ListBean> list = new ArrayList<>();
    /**
     * Optional; when null, both click listeners do nothing.
     */
    private RvItemClick itemClick;
    private Context context;

    public C_LiveListPagerRvAdap1(Context context, String showGoods, String showLike, String showWatch) {
        this.context = context;
        this.showGoods = showGoods;
        this.showLike = showLike;
        this.showWatch = showWatch;
    }

    public List<LiveList.ListBean> getList() {
        return list;
    }

    public void setItemClick(RvItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Replaces the contents, not the reference: the caller's elements are copied in, so later
     * changes to the caller's list don't reach the adapter. A null argument throws from addAll.
     */
    public void setList(List<LiveList.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends items for paging; notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addList(List<LiveList.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException before any refresh.
     */
    public void remove(int remove_index) {
        list.remove(remove_index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself; parent
        // is still passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager11, parent, false);
        return new LivePager1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused, so each state below sets the views it depends on explicitly;
        // otherwise a recycled card would keep the previous item's badge, gif or replay block.
        final LiveList.ListBean live = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Passes the whole item view and the position captured at bind time.
                    itemClick.itemClick(holder.itemView, position);
                }
            }
        });
        LivePager1ViewHolder viewHolder = (LivePager1ViewHolder) holder;
        viewHolder.ll_live_pager_pro.setVisibility(showGoods.equals("true") ? View.VISIBLE : View.GONE);
        // The like count and its icon share the showLike switch, so they are shown or hidden
        // together.
        viewHolder.tvLivePagerZanCount.setVisibility(showLike.equals("true") ? View.VISIBLE : View.GONE);
        viewHolder.iv_live_pager_zan_img.setVisibility(showLike.equals("true") ? View.VISIBLE : View.GONE);
        // Background for the replay status text, built by SizeUtil in red4; each size argument is
        // given in dp and passed through dip2px first.
        viewHolder.tv_live_replay_status.setBackground(SizeUtil.getStrokDrawable(context.getResources().getColor(R.color.red4),
                SizeUtil.dip2px(context, 16), SizeUtil.dip2px(context, 1),
                viewHolder.tv_live_replay_status,
                new int[]{SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2)}));
        viewHolder.ll_live_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items with status 2 and a non-empty replay record react. The default branch
                // below shows this block for any status other than 0 or 1 that has a replay
                // record, so for status 3 the block is visible but a tap does nothing.
                if (!Validators.isEmpty(live.getRecord_replay()) && live.getStatus() == 2) {
                    if (itemClick != null) {
                        // Cover, avatar and nickname are written to static fields of
                        // LiveController before btn1Click runs, with null replaced by an empty
                        // string; they keep these values until another replay tap overwrites them.
                        LiveController.cover_img = live.getCover_img() != null ? live.getCover_img() : "";
                        LiveController.anchor_icon = live.getAvatar() != null ? live.getAvatar() : "";
                        LiveController.anchor_name = live.getNickname() != null ? live.getNickname() : "";
                        itemClick.btn1Click(v, position);
                    }
                }
            }
        });
        // ic_empty is shown while the cover loads and if the load fails; the corner radius is 6
        // passed through dip2px.
        Glide.with(context).load(live.getCover_img())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)//加载中的默认图片
                .error(R.mipmap.ic_empty)//加载错误的默认图片
                .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(context, 6), true, true, false, false))
                .into(viewHolder.ivLivePagerBg);

        Glide.with(context).load(live.getAvatar())
                .placeholder(R.mipmap.user_avatar_y)//加载中的默认图片
                .error(R.mipmap.user_avatar_y)//加载错误的默认图片
                .into(viewHolder.ivLivePagerAnchorIcon);

        // Hidden first because only the replay branch below shows it; without this, a holder
        // reused from a replay item would keep the block visible.
        viewHolder.ll_live_replay.setVisibility(View.GONE);
        // Status chooses the badge: 0 gives a yellow1 background with "预告" (preview) and no gif, 1
        // gives a black2 background with the animated living1 gif, and any other value falls into
        // the default branch, which splits on whether a replay record exists.
        switch (live.getStatus()) {
            case 0:
                // 0 预告
                viewHolder.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(ActivityCompat.getColor(context, R.color.yellow1),
                        SizeUtil.dip2px(context, 16), viewHolder.llLivePagerStatus,
                        new int[]{SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2)}));
                viewHolder.fl_status_gif.setVisibility(View.GONE);
                viewHolder.tvLivePagerStatus.setText("预告");
                break;
            case 1:
                // 1 直播中
                viewHolder.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(ActivityCompat.getColor(context, R.color.black2),
                        SizeUtil.dip2px(context, 20), viewHolder.llLivePagerStatus,
                        new int[]{SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 9), SizeUtil.dip2px(context, 2)}));
                viewHolder.fl_status_gif.setVisibility(View.VISIBLE);
                // asGif makes Glide decode the drawable as an animated GIF, so it plays inside the
                // status frame.
                Glide.with(context).asGif().fitCenter()
                        .load(R.drawable.living1).into(viewHolder.ivStatusGif);
                // With showWatch "true" and a view_num of 120, the badge reads "120观看"; otherwise
                // it reads "直播中" (live now).
                viewHolder.tvLivePagerStatus.setText(showWatch.equals("true") ? (live.getView_num() + "观看") : "直播中");
                break;
            default:
                viewHolder.fl_status_gif.setVisibility(View.GONE);
                // An empty replay record gives a gray5 "已结束" (ended) badge. Otherwise the badge is
                // red4 with "可回放" (replay available), the replay block appears, and a
                // record_replay_num of 5 gives "回看5次".
                if (Validators.isEmpty(live.getRecord_replay())) {
                    viewHolder.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(ActivityCompat.getColor(context, R.color.gray5),
                            SizeUtil.dip2px(context, 16), viewHolder.llLivePagerStatus,
                            new int[]{SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2)}));
                    viewHolder.tvLivePagerStatus.setText("已结束");
                } else {
                    viewHolder.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(ActivityCompat.getColor(context, R.color.red4),
                            SizeUtil.dip2px(context, 16), viewHolder.llLivePagerStatus,
                            new int[]{SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2), SizeUtil.dip2px(context, 8), SizeUtil.dip2px(context, 2)}));
                    viewHolder.ll_live_replay.setVisibility(View.VISIBLE);
                    viewHolder.tv_live_replay_count.setText("回看" + live.getRecord_replay_num() + "次");
                    viewHolder.tvLivePagerStatus.setText("可回放");
                }
                break;
        }
        // Null title or nickname becomes an empty string, so a reused holder never keeps the
        // previous item's text.
        viewHolder.tvLivePagerTitle.setText(live.getTitle() != null ? live.getTitle() : "");
        viewHolder.tvLivelistAnchorName.setText(live.getNickname() != null ? live.getNickname() : "");
        // The like count is shown as the item gives it, defaulting to "0" when null.
        viewHolder.tvLivePagerZanCount.setText(live.getLike_num() != null ? live.getLike_num() : "0");
        // Two-line product count: a count of 5 gives "5件" over "直播购", and null gives the same text
        // with 0.
        viewHolder.tvLivePagerProCount.setText(live.getShow_products_count() != null ? (live.getShow_products_count() + "件\n直播购") : "0件\n直播购");
        // This runs after the showGoods check above, so the product block's final visibility
        // follows both the showGoods setting and whether the live has any products.
        viewHolder.ll_live_pager_pro.setVisibility(showGoods.equals("true") && !Validators.isEmpty(live.getLive_product()) ? View.VISIBLE : View.GONE);
        // All three product slots are reloaded on every bind: the first up to three product images
        // fill the slots in order, and the remaining slots get circle_white_bg_00. For example,
        // two products put images 0 and 1 into slots 1 and 2 and the blank drawable into slot 3;
        // with more than three products, only the first three are shown.
        if (live.getLive_product() != null) {
            if (live.getLive_product().size() == 0) {
                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg1);

                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg2);

                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg3);
            } else if (live.getLive_product().size() == 1) {
                Glide.with(context).load(live.getLive_product().get(0).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg1);
                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg2);
                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg3);
            } else if (live.getLive_product().size() == 2) {
                Glide.with(context).load(live.getLive_product().get(0).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg1);
                Glide.with(context).load(live.getLive_product().get(1).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg2);
                Glide.with(context).load(R.drawable.circle_white_bg_00)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg3);
            } else if (live.getLive_product().size() >= 3) {
                Glide.with(context).load(live.getLive_product().get(0).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg1);
                Glide.with(context).load(live.getLive_product().get(1).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg2);
                Glide.with(context).load(live.getLive_product().get(2).getImage())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(viewHolder.ivLivePagerProImg3);
            }
        } else {
            // A null product list is handled like an empty one: all three slots show
            // circle_white_bg_00.
            Glide.with(context).load(R.drawable.circle_white_bg_00)
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(viewHolder.ivLivePagerProImg1);
            Glide.with(context).load(R.drawable.circle_white_bg_00)
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(viewHolder.ivLivePagerProImg2);
            Glide.with(context).load(R.drawable.circle_white_bg_00)
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(viewHolder.ivLivePagerProImg3);
        }
        // "1".equals keeps a null is_subscribe from throwing; only "1" selects ic_live_shoucang,
        // and every other value, null included, selects ic_live_u_shoucang.
        if ("1".equals(live.getIs_subscribe())) {
            viewHolder.iv_live_pager_zan_img.setImageResource(R.mipmap.ic_live_shoucang);
        } else {
            viewHolder.iv_live_pager_zan_img.setImageResource(R.mipmap.ic_live_u_shoucang);
        }
    }

    @Override
    public int getItemCount() {
        // list is never null here because the field is initialized and never reassigned, so the
        // count is simply its current size.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the constant 1 and takes no position; it is not the getItemViewType override, so
     * every row is inflated from the same layout.
     */
    public int getViewType() {
        return 1;
    }

    /**
     * Holds one card's views; its package-private fields are filled by ButterKnife.bind in the
     * constructor, before onBindViewHolder reads them.
     */
    class LivePager1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_pager_bg)
        ImageView ivLivePagerBg;
        @BindView(R.id.iv_status_gif)
        ImageView ivStatusGif;
        @BindView(R.id.fl_status_gif)
        FrameLayout fl_status_gif;
        @BindView(R.id.tv_live_pager_status)
        TextView tvLivePagerStatus;
        @BindView(R.id.ll_live_pager_status)
        LinearLayout llLivePagerStatus;
        @BindView(R.id.iv_live_pager_anchor_icon)
        CircularImage ivLivePagerAnchorIcon;
        @BindView(R.id.tv_livelist_anchor_name)
        TextView tvLivelistAnchorName;
        @BindView(R.id.tv_live_pager_zan_count)
        TextView tvLivePagerZanCount;
        @BindView(R.id.iv_live_pager_zan_img)
        ImageView iv_live_pager_zan_img;
        @BindView(R.id.tv_live_pager_title)
        TextView tvLivePagerTitle;
        @BindView(R.id.ll_live_pager_pro)
        RelativeLayout ll_live_pager_pro;
        @BindView(R.id.tv_live_pager_pro_count)
        TextView tvLivePagerProCount;
        @BindView(R.id.iv_live_pager_pro_img1)
        CircularImage ivLivePagerProImg1;
        @BindView(R.id.iv_live_pager_pro_img2)
        CircularImage ivLivePagerProImg2;
        @BindView(R.id.iv_live_pager_pro_img3)
        CircularImage ivLivePagerProImg3;
        @BindView(R.id.ll_live_replay)
        LinearLayout ll_live_replay;
        @BindView(R.id.tv_live_replay_count)
        TextView tv_live_replay_count;
        @BindView(R.id.tv_live_replay_status)
        TextView tv_live_replay_status;

        public LivePager1ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated view, so a missing or mistyped id throws when the
            // holder is created rather than when data is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
