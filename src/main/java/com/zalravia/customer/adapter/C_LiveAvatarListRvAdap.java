/*
 * Lists live entries in a RecyclerView, each showing an avatar, a status label and a nickname. The
 * adapter owns its list: setList replaces the contents and remove deletes one entry, and both then
 * refresh every row. A row tap is passed to RvItemClick with the row's adapter position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.CircularImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 页首直播列表
 */
public class C_LiveAvatarListRvAdap extends RecyclerView.Adapter<C_LiveAvatarListRvAdap.LiveAvatarViewHolder> {

    /**
     * Owned by the adapter and never reassigned; getList hands out this same instance, so outside
     * edits to it need a notify call before they show.
     */
    private List<LiveList.ListBean> list = new ArrayList<>();
    private Context context;
    private RvItemClick itemClick;

    public C_LiveAvatarListRvAdap(Context context) {
        this.context = context;
    }

    public List<LiveList.ListBean> getList() {
        return list;
    }

    public void setItemClick(RvItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setList(List<LiveList.ListBean> list) {
        this.list.clear();
        // Entries are copied in after clearing, so later changes to the caller's list do not reach
        // the adapter; a null argument fails in addAll after the list is already cleared.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws from List.remove; the full refresh rebinds rows, so click
     * handlers pick up the shifted positions.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LiveAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveAvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_avatar_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveAvatarViewHolder holder, final int position) {
        // Keeps this holder out of the reuse pool, so each bind gets a holder of its own.
        holder.setIsRecyclable(false);
        LiveList.ListBean listBean = list.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Taps are logged at error level with the position before being forwarded.
                    Log.e("直播头像", "onClick: 点击" + position);
                    itemClick.itemClick(holder.itemView, position);
                }
            }
        });

        Glide.with(context)
                .load(listBean.getAvatar())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(holder.ivAvatar);

        // Status 0 shows 预告 and 1 shows 直播中; any other value shows 已结束. Only status 1 uses the
        // home_live01 background, and all others use home_live02.
        holder.tvLiveStatus.setText(listBean.getStatus() == 0 ? "预告" : listBean.getStatus() == 1 ? "直播中" : "已结束");
        holder.tvLiveStatus.setBackgroundResource(listBean.getStatus() == 0 ? R.mipmap.home_live02 : listBean.getStatus() == 1 ? R.mipmap.home_live01 : R.mipmap.home_live02);

        // A null nickname shows as empty text, so no old name stays on the row.
        holder.tvLiveName.setText(listBean.getNickname() != null ? listBean.getNickname() : "");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class LiveAvatarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircularImage ivAvatar;
        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.tv_live_name)
        TextView tvLiveName;

        public LiveAvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
