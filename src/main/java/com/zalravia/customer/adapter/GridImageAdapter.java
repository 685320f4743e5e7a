/*
 * Keeps the picked media as its own list, replaced through setList and read back through getData,
 * and derives the grid from it. getItemCount adds one cell while the list is under selectMax, and
 * getItemViewType marks the position equal to the list size as that add cell. Both kinds of cell
 * use the same item_grid_image layout and only swap which child is visible, so a holder recycled
 * from either kind can serve the other. setSelectMax does not refresh the grid itself; a later
 * setList or notify call applies it.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for an upload, followed by a "+" cell while fewer than selectMax
 * are picked. Tapping "+" goes to OnItemClicked.onImgClick when that listener is set (it then
 * opens the picker itself), else straight to onAddPicClick; tapping a picture reports its index
 * in getData().
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Returned for the slot right after the last picture.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClicked {
        void onImgClick();

        void onItemClick(View v, int position);
    }

    private Context context;
    /**
     * Never null: it starts empty, and setList swaps a null argument for a new list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine pictures; once the list reaches this size the add cell disappears.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClicked mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the picked pictures (null clears them).
     */
    public void setList(List<LocalMedia> list) {
        // The given list is kept, not copied, so later changes the caller makes to it reach the
        // grid at the next notify.
        this.list = list != null ? list : new ArrayList<LocalMedia>();
        notifyDataSetChanged();
    }

    /**
     * The picked pictures, in the order shown; the list itself, not a copy.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClicked mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example 3 pictures with selectMax 9 give 4 cells, the last being "+"; 9 pictures
        // give 9 cells and no "+".
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals its size, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Both children are toggled in each branch because the holder may last have shown the
            // other kind of cell.
            holder.iv_grid_image.setVisibility(View.GONE);
            holder.tv_grid_add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one listener runs: an OnItemClicked set through setOnItemClickListener
                    // takes precedence over the add-pic listener.
                    if (mItemClickListener != null) {
                        mItemClickListener.onImgClick();
                    } else if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.tv_grid_add.setVisibility(View.GONE);
        holder.iv_grid_image.setVisibility(View.VISIBLE);
        // centerCrop fills the cell, the main_bg colour shows while loading, and a failed load
        // shows ic_empty.
        Glide.with(context)
                .load(pathOf(list.get(position)))
                .centerCrop()
                .placeholder(R.color.main_bg)
                .error(R.mipmap.ic_empty)
                .into(holder.iv_grid_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live adapter position at tap time so that changes since the bind do
                // not shift the reported index; NO_POSITION means the holder is no longer in the
                // data and the tap is ignored.
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    // Picture taps reach OnItemClicked only; onAddPicClickListener has no callback
                    // for pictures.
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    /**
     * The file to show: the compressed one, else the cropped one, else the picked file itself.
     */
    private static String pathOf(LocalMedia media) {
        // The flag and the path must both be present; for example a compressed flag with a null
        // compress path falls through to the cut path, then to the original.
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_grid_image;
        TextView tv_grid_add;

        ViewHolder(View itemView) {
            super(itemView);
            iv_grid_image = itemView.findViewById(R.id.iv_grid_image);
            tv_grid_add = itemView.findViewById(R.id.tv_grid_add);
        }
    }
}
