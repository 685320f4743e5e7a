/*
 * Shows the members of a bargain team from a list of KanuserListBean. Each member appears as an
 * avatar and an amount, and the list layout also shows a name and a time. onCreateViewHolder picks
 * the layout from the view type. onBindViewHolder fills whichever holder class it receives, using
 * the shared list and context. Clicks go to an optional ItemClick listener with the bound
 * position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.BarginDetailModal;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.DateUtils;

import java.util.List;

public class KanTeamRvAdap extends RecyclerView.Adapter {
    public static final int ICON_TYPE = -1;
    public static final int LIST_TYPE = -2;

    List<BarginDetailModal.KanuserListBean> list;
    Context context;

    private ItemClick itemClickLitener;

    public KanTeamRvAdap(Context context, List<BarginDetailModal.KanuserListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every row.
     */
    public void setList(List<BarginDetailModal.KanuserListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Removes by index, so a position outside the list throws. The full refresh that follows
     * rebinds every row, which resets the click listeners so their captured positions match the
     * shorter list.
     */
    public void remove(int position){
        this.list.remove(position);
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only LIST_TYPE selects the list layout. Every other type, including the 0 that the
        // inherited getItemViewType returns, gets the icon layout.
        if (viewType == LIST_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kan_team_listtype, parent, false);
            return new ViewHolderListType(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kan_team_icontype, parent, false);
        return new ViewHolderIconType(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BarginDetailModal.KanuserListBean kanUser = list.get(position);
        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // set after the rows are shown still takes effect. The position passed is the one captured
        // at this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickLitener != null)
                    itemClickLitener.itemClick(view, position);
            }
        });
        // The amount is getDao converted to a double and divided by 100, so 250 shows ￥2.5 and
        // 1000 shows ￥10.0. A null value shows ￥0. The text colour comes from
        // Constant.getMaincolor.
        if (viewHolder instanceof ViewHolderIconType) {
            Glide.with(context).load(kanUser.getWecha_id()).placeholder(R.drawable.empty_default).
                    error(R.drawable.empty_default).into(((ViewHolderIconType) viewHolder).ivKanTeamIcon2);
            ((ViewHolderIconType) viewHolder).tvKanTeamKanAmount2.setText("￥" + (kanUser.getDao() != null ? Double.valueOf(kanUser.getDao()) / 100 : "0"));
            ((ViewHolderIconType) viewHolder).tvKanTeamKanAmount2.setTextColor(Constant.getMaincolor());
        } else if (viewHolder instanceof ViewHolderListType) {
            // The avatar is loaded from getWecha_id. A null name or add time shows empty text
            // instead.
            Glide.with(context).load(kanUser.getWecha_id()).placeholder(R.drawable.empty_default).
                    error(R.drawable.empty_default).into(((ViewHolderListType) viewHolder).ivKanTeamIcon);
            ((ViewHolderListType) viewHolder).ivKanTeamNickname.setText(kanUser.getName() != null ? kanUser.getName() : "");
            ((ViewHolderListType) viewHolder).tvKanTeamTime.setText(kanUser.getAddtime() != null ? DateUtils.getDateFormat(kanUser.getAddtime()) : "");
            ((ViewHolderListType) viewHolder).tvKanTeamKanAmount.setText("￥" + (kanUser.getDao() != null ? Double.valueOf(kanUser.getDao()) / 100 : "0"));
            ((ViewHolderListType) viewHolder).tvKanTeamKanAmount.setTextColor(Constant.getMaincolor());
        }
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holder for item_kan_team_listtype. Its four views are filled by its ViewBinding class when
     * the constructor calls ButterKnife.bind.
     */
    static class ViewHolderListType extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_kan_team_icon)
        CircularImage ivKanTeamIcon;
        @BindView(R.id.iv_kan_team_nickname)
        TextView ivKanTeamNickname;
        @BindView(R.id.tv_kan_team_time)
        TextView tvKanTeamTime;
        @BindView(R.id.tv_kan_team_kan_amount)
        TextView tvKanTeamKanAmount;

        ViewHolderListType(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_kan_team_icontype, which has only the amount text and the avatar.
     */
    static class ViewHolderIconType extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_kan_team_kan_amount2)
        TextView tvKanTeamKanAmount2;
        @BindView(R.id.iv_kan_team_icon2)
        CircularImage ivKanTeamIcon2;

        ViewHolderIconType(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
