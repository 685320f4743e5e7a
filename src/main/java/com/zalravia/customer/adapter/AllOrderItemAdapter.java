/*
 * Lists the products of a single order inside that order's row, one RecyclerView item per product.
 * It keeps its own copy of the product list plus the parent order, whose is_return flag, type and
 * order number decide whether a product's return button shows and what it sends. Image taps are
 * reported upward by position through the ItemClick listener, while return taps go straight to
 * Display.goApplyReturn.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.AllOrderListOrderListVo;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AllOrderItemAdapter extends RecyclerView.Adapter<AllOrderItemAdapter.ViewHolder> {
    private Context context; /*上下文*/
    private List<ProductListBean> list;
    private ItemClick itemClickLitener;
    /**
     * The parent order, read for is_return, type and order_no_txt, none of which come from the
     * product itself.
     */
    private AllOrderListOrderListVo allOrderListOrderListVo;
    private Display display;

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }
    public AllOrderItemAdapter(Context context, List<ProductListBean> list, AllOrderListOrderListVo allOrderListOrderListVo,Display display) {
        this.context = context;
        // Copies the items into a new list, so later changes to the caller's list do not change
        // what this adapter shows; the product objects themselves are shared, and the list passed
        // in must not be null.
        this.list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));

        }
        this.allOrderListOrderListVo = allOrderListOrderListVo;
        this.display=display;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the view itself and
        // the layout's params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_oeder_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * position is captured final, so a tap reports the position the item had when it was bound.
     */
    @Override public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no listener set, an image tap is ignored.
        holder.adapter_all_oeder_item_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(view, position);
                }
            }
        });
        holder.adapter_all_oeder_item_price.setTextColor(Constant.getMaincolor());
        holder.adapter_all_order_item_chakantuihuo.setBackground(SizeUtil.getRoundDrawable(holder.adapter_all_order_item_chakantuihuo, 10));
        holder.adapter_all_order_item_tuihuo.setBackground(SizeUtil.getRoundDrawable(holder.adapter_all_order_item_tuihuo, 10));
        // Loads the product image into the view through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.adapter_all_oeder_item_img);
        holder.adapter_all_oeder_item_name.setText(list.get(position).getName());
        // Joins each SKU entry as name:value with a newline between entries but none after the
        // last, so color/red and size/L show as color:red and size:L on two lines; a null SKU list
        // leaves the text empty.
        String types = "";
        if (list.get(position).getSku_data_arr() != null) {
            for (int i = 0; i < list.get(position).getSku_data_arr().size(); i++) {
                if (i == (list.get(position).getSku_data_arr().size() - 1)) {
                    types = types + list.get(position).getSku_data_arr().get(i).getName() + ":" + list.get(position).getSku_data_arr().get(i).getValue();
                } else {
                    types = types + list.get(position).getSku_data_arr().get(i).getName() + ":" + list.get(position).getSku_data_arr().get(i).getValue() + "\n";
                }
            }
        }
        holder.adapter_all_oeder_item_type.setText(types);
        // is_present "0" or null shows ￥ plus the price; any other value appends 赠品, so price 9.9
        // with is_present "1" shows ￥9.9赠品.
        if (list.get(position).getIs_present() != null && list.get(position).getIs_present().equals("0")) {
            holder.adapter_all_oeder_item_price.setText("￥" + list.get(position).getPro_price());
        } else {
            if (list.get(position).getIs_present() == null) {
                holder.adapter_all_oeder_item_price.setText("￥" + list.get(position).getPro_price());
            } else {
                holder.adapter_all_oeder_item_price.setText("￥" + list.get(position).getPro_price() + "赠品");
            }
        }
        // For example, pro_num 2 shows x2.
        holder.adapter_all_oeder_item_num.setText("x" + list.get(position).getPro_num());
        // When return_status or rights_status is null, or the item is a gift, both return buttons
        // are INVISIBLE.
        holder.adapter_all_order_item_tuihuo.setVisibility(View.INVISIBLE);
        holder.adapter_all_order_item_chakantuihuo.setVisibility(View.INVISIBLE);
        if (list.get(position).getReturn_status() != null && list.get(position).getRights_status() != null) {
            if (list.get(position).getIs_present() != null && list.get(position).getIs_present().equals("0")) {//不是赠品
                // The return button shows only when the order's is_return, with spaces removed,
                // equals "true", the product's return_status is not "2", and the order type is
                // neither "56" nor "6"; for example " true " passes the first test. is_return must
                // be non-null to get here, since replace is called on it.
                if (TextUtils.equals(allOrderListOrderListVo.getIs_return().replace(" ", ""), "true") &&
                        !list.get(position).getReturn_status().equals("2") && !"56".equals(allOrderListOrderListVo.getType()) && !"6".equals(allOrderListOrderListVo.getType())) {
                    holder.adapter_all_order_item_tuihuo.setVisibility(View.VISIBLE);
                    holder.adapter_all_order_item_tuihuo.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // A product without a pigcms_id makes the tap do nothing.
                            if (list.get(position).getPigcms_id() != null) {
                                display.goApplyReturn(allOrderListOrderListVo.getOrder_no_txt(),list.get(position).getPigcms_id());
                            }
                        }
                    });
                } else {
                    holder.adapter_all_order_item_tuihuo.setVisibility(View.INVISIBLE);
                }

                if (list.get(position).getReturn_status() != null && !list.get(position).getReturn_status().equals("0")) {
                    holder.adapter_all_order_item_chakantuihuo.setVisibility(View.INVISIBLE);
                    holder.adapter_all_order_item_chakantuihuo.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                        }
                    });
                } else {
                    holder.adapter_all_order_item_chakantuihuo.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Returns zero for a null list, though the constructor always sets one.
     */
    @Override public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Binds the seven item views once per created holder; RecyclerView then reuses holders for
     * other products as the list scrolls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_all_oeder_item_img) ImageView adapter_all_oeder_item_img;
        @BindView(R.id.adapter_all_oeder_item_name) TextView adapter_all_oeder_item_name;
        @BindView(R.id.adapter_all_oeder_item_type) TextView adapter_all_oeder_item_type;
        @BindView(R.id.adapter_all_oeder_item_price) TextView adapter_all_oeder_item_price;
        @BindView(R.id.adapter_all_oeder_item_num) TextView adapter_all_oeder_item_num;
        @BindView(R.id.adapter_all_order_item_tuihuo) TextView adapter_all_order_item_tuihuo;
        @BindView(R.id.adapter_all_order_item_chakantuihuo) TextView adapter_all_order_item_chakantuihuo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
