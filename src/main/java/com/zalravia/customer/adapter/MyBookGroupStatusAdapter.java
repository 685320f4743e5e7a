/*
 * Renders group-buy order rows: the product image, type and status texts, and the product name led
 * by an icon. It also shows SKU chips in a flexbox and the price, total and count. Pay and invite
 * buttons appear depending on the order status. Unpaid open orders get a countdown to the group
 * deadline. The countdown timers live in timeMap, keyed by each row's tv_time view, so a recycled
 * row cancels its old timer before starting another. When a countdown finishes, its item is
 * removed from the list. cancelAllTimers stops and forgets every timer; nothing in this class
 * calls it.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.MyBookGroupStatusBean;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBookGroupStatusAdapter extends BaseQuickAdapter<MyBookGroupStatusBean.OrderListBean, MyBookGroupStatusAdapter.ViewHolder> {
    private String currentTime;
    //每个倒计时
    private HashMap<View, CountDownTimer> timeMap = new HashMap<>();

    public MyBookGroupStatusAdapter() {
        super(R.layout.adapter_my_book_group_status);
        // Clicks on these three ids are delivered to BaseQuickAdapter's child-click listener
        // rather than the row click.
        addChildClickViewIds(R.id.tv_order, R.id.tv_friends,R.id.tv_pay);
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * 取消所有倒数
     */
    public void cancelAllTimers() {
        for (Map.Entry<View, CountDownTimer> entry : timeMap.entrySet()) {
            CountDownTimer timer = entry.getValue();
            if (timer != null) {
                timer.cancel();
            }
        }
        // Clearing after the loop keeps the iteration over entrySet valid.
        timeMap.clear();
    }

    @Override
    protected void convert(final ViewHolder holder, final MyBookGroupStatusBean.OrderListBean item) {
        // Loads the product image with a 6dp corner radius, converted to pixels for this device.
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6), true, true, true, true))
                .into(holder.iv_goods);
        holder.tv_group_name.setText(item.getType_txt());
        holder.tv_group_status.setText(item.getStatus_txt());
        // The three leading full-width spaces make autoSplitText break the first line with room
        // left at its start. post defers the split until the view is laid out and getWidth returns
        // its real width.
        holder.tv_pro_name.setText("　　　" + item.getPro_name());
        // Marks this binding so that a runnable posted for an earlier binding does nothing.
        final Object bindToken = new Object();
        holder.tv_pro_name.setTag(R.id.tv_pro_name, bindToken);
        holder.tv_pro_name.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tv_pro_name.getTag(R.id.tv_pro_name) != bindToken) return;
                String content = autoSplitText(holder.tv_pro_name);
                // This strips every full-width space, including any inside the product name. The
                // line breaks inserted by autoSplitText stay in place.
                content = content.replaceAll("　", "");
                // The placeholder character at index 0 is covered by the icon span over [0,1), and
                // the ASCII space separates icon from text.
                SpannableStringBuilder style = new SpannableStringBuilder("图 " + content);
                Drawable drawable1 = getContext().getResources().getDrawable(R.mipmap.yiyang_icon_1);
                // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
                // size.
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                ImageSpan span1 = new ImageSpan(drawable1);
                style.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.tv_pro_name.setText(style);
            }
        });

        List<MyBookGroupStatusBean.OrderListBean.SkuStrBean> sku_str = item.getSku_str();
        // Cleared first, so a recycled row does not keep the previous item's SKU chips, also when
        // this item has none.
        holder.flex_des.removeAllViews();
        if (Validators.isNotEmpty(sku_str)) {
            for (int i = 0; i < sku_str.size(); i++) {
                // Each chip reads "name:value".
                String content = sku_str.get(i).getName() + ":" + sku_str.get(i).getValue();
                // Inflated without a parent, so its size and end margin come only from flp.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_goods_des, null);
                FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.setMarginEnd(DensityUtil.dp2px(9));
                textView.setText(content);
                holder.flex_des.addView(textView, flp);
            }
        }
        holder.tv_price.setText(item.getPro_price());
        holder.tv_pay_money.setText(item.getTotal());
        holder.tv_goods_count.setText(item.getPro_num());
        // The pay button and the "amount due" label appear only when o_status is "0" or "1" and
        // status is "0"; otherwise the label reads "amount paid".
        if (("0".equals(item.getO_status()) || "1".equals(item.getO_status())) && "0".equals(item.getStatus())) {
            holder.tv_pay_des.setText("需付款: ");
            //去支付
            holder.tv_pay.setVisibility(View.VISIBLE);
        } else {
            holder.tv_pay_des.setText("实付款: ");
            holder.tv_pay.setVisibility(View.GONE);
        }

        // parseInt throws NumberFormatException when o_status is null or not numeric. Example:
        // o_status "2" with status "0" shows tv_friends.
        if (Integer.parseInt(item.getO_status()) > 1 && "0".equals(item.getStatus())) {
            holder.tv_friends.setVisibility(View.VISIBLE);
        } else {
            holder.tv_friends.setVisibility(View.GONE);
        }

        // Any timer left from this view's previous binding is stopped first; otherwise two timers
        // would write to the same tv_time.
        CountDownTimer timer = timeMap.get(holder.tv_time);
        if (timer != null) {
            timer.cancel();
        }
        if (("0".equals(item.getO_status()) || "1".equals(item.getO_status())) && "0".equals(item.getStatus())) {
            holder.ll_clock.setVisibility(View.VISIBLE);
            // end_time is in seconds and is scaled to milliseconds; 1,000 becomes 1,000,000.
            long end_time_deadline = StringUtils.parseLong(item.getEnd_time()) * 1000;
            // Reads the long stored under key "time", falling back to the current clock, and uses
            // it as "now" for the deadline check.
            long time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());
            // A past deadline hides the clock, pay and invite views, marks the group as failed and
            // starts no timer.
            if (time > end_time_deadline) {
                holder.ll_clock.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_friends.setVisibility(View.GONE);
                holder.tv_group_status.setText("拼团失败");
            } else {
                // Example: a deadline of 1,000,000 ms and a time of 940,000 give a 60,000 ms
                // countdown that ticks every second.
                long remainingMillis = end_time_deadline - time;
                timer = new CountDownTimer(remainingMillis, 1000) {
                    @Override
                    public void onTick(long l) {
                        long seconds = l / 1000;
                        String[] longTimes = DateUtils.getLongTimes(seconds);
                        // The day part with "天" is shown only when the first field is not "0";
                        // otherwise the text has just three colon-separated fields.
                        if ("0".equals(longTimes[0])) {
                            holder.tv_time.setText(longTimes[1] + ":" + longTimes[2] + ":" + longTimes[3]);
                        } else {
                            holder.tv_time.setText(longTimes[0] + "天" + longTimes[1] + ":" + longTimes[2] + ":" + longTimes[3]);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Changing the adapter while RecyclerView computes layout is not allowed,
                        // so in that case the removal is posted to run afterwards.
                        if (getRecyclerView().isComputingLayout()) {
                            getRecyclerView().post(new Runnable() {
                                @Override
                                public void run() {
                                    remove(item);
                                }
                            });
                        } else {
                            remove(item);
                        }
                    }
                };
                timer.start();
                // Registered under this row's tv_time, so the next bind of the same view can find
                // and cancel it.
                timeMap.put(holder.tv_time, timer);
            }
        } else {
            holder.ll_clock.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts explicit line breaks where text would overflow the view's width minus its padding,
     * measuring one character at a time. Example: width 100 and characters 30 wide each. After
     * three characters the width is 90; the fourth brings it to 120, so "\n" is added, the width
     * resets, and cnt is stepped back so that character starts the new line.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A character wider than the whole line is still placed when it is the first
                    // on its line, which stops the step-back from looping forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }

            }
            // Each source line ends with a newline here; the last one is removed below unless the
            // original text itself ended with "\n".
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    /**
     * ButterKnife.bind fills the fields through the generated binding class.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_goods)
        ImageView iv_goods;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.tv_group_status)
        TextView tv_group_status;
        @BindView(R.id.tv_pro_name)
        TextView tv_pro_name;
        @BindView(R.id.flex_des)
        FlexboxLayout flex_des;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_pay_money)
        TextView tv_pay_money;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_clock)
        LinearLayout ll_clock;
        @BindView(R.id.tv_goods_count)
        TextView tv_goods_count;
        @BindView(R.id.tv_pay_des)
        TextView tv_pay_des;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_friends)
        TextView tv_friends;
        @BindView(R.id.tv_order)
        TextView tv_order;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
