/*
 * Shows a list of ProductListBean in a RecyclerView, either as list rows or as grid cells, and
 * reports taps through an optional RvItemClick. The mode lives in one field for the whole adapter:
 * getItemViewType returns it for every position, onCreateViewHolder inflates the matching layout
 * from it, and onBindViewHolder fills whichever holder type it receives. setList and remove change
 * the data and force a full refresh, which also re-binds every click listener with its current
 * position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;

import java.util.List;

public class ProListRvAdap extends RecyclerView.Adapter {
    private List<ProductListBean> list;
    private RvItemClick itemClick;
    private Context context;
    /**
     * 1 selects the list layout; any other value selects the grid layout, so the default 2 shows
     * grid cells until setList passes 1.
     */
    private int viewTypee = 2;

    public ProListRvAdap(List<ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClick(RvItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The adapter keeps the caller's list object itself. Because getItemViewType then reports the
     * new mode, RecyclerView stops reusing holders of the old type and asks onCreateViewHolder for
     * new ones.
     */
    public void setList(List<ProductListBean> list, int viewTypee) {
        this.list = list;
        this.viewTypee = viewTypee;
        notifyDataSetChanged();
    }


    /**
     * Edits the shared list directly; position must be within 0..size-1, otherwise List.remove
     * throws. A full refresh, rather than a single-item notification, keeps the positions captured
     * by every row's listeners correct after the items shift.
     */
    public void remove(int position){
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Tests the field rather than the viewType argument; both hold the same value because
        // getItemViewType returns the field.
        if (viewTypee == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_details_list_adapter, parent, false);
            holder = new LiveItem1ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_details_grid_adapter, parent, false);
            holder = new LiveItem2ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewTypee;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The listener is replaced on every bind and closes over this bind's position. It
        // therefore stays correct only while data changes trigger a rebind, as setList and remove
        // do.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) itemClick.itemClick(holder.itemView, position);
            }
        });
        ProductListBean product = list.get(position);
        // List row: image, name, price after the adapter_renminbi string, sales after the
        // adapter_xiaoliang string, and the add button.
        if (holder instanceof LiveItem1ViewHolder) {
            // Glide shows empty_default while loading and also when the load fails.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(product.getImage()).
                    placeholder(R.drawable.empty_default).error(R.drawable.empty_default);
            drawableRequestBuilder.into(((LiveItem1ViewHolder) holder).classifyDetailsListAdapterLeftIcon);
            ((LiveItem1ViewHolder) holder).classifyDetailsListAdapterFirstText.setText(list.get(position).getName());
            ((LiveItem1ViewHolder) holder).classifyDetailsListAdapterSecondText.setTextColor(Constant.getMaincolor());
            ((LiveItem1ViewHolder) holder).classifyDetailsListAdapterSecondText.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());
            ((LiveItem1ViewHolder) holder).classifyDetailsListAdapterThirdText.setText(context.getResources().getString(R.string.adapter_xiaoliang) + list.get(position).getSales());
            ((LiveItem1ViewHolder) holder).btn_add_card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add-button taps in both layouts report through btn1Click with the row
                    // position.
                    if (itemClick != null) itemClick.btn1Click(v,position);
                }
            });
        } else if (holder instanceof LiveItem2ViewHolder) {
            // Grid cell: the same fields and formatting as the list branch, written to the grid
            // holder's views.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(product.getImage()).
                    placeholder(R.drawable.empty_default).error(R.drawable.empty_default);
            drawableRequestBuilder.into(((LiveItem2ViewHolder) holder).classifyDetailsGridAdapterLeftIcon);
            ((LiveItem2ViewHolder) holder).classifyDetailsGridAdapterFirstText.setText(list.get(position).getName());
            ((LiveItem2ViewHolder) holder).classifyDetailsGridAdapterSecondText.setTextColor(Constant.getMaincolor());
            ((LiveItem2ViewHolder) holder).classifyDetailsGridAdapterSecondText.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());
            ((LiveItem2ViewHolder) holder).classifyDetailsGridAdapterThirdText.setText(context.getResources().getString(R.string.adapter_xiaoliang) + list.get(position).getSales());
            ((LiveItem2ViewHolder) holder).btn_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) itemClick.btn1Click(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Holder for the list layout; ButterKnife.bind fills its annotated fields through the matching
     * _ViewBinding class.
     */
    class LiveItem1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_details_list_adapter_left_icon)
        ImageView classifyDetailsListAdapterLeftIcon;
        @BindView(R.id.classify_details_list_adapter_first_text)
        TextView classifyDetailsListAdapterFirstText;
        @BindView(R.id.classify_details_list_adapter_second_text)
        TextView classifyDetailsListAdapterSecondText;
        @BindView(R.id.classify_details_list_adapter_third_text)
        TextView classifyDetailsListAdapterThirdText;
        @BindView(R.id.btn_add_card1)
        ImageView btn_add_card1;
        public LiveItem1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for the grid layout, filled the same way.
     */
    class LiveItem2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_details_grid_adapter_left_icon)
        ImageView classifyDetailsGridAdapterLeftIcon;//上面图片
        @BindView(R.id.classify_details_grid_adapter_first_text)
        TextView classifyDetailsGridAdapterFirstText;//第一个展示的文本
        @BindView(R.id.classify_details_grid_adapter_second_text)
        TextView classifyDetailsGridAdapterSecondText;//第二个展示的文本
        @BindView(R.id.classify_details_grid_adapter_third_text)
        TextView classifyDetailsGridAdapterThirdText;//第三个文本
        @BindView(R.id.btn_add_card)
        ImageView btn_add_card;//加入购物车
        public LiveItem2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
