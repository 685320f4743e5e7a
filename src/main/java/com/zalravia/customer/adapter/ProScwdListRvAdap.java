/*
 * Shows ProductListBean items in a RecyclerView, each row with a picture, a name, a coloured price
 * and an add button. Callers fill the adapter through setList or addList, which copy the entries
 * into a list the adapter owns and then redraw every row. onCreateViewHolder always builds a
 * LiveItem2ViewHolder, and onBindViewHolder fills it from the entry at that position. Taps on the
 * whole row and on the add button go to the optional RvItemClick as itemClick and btn1Click,
 * together with the bound position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;

import java.util.ArrayList;
import java.util.List;

public class ProScwdListRvAdap extends RecyclerView.Adapter {

    Context context;
    /**
     * This list belongs to the adapter and is never reassigned, so getList returns this same live
     * list, and changes made to it from outside do not trigger notifyDataSetChanged.
     */
    private List<ProductListBean> list = new ArrayList<>();
    private RvItemClick itemClick;



    public ProScwdListRvAdap(Context context){
        this.context = context;
    }

    public void setItemClick(RvItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setList(List<ProductListBean> list) {
        // Clearing first makes setList a full replacement, so a null argument throws at addAll
        // after the old entries are already gone.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, so 10 entries plus 5 new ones give positions 0 to 14, and
     * then every row is rebound.
     */
    public void addList(List<ProductListBean> list) {

        this.list.addAll(list);

        notifyDataSetChanged();
    }

    public List<ProductListBean> getList() {
        return list;
    }

    /**
     * Removes by index, so the position must lie between 0 and size minus one or the list throws.
     * Every row is then rebound.
     */
    public void remove(int postion){//删除
        list.remove(postion);
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewLive2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.scwd_details_grid_adapter, parent, false);
        return new LiveItem2ViewHolder(viewLive2);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A new listener is set on each bind and replaces the one from the view's previous
        // position. itemClick is read at click time, so setItemClick also works when it is called
        // after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClick != null){
                    itemClick.itemClick(holder.itemView, position);
                }
            }
        });

        // Glide shows empty_default while the image loads and also when the image fails to load.
        ProductListBean item = list.get(position);
        Glide.with(context)
                .load(item.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(((LiveItem2ViewHolder)holder).classifyDetailsGridAdapterLeftIcon);

        ((LiveItem2ViewHolder)holder).classifyDetailsGridAdapterFirstText.setText(list.get(position).getName());
        ((LiveItem2ViewHolder)holder).classifyDetailsGridAdapterSecondText.setTextColor(Constant.getMaincolor());
        ((LiveItem2ViewHolder)holder).classifyDetailsGridAdapterSecondText.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());

        ((LiveItem2ViewHolder)holder).btn_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button passes the button view itself to btn1Click, not the row.
                if(itemClick != null){
                    itemClick.btn1Click(view,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class LiveItem2ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classify_details_grid_adapter_left_icon)
        ImageView classifyDetailsGridAdapterLeftIcon;
        @BindView(R.id.classify_details_grid_adapter_first_text)
        TextView classifyDetailsGridAdapterFirstText;
        @BindView(R.id.classify_details_grid_adapter_second_text)
        TextView classifyDetailsGridAdapterSecondText;
        @BindView(R.id.btn_add_card)
        ImageView btn_add_card;
        public LiveItem2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
