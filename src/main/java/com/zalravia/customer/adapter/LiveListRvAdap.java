/*
 * Binds live rooms into cards of one look shared by every item and reports each tap to an
 * ItemClick with the card's position. The viewType field, set through setList, drives
 * getItemViewType, which decides the holder that onCreateViewHolder inflates. onBindViewHolder
 * then hands the room to bindGrid or bindList according to the holder class. Both binders load the
 * cover and avatar, pick a status label and background from the room's status, and fill the text
 * fields with fallbacks for null values. Both also use bindProducts for the product thumbnails.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.List;

/**
 * Rooms of the live list screen, drawn like the home live component's cards: viewType 2 (the
 * starting one) gives two-column cards (item_live_list_pager1), viewType 1 single-column rows
 * (item_live_list_pager2). Each card shows the cover, the state (预告 with the booking count,
 * the live view count, 已结束 or 可回放 with the replay count), title, anchor, likes and up to
 * three product pictures. A tap anywhere on a card reports its position; the screen opens the
 * room by its state.
 */
public class LiveListRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are both the looks that setList accepts and the view types the adapter
     * returns.
     */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_GRID = 2;

    private List<LiveList.ListBean> list;
    private Context context;
    /**
     * Starts as TYPE_GRID, so a new adapter draws grid cards until setList passes 1.
     */
    private int viewType = TYPE_GRID;
    private ItemClick itemClick;

    public LiveListRvAdap(List<LiveList.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Takes the list (kept by reference) and the look (1 list, 2 grid) and redraws every card.
     */
    public void setList(List<LiveList.ListBean> list, int viewType) {
        this.list = list;
        this.viewType = viewType;
        // Changing viewType changes what getItemViewType returns for every position. The full
        // redraw then makes the RecyclerView create holders of the new kind instead of rebinding
        // the old ones.
        notifyDataSetChanged();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than 1 falls back to the grid, so setList(list, 0) or setList(list, 5)
        // still draws grid cards.
        return viewType == TYPE_LIST ? TYPE_LIST : TYPE_GRID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager2, parent, false);
            return new ListViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_pager1, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LiveList.ListBean live = list.get(position);
        // The position is captured at bind time, and setting the listener on each bind replaces
        // the one a recycled card held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(v, position);
                }
            }
        });
        // The holder class, not the viewType field, decides the binder; the two agree because
        // onCreateViewHolder picks the class from the same view type.
        if (holder instanceof GridViewHolder) {
            bindGrid((GridViewHolder) holder, live);
        } else {
            bindList((ListViewHolder) holder, live);
        }
    }

    private void bindGrid(GridViewHolder h, LiveList.ListBean live) {
        // Uses Constant.width when it is positive and the display's width in pixels otherwise,
        // then passes half of it to setHeight4, so a 1080-pixel screen passes 540.
        int screenWidth = Constant.width > 0 ? Constant.width : context.getResources().getDisplayMetrics().widthPixels;
        SizeUtil.setHeight4(screenWidth / 2, h.rl_live_pager);
        Glide.with(context)
                .load(live.getCover_img())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .transform(new CenterCropRoundCornerTransform(context, 10))
                .into(h.iv_live_pager_bg);
        // The avatar falls back to the app icon both while loading and on failure, whereas the
        // cover uses empty_default.
        Glide.with(context)
                .load(live.getAvatar())
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(h.iv_live_pager_anchor_icon);

        // Booking is done on the room's own page, so the card shows no booking button.
        h.btn_live_pager_yuyue.setVisibility(View.GONE);
        // Hidden first so that only the replay case below shows it again; without this reset, a
        // recycled card from a replayable room would keep the badge.
        h.ll_live_replay.setVisibility(View.GONE);
        // The replay badge's background is set on every bind, even when ll_live_replay stays
        // hidden.
        h.tv_live_replay_status.setBackground(SizeUtil.getRoundDrawable(30));
        // Status 0 shows 预告 and the booking count, 1 shows the animated icon and the view count,
        // and any other value falls to default, which then splits on whether the room has a record
        // replay.
        switch (live.getStatus()) {
            case 0:
                h.tv_live_pager_yuyue_people.setVisibility(View.VISIBLE);
                h.ll_live_pager_status.setBackground(SizeUtil.getRoundDrawable(30));
                // The GIF view is hidden in every case except 1, so a recycled card from a live
                // room stops showing it.
                h.iv_status_gif.setVisibility(View.GONE);
                h.tv_live_pager_status.setText("预告");
                break;
            case 1:
                h.tv_live_pager_yuyue_people.setVisibility(View.GONE);
                h.ll_live_pager_status.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 20), 0x51000000));
                h.iv_status_gif.setVisibility(View.VISIBLE);
                // Glide loads the bundled live_gif resource as an animated GIF, so the icon plays
                // instead of showing a single frame.
                Glide.with(context).asGif().load(R.drawable.live_gif).into(h.iv_status_gif);
                // A null view count shows as "0观看".
                h.tv_live_pager_status.setText((live.getView_num() != null ? live.getView_num() : "0") + "观看");
                break;
            default:
                h.tv_live_pager_yuyue_people.setVisibility(View.GONE);
                h.iv_status_gif.setVisibility(View.GONE);
                // Validators.isEmpty on the replay record chooses between the ended style and the
                // replay style; the replay style also shows the play count, or "0次播放" when that
                // count is null.
                if (Validators.isEmpty(live.getRecord_replay())) {
                    h.ll_live_pager_status.setBackground(SizeUtil.getRoundDrawable(20, 0xFFD1D1D1));
                    h.tv_live_pager_status.setText("已结束");
                } else {
                    h.ll_live_pager_status.setBackground(SizeUtil.getRoundDrawable(30));
                    h.ll_live_replay.setVisibility(View.VISIBLE);
                    h.tv_live_replay_count.setText((live.getRecord_replay_num() != null ? live.getRecord_replay_num() : "0") + "次播放");
                    h.tv_live_pager_status.setText("可回放");
                }
                break;
        }
        // These fields are set for every status; the booking count text is written even when its
        // view was hidden above.
        h.tv_live_pager_title.setText(live.getTitle() != null ? live.getTitle() : "");
        h.tv_livelist_anchor_name.setText(live.getNickname() != null ? live.getNickname() : "");
        h.tv_live_pager_zan_count.setText(live.getLike_num() != null ? live.getLike_num() : "0");
        h.tv_live_pager_yuyue_people.setText((live.getAdvance_total() != null ? live.getAdvance_total() : "0") + "人已预约");
        // The product count and its caption share one TextView and are split over two lines by the
        // newline.
        h.tv_live_pager_pro_count.setText((live.getShow_products_count() != null ? live.getShow_products_count() : "0") + "件\n直播购");
        // The product strip hides when Validators.isEmpty reports the product list empty, but
        // bindProducts still runs and sets each slot's visibility inside it.
        h.ll_live_pager_pro.setVisibility(Validators.isEmpty(live.getLive_product()) ? View.GONE : View.VISIBLE);
        bindProducts(live, h.iv_live_pager_pro_img1, h.iv_live_pager_pro_img2, h.iv_live_pager_pro_img3);
    }

    /**
     * Mirrors bindGrid on the single-column layout with two differences. It sets no height from
     * the screen width, and for any status other than 0 or 1 it uses one background for both ended
     * and replayable rooms, changing only the label text.
     */
    private void bindList(ListViewHolder h, LiveList.ListBean live) {
        Glide.with(context)
                .load(live.getCover_img())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .transform(new CenterCropRoundCornerTransform(context, 10))
                .into(h.iv_live_pager2_bg);
        Glide.with(context)
                .load(live.getAvatar())
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(h.iv_live_pager2_anchor_icon);

        // As on grid cards, the booking button is hidden on every bind.
        h.btn_live_pager2_yuyue.setVisibility(View.GONE);
        switch (live.getStatus()) {
            case 0:
                h.tv_live_pager2_yuyue_people.setVisibility(View.VISIBLE);
                h.ll_live_pager2_status.setBackground(SizeUtil.getRoundDrawable(30));
                h.iv_status_gif2.setVisibility(View.GONE);
                h.tv_live_pager2_status.setText("预告");
                break;
            case 1:
                h.tv_live_pager2_yuyue_people.setVisibility(View.GONE);
                h.ll_live_pager2_status.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 20), 0x51000000));
                h.iv_status_gif2.setVisibility(View.VISIBLE);
                Glide.with(context).asGif().load(R.drawable.live_gif).into(h.iv_status_gif2);
                h.tv_live_pager2_status.setText((live.getView_num() != null ? live.getView_num() : "0") + "观看");
                break;
            default:
                h.tv_live_pager2_yuyue_people.setVisibility(View.GONE);
                h.iv_status_gif2.setVisibility(View.GONE);
                h.ll_live_pager2_status.setBackground(SizeUtil.getRoundDrawable(20, 0xFFD1D1D1));
                // This layout has no replay badge, so a replayable room differs from an ended one
                // only in this label.
                h.tv_live_pager2_status.setText(Validators.isEmpty(live.getRecord_replay()) ? "已结束" : "可回放");
                break;
        }
        h.tv_live_pager2_title.setText(live.getTitle() != null ? live.getTitle() : "");
        h.tv_live_pager2_anchor_name.setText(live.getNickname() != null ? live.getNickname() : "");
        h.tv_live_pager2_zan_count.setText(live.getLike_num() != null ? live.getLike_num() : "0");
        h.tv_live_pager2_yuyue_people.setText((live.getAdvance_total() != null ? live.getAdvance_total() : "0") + "人已预约");
        h.tv_live_pager2_pro_count.setText((live.getShow_products_count() != null ? live.getShow_products_count() : "0") + "件\n直播购");
        h.ll_live_pager2_pro.setVisibility(Validators.isEmpty(live.getLive_product()) ? View.GONE : View.VISIBLE);
        bindProducts(live, h.iv_live_pager2_pro_img1, h.iv_live_pager2_pro_img2, h.iv_live_pager2_pro_img3);
    }

    /**
     * Pictures of the room's first three products; slots without a product are hidden.
     */
    private void bindProducts(LiveList.ListBean live, ImageView... slots) {
        // With two products, slots 0 and 1 load their images and slot 2 turns INVISIBLE, so the
        // row keeps its width; a null list or a null entry is treated like a missing product.
        List<ProductListBean> products = live.getLive_product();
        for (int i = 0; i < slots.length; i++) {
            if (products != null && i < products.size() && products.get(i) != null) {
                slots[i].setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(products.get(i).getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new CenterCropRoundCornerTransform(context, 10))
                        .into(slots[i]);
            } else {
                slots[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Views of one item_live_pager1 card, looked up once per holder. rl_live_pager is the view
     * whose height bindGrid sets from the screen width, and ll_live_replay with its two texts is
     * the replay badge.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_live_pager_bg;
        ImageView iv_status_gif;
        TextView tv_live_pager_status;
        LinearLayout ll_live_pager_status;
        ImageView iv_live_pager_anchor_icon;
        TextView tv_livelist_anchor_name;
        TextView tv_live_pager_zan_count;
        RelativeLayout rl_live_pager;
        TextView tv_live_pager_title;
        TextView tv_live_pager_yuyue_people;
        TextView btn_live_pager_yuyue;
        LinearLayout ll_live_pager_pro;
        TextView tv_live_pager_pro_count;
        ImageView iv_live_pager_pro_img1;
        ImageView iv_live_pager_pro_img2;
        ImageView iv_live_pager_pro_img3;
        LinearLayout ll_live_replay;
        TextView tv_live_replay_count;
        TextView tv_live_replay_status;

        GridViewHolder(View itemView) {
            super(itemView);
            iv_live_pager_bg = itemView.findViewById(R.id.iv_live_pager_bg);
            iv_status_gif = itemView.findViewById(R.id.iv_status_gif);
            tv_live_pager_status = itemView.findViewById(R.id.tv_live_pager_status);
            ll_live_pager_status = itemView.findViewById(R.id.ll_live_pager_status);
            iv_live_pager_anchor_icon = itemView.findViewById(R.id.iv_live_pager_anchor_icon);
            tv_livelist_anchor_name = itemView.findViewById(R.id.tv_livelist_anchor_name);
            tv_live_pager_zan_count = itemView.findViewById(R.id.tv_live_pager_zan_count);
            rl_live_pager = itemView.findViewById(R.id.rl_live_pager);
            tv_live_pager_title = itemView.findViewById(R.id.tv_live_pager_title);
            tv_live_pager_yuyue_people = itemView.findViewById(R.id.tv_live_pager_yuyue_people);
            btn_live_pager_yuyue = itemView.findViewById(R.id.btn_live_pager_yuyue);
            ll_live_pager_pro = itemView.findViewById(R.id.ll_live_pager_pro);
            tv_live_pager_pro_count = itemView.findViewById(R.id.tv_live_pager_pro_count);
            iv_live_pager_pro_img1 = itemView.findViewById(R.id.iv_live_pager_pro_img1);
            iv_live_pager_pro_img2 = itemView.findViewById(R.id.iv_live_pager_pro_img2);
            iv_live_pager_pro_img3 = itemView.findViewById(R.id.iv_live_pager_pro_img3);
            ll_live_replay = itemView.findViewById(R.id.ll_live_replay);
            tv_live_replay_count = itemView.findViewById(R.id.tv_live_replay_count);
            tv_live_replay_status = itemView.findViewById(R.id.tv_live_replay_status);
        }
    }

    /**
     * Views of one item_live_pager2 row; unlike the grid holder, it has no replay badge and no
     * container sized from the screen width.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_live_pager2_bg;
        ImageView iv_status_gif2;
        TextView tv_live_pager2_status;
        LinearLayout ll_live_pager2_status;
        TextView tv_live_pager2_zan_count;
        TextView tv_live_pager2_title;
        ImageView iv_live_pager2_anchor_icon;
        TextView tv_live_pager2_anchor_name;
        TextView tv_live_pager2_pro_count;
        ImageView iv_live_pager2_pro_img1;
        ImageView iv_live_pager2_pro_img2;
        ImageView iv_live_pager2_pro_img3;
        LinearLayout ll_live_pager2_pro;
        TextView tv_live_pager2_yuyue_people;
        TextView btn_live_pager2_yuyue;

        ListViewHolder(View itemView) {
            super(itemView);
            iv_live_pager2_bg = itemView.findViewById(R.id.iv_live_pager2_bg);
            iv_status_gif2 = itemView.findViewById(R.id.iv_status_gif2);
            tv_live_pager2_status = itemView.findViewById(R.id.tv_live_pager2_status);
            ll_live_pager2_status = itemView.findViewById(R.id.ll_live_pager2_status);
            tv_live_pager2_zan_count = itemView.findViewById(R.id.tv_live_pager2_zan_count);
            tv_live_pager2_title = itemView.findViewById(R.id.tv_live_pager2_title);
            iv_live_pager2_anchor_icon = itemView.findViewById(R.id.iv_live_pager2_anchor_icon);
            tv_live_pager2_anchor_name = itemView.findViewById(R.id.tv_live_pager2_anchor_name);
            tv_live_pager2_pro_count = itemView.findViewById(R.id.tv_live_pager2_pro_count);
            iv_live_pager2_pro_img1 = itemView.findViewById(R.id.iv_live_pager2_pro_img1);
            iv_live_pager2_pro_img2 = itemView.findViewById(R.id.iv_live_pager2_pro_img2);
            iv_live_pager2_pro_img3 = itemView.findViewById(R.id.iv_live_pager2_pro_img3);
            ll_live_pager2_pro = itemView.findViewById(R.id.ll_live_pager2_pro);
            tv_live_pager2_yuyue_people = itemView.findViewById(R.id.tv_live_pager2_yuyue_people);
            btn_live_pager2_yuyue = itemView.findViewById(R.id.btn_live_pager2_yuyue);
        }
    }
}
