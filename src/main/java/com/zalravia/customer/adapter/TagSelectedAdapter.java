/*
 * Defines a RecyclerView adapter whose rows inflate a layout with a tag icon, a name and a delete
 * icon. The row count comes from one of two lists, chosen by the type given at construction, while
 * binding leaves each row's views as inflated.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;

import java.util.ArrayList;
import java.util.List;

public class TagSelectedAdapter extends RecyclerView.Adapter<TagSelectedAdapter.ViewHolder> {

    private Context context;
    private List<TitleTagBean.ListBean> listTitle = new ArrayList<>();
    private List<TalkListBean.ListBean> listTalk = new ArrayList<>();
    /**
     * Chooses which list sizes the adapter: 0 counts the tag titles, and any other value counts
     * the talk items.
     */
    private int type;


    public TagSelectedAdapter(Context context, int type) {
        this.context = context;
        this.type = type;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, so the parent
        // only supplies layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_tag_selected, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {


    }

    @Override
    public int getItemCount() {
        // For example, type 2 falls to the else branch and returns the talk list's size.
        if (type == 0) {
            return listTitle.size();
        } else {
            return listTalk.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_tag)
        ImageView ivTag;
        @BindView(R.id.tv_item_name)
        TextView tvName;
        @BindView(R.id.iv_item_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from the row view, and they stay null
            // until this runs.
            ButterKnife.bind(this, view);


        }


    }


}
