/*
 * Renders the customer's order list: each row shows the store, status text, total, a nested list
 * of the order's products and a set of action buttons chosen from the order's status code.
 * convert() builds a fresh OrderAdapter1 for every bind, passes it the order type, and routes a
 * tap on any product line to display.goOrderDetail with that order's id. Taps on the buttons, the
 * store name, the product list and the QR image are registered as child clicks in the constructor,
 * so they reach whatever child-click listener the owning screen installs on this adapter. Every
 * status branch sets every button's visibility explicitly, because row holders are recycled and an
 * untouched view would keep the state of a previously shown order.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.OrderListVo;
import com.zalravia.customer.utils.StringUtils;

public class OrderAdapter extends BaseQuickAdapter<OrderListVo.OrderVo, OrderAdapter.ViewHolder> {

    /**
     * Navigation target used when a product line inside a row is tapped; it is supplied once, at
     * construction.
     */
    private Display display;

    public OrderAdapter(Display display) {
        super(R.layout.adapter_order1);
        // Only the views listed here report child clicks, so a new button added to the row layout
        // needs its id added here too.
        addChildClickViewIds(R.id.tv_scdd,R.id.tv_cancel,R.id.tv_pay,R.id.tv_qrsh,R.id.tv_wlxx,R.id.tv_yywc,R.id.tv_pj,R.id.tv_ckpj,R.id.rv_product_list,R.id.tv_store_name,R.id.iv_qr);
        this.display = display;
    }

    @Override
    public void convert(ViewHolder holder, final OrderListVo.OrderVo item) {
        holder.tv_store_name.setText(item.getStore_name());
        holder.tv_status.setText(item.getStatus_txt());
        holder.tv_pay_amount.setText(StringUtils.formatDouble00(item.getTotal()));
        // A new nested adapter per bind means each row's product list and badge type come only
        // from the order being bound.
        OrderAdapter1 orderAdapter1 = new OrderAdapter1(item.getType());
        orderAdapter1.setAnimationEnable(false);
        orderAdapter1.setAnimationFirstOnly(false);
        // The listener captures this call's item, so a product tap opens the order this row was
        // last bound to.
        orderAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                display.goOrderDetail(item.getOrder_id());
            }
        });
        // The nested list is laid out vertically on each bind; fixed size stays off because the
        // product count differs from order to order.
        holder.rv_product_list.setLayoutManager(new LinearLayoutManager(getContext()));
        holder.rv_product_list.setHasFixedSize(false);
        ((SimpleItemAnimator) holder.rv_product_list.getItemAnimator()).setSupportsChangeAnimations(false);
        holder.rv_product_list.setAdapter(orderAdapter1);
        // Nested scrolling is off, so the inner list does not scroll on its own and the outer
        // order list handles the gesture.
        holder.rv_product_list.setNestedScrollingEnabled(false);
        orderAdapter1.setList(item.getPro_list());

        // The tv_ziti image depends only on qrcode_offline, not on status, so it is set before the
        // switch. Only the exact string "1" shows it; null or any other value hides it.
        if("1".equals(item.getQrcode_offline())){
            holder.tv_ziti.setVisibility(View.VISIBLE);
        }else{
            holder.tv_ziti.setVisibility(View.GONE);
        }


        // The status is matched as a string. A null status makes the switch throw
        // NullPointerException, and any value not listed falls to default.
        switch (item.getStatus()){
            // Statuses "0" and "1" show the cancel and pay buttons with the "需付款：" label; every
            // other action is hidden.
            case "0":
            case "1":
                holder.tv_type.setText("需付款：");
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_qrsh.setVisibility(View.GONE);
                holder.tv_wlxx.setVisibility(View.GONE);
                holder.tv_yywc.setVisibility(View.GONE);
                holder.tv_pj.setVisibility(View.GONE);
                holder.tv_scdd.setVisibility(View.GONE);
                holder.tv_ckpj.setVisibility(View.GONE);

                holder.iv_qr.setVisibility(View.GONE);
                break;
            // Statuses "2" and "6" show the button bar only when show_logistics or qrcode_offline
            // is "1", and then reveal just the flagged views. For example, show_logistics "1" with
            // qrcode_offline "0" shows tv_wlxx and hides iv_qr.
            case "2":
            case "6":
                holder.tv_type.setText("实付款：");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.GONE);
                if("1".equals(item.getShow_logistics())||"1".equals(item.getQrcode_offline())){
                    holder.ll_button.setVisibility(View.VISIBLE);
                    if("1".equals(item.getShow_logistics())) {
                        holder.tv_wlxx.setVisibility(View.VISIBLE);
                    }else{
                        holder.tv_wlxx.setVisibility(View.GONE);
                    }
                    if("1".equals(item.getQrcode_offline())){
                        holder.iv_qr.setVisibility(View.VISIBLE);
                    }else{
                        holder.iv_qr.setVisibility(View.GONE);
                    }
                }else{
                    // With neither flag set, the bar and both of its conditional views are hidden
                    // together.
                    holder.ll_button.setVisibility(View.GONE);
                    holder.tv_wlxx.setVisibility(View.GONE);
                    holder.iv_qr.setVisibility(View.GONE);
                }

                holder.tv_yywc.setVisibility(View.GONE);
                holder.tv_pj.setVisibility(View.GONE);
                holder.tv_scdd.setVisibility(View.GONE);
                holder.tv_ckpj.setVisibility(View.GONE);


                break;
            // Status "3" always shows the bar with tv_qrsh, and adds tv_wlxx and iv_qr when their
            // flags are "1".
            case "3":
                holder.tv_type.setText("实付款：");
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.VISIBLE);
                if("1".equals(item.getShow_logistics())) {
                    holder.tv_wlxx.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_wlxx.setVisibility(View.GONE);
                }
                holder.tv_yywc.setVisibility(View.GONE);
                holder.tv_pj.setVisibility(View.GONE);
                holder.tv_scdd.setVisibility(View.GONE);
                holder.tv_ckpj.setVisibility(View.GONE);

                if("1".equals(item.getQrcode_offline())){
                    holder.iv_qr.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_qr.setVisibility(View.GONE);
                }
                break;
            // Status "4" shows tv_scdd, and shows either tv_pj or tv_ckpj depending on is_comment,
            // never both.
            case "4":
                holder.tv_type.setText("实付款：");
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.GONE);
                if("1".equals(item.getShow_logistics())) {
                    holder.tv_wlxx.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_wlxx.setVisibility(View.GONE);
                }
                holder.tv_yywc.setVisibility(View.GONE);
                //item.getIs_comment() 1已评论
                if("1".equals(item.getIs_comment())){
                    holder.tv_pj.setVisibility(View.GONE);
                    holder.tv_ckpj.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_pj.setVisibility(View.VISIBLE);
                    holder.tv_ckpj.setVisibility(View.GONE);
                }

                holder.tv_scdd.setVisibility(View.VISIBLE);
                if("1".equals(item.getQrcode_offline())){
                    holder.iv_qr.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_qr.setVisibility(View.GONE);
                }
                break;
            // Status "5" uses the "待付款：" label and leaves only tv_scdd visible in the bar.
            case "5":
                holder.tv_type.setText("待付款：");
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.GONE);
                holder.tv_wlxx.setVisibility(View.GONE);
                holder.tv_yywc.setVisibility(View.GONE);
                holder.tv_pj.setVisibility(View.GONE);
                holder.tv_ckpj.setVisibility(View.GONE);
                holder.tv_scdd.setVisibility(View.VISIBLE);
                holder.iv_qr.setVisibility(View.GONE);
                break;
            // Status "7" follows the same rules as "4", except that it shows tv_yywc instead of
            // tv_scdd.
            case "7":
                holder.tv_type.setText("实付款：");
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.GONE);
                if("1".equals(item.getShow_logistics())) {
                    holder.tv_wlxx.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_wlxx.setVisibility(View.GONE);
                }

                holder.tv_yywc.setVisibility(View.VISIBLE);
                //item.getIs_comment() 1已评论
                if("1".equals(item.getIs_comment())){
                    holder.tv_pj.setVisibility(View.GONE);
                    holder.tv_ckpj.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_pj.setVisibility(View.VISIBLE);
                    holder.tv_ckpj.setVisibility(View.GONE);
                }
                holder.tv_scdd.setVisibility(View.GONE);
                if("1".equals(item.getQrcode_offline())){
                    holder.iv_qr.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_qr.setVisibility(View.GONE);
                }
                break;

            // Statuses not listed hide the bar and every action, keeping only the "实付款：" label.
            default:
                holder.tv_type.setText("实付款：");
                holder.ll_button.setVisibility(View.GONE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_qrsh.setVisibility(View.GONE);
                holder.tv_wlxx.setVisibility(View.GONE);
                holder.tv_yywc.setVisibility(View.GONE);
                holder.tv_pj.setVisibility(View.GONE);
                holder.tv_ckpj.setVisibility(View.GONE);
                holder.tv_scdd.setVisibility(View.GONE);
                holder.iv_qr.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holder for one order row; its fields are package-visible so the binding class can assign
     * them directly.
     */
    public static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.rv_product_list)
        RecyclerView rv_product_list;
        @BindView(R.id.tv_pay_amount)
        TextView tv_pay_amount;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_button)
        LinearLayout ll_button;
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(R.id.tv_pay)
        TextView tv_pay;
        @BindView(R.id.tv_qrsh)
        TextView tv_qrsh;
        @BindView(R.id.tv_wlxx)
        TextView tv_wlxx;
        @BindView(R.id.tv_yywc)
        TextView tv_yywc;
        @BindView(R.id.tv_pj)
        TextView tv_pj;
        @BindView(R.id.tv_scdd)
        TextView tv_scdd;
        @BindView(R.id.tv_ckpj)
        TextView tv_ckpj;
        @BindView(R.id.tv_ziti)
        ImageView tv_ziti;
        @BindView(R.id.iv_qr)
        ImageView iv_qr;

        /**
         * Binding runs in the constructor, so a layout missing any required id fails as soon as a
         * row holder is created.
         */
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
