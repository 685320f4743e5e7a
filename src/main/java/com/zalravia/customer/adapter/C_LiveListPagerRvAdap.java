/*
 * Feeds a RecyclerView of live-stream entries and draws every row in one of two layouts, chosen
 * once from the constructor's viewTypee string rather than per item. onCreateViewHolder inflates
 * that layout and wraps it in one of the two inner holders, whose views the ViewBinding classes
 * fill in. onBindViewHolder then reads the LiveList.ListBean at that position and sets the cover,
 * avatar, status label, counters, product thumbnails and click handlers. The showGoods, showLike
 * and showWatch strings switch optional parts on only when they equal "true". Clicks go to the
 * RvItemClick given to setItemClick, and the replay click first writes the cover, avatar and name
 * into static LiveController fields.
 */
package com.zalravia.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.List;

public class C_LiveListPagerRvAdap extends RecyclerView.Adapter {

    /**
     * Backing data, held by reference, so changes made through getList or by the caller appear
     * only after a notify call such as the ones in setList and remove.
     */
    private List<LiveList.ListBean> list;
    private Context context;
    /**
     * Style selector. It must not be null, because both getViewType and onCreateViewHolder call
     * methods on it.
     */
    private String viewTypee = "";
    /**
     * These flags are compared with equals("true"), so any other text, including "TRUE", hides the
     * part. They must not be null when a row is bound.
     */
    private String showGoods,showLike,showWatch;


    /**
     * Maps "1" to 1 and every other value to 2. onCreateViewHolder falls back to layout 1 for
     * unknown values, so for example "3" reports 2 here while the rows use layout 1.
     */
    public int getViewType() {
        if (viewTypee.equals("1")) {
            return 1;
        } else if (viewTypee.equals("2")) {
            return 2;
        } else {
            return 2;
        }
    }


    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<LiveList.ListBean> getList() {
        return list;
    }

    public C_LiveListPagerRvAdap(List<LiveList.ListBean> list, Context context, String viewTypee, String showGoods, String showLike, String showWatch) {
        this.list = list;
        this.context = context;
        this.viewTypee = viewTypee;

        this.showGoods = showGoods;
        this.showLike = showLike;
        this.showWatch = showWatch;

    }

    /**
     * Optional. Every click handler below checks it for null, so clicks do nothing until it is
     * set.
     */
    private RvItemClick itemClick;

    public void setItemClick(RvItemClick itemClick) {
        this.itemClick = itemClick;

    }

    /**
     * Replaces the reference and redraws every row. A null list shows zero rows because
     * getItemCount guards against it.
     */
    public void setList(List<LiveList.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * index must be within the list or List.remove throws. notifyDataSetChanged rebinds every
     * visible row, which also refreshes the positions captured by the click listeners.
     */
    public void remove(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    /**
     * The viewType argument is ignored and the layout comes from viewTypee, so all rows share one
     * layout and unknown values get layout 1.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据视图类型创建对应的视图持有者
        switch (viewTypee) {
            case "1":
                // 样式1
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager1, parent, false);
                return new LivePager1ViewHolder(view1);
            case "2":
                // 样式2
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager2, parent, false);
                return new LivePager2ViewHolder(view2);
            default:
                // 默认使用样式1
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager1, parent, false);
                return new LivePager1ViewHolder(view3);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Marks this holder as not recyclable, so RecyclerView does not hand it to another
        // position and one item's bound state is not carried over through holder reuse.
        holder.setIsRecyclable(false);
        // 设置列表数据到具体视图
        LiveList.ListBean live = list.get(position);

        // position is captured at bind time. It stays correct because setList and remove redraw
        // every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Logs the tapped position at error level on each click.
                    Log.e("直播组件", "onClick: 点击" + position);
                    itemClick.itemClick(holder.itemView, position);
                }

            }
        });
        // The holder's class decides which field set is bound. onCreateViewHolder builds only
        // these two classes, so one branch always runs.
        if (holder instanceof LivePager1ViewHolder) {
            // 处理样式1的视图绑定逻辑
            LivePager1ViewHolder holder1 = (LivePager1ViewHolder) holder;

            // This product-row visibility is replaced further down by a check that also requires
            // at least one product.
            holder1.ll_live_pager_pro.setVisibility(showGoods.equals("true")?View.VISIBLE:View.GONE);
            holder1.tvLivePagerZanCount.setVisibility(showLike.equals("true")?View.VISIBLE:View.GONE);
            holder1.iv_live_pager_zan_img.setVisibility(showLike.equals("true")?View.VISIBLE:View.GONE);

            holder1.tv_live_replay_status.setBackground(SizeUtil.getRoundDrawable(30));
            // The reserve button is drawn active only when is_advance is "0" and the stream is a
            // preview (status 0); otherwise it gets the grey variant. The text checks is_advance
            // alone, and a null is_advance reads as already reserved.
            holder1.btnLivePagerYuyue.setBackground(live.getIs_advance() != null && live.getIs_advance().equals("0") && live.getStatus() == 0 ? SizeUtil.getRoundDrawable(50) : SizeUtil.getRoundDrawable(50, 0xFFD1D1D1));
            holder1.btnLivePagerYuyue.setText(live.getIs_advance() != null && live.getIs_advance().equals("0") ? "预约" : "已预约");
            holder1.btnLivePagerYuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same condition as the active background, so a grey button ignores
                    // taps.
                    if (live.getIs_advance() != null && live.getIs_advance().equals("0") && live.getStatus() == 0) {
                        if (itemClick != null) {
                            itemClick.btn1Click(v, position);
                        }

                    }
                }
            });
            holder1.ll_live_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay taps need a non-empty record_replay and a status of exactly 2. The
                    // replay row is shown for any status other than 0 and 1 that has a replay, so
                    // with status 3 and a replay the row shows but taps do nothing.
                    if (!Validators.isEmpty(live.getRecord_replay()) && live.getStatus() == 2) {
                        if (itemClick != null) {
                            // The static LiveController fields are written before the callback so
                            // the handler can read this stream's cover, avatar and name, with
                            // nulls turned into empty strings. This is the same btn1Click the
                            // reserve button uses, so the two are told apart only by the view
                            // passed in.
                            LiveController.cover_img = live.getCover_img() != null ? live.getCover_img() : "";
                            LiveController.anchor_icon = live.getAvatar() != null ? live.getAvatar() : "";
                            LiveController.anchor_name = live.getNickname() != null ? live.getNickname() : "";
                            itemClick.btn1Click(v, position);
                        }

                    }
                }
            });
            SizeUtil.setHeight4(Constant.width / 2, holder1.rlLivePager);
            // The cover is center-cropped with rounded corners, and the default empty image shows
            // while it loads and if loading fails.
            Glide.with(context)
                    .load(live.getCover_img())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(holder1.ivLivePagerBg);
            Glide.with(context)
                    .load(live.getAvatar())
                    .placeholder(R.mipmap.icon)
                    .error(R.mipmap.icon)
                    .into(holder1.ivLivePagerAnchorIcon);

            // Hidden first so that only the ended-with-replay branch shows it again.
            holder1.ll_live_replay.setVisibility(View.GONE);

            // 设置状态
            switch (live.getStatus()) {
                case 0: // 预告
                    // A preview shows the reservation count and button and hides the animated
                    // icon.
                    holder1.tvLivePagerYuyuePeople.setVisibility(View.VISIBLE);
                    holder1.btnLivePagerYuyue.setVisibility(View.VISIBLE);
                    holder1.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(30));
                    holder1.ivStatusGif.setVisibility(View.GONE);
                    holder1.tvLivePagerStatus.setText("预告");
                    break;
                case 1: // 直播中

                    // While live, the reserve controls are hidden and the animated icon is shown.
                    // With showWatch "true" the label is the view count, for example view_num 120
                    // gives "120观看"; otherwise it is a fixed live label.
                    holder1.tvLivePagerYuyuePeople.setVisibility(View.GONE);
                    holder1.btnLivePagerYuyue.setVisibility(View.GONE);
                    holder1.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 20), 0x51000000));
                    Glide.with(context)
                            .asGif() // 这里非常重要，加载动图必须调用asGif()方法
                            .load(R.drawable.live_gif) // 动图资源
                            .into(holder1.ivStatusGif);
                    holder1.ivStatusGif.setVisibility(View.VISIBLE);
                    holder1.tvLivePagerStatus.setText(showWatch.equals("true")?live.getView_num()+"观看":"直播中");

                    break;
                default: // 结束
                    // Every status other than 0 and 1 lands here. An empty record_replay, as
                    // judged by Validators.isEmpty, gives the grey ended label. Otherwise the
                    // replay row shows its play count, for example record_replay_num 8 gives
                    // "8次播放".
                    holder1.tvLivePagerYuyuePeople.setVisibility(View.GONE);
                    holder1.btnLivePagerYuyue.setVisibility(View.GONE);
                    holder1.ivStatusGif.setVisibility(View.GONE);
                    if (Validators.isEmpty(live.getRecord_replay())) {//无重播
                        holder1.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(20, 0xFFD1D1D1));
                        holder1.tvLivePagerStatus.setText("已结束");
                    } else {//有重播
                        holder1.llLivePagerStatus.setBackground(SizeUtil.getRoundDrawable(30));
                        holder1.ll_live_replay.setVisibility(View.VISIBLE);
                        holder1.tv_live_replay_count.setText(live.getRecord_replay_num()+"次播放");

                        holder1.tvLivePagerStatus.setText("可回放");
                    }
                    break;
            }

            // 设置标题
            holder1.tvLivePagerTitle.setText(live.getTitle() != null ? live.getTitle() : "");

            // 设置主播名称
            holder1.tvLivelistAnchorName.setText(live.getNickname() != null ? live.getNickname() : "");

            // 设置点赞数量
            holder1.tvLivePagerZanCount.setText(live.getLike_num() != null ? live.getLike_num() : "0");

            // 设置预约人数
            holder1.tvLivePagerYuyuePeople.setText(live.getAdvance_total() != null ? live.getAdvance_total() + "人已预约" : "0人已预约");

            // 设置商品数量
            holder1.tvLivePagerProCount.setText(live.getShow_products_count() != null ? live.getShow_products_count() + "件\n直播购" : "0件\n直播购");

            // 设置商品图片
            holder1.ll_live_pager_pro.setVisibility(showGoods.equals("true") && !Validators.isEmpty(live.getLive_product()) ? View.VISIBLE : View.GONE);
            // Loads at most three thumbnails, one for each of the first three products. Each
            // element must be a ProductListBean or reading it throws ClassCastException. With fewer
            // products the remaining image views are not loaded.
            if (live.getLive_product() != null && live.getLive_product().size() > 0) {
                Glide.with(context)
                        .load(live.getLive_product().get(0).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder1.ivLivePagerProImg1);
            }
            if (live.getLive_product() != null && live.getLive_product().size() > 1) {
                Glide.with(context)
                        .load(live.getLive_product().get(1).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder1.ivLivePagerProImg2);
            }
            if (live.getLive_product() != null && live.getLive_product().size() > 2) {
                Glide.with(context)
                        .load(live.getLive_product().get(2).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder1.ivLivePagerProImg3);
            }
        } else if (holder instanceof LivePager2ViewHolder) {
            // 处理样式2的视图绑定逻辑
            LivePager2ViewHolder holder2 = (LivePager2ViewHolder) holder;

            // Style 2 sets the product-row visibility from showGoods only, with no later check for
            // an empty product list as style 1 has.
            holder2.llLivePager2Pro.setVisibility(showGoods.equals("true")?View.VISIBLE:View.GONE);
            holder2.tvLivePager2ZanCount.setVisibility(showLike.equals("true")?View.VISIBLE:View.GONE);
            holder2.iv_live_pager2_zan_img.setVisibility(showLike.equals("true")?View.VISIBLE:View.GONE);

            // Unlike style 1, this button stays visible for every status, so this status-0 check
            // is what makes it ignore taps on live and ended streams.
            holder2.btnLivePager2Yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (live.getIs_advance() != null && live.getIs_advance().equals("0") && live.getStatus() == 0) {
                        if (itemClick != null) {
                            itemClick.btn1Click(v, position);
                        }

                    }
                }
            });

            // Example: is_advance "0" with status 1 gives the reserve text on the grey background,
            // and a tap does nothing.
            holder2.btnLivePager2Yuyue.setBackground(live.getIs_advance() != null && live.getIs_advance().equals("0") && live.getStatus() == 0 ? SizeUtil.getRoundDrawable(50) : SizeUtil.getRoundDrawable(50, 0xFFD1D1D1));
            holder2.btnLivePager2Yuyue.setText(live.getIs_advance() != null && live.getIs_advance().equals("0") ? "预约" : "已预约");

            Glide.with(context)
                    .load(live.getCover_img())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(holder2.ivLivePager2Bg);
            // The avatar falls back to the empty default image here, not the app icon that style 1
            // uses.
            Glide.with(context)
                    .load(live.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(holder2.ivLivePager2AnchorIcon);

            // 设置状态
            switch (live.getStatus()) {
                case 0: // 预告
                    holder2.llLivePager2Status.setBackground(SizeUtil.getRoundDrawable(30));
                    holder2.ivStatusGif2.setVisibility(View.GONE);
                    holder2.tvLivePager2Status.setText("预告");
                    break;
                // The view-count text is always set, for example view_num 120 gives "120观看".
                // showWatch only toggles whether the label is visible, whereas style 1 swaps the
                // text.
                case 1: // 直播中
                    holder2.llLivePager2Status.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 20), 0x51000000));
                    Glide.with(context)
                            .asGif() // 这里非常重要，加载动图必须调用asGif()方法
                            .load(R.drawable.live_gif) // 动图资源
                            .into(holder2.ivStatusGif2);
                    holder2.tvLivePager2Status.setText(live.getView_num() + "观看");
                    holder2.tvLivePager2Status.setVisibility(showWatch.equals("true")?View.VISIBLE:View.GONE);
                    break;
                // Style 2 has no replay row, so every status other than 0 and 1 shows the grey
                // ended label whether or not a replay exists.
                default: // 结束
                    holder2.llLivePager2Status.setBackground(SizeUtil.getRoundDrawable(20, 0xFFD1D1D1));
                    holder2.ivStatusGif2.setVisibility(View.GONE);
                    holder2.tvLivePager2Status.setText("已结束");
                    break;
            }

            // 设置标题
            holder2.tvLivePager2Title.setText(live.getTitle() != null ? live.getTitle() : "");

            // 设置主播名称
            holder2.tv_live_pager2_anchor_name.setText(live.getNickname() != null ? live.getNickname() : "");

            // 设置点赞数量
            holder2.tvLivePager2ZanCount.setText(live.getLike_num() != null ? live.getLike_num() : "0");

            // 设置预约人数
            holder2.tvLivePager2YuyuePeople.setText(live.getAdvance_total() != null ? live.getAdvance_total() + "人已预约" : "0人已预约");

            // 设置商品数量
            holder2.tvLivePager2ProCount.setText(live.getShow_products_count() != null ? live.getShow_products_count() + "件\n直播购" : "0件\n直播购");
            // Thumbnails fill the same way as in style 1, with one Glide load per product for up
            // to the first three products.
            if (live.getLive_product() != null && live.getLive_product().size() > 0) {
                Glide.with(context)
                        .load(live.getLive_product().get(0).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder2.ivLivePager2ProImg1);
            }
            if (live.getLive_product() != null && live.getLive_product().size() > 1) {
                Glide.with(context)
                        .load(live.getLive_product().get(1).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder2.ivLivePager2ProImg2);
            }
            if (live.getLive_product() != null && live.getLive_product().size() > 2) {
                Glide.with(context)
                        .load(live.getLive_product().get(2).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(holder2.ivLivePager2ProImg3);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Reports zero for a null list so the view draws nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    // 样式2的视图持有者类
    class LivePager2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_pager2_bg)
        ImageView ivLivePager2Bg;
        @BindView(R.id.iv_status_gif2)
        CircularImage ivStatusGif2;
        @BindView(R.id.tv_live_pager2_status)
        TextView tvLivePager2Status;
        @BindView(R.id.ll_live_pager2_status)
        LinearLayout llLivePager2Status;
        @BindView(R.id.tv_live_pager2_zan_count)
        TextView tvLivePager2ZanCount;
        @BindView(R.id.tv_live_pager2_title)
        TextView tvLivePager2Title;
        @BindView(R.id.iv_live_pager2_anchor_icon)
        CircularImage ivLivePager2AnchorIcon;
        @BindView(R.id.tv_live_pager2_anchor_name)
        TextView tv_live_pager2_anchor_name;
        @BindView(R.id.tv_live_pager2_pro_count)
        TextView tvLivePager2ProCount;
        @BindView(R.id.iv_live_pager2_zan_img)
        ImageView iv_live_pager2_zan_img;
        @BindView(R.id.iv_live_pager2_pro_img1)
        ImageView ivLivePager2ProImg1;
        @BindView(R.id.iv_live_pager2_pro_img2)
        ImageView ivLivePager2ProImg2;
        @BindView(R.id.iv_live_pager2_pro_img3)
        ImageView ivLivePager2ProImg3;
        @BindView(R.id.ll_live_pager2_pro)
        LinearLayout llLivePager2Pro;
        @BindView(R.id.tv_live_pager2_yuyue_people)
        TextView tvLivePager2YuyuePeople;
        @BindView(R.id.btn_live_pager2_yuyue)
        TextView btnLivePager2Yuyue;

        public LivePager2ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 样式1的视图持有者类
    class LivePager1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_pager_bg)
        ImageView ivLivePagerBg;
        @BindView(R.id.iv_status_gif)
        CircularImage ivStatusGif;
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
        @BindView(R.id.rl_live_pager)
        RelativeLayout rlLivePager;
        @BindView(R.id.tv_live_pager_title)
        TextView tvLivePagerTitle;
        @BindView(R.id.tv_live_pager_yuyue_people)
        TextView tvLivePagerYuyuePeople;
        @BindView(R.id.btn_live_pager_yuyue)
        TextView btnLivePagerYuyue;
        @BindView(R.id.ll_live_pager_pro)
        LinearLayout ll_live_pager_pro;
        @BindView(R.id.tv_live_pager_pro_count)
        TextView tvLivePagerProCount;
        @BindView(R.id.iv_live_pager_pro_img1)
        ImageView ivLivePagerProImg1;
        @BindView(R.id.iv_live_pager_pro_img2)
        ImageView ivLivePagerProImg2;
        @BindView(R.id.iv_live_pager_pro_img3)
        ImageView ivLivePagerProImg3;
        @BindView(R.id.ll_live_replay)
        LinearLayout ll_live_replay;
        @BindView(R.id.tv_live_replay_count)
        TextView tv_live_replay_count;
        @BindView(R.id.tv_live_replay_status)
        TextView tv_live_replay_status;

        /**
         * As a non-static inner class, each holder keeps a reference to this adapter. bind fills
         * the fields listed above from itemView before any onBindViewHolder call reads them.
         */
        public LivePager1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
