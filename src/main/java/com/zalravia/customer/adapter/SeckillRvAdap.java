/*
 * Binds flash-sale rows from SeckillListItemVo entries: product image, a name wrapped by hand to
 * the text view's width, a sold-progress bar, sale and struck-through prices, and a state chosen
 * by stock and by a stored time against each item's start and end. Each bind stops the countdown
 * recorded under that row's time view and may start a new one. timeMap therefore holds at most one
 * timer per view. When a countdown reports its end, the row is rebound through notifyItemChanged,
 * which reruns convert so the row shows its next state. cancelAllTimers stops and forgets every
 * recorded timer.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.SeckillListItemVo;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

import java.util.HashMap;
import java.util.Map;

public class SeckillRvAdap extends BaseQuickAdapter<SeckillListItemVo, SeckillRvAdap.ProListViewHolder> {
    //key是当前的控件，value是定时器
    private HashMap<View, CountDownTimer> timeMap = new HashMap<View, CountDownTimer>();

    /**
     * Every item uses the seckill_list_adapter row layout.
     */
    public SeckillRvAdap() {
        super(R.layout.seckill_list_adapter);
    }

    @Override
    public void convert(ProListViewHolder holder, SeckillListItemVo item) {
        Glide.with(getContext()).load(item.getImage()).centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6),
                        true, true, true, true))
                .into(holder.iv_image);

        // For items whose self-support value is "0", three ideographic spaces reserve room at the
        // start of the name, so the line breaks chosen later leave space for the leading span.
        if ("0".equals(item.getIs_self_support())) {
            holder.tv_name.setText("\u3000\u3000\u3000" + item.getProduct_name());
            final String spacedName = holder.tv_name.getText().toString();
            // The wrap is posted because autoSplitText needs the view's measured width. Before
            // layout that width is 0, which would put one character on each line.
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // If the holder was rebound to another item before this runs, its text has
                    // changed, and the stale wrap is dropped instead of overwriting the new name.
                    if (!spacedName.equals(holder.tv_name.getText().toString())) {
                        return;
                    }
                    String text = autoSplitText(holder.tv_name);
                    // The placeholder spaces are removed only after wrapping, so the breaks were
                    // measured with their width included. Any ideographic spaces inside the
                    // product name are removed as well.
                    text = text.replaceAll("\u3000", "");
                    SpannableStringBuilder ssb = new SpannableStringBuilder("图 " + text);
                    // Only index 0, the "图" character, carries the span. The space after it
                    // separates it from the name.
                    ssb.setSpan(new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_name.setText(ssb);
                }
            });
        } else {
            holder.tv_name.setText(item.getProduct_name());
            final String name = holder.tv_name.getText().toString();
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (!name.equals(holder.tv_name.getText().toString())) {
                        return;
                    }
                    String text = autoSplitText(holder.tv_name);
                    holder.tv_name.setText(text);
                }
            });
        }



        int total = StringUtils.parseInteger(item.getQuantity());
        int sales = StringUtils.parseInteger(item.getSales_volume());

        // Remaining stock is clamped at zero, so sales above quantity count as sold out.
        int num = total - sales;
        if (num < 0) {
            num = 0;
        }
        // Percent sold, truncated: 37 sold of 120 gives 0.3083 × 100, which becomes 30. With a
        // total of 0 the double division gives Infinity or NaN, and the int cast turns these into
        // Integer.MAX_VALUE or 0.
        int percent = (int) ((((double) sales) / total) * 100);

        // The animated setProgress overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.pn_point.setProgress(percent, true);
        } else {
            holder.pn_point.setProgress(percent);
        }
        holder.tv_price.setText(StringUtils.formatDouble00(item.getSeckill_price()));
        holder.tv_pri3.setText("¥" + StringUtils.formatDouble00(item.getPrice()));
        // OR-ing in the strike-through flag keeps the paint's existing flags.
        holder.tv_pri3.getPaint().setFlags(holder.tv_pri3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The reference time is read through SharedPreferenceUtil under the key "time", with the
        // device clock passed as the default. It is compared in milliseconds with start and end.
        long time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis());

        // Item times arrive in seconds and are scaled to milliseconds: a start of 120 becomes
        // 120000.
        long start = StringUtils.parseLong(item.getStartTime()) * 1000;
        long end = StringUtils.parseLong(item.getEndTime()) * 1000;

        // Sold out takes precedence over every time window. Otherwise the window decides: running
        // when start <= time < end, upcoming when time < start, and ended otherwise.
        if (num == 0) {
            //已抢完
            holder.shop_group1.setVisibility(View.INVISIBLE);
            // A ConstraintLayout Group applies its visibility to the views it references, so a
            // layout pass is requested after each change.
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.VISIBLE);
        } else if (time >= start && time < end) {
            //开始抢
            holder.shop_group1.setVisibility(View.VISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.INVISIBLE);

            holder.btn_pro.setText("去抢购");
            holder.btn_pro.setBackgroundResource(R.mipmap.ic_miao_s);
            holder.tv_num.setText("仅剩" + num + "件");

        } else if (time < start) {
            //即将开抢
            holder.shop_group1.setVisibility(View.VISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.INVISIBLE);

            holder.btn_pro.setText("即将开抢");
            holder.btn_pro.setBackgroundResource(R.mipmap.ic_miao_u);
            holder.tv_num.setText("促销" + num + "件");
        } else {
            // Ended window: shown the same way as sold out.
            holder.shop_group1.setVisibility(View.INVISIBLE);
            holder.shop_group1.requestLayout();
            holder.btn_pro1.setVisibility(View.VISIBLE);
        }

        //开始倒计时
        CountDownTimer countDownTimer = timeMap.get(holder.tv_time);
        // The timer from this view's previous bind is stopped first, so a recycled row never has
        // two timers writing to its time view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // No timer starts for sold-out rows. Their earlier timer was cancelled above but stays in
        // timeMap.
        if (num > 0) {
            CountDownTimer countdown = TimeCountdown.getCountdown(start, end, time, new TimeCountdown.ICountDown() {
                @Override
                public void getCountDown(String time) {
                    // The "计时结束" message means the countdown finished, so the row is rebound to
                    // move to its next state. RecyclerView rejects notify calls made while it
                    // computes layout, so in that case the call is posted.
                    if ("计时结束".equals(time)) {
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
                    } else if (!"已结束".equals(time)) {
                        holder.tv_time.setText(time);
                    }
                }
            });
            // If getCountdown returns null, nothing is recorded, and the map keeps the already
            // cancelled timer from the earlier bind.
            if (countdown != null) {
                timeMap.put(holder.tv_time, countdown);
            }
        }

    }

    /**
     * 自动分割文本
     *
     * @param tv 需要分割文本的控件
     * @return 一个分割段落后的字符串
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // Width left for text inside the padding. Before layout this is 0 or less, and each
        // character then lands on its own line.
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
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // An overflowing character is still appended when the builder is empty or at
                    // the start of a line. A single character wider than the view therefore gets
                    // its own line instead of retrying forever.
                    if (lineWidth <= tvWidth || sbNewText.length() == 0 || sbNewText.charAt(sbNewText.length() - 1) == '\n') {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping cnt back re-measures the overflowing character as the first on
                        // the new line. With width 100 and characters of 30, three fit (90), the
                        // fourth reaches 120, a newline goes in, and that character starts the
                        // next line at 30.
                        --cnt;
                    }
                }
            }
            // Every input line gets a newline, including one that was not wrapped.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // split drops a trailing empty line, so the final newline is kept only when the input
            // ended with one. An empty input splits to one empty line and returns "".
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * Cancels every recorded countdown and empties the map. Rows bound afterwards start new timers
     * in convert.
     */
    public void cancelAllTimers() {
        for (Map.Entry<View, CountDownTimer> entry : timeMap.entrySet()) {
            CountDownTimer ct = entry.getValue();
            if (ct != null) {
                ct.cancel();
            }
        }
        timeMap.clear();
    }

    /**
     * ButterKnife.bind fills the annotated fields by id from itemView while the holder is built.
     */
    public static class ProListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.pn_point)
        ProgressBar pn_point;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_pri3)
        TextView tv_pri3;
        @BindView(R.id.btn_pro)
        TextView btn_pro;
        @BindView(R.id.btn_pro1)
        TextView btn_pro1;
        @BindView(R.id.shop_group1)
        Group shop_group1;

        public ProListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
