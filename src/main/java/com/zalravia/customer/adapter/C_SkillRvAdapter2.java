/*
 * Shows a list of bargain activity entries, each row carrying an image, a start price, a
 * struck-through original price and a fixed badge. The constructor gives the base adapter the row
 * layout and the data list. The base adapter builds ViewHolder rows, and the ViewHolder
 * constructor has ButterKnife fill the four view fields. convert then writes one entry into those
 * fields whenever a row is bound.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.BargainModule;
import com.zalravia.customer.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class C_SkillRvAdapter2 extends BaseQuickAdapter<BargainModule.ActivitiesBean, C_SkillRvAdapter2.ViewHolder> {


    public C_SkillRvAdapter2(List<BargainModule.ActivitiesBean> data) {
        super(R.layout.classify_skill_adapter, data);

    }

    @Override
    public void convert(@NotNull ViewHolder holder, BargainModule.ActivitiesBean item) {
        // The empty placeholder shows while the image loads, and the same image stays if loading
        // fails.
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(holder.iv_pic);
        holder.tv_price.setText(
                StringUtils.formatDouble(item.getStart_price(), "0.##"));
        // Only the original price gets the currency sign; the start price above is written as a
        // bare number.
        holder.tv_price_b.setText("\u00A5"+StringUtils.formatDouble(item.getPrice()));
        // The original price is shown struck through beside the start price. The strike-through
        // flag is added to the paint's existing flag set.
        holder.tv_price_b.getPaint().setFlags(holder.tv_price_b.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The badge image is the same for every entry, whatever its data.
        holder.iv_pic1.setImageResource(R.mipmap.ic_tuan);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.iv_pic1)
        ImageView iv_pic1;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_price_b)
        TextView tv_price_b;

        ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
