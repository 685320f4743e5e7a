/*
 * Shows a lottery's winners in a RecyclerView, one item_luck_list row per UserBean with the
 * nickname and avatar. The list is passed only to the constructor and held by reference; the
 * adapter has no setter and no click handling.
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

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.UserBean;

import java.util.List;

/**
 * Winners of a live-room lottery, one row per winner (avatar and nickname) in the same row
 * layout the winner's own dialog uses (item_luck_list).
 */
public class LiveLotteryWinUserRvAdap extends RecyclerView.Adapter<LiveLotteryWinUserRvAdap.ViewHolder> {

    private Context context;
    private List<UserBean> list;

    public LiveLotteryWinUserRvAdap(Context context, List<UserBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserBean user = list.get(position);
        // A null nickname shows as an empty string, so a recycled row never keeps another winner's
        // name.
        holder.tv_name_zj.setText(user.getNickname() != null ? user.getNickname() : "");
        // The app icon stands in both while the avatar loads and when loading fails.
        Glide.with(context).load(user.getAvatar())
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(holder.cimg_icon_zj);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cimg_icon_zj;
        TextView tv_name_zj;

        ViewHolder(View itemView) {
            super(itemView);
            cimg_icon_zj = itemView.findViewById(R.id.cimg_icon_zj);
            tv_name_zj = itemView.findViewById(R.id.tv_name_zj);
        }
    }
}
