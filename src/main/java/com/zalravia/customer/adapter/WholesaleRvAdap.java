/*
 * Recycler adapter that shows one ProductListBean per row of the item_wholesale_pro layout: an
 * image loaded with Glide, the name, the price, and an original price that is hidden when it reads
 * as zero. The list is held by reference. setList and remove change it and redraw all rows. A tap
 * passes the row's position to the optional ItemClick listener.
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

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.AutoLineTextView;

import java.util.List;

public class WholesaleRvAdap extends RecyclerView.Adapter<WholesaleRvAdap.ViewHolder> {

    private ItemClick itemClickLitener;
    Context context;
    List<ProductListBean> list;

    public WholesaleRvAdap(Context context, List<ProductListBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setList(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wholesale_pro, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductListBean bean = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
        // The same empty_default drawable is shown while the image loads and when it fails, so a
        // row never keeps a previous product's picture.
        Glide.with(context).load(bean.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.ivWholeImg);
        // A null name becomes empty text so a recycled row does not keep an old name.
        holder.tvWholeProName.setText(bean.getName() != null ? bean.getName() : "");
        // A null price shows as "￥0.00". Otherwise the value follows the ￥ sign as given. The text
        // color is the one from Constant.getMaincolor().
        holder.tvWholeProPrice.setText(bean.getPrice() != null ? ("￥" + bean.getPrice()) : "￥0.00");
        holder.tvWholeProPriceLine.setText(bean.getOriginal_price() != null ? ("￥" + bean.getOriginal_price()) : "￥0.00");
        // The original-price view is passed to AutoLineTextView.addLine after its text is set.
        AutoLineTextView.addLine(holder.tvWholeProPriceLine);
        holder.tvWholeProPrice.setTextColor(Constant.getMaincolor());
        // The hide test compares the final text, so both a null original price and one equal to
        // "0.00" hide the view. A value of "12.50" shows it.
        holder.tvWholeProPriceLine.setVisibility(holder.tvWholeProPriceLine.getText().toString().equals("￥0.00")?View.GONE:View.VISIBLE);
    }


    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_whole_img)
        ImageView ivWholeImg;
        @BindView(R.id.tv_whole_pro_name)
        TextView tvWholeProName;
        @BindView(R.id.tv_whole_pro_price)
        TextView tvWholeProPrice;
        @BindView(R.id.tv_whole_pro_price_line)
        TextView tvWholeProPriceLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
