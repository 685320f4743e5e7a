/*
 * Runs a single-choice list of feedback options. Checking a row's radio button, directly or by
 * tapping the row, marks its bean checked and clears the check on every bean with a different id,
 * then redraws the list. getCheck returns the first checked bean, or null if none is checked.
 */
package com.zalravia.customer.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.FeedbackBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRvAdap extends RecyclerView.Adapter<FeedbackRvAdap.ViewHolder> {
    List<FeedbackBean> list = new ArrayList<>();

    /**
     * The beans are copied into the adapter's own list, so later changes to the caller's list
     * don't show here.
     */
    public void setList(List<FeedbackBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Beans sharing the given bean's id keep their state; every other bean is unchecked.
     */
    public void setUnCheck(FeedbackBean bean) {
        // On API 24 and above the platform streams are used; older devices run the same filter
        // through the Lightweight Stream library.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.stream().filter(feedbackBean -> !feedbackBean.getId().equals(bean.getId())).forEach(feedbackBean -> {
                feedbackBean.setCheck(false);
            });
        } else {
            Stream.of(list).filter(feedbackBean -> !feedbackBean.getId().equals(bean.getId())).forEach(feedbackBean -> {
                feedbackBean.setCheck(false);
            });
        }
        notifyDataSetChanged();
    }

    public FeedbackBean getCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().filter(FeedbackBean::isCheck).findFirst().orElse(null);
        } else {
            return Stream.of(list).filter(FeedbackBean::isCheck).findFirst().orElse(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fankui, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeedbackBean bean = list.get(position);
        // The listener is set before setChecked below, so the bind-time call reaches this bean;
        // the isChecked and !bean.isCheck() tests make that call a no-op whether the flag is true
        // or false.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!bean.isCheck()) {
                    bean.setCheck(true);
                    setUnCheck(bean);
                }
            }
        });
        // A row tap only checks the radio button; the change listener above then updates the
        // beans.
        holder.itemView.setOnClickListener(v -> {
            if (!bean.isCheck()) {
                holder.radioButton.setChecked(true);
            }
        });
        holder.radioButton.setChecked(bean.isCheck());
        holder.textView.setText(bean.getTitle());
        holder.textView2.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // The list field starts as an empty ArrayList and is only cleared and refilled, so the
        // null test here never matches.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.radioButton)
        RadioButton radioButton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
