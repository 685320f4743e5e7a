/*
 * Fills one prize-record row for each WinDetailsModel list item through BaseQuickAdapter's convert
 * hook. Parts of the shared layout are hidden: the avatar, activity name, user key, tracking code,
 * copy and note views. Title, win time, prize name and redemption state are always written. The
 * address line and an action button appear only when their data or state calls for them, and any
 * exception raised while binding is printed rather than passed on.
 */
package com.zalravia.customer.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.model.WinDetailsModel;

import java.util.List;

public class TheWinningDetailAdapter extends BaseQuickAdapter<WinDetailsModel.ErrMsgBean.ListBean, BaseViewHolder> {
    public TheWinningDetailAdapter(int resLayout, List<WinDetailsModel.ErrMsgBean.ListBean> list) {
        super(resLayout, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WinDetailsModel.ErrMsgBean.ListBean item) {
        try {
            String status = item.getStatus();    //奖品状态 0-未兑奖 其他-已兑奖
            String prize = item.getPrize();      //领取类型
            // 头像
            helper.setGone(R.id.iv_ri, true);
            // 标题
            helper.setText(R.id.tv_live_title, item.getTitle() + "");
            //活动名称
            helper.setGone(R.id.tv_activity_name, true);
            // 中奖时间
            helper.setText(R.id.tv_date, getContext().getString(R.string.msg_zhongjiangtime) + ": " + item.getDateline());

            // In BaseViewHolder, setGone with true hides the view and false shows it, and the same
            // convention runs through the rest of this method.
            helper.setGone(R.id.tv_user_key, true);

            // 奖品名称
            helper.setText(R.id.tv_gift, getContext().getString(R.string.msg_jiangpin) + ": " + item.getProduct_name());
            // 状态
            helper.setText(R.id.tv_user_name, "状态: " + ("0".equals(status) ? "未兑奖" : "已兑奖"));
            // Shows the status line explicitly. Any status other than "0", including null, reads
            // as redeemed.
            helper.setGone(R.id.tv_user_name, false);
            // 收货地址
            if (item.getAddress() != null && !item.getAddress().isEmpty()) {
                helper.setText(R.id.tv_user_address, getContext().getString(R.string.msg_address) + ": " + item.getAddress());
                helper.setGone(R.id.tv_user_address, false);
            } else {
                // A null or empty address hides the line, so a recycled row never shows an earlier
                // item's address.
                helper.setGone(R.id.tv_user_address, true);
            }
            helper.setGone(R.id.tv_user_wuliu_code, true);
            helper.setGone(R.id.tv_copy, true);
            helper.setGone(R.id.tv_ps, true);
            // 未兑奖时按领取类型显示操作按钮
            if ("0".equals(status) && "1".equals(prize)) {
                // Status "0" with prize "1" shows the red button with the msg_tjdz text, and
                // status "0" with prize "2" shows it as a claim-coupon button. Every other pair,
                // such as status "1" or prize "3", hides both the button and its divider line.
                helper.setGone(R.id.line, false);
                helper.setGone(R.id.tv_status, false);
                helper.setBackgroundResource(R.id.tv_status, R.drawable.circle10_red_bg);
                helper.setText(R.id.tv_status, R.string.msg_tjdz);
            } else if ("0".equals(status) && "2".equals(prize)) {
                helper.setGone(R.id.line, false);
                helper.setGone(R.id.tv_status, false);
                helper.setBackgroundResource(R.id.tv_status, R.drawable.circle10_red_bg);
                helper.setText(R.id.tv_status, "领取优惠券");
            } else {
                // Hiding both here keeps a button shown for an earlier unredeemed item from
                // staying visible on a recycled row.
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.line, true);
            }

        } catch (Exception e) {
            // Prints the failure and returns, so a bad item leaves its row partly filled instead
            // of stopping the list.
            e.printStackTrace();
        }
    }
}
