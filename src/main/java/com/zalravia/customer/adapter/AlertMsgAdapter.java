package com.zalravia.customer.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.AllOrderSqthTAVo;

/**
 * Rows of the after-sale type / reason dialog: the name and a check mark for the entry whose
 * check flag is set.
 */
public class AlertMsgAdapter extends BaseQuickAdapter<AllOrderSqthTAVo, BaseViewHolder> {

    public AlertMsgAdapter() {
        super(R.layout.item_alert_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllOrderSqthTAVo item) {
        helper.setText(R.id.tv_msg_name, item.getName() != null ? item.getName() : "");
        helper.setImageResource(R.id.iv_msg_check, item.isCheck() ? R.mipmap.cart_check : R.mipmap.cart_uncheck);
    }

    /**
     * Makes the entry at position the only checked one. The flags live in the items themselves,
     * so the caller's list sees the new selection too.
     */
    public void setCheck(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(i == position);
        }
        notifyDataSetChanged();
    }
}
