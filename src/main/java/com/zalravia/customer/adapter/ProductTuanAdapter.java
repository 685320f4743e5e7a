/*
 * Lists open group-buy teams. Each row loads the leader's avatar, shows the leader's name and a
 * sentence with the remaining member count highlighted, and shows an action button whose text and
 * background depend on the item's button type. Rows are inflated from product_tuan_adapter, and
 * the ViewHolder binds their views through ButterKnife.
 */
package com.zalravia.customer.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.TuanTeamListItemVo;
import com.zalravia.customer.utils.Validators;

public class ProductTuanAdapter extends BaseQuickAdapter<TuanTeamListItemVo, ProductTuanAdapter.ViewHolder> {

    public ProductTuanAdapter() {
        super(R.layout.product_tuan_adapter);
    }

    @Override
    public void convert(ViewHolder helper, TuanTeamListItemVo item) {
        // The placeholder and the error image are the same default avatar, so a missing or failed
        // avatar URL still fills the icon.
        Glide.with(getContext())
                .load(item.getLeader_avatar())
                .placeholder(R.mipmap.user_avatar_y)
                .error(R.mipmap.user_avatar_y)
                .into(helper.iv_user_icon);

        if(Validators.isNotEmpty(item.getLeader_name())){
            helper.tv_name.setText(item.getLeader_name());
        }else{
            // Cleared explicitly so a recycled row never keeps the previous leader's name.
            helper.tv_name.setText("");
        }

        String numStr = item.getResidue_num() + "人";
        SpannableString content = new SpannableString("还差" + numStr +"成团，快来加入我吧～");
        int color = Color.parseColor("#ED2C54");
        // The span starts at 2 because the prefix before numStr is two characters long. For a
        // residue of 3, numStr is "3人" (length 2), so characters 2 to 4, the count and its unit,
        // take the color.
        content.setSpan(new ForegroundColorSpan(color), 2, 2 + numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.tv_content.setText(content);

        // Calling equals on the literal avoids a null check, so any value other than "2",
        // including null, falls to the invite branch.
        if("2".equals(item.getBtn_type())){
            helper.tv_btn.setText(getContext().getString(R.string.msg_qupintuan));
            helper.tv_btn.setBackgroundResource(R.drawable.circle_red_purple_bg10);
        }else{
            helper.tv_btn.setText("邀请好友");
            helper.tv_btn.setBackgroundResource(R.drawable.circle_red_purple_bg02);
        }
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_btn)
        TextView tv_btn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
