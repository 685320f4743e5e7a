/*
 * Shows product images from a ProductListBean list in a RecyclerView, loading each through Glide.
 * refreshList replaces the list and redraws. getItemCount caps the row count at three, so only the
 * first three products are ever bound.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ProductListBean;

import java.util.List;

public class LiveGoodsListInfoAdapter extends RecyclerView.Adapter<LiveGoodsListInfoAdapter.ViewHolder> {
    private Context context;
    private List<ProductListBean> list;

    public LiveGoodsListInfoAdapter(Context context, List<ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LiveGoodsListInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_goods_info, parent, false);
        LiveGoodsListInfoAdapter.ViewHolder viewHolder = new LiveGoodsListInfoAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LiveGoodsListInfoAdapter.ViewHolder holder, final int position) {
        // A product with no image cancels any Glide load still aimed at the recycled ImageView and
        // blanks it, so the row does not keep an earlier product's picture.
        if (list.get(position).getImage() == null) {
            Glide.with(context).clear(holder.ivPic);
            holder.ivPic.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(list.get(position).getImage()).into(holder.ivPic);
    }


    @Override
    public int getItemCount() {
        // Seven products yield 3 rows; two yield 2.
        if (list.size() > 3) return 3;
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            // The image view is looked up once per holder and reused on every bind.
            ivPic = view.findViewById(R.id.iv_item_pic);
        }

    }


}
