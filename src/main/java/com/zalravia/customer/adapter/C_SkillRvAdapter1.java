package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.PresaleInfoBean;
import com.zalravia.customer.utils.StringUtils;

import java.util.List;

/**
 * Seckill cards of the home seckill module in the classify_skill_adapter layout: picture,
 * activity price, struck-through original price and the seckill badge. The bargain twin of this
 * adapter is C_SkillRvAdapter2.
 */
public class C_SkillRvAdapter1 extends BaseQuickAdapter<PresaleInfoBean, BaseViewHolder> {

    public C_SkillRvAdapter1(List<PresaleInfoBean> data) {
        super(R.layout.classify_skill_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PresaleInfoBean item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_pic));
        // The activity price drops trailing zeros: 12.50 shows as 12.5.
        holder.setText(R.id.tv_price, StringUtils.formatDouble(item.getStart_price(), "0.##"));
        TextView tv_price_b = holder.getView(R.id.tv_price_b);
        tv_price_b.setText("\u00A5" + StringUtils.formatDouble(item.getPrice()));
        tv_price_b.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setImageResource(R.id.iv_pic1, R.mipmap.ic_miao);
    }
}
