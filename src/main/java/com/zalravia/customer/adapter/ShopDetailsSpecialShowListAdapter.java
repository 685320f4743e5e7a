/*
 * Each bind reuses the row's inflated item_special_show_list and its holder, then rebuilds the
 * row's subject strip from scratch. The earlier subject views are removed and one
 * item_special_show_subject view is inflated per subject. The group list is kept by reference, and
 * the Display made in the constructor opens the subject links.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.ContentSubjectGroupListVo;
import com.zalravia.customer.entity.ContentSubjectListVo;

import java.util.List;

/**
 * Rows of the home subject_display component (专题展示): one row per date group, the date over the
 * group's subjects (picture and name; a tap follows the subject's link, when it has one). The first row also
 * carries the component's next-update time when there is one.
 */
public class ShopDetailsSpecialShowListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ContentSubjectGroupListVo> list;
    /**
     * Null or empty hides the update line.
     */
    private String nextUpdate;
    private Display display;

    public ShopDetailsSpecialShowListAdapter(Activity activity, List<ContentSubjectGroupListVo> list, String nextUpdate) {
        this.activity = activity;
        this.list = list;
        this.nextUpdate = nextUpdate;
        this.display = new Display(activity);
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_special_show_list, parent, false);
            holder = new ViewHolder();
            holder.tv_special_show_update = convertView.findViewById(R.id.tv_special_show_update);
            holder.tv_special_show_date = convertView.findViewById(R.id.tv_special_show_date);
            holder.ll_special_show_subjects = convertView.findViewById(R.id.ll_special_show_subjects);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContentSubjectGroupListVo group = list.get(position);

        // Checked on every bind, with the else branch hiding the line, because the recycled view
        // of row 0 can come back for a later position.
        if (position == 0 && nextUpdate != null && !nextUpdate.isEmpty()) {
            holder.tv_special_show_update.setVisibility(View.VISIBLE);
            holder.tv_special_show_update.setText("下次更新：" + nextUpdate);
        } else {
            holder.tv_special_show_update.setVisibility(View.GONE);
        }
        // A null date is written as empty text, so a reused row does not keep the date of another
        // group.
        holder.tv_special_show_date.setText(group.getDate() != null ? group.getDate() : "");

        // A recycled row still holds the subject views of the group it showed before. For example,
        // a row reused from a three-subject group for a two-subject group would show five without
        // this clearing.
        holder.ll_special_show_subjects.removeAllViews();
        if (group.getSubject_list() != null) {
            for (final ContentSubjectListVo subject : group.getSubject_list()) {
                // Subject views are not recycled: a row with four subjects inflates four new views
                // every time it is bound.
                View item = LayoutInflater.from(activity).inflate(R.layout.item_special_show_subject, holder.ll_special_show_subjects, false);
                ImageView pic = item.findViewById(R.id.iv_special_subject_pic);
                TextView name = item.findViewById(R.id.tv_special_subject_name);
                Glide.with(activity).load(subject.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .into(pic);
                name.setText(subject.getName() != null ? subject.getName() : "");
                // A subject without a URL gets no listener; the item is newly inflated, so no
                // listener from an earlier bind remains.
                if (subject.getUrl() != null && !subject.getUrl().isEmpty()) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The subject's name goes along as the page title, empty when it is
                            // null.
                            display.goUrl(subject.getUrl(), subject.getName() != null ? subject.getName() : "");
                        }
                    });
                }
                holder.ll_special_show_subjects.addView(item);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_special_show_update;
        private TextView tv_special_show_date;
        private LinearLayout ll_special_show_subjects;
    }
}
