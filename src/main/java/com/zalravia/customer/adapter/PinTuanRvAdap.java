/*
 * Binds group-buy product rows: a rounded image, a name wrapped by hand-placed line breaks, sales
 * progress, prices, a status chosen from stock and the sale time window, and a live countdown.
 * Each row's countdown timer is stored in timeMap under the row's time view. When a recycled row
 * is rebound, its old timer is cancelled before a new one starts. cancelAllTimers stops every
 * stored timer and empties the map. Name wrapping is done in a runnable posted to the name view,
 * so autoSplitText runs once the view has a measured width.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

import java.util.HashMap;
import java.util.Map;

public class PinTuanRvAdap extends BaseQuickAdapter<TuanListItemVo, PinTuanRvAdap.ProListViewHolder> {
    /**
     * Keyed by the tv_time view rather than by position. A recycled holder therefore finds and
     * replaces its own earlier timer.
     */
    private HashMap<View, CountDownTimer> timeMap = new HashMap<>();

    public void cancelAllTimers() {
        for (Map.Entry<View, CountDownTimer> entry : timeMap.entrySet()) {
            CountDownTimer t = entry.getValue();
            // Entries are only added when the timer is non-null, so this check only guards against
            // other writers.
            if (t != null) {
                t.cancel();
            }
        }
        timeMap.clear();
    }

    public PinTuanRvAdap() {
        super(R.layout.pintuan_list_adapter);
    }

    @Override
    public void convert(final ProListViewHolder holder, TuanListItemVo item) {
        Glide.with(getContext()).load(item.getImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6), true, true, true, true)).into(holder.iv_image);

        // Self-operated rows ("0") get three ideographic spaces in front of the name. Wrapping is
        // then measured with room for the icon that replaces them.
        if ("0".equals(item.getIs_self_support())) {
            final String spacedName = "\u3000\u3000\u3000" + item.getProduct_name();
            holder.tv_name.setText(spacedName);
            //实现autoSplitText的方法后，再进行调用，给TextView赋值
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // If the holder was rebound to another item before this ran, the text no
                    // longer matches, and the stale runnable exits without overwriting the new
                    // name.
                    if (!spacedName.equals(holder.tv_name.getText().toString())) {
                        return;
                    }
                    String str = autoSplitText(holder.tv_name);
                    // This strips the padding spaces, and also any U+3000 inside the product name.
                    // The first character of "图 " is then covered by the icon span over range 0 to
                    // 1.
                    str = str.replaceAll("\u3000", "");
                    SpannableStringBuilder ssb = new SpannableStringBuilder("图 " + str);
                    // 设置图片
                    ssb.setSpan(new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1),
                            0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_name.setText(ssb);
                }
            });
        } else {
            holder.tv_name.setText(item.getProduct_name());
            // The text is read back after setText so the posted runnable can detect a later rebind
            // by comparing against it.
            final String name = holder.tv_name.getText().toString();
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (!name.equals(holder.tv_name.getText().toString())) {
                        return;
                    }
                    String str = autoSplitText(holder.tv_name);
                    holder.tv_name.setText(str);
                }
            });
        }

        int stock = StringUtils.parseInteger(item.getQuantity());
        int sales = StringUtils.parseInteger(item.getSalenum());
        int total = stock + sales;
        // This is the sold share of stock plus sales: stock 30 and sales 70 give 70. When both are
        // 0 the division gives NaN, and the int cast yields 0.
        int percent = (int) ((sales / (double) (total)) * 100);
        // The animated setProgress overload exists only from API 24 (N); older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.pn_point.setProgress(percent, true);
        } else {
            holder.pn_point.setProgress(percent);
        }

        holder.tv_price.setText(StringUtils.formatDouble00(item.getStart_price()));//产品现价
        holder.tv_price2.setText(item.getTips() + "");

        holder.tv_pri3.setText("¥" + StringUtils.formatDouble00(item.getPrice()));//产品原价
        // OR-ing the flag adds strike-through while keeping the paint's existing flags.
        holder.tv_pri3.getPaint().setFlags(holder.tv_pri3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线效果

        // The reference time comes from the stored "time" preference, and falls back to the device
        // clock when it is absent.
        long timeNow = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());
        // Start and end are parsed as seconds and scaled to milliseconds to compare with timeNow.
        long start = (StringUtils.parseLong(item.getStartTime())) * 1000;
        long end = (StringUtils.parseLong(item.getEndTime())) * 1000;


        // Sold-out is checked first, so a row with no stock shows btn_pro1 even inside its sale
        // window. Otherwise, with start 1000 and end 2000, now 1500 is in progress, 500 is
        // upcoming, and 2000 counts as ended because end is exclusive.
        if (stock <= 0) { //售罄
            holder.shop_group1.setVisibility(View.INVISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.VISIBLE);
        } else if (timeNow >= start && timeNow < end) { //正在开团
            holder.shop_group1.setVisibility(View.VISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.INVISIBLE);

            holder.btn_pro.setText("去拼团");
            holder.btn_pro.setBackgroundResource(R.mipmap.ic_tuan1);
            holder.tv_num.setText("仅剩" + stock + "件");

        } else if (timeNow < start) {//即将开始
            holder.shop_group1.setVisibility(View.VISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.INVISIBLE);

            holder.btn_pro.setText("即将开团");
            holder.btn_pro.setBackgroundResource(R.mipmap.ic_tuan1);
            holder.tv_num.setText("促销" + stock + "件");
        } else {//已结束
            holder.shop_group1.setVisibility(View.INVISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.VISIBLE);
        }

        // The previous timer of this recycled row must stop. Otherwise two timers would write into
        // the same tv_time.
        CountDownTimer oldCountDownTimer = timeMap.get(holder.tv_time);
        if (oldCountDownTimer != null) {
            oldCountDownTimer.cancel();
        }
        // No countdown starts when stock and sales are both 0.
        if (total > 0) {
            CountDownTimer timer = TimeCountdown.getCountdown(start, end, timeNow, new TimeCountdown.ICountDown() {
                @Override
                public void getCountDown(String msg) {
                    // When the countdown finishes, the row is rebound so its status is recomputed.
                    // RecyclerView rejects change notifications made while it computes layout, so
                    // in that case the call is posted to run afterwards.
                    if ("计时结束".equals(msg)) {
                        if (getRecyclerView().isComputingLayout()) {
                            getRecyclerView().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(holder.getAdapterPosition());
                                }
                            });
                        } else {
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    } else if (!"已结束".equals(msg)) {
                        holder.tv_time.setText(msg);
                    }
                }
            });
            // getCountdown can return null, and only real timers are stored for later cancelling.
            if (timer != null) {
                timeMap.put(holder.tv_time, timer);
            }
        }

    }

    /**
     * Returns the view's text with a newline inserted wherever the next character would exceed the
     * width inside the padding. The view must already be laid out. Example: with width 100 and
     * each character 40 wide, "abcd" becomes "ab\ncd".
     */
    private String autoSplitText(final TextView textView) {
        final String rawText = textView.getText().toString(); //原始文本
        final Paint tvPaint = textView.getPaint(); //paint，包含字体等信息
        final float tvWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {  //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else { //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The lineWidth == chWidth case lets a single character wider than the view
                    // sit alone on a line. Without it the loop would insert newlines forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // The character that overflowed is measured again as the first one on the
                        // new line.
                        --cnt;
                    }
                }
            }
            // Every source line gets a newline here; the extra one after the last line is removed
            // below.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    public static class ProListViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_image)
        ImageView iv_image;

        @Nullable
        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;//产品标题

        @Nullable
        @BindView(R.id.tv_time)
        TextView tv_time;//时间

        @Nullable
        @BindView(R.id.pn_point)
        ProgressBar pn_point;//进度条

        @Nullable
        @BindView(R.id.tv_num)
        TextView tv_num;

        @Nullable
        @BindView(R.id.tv_price)
        TextView tv_price;//现价

        @Nullable
        @BindView(R.id.tv_price2)
        TextView tv_price2;//特价描述

        @Nullable
        @BindView(R.id.tv_pri3)
        TextView tv_pri3;//原价

        @Nullable
        @BindView(R.id.btn_pro)
        TextView btn_pro;

        @Nullable
        @BindView(R.id.btn_pro1)
        TextView btn_pro1;

        @Nullable
        @BindView(R.id.shop_group1)
        Group shop_group1;//售罄和已结束时需要隐藏的内容

        public ProListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
