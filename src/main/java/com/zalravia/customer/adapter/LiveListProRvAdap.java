/*
 * Binds a live room's product list in one of two layouts, chosen once by the constructor's type,
 * and sends each tap to the ILiveProClick callbacks with the item's position. getItemViewType
 * turns the type into a view type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then fills it, sharing the price fallback and the click wiring between both
 * layouts before branching on the holder class. bindVideo, called from both branches, uses the
 * type and the product's record video to decide whether the explanation button shows.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;

import java.util.List;

/**
 * Products of a live room. type 1 (live room) and 3 (replay) give numbered rows with a buy
 * button (item_live_pro). type 2 (room preview / finished room) gives grid cells with a cart button
 * (classify_details_grid_adapter). A replay row or a grid cell also offers "看讲解" when the
 * product has a recorded explanation. Every callback gets the tapped position in the list: the buy
 * and cart buttons call showShopping, the explanation button goLiveVideo, the rest of the item
 * goProDetail.
 */
public class LiveListProRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the three tap targets; each method receives the tapped view and the position
     * captured at bind time, and the adapter calls none of them when no listener is set.
     */
    public interface ILiveProClick {
        void showShopping(View v, int position);

        void goProDetail(View v, int position);

        void goLiveVideo(View v, int position);
    }

    private static final int TYPE_GRID = 2;
    private static final int TYPE_REPLAY = 3;

    private List<ProductListBean> list;
    private Context context;
    /**
     * Fixed for the adapter's life: it picks the layout in getItemViewType and, in bindVideo,
     * decides whether the explanation button may show.
     */
    private int type;
    private ILiveProClick liveProClick;

    public LiveListProRvAdap(List<ProductListBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    public void setLiveProClick(ILiveProClick liveProClick) {
        this.liveProClick = liveProClick;
    }

    /**
     * Takes the list (kept by reference) and redraws every item.
     */
    public void setList(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The same as setList; the paged grid screens hand in their whole accumulated list.
     */
    public void setList2(List<ProductListBean> list) {
        setList(list);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 gives the grid view type; 1, 3 and any other value give 1, the row layout.
        // For example, type 3 yields 1, so a replay still uses RowViewHolder, and bindVideo checks
        // the type again to tell it apart from a live room.
        return type == TYPE_GRID ? TYPE_GRID : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_details_grid_adapter, parent, false);
            return new GridViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_pro, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ProductListBean product = list.get(position);
        // One listener serves as the buy button on rows and the cart button on grid cells, so both
        // report through showShopping.
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveProClick != null) {
                    liveProClick.showShopping(v, position);
                }
            }
        };
        // Set on every bind, replacing the listener a recycled holder carried, so goProDetail gets
        // the position of the product now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveProClick != null) {
                    liveProClick.goProDetail(v, position);
                }
            }
        });
        // A null price shows as "0", giving "¥0" on a row; the grid puts the adapter_renminbi
        // string in front instead of a literal sign.
        String price = product.getPrice() != null ? product.getPrice() : "0";

        if (holder instanceof GridViewHolder) {
            GridViewHolder h = (GridViewHolder) holder;
            Glide.with(context).load(product.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(h.classify_details_grid_adapter_left_icon);
            h.classify_details_grid_adapter_first_text.setText(product.getName());
            h.classify_details_grid_adapter_second_text.setTextColor(Constant.getMaincolor());
            h.classify_details_grid_adapter_second_text.setText(context.getResources().getString(R.string.adapter_renminbi) + price);
            // Sales fall back to "0" when null and are placed after the adapter_xiaoliang string.
            h.classify_details_grid_adapter_third_text.setText(context.getResources().getString(R.string.adapter_xiaoliang)
                    + (product.getSales() != null ? product.getSales() : "0"));
            h.btn_add_card.setOnClickListener(buy);
            bindVideo(h.tv_live_pro_video, product, position);
            // Returning here keeps a grid holder from reaching the cast to RowViewHolder below.
            return;
        }

        RowViewHolder h = (RowViewHolder) holder;
        Glide.with(context).load(product.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(h.iv_live_pro_img);
        // Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
        h.tv_live_pro_index.setText(String.valueOf(position + 1));
        h.tv_live_pro_name.setText(product.getName());
        h.tv_live_pro_price.setTextColor(Constant.getMaincolor());
        h.tv_live_pro_price.setText("¥" + price);
        // The original price shows only when set and not "0.00".
        if (product.getOriginal_price() != null && !"0.00".equals(product.getOriginal_price())) {
            h.tv_live_pro_original_price.setVisibility(View.VISIBLE);
            h.tv_live_pro_original_price.setText("¥" + product.getOriginal_price());
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing
            // rather than adding to the existing flags.
            h.tv_live_pro_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the row. Resetting it here
            // matters because a recycled row may have shown an original price.
            h.tv_live_pro_original_price.setVisibility(View.INVISIBLE);
        }
        h.tv_live_pro_buy.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 12)));
        h.tv_live_pro_buy.setOnClickListener(buy);
        bindVideo(h.tv_live_pro_video, product, position);
    }

    /**
     * Shows the explanation button only for type 3 or type 2, and only when Validators.isNotEmpty
     * accepts the product's record video; the button is then wired to goLiveVideo, and otherwise
     * hidden with GONE. For a type 1 room the button is always hidden, whatever the product holds.
     */
    private void bindVideo(TextView video, ProductListBean product, final int position) {
        if ((type == TYPE_REPLAY || type == TYPE_GRID) && Validators.isNotEmpty(product.getRecordvideo())) {
            video.setVisibility(View.VISIBLE);
            video.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 12), 0xFFFF8A00));
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveProClick != null) {
                        liveProClick.goLiveVideo(v, position);
                    }
                }
            });
        } else {
            // Hiding the button in this branch undoes a visible state left by a recycled holder;
            // the old click listener stays attached, but a GONE view receives no taps.
            video.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one item_live_pro row, looked up once when the holder is created.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_live_pro_img;
        TextView tv_live_pro_index;
        TextView tv_live_pro_name;
        TextView tv_live_pro_price;
        TextView tv_live_pro_original_price;
        TextView tv_live_pro_video;
        TextView tv_live_pro_buy;

        RowViewHolder(View itemView) {
            super(itemView);
            iv_live_pro_img = itemView.findViewById(R.id.iv_live_pro_img);
            tv_live_pro_index = itemView.findViewById(R.id.tv_live_pro_index);
            tv_live_pro_name = itemView.findViewById(R.id.tv_live_pro_name);
            tv_live_pro_price = itemView.findViewById(R.id.tv_live_pro_price);
            tv_live_pro_original_price = itemView.findViewById(R.id.tv_live_pro_original_price);
            tv_live_pro_video = itemView.findViewById(R.id.tv_live_pro_video);
            tv_live_pro_buy = itemView.findViewById(R.id.tv_live_pro_buy);
        }
    }

    /**
     * Holds the views of one classify_details_grid_adapter cell; btn_add_card is the cart button
     * wired to showShopping.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView classify_details_grid_adapter_left_icon;
        TextView classify_details_grid_adapter_first_text;
        TextView classify_details_grid_adapter_second_text;
        TextView classify_details_grid_adapter_third_text;
        ImageView btn_add_card;
        TextView tv_live_pro_video;

        GridViewHolder(View itemView) {
            super(itemView);
            classify_details_grid_adapter_left_icon = itemView.findViewById(R.id.classify_details_grid_adapter_left_icon);
            classify_details_grid_adapter_first_text = itemView.findViewById(R.id.classify_details_grid_adapter_first_text);
            classify_details_grid_adapter_second_text = itemView.findViewById(R.id.classify_details_grid_adapter_second_text);
            classify_details_grid_adapter_third_text = itemView.findViewById(R.id.classify_details_grid_adapter_third_text);
            btn_add_card = itemView.findViewById(R.id.btn_add_card);
            tv_live_pro_video = itemView.findViewById(R.id.tv_live_pro_video);
        }
    }
}
