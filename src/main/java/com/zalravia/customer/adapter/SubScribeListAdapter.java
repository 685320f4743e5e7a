/*
 * Fills subscription rows with a nickname, a circular avatar and a status button whose look
 * depends on the mode set through setType. Mode 0 shows every row as already followed. Any other
 * mode shows either mutual follow or follow, depending on whether ismutual is "1". The status
 * view's tag records an int code for the state shown.
 */
package com.zalravia.customer.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.bean.MySubscribeListBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.DrawableTintUtil;

import java.util.List;

public class SubScribeListAdapter extends BaseQuickAdapter<MySubscribeListBean.ListBean,BaseViewHolder> {
    /*
    * 0 为关注的 否则其他
    * */
    private int mType;
    public SubScribeListAdapter( int layoutResId, List<MySubscribeListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, MySubscribeListBean.ListBean item) {
        try {
            // Concatenating with "" turns a null nickname into the text "null" instead of
            // throwing.
            helper.setText(R.id.tv_username, item.getNickname() + "");
            Glide.with(getContext()).load(item.getAvatar() + "").into((CircularImage) helper.getView(R.id.img_icon));
            TextView status = helper.getView(R.id.tv_status);
            if (mType == 0) {
                // Mode 0 leaves the tag at 2, and the status has no icon.
                status.setTag(-1);
                status.setTag(2);
                status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                status.setText("已关注");
                status.setBackground(getContext().getDrawable(R.drawable.circle30_bg_grey_dark));
            } else {
                // Mutual rows get tag 1 and the huxiangguazhu icon; every other value gets tag 0
                // and the jia icon. A null ismutual throws and is caught below.
                status.setTag(  item.getIsmutual().equals("1") ? 1 : 0);
                status.setText(item.getIsmutual().equals("1") ? "互相关注" : "关注");
                status.setCompoundDrawablesWithIntrinsicBounds(item.getIsmutual().equals("1") ? getContext().getDrawable(R.drawable.huxiangguazhu) : getContext().getDrawable(R.drawable.jia), null, null, null);
                status.setBackground(item.getIsmutual().equals("1") ? getContext().getDrawable(R.drawable.circle30_bg_grey_dark)
                        : DrawableTintUtil.tintDrawable(getContext().getDrawable(R.drawable.circle30_bg_live_bt), Constant.getMaincolor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setType(int type) {
        mType = type;
    }
}
