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
import com.zalravia.customer.entity.ActivityCard;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;

import java.util.List;

/**
 * Cards of the home activity modules (C_SkillRvAdapter: presale, C_BannerBargainRvAdapter:
 * bargain): picture, name, the activity price and the struck-through original price. The card is
 * shaped by the module's list_display_style (1 or other: vertical list, 2: horizontal list, 3:
 * carousel, 4: two columns). In banner mode (carousel) the count is endless and position p shows
 * item p % size; clicks always report the index into the list.
 */
public class C_ActivityCardAdapter extends RecyclerView.Adapter<C_ActivityCardAdapter.ViewHolder> {

    private Context context;
    private List<? extends ActivityCard> list;
    private int style;
    private String pricePrefix;
    private String button;
    private boolean isBanner = false;
    private ItemClick itemClickLitener;

    /**
     * style: the module's list_display_style; pricePrefix goes before the activity price, button
     * is the card's button text.
     */
    C_ActivityCardAdapter(Context context, List<? extends ActivityCard> list, int style, String pricePrefix, String button) {
        this.context = context;
        this.list = list;
        this.style = style;
        this.pricePrefix = pricePrefix;
        this.button = button;
    }

    /**
     * Turns the endless carousel count on or off; set it before the carousel reads the count.
     */
    public void setBanner(boolean banner) {
        this.isBanner = banner;
        notifyDataSetChanged();
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    private int getRealCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return isBanner && count > 1 ? Integer.MAX_VALUE : count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_activity_module, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int realPosition = position % getRealCount();
        ActivityCard bean = list.get(realPosition);

        int screenWidth = Constant.width > 0 ? Constant.width : context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (!isBanner && style == 2) {
            // Horizontal list: narrow cards with a square picture, so the next one peeks in.
            params.width = screenWidth * 2 / 5;
            SizeUtil.setHeight4(screenWidth * 2 / 5, holder.iv_activity_pic);
        } else {
            // Carousel page, list row or grid cell: as wide as its slot, picture half a screen
            // high (square in the two-column grid).
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            SizeUtil.setHeight4(screenWidth / 2, holder.iv_activity_pic);
        }
        holder.itemView.setLayoutParams(params);

        Glide.with(context).load(bean.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .centerCrop()
                .into(holder.iv_activity_pic);
        holder.tv_activity_name.setText(bean.getProduct_name() != null ? bean.getProduct_name() : "");
        holder.tv_activity_price.setTextColor(Constant.getMaincolor());
        holder.tv_activity_price.setText(pricePrefix + StringUtils.formatDouble(bean.getStart_price(), "0.##"));
        holder.tv_activity_price_old.setText("\u00A5" + StringUtils.formatDouble(bean.getPrice()));
        holder.tv_activity_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_activity_btn.setText(button);
        holder.tv_activity_btn.setBackground(SizeUtil.getRoundDrawable(SizeUtil.dip2px(context, 12)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, realPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_activity_pic;
        TextView tv_activity_name;
        TextView tv_activity_price;
        TextView tv_activity_price_old;
        TextView tv_activity_btn;

        ViewHolder(View itemView) {
            super(itemView);
            iv_activity_pic = itemView.findViewById(R.id.iv_activity_pic);
            tv_activity_name = itemView.findViewById(R.id.tv_activity_name);
            tv_activity_price = itemView.findViewById(R.id.tv_activity_price);
            tv_activity_price_old = itemView.findViewById(R.id.tv_activity_price_old);
            tv_activity_btn = itemView.findViewById(R.id.tv_activity_btn);
        }
    }
}
