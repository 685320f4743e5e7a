/*
 * Feeds a list of orders into a list widget, one row per order, and each row nests a RecyclerView
 * run by AllOrderItemAdapter for that order's products. getView reuses the row's ViewHolder
 * through the view tag and reapplies styling. It then sets the texts, the live-order tag and the
 * verify-code tag, and picks the visible action buttons from the order's status string. Clicks go
 * outward: navigation goes through the Display given to the constructor, and cancel and confirm go
 * through the IOrderOperation set by setiOrderOperation. The code tag reports through
 * OnBtClickListener, and a listener that is not set makes its button do nothing.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.AllOrderPlActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.AllOrderListOrderListVo;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter {
    private Activity context; /*上下文*/
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up in the next
     * getCount and getView calls.
     */
    private List<AllOrderListOrderListVo> list;
    private OnBtClickListener onBtClickListener;
    /**
     * Optional; both btn1 (cancel) and the status-3 confirm button check it for null before
     * calling it.
     */
    private IServiece.IOrderOperation iOrderOperation;
    /**
     * Used without a null check by product taps, the details button and the pay button, and also
     * handed to each nested item adapter.
     */
    private Display display;

    public void setiOrderOperation(IServiece.IOrderOperation iOrderOperation) {
        this.iOrderOperation = iOrderOperation;
    }

    public AllOrderAdapter(Activity context, List<AllOrderListOrderListVo> list, Display display) {
        this.context = context;
        this.list = list;
        this.display=display;
    }
    public void setOnBtClickListener(OnBtClickListener onBtClickListener) {
        this.onBtClickListener = onBtClickListener;
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row index itself is the id, so ids shift when orders are inserted or removed.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder rides on the view's
        // tag, so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The main color is read from Constant on every bind, so a change to it reaches each row
        // as that row is redrawn.
        holder.adapterAllOrderAllPrice.setTextColor(Constant.getMaincolor());
        holder.tvOrderType.setTextColor(Constant.getMaincolor());
        holder.ivStore.setColorFilter(Constant.getMaincolor());

        holder.adapterAllOrderBtn1.setTextColor(context.getResources().getColor(R.color.black_666));
        holder.adapterAllOrderBtn1.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_bg_details));
        holder.adapterAllOrderBtn2.setTextColor(context.getResources().getColor(R.color.black_666));
        holder.adapterAllOrderBtn2.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_bg_details));
        holder.adapterAllOrderBtn4.setTextColor(context.getResources().getColor(R.color.black_666));
        holder.adapterAllOrderBtn4.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_bg_details));
        // btn3 and the verify-code tag get rounded backgrounds from SizeUtil instead of the gray
        // drawable used on btn1, btn2 and btn4, and btn3 gets white text.
        holder.adapterAllOrderBtn3.setBackground(SizeUtil.getRoundDrawable(holder.adapterAllOrderBtn3, 6, new int[]{10, 10, 10, 10}));
        holder.adapterAllOrderBtn3.setTextColor(context.getResources().getColor(R.color.white));
        holder.adapter_all_order_code.setBackground(SizeUtil.getRoundDrawable(holder.adapter_all_order_code, 6, new int[]{10, 10, 10, 10}));
        // Captured as final so the code tag's handler reports the code of the order bound here,
        // while the other handlers read list.get(position) again when tapped.
        final AllOrderListOrderListVo allOrderListOrderListVo = list.get(position);
        // The code tag shows only when the verify image code is non-empty; an empty string hides
        // it with GONE, taking no space.
        if (!allOrderListOrderListVo.getVerify_image_code().isEmpty()) {
            holder.adapter_all_order_code.setVisibility(View.VISIBLE);
        } else {
            holder.adapter_all_order_code.setVisibility(View.GONE);
        }
        // A new item adapter and layout manager are built on each bind, so a recycled row never
        // keeps the products of the order it showed before.
        AllOrderItemAdapter adapter = new AllOrderItemAdapter(context, list.get(position).getOrder_product_list(), list.get(position),display);
        holder.adapterAllOrderList.setLayoutManager(new LinearLayoutManager(context));
        holder.adapterAllOrderList.setAdapter(adapter);
        // Only the exact string "1" shows the live-order tag; any other value hides it.
        holder.tag_is_live_order.setVisibility(list.get(position).getIs_live_order().equals("1")?View.VISIBLE:View.GONE);

        // For example, total "58.00" shows as 合计：￥58.00元.
        holder.adapterAllOrderAllPrice.setText("合计：￥" + list.get(position).getTotal() + "元");
        holder.tvOrderStoreName.setText(list.get(position).getStore());
        holder.tvOrderType.setText(list.get(position).getType_name());

        // The child position picks which product to open; the guard skips navigation when the
        // order has no products, and the empty third argument is passed on as it is.
        adapter.setItemClickLitener(new ItemClick() {
            @Override public void itemClick(View view, int chidposition) {

                if(list.get(position).getOrder_product_list()!=null&&list.get(position).getOrder_product_list().size()>0){
                    display.goProDetail(list.get(position).getOrder_product_list().get(chidposition).getProduct_id(),list.get(position).getOrder_product_list().get(chidposition).getName(),"");
                }


            }
        });
        holder.adapter_all_order_code.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onBtClickListener != null) {
                    onBtClickListener.onHxClick(allOrderListOrderListVo.getVerify_image_code() + "");
                }
            }
        });

        // btn1 gets its handler on every bind but is visible only for statuses "0" and "1"; a null
        // order number means nothing is sent.
        holder.adapterAllOrderBtn1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (iOrderOperation != null) {
                    if (list.get(position).getOrder_no_txt() != null) {
                        iOrderOperation.onCancel(list.get(position).getOrder_no_txt());
                    }

                }
            }
        });
        // Neither btn3's handler nor its visibility depends on status, so every row can open its
        // order details.
        holder.adapterAllOrderBtn3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                display.goOrderDetail(list.get(position).getOrder_id());

            }
        });
        // Compared with equals, so each order must carry a non-null status; matching is exact, so
        // a value like "01" falls through to the last branch.
        String str = list.get(position).getStatus();
        // Status "0" or "1" shows cancel on btn1 and pay on btn2, hides btn4 and labels btn3 查看订单;
        // for example, order number "A1" makes btn2 call goOrderPay("A1").
        if (str.equals("0") || str.equals("1")) {
            holder.adapterAllOrderBtn1.setVisibility(View.VISIBLE);
            holder.adapterAllOrderBtn1.setText("取消");

            holder.adapterAllOrderBtn2.setVisibility(View.VISIBLE);
            holder.adapterAllOrderBtn2.setText("去支付");

            holder.adapterAllOrderBtn4.setVisibility(View.GONE);
            holder.adapterAllOrderBtn3.setText("查看订单");
            // btn2's handler is replaced in each branch that shows it, so a recycled row cannot
            // keep the pay action on a confirm-receipt order.
            holder.adapterAllOrderBtn2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    display.goOrderPay(list.get(position).getOrder_no_txt());
                }
            });
        } else if (str.equals("2")) {
            // Status "2" leaves btn3 as the row's only action.
            holder.adapterAllOrderBtn1.setVisibility(View.GONE);
            holder.adapterAllOrderBtn2.setVisibility(View.GONE);
            holder.adapterAllOrderBtn4.setVisibility(View.GONE);
        } else if (str.equals("3")) {
            // Status "3" reuses btn2 as confirm receipt, sent through iOrderOperation rather than
            // Display.
            holder.adapterAllOrderBtn1.setVisibility(View.GONE);
            holder.adapterAllOrderBtn4.setVisibility(View.GONE);
            holder.adapterAllOrderBtn2.setVisibility(View.VISIBLE);
            holder.adapterAllOrderBtn2.setText("确认收货");
            holder.adapterAllOrderBtn2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (iOrderOperation != null) {
                        if (list.get(position).getOrder_no_txt() != null) {
                            iOrderOperation.onOrderConfirm(list.get(position).getOrder_no_txt());
                        }
                    }
                }
            });
        } else if (str.equals("7")) {
            // Status "7" shows btn4, next to btn3, and btn4 starts AllOrderPlActivity with the
            // order id under the extra key ORDER_ID.
            holder.adapterAllOrderBtn1.setVisibility(View.GONE);
            holder.adapterAllOrderBtn2.setVisibility(View.GONE);
            holder.adapterAllOrderBtn4.setVisibility(View.VISIBLE);
            holder.adapterAllOrderBtn4.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, AllOrderPlActivity.class);
                    intent.putExtra("ORDER_ID", list.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });
        } else {
            // Any other status, unknown values included, hides btn1, btn2 and btn4.
            holder.adapterAllOrderBtn1.setVisibility(View.GONE);
            holder.adapterAllOrderBtn2.setVisibility(View.GONE);

            holder.adapterAllOrderBtn4.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<AllOrderListOrderListVo> getList() {
        return list;
    }

    /**
     * Holds one row's views; a holder is created for each newly inflated row and found again
     * through the view tag.
     */
    class ViewHolder {
        @BindView(R.id.iv_store)
        ImageView ivStore;
        @BindView(R.id.adapter_all_order_btn4) TextView adapterAllOrderBtn4;
        @BindView(R.id.adapter_all_order_btn3) TextView adapterAllOrderBtn3;
        @BindView(R.id.adapter_all_order_btn2) TextView adapterAllOrderBtn2;
        @BindView(R.id.adapter_all_order_btn1) TextView adapterAllOrderBtn1;
        @BindView(R.id.adapter_all_order_allPrice) TextView adapterAllOrderAllPrice;
        @BindView(R.id.adapter_all_order_list) MyRecyclerView adapterAllOrderList;
        @BindView(R.id.adapter_all_order_code) TextView adapter_all_order_code;
        @BindView(R.id.tag_is_live_order)TextView tag_is_live_order;
        @BindView(R.id.tv_order_store_name)TextView tvOrderStoreName;
        @BindView(R.id.tv_order_type)TextView tvOrderType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An abstract class rather than an interface, so callers subclass it; onHxClick gets the
     * tapped order's verify code as a string.
     */
    public abstract static class OnBtClickListener {

        protected abstract void onHxClick(String hexiao_code);
    }
}
