/*
 * Shows a fixed list of group-buy rules in a dialog, with each string of RULES rendered as one row
 * of a RecyclerView and a close icon that reports to the listener. The close icon does not dismiss
 * the dialog itself; closing is left to the listener's Cancel.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;

/**
 * The group-buy rules ("拼团规则"), one rule a row, with a close icon.
 */
public class AlertDialogTuanInfo extends Dialog implements View.OnClickListener {

    /**
     * Index 0 is the heading and the rest are numbered rules; the adapter's item count and its
     * bold heading style both depend on this order.
     */
    private static final String[] RULES = {
            "拼团规则",
            "1. 开团：选择拼团商品，支付成功后即开团成功，成为团长。",
            "2. 参团：通过好友分享的链接或拼团列表加入他人的团，支付成功即参团成功。",
            "3. 成团：在拼团有效期内达到成团人数即拼团成功，商家将按订单发货。",
            "4. 拼团失败：有效期结束仍未达到成团人数则拼团失败，已付款项将原路退回。",
            "5. 每个团的成团人数与有效期以商品页面显示为准。"
    };

    private RecyclerView rv_content;
    private ImageView iv_close;
    private OnResultListener mListener;
    private final Context context;

    public AlertDialogTuanInfo(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    private void init() {
        // The list-with-close layout shared with AlertDialogTuanList.
        setContentView(R.layout.dialog_tuan_list);
        rv_content = (RecyclerView) this.findViewById(R.id.rv_content);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(new RuleAdapter());
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a tap on the close icon does nothing.
        if (view.getId() == R.id.iv_close && mListener != null) {
            mListener.Cancel();
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    public interface OnResultListener {
        void Cancel();
    }

    /**
     * One TextView a rule; the first row is the heading.
     */
    private class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 8 dp converted to pixels for this screen, e.g. 24 px at density 3; the left and
            // right sides get twice that.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), android.R.color.black));
            textView.setLineSpacing(0, 1.2f);
            // An empty anonymous subclass because RecyclerView.ViewHolder is abstract; the row is
            // reached later through itemView.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(RULES[position]);
            // Size and bold are set on every bind, not only for row 0, so a recycled heading view
            // does not carry its style into a rule row.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 16 : 14);
            textView.getPaint().setFakeBoldText(position == 0);
        }

        @Override
        public int getItemCount() {
            return RULES.length;
        }
    }
}
