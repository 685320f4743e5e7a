/*
 * Fills each row of item_cash_record from one DrawlCashList.ListBean; the rows are text only, with
 * no click handling here.
 */
package com.zalravia.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.DrawlCashList;

import java.util.List;

/**
 * Rows of money records (item_cash_record): title and time on the left, the signed amount and
 * its state on the right.
 */
public class CashRecordAdapter extends BaseQuickAdapter<DrawlCashList.ListBean, BaseViewHolder> {

    public CashRecordAdapter(List<DrawlCashList.ListBean> data) {
        super(R.layout.item_cash_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawlCashList.ListBean item) {
        // Missing text fields become empty text.
        helper.setText(R.id.tv_record_title, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.tv_record_time, item.getAdd_time() != null ? item.getAdd_time() : "");
        // A missing amount shows 0.00 rather than a blank; otherwise the amount text is shown
        // exactly as the record gives it, sign and decimals included.
        helper.setText(R.id.tv_record_money, item.getMoney() != null ? item.getMoney() : "0.00");
        helper.setText(R.id.tv_record_status, item.getStatus_txt() != null ? item.getStatus_txt() : "");
    }
}
