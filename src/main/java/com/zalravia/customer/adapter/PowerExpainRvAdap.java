/*
 * RecyclerView adapter that shows product cards from a ProductListBean list: name, special price,
 * and original price struck through. isLinear decides which of the two image views is visible.
 * setList and remove both refresh every row. Clicks go to the ItemClick callback along with the
 * position captured at bind time.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

public class PowerExpainRvAdap extends RecyclerView.Adapter<PowerExpainRvAdap.ViewHolder> {

    private List<ProductListBean> list;
    private Context context;
    private ItemClick itemClick;
    /**
     * The default is always replaced by the constructor argument.
     */
    private boolean isLinear = true;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public PowerExpainRvAdap(List<ProductListBean> list, Context context, boolean isLinear) {
        this.list = list;
        this.context = context;
        this.isLinear = isLinear;
    }

    /**
     * The given list is stored as-is, and every row is redrawn; a null list shows no rows.
     */
    public void setList(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The list must be mutable and the position in range, or List.remove throws. Refreshing every
     * row also rebinds the positions captured by the click listeners.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_power_explain, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The listener captures i, the position at bind time. It stays correct only while data
        // changes are followed by a rebind.
        if (itemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.itemClick(holder.itemView, i);
                }
            });
        }
        final ProductListBean bean = list.get(i);
        // With isLinear true the Gv image is shown and the Lv image is hidden, and the reverse
        // when it is false. Glide loads both either way.
        if (isLinear) {
            holder.ivProductPicLv.setVisibility(View.GONE);
            holder.ivProductPicGv.setVisibility(View.VISIBLE);
        } else {
            holder.ivProductPicLv.setVisibility(View.VISIBLE);
            holder.ivProductPicGv.setVisibility(View.GONE);
        }
        // Passes half of Constant.width minus 20; for example, a width of 1080 gives 530.
        SizeUtil.setHeight4((Constant.width - 20) / 2, holder.ivProductPicLv);
        Glide.with(context).load(bean.getImage()).into(holder.ivProductPicLv);
        Glide.with(context).load(bean.getImage()).into(holder.ivProductPicGv);
        holder.tvProduceName.setText(bean.getName() != null ? bean.getName() : "");
        holder.tvSpecialPrice.setText("￥" + (bean.getPrice() != null ? bean.getPrice() : "0"));
        // Only the exact string "0.00" hides the original price; a null price stays visible as
        // "￥0".
        holder.tvOriginalPrice.setVisibility("0.00".equals(bean.getOriginal_price()) ? View.GONE : View.VISIBLE);
        holder.tvOriginalPrice.setText("￥" + (bean.getOriginal_price() != null ? bean.getOriginal_price() : "0"));
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线效果

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind is attempted.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_pic_lv)
        ImageView ivProductPicLv;

        @BindView(R.id.iv_product_pic_gv)
        ImageView ivProductPicGv;

        @BindView(R.id.tv_produce_name)
        TextView tvProduceName;// 产品名称

        @BindView(R.id.tv_special_price)
        TextView tvSpecialPrice;// 特价

        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;// 原价

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
