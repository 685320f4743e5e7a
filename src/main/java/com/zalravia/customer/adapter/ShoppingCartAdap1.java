/*
 * Shows shopping-cart items in a RecyclerView and keeps the list the rows draw from. The owning
 * screen loads rows through setList, reads selected items or ids back out, and pushes changes in
 * through remove, updateNum, updateCheck and checkAll. Row taps, quantity taps, check toggles and
 * +/- presses are reported through the ItemClick listener and do not change the data here; the
 * stored count changes only in updateNum. The isShop flag is fixed at construction and picks one
 * of two row states for every row; only the isShop state gets listeners.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ShoppingCartAdap1 extends RecyclerView.Adapter<ShoppingCartAdap1.ViewHolder> {
    /**
     * Created in the constructor and never replaced; setList copies into it, and getList hands out
     * this same instance, so edits made through that reference skip the notify calls.
     */
    private List<ShoppingCartVo1.ShoppingCartItemChildVo1> list;
    Context context;
    /**
     * Set only in the constructor, so onBindViewHolder shows every row of one adapter the same
     * way: either the active row with price, quantity and check box, or the tv_un_shop row with a
     * grey name.
     */
    private boolean isShop;

    public ShoppingCartAdap1(Context context, boolean isShop) {
        this.context = context;
        this.list = new ArrayList<>();
        this.isShop = isShop;
    }

    /**
     * Copies the given elements rather than keeping the caller's list, then redraws every row.
     */
    public void setList(List<ShoppingCartVo1.ShoppingCartItemChildVo1> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShoppingCartVo1.ShoppingCartItemChildVo1> getList() {
        return list;
    }

    /**
     * Selection is the string chooseStatue, where "0" means selected. On API 24+ java.util.stream
     * does the filter; older devices lack it, so the annimon Stream backport does the same filter.
     * Either way a new list of the same item objects is returned.
     */
    public List<ShoppingCartVo1.ShoppingCartItemChildVo1> getCheckList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().filter(vo -> "0".equals(vo.getChooseStatue())).collect(Collectors.toList());
        } else {
            return Stream.of(list).filter(vo -> "0".equals(vo.getChooseStatue())).collect(com.annimon.stream.Collectors.toList());
        }
    }

    /**
     * Same filter as getCheckList, then maps each selected item to its pigcms_id, in list order.
     */
    public List<String> getCheckIdList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().filter(vo -> "0".equals(vo.getChooseStatue())).map(ShoppingCartVo1.ShoppingCartItemChildVo1::getPigcms_id).collect(Collectors.toList());
        } else {
            return Stream.of(list).filter(vo -> "0".equals(vo.getChooseStatue())).map(ShoppingCartVo1.ShoppingCartItemChildVo1::getPigcms_id).collect(com.annimon.stream.Collectors.toList());
        }
    }


    /**
     * Ids of all rows, selected or not, in list order.
     */
    public List<String> getIdList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().map(ShoppingCartVo1.ShoppingCartItemChildVo1::getPigcms_id).collect(Collectors.toList());
        } else {
            return Stream.of(list).map(ShoppingCartVo1.ShoppingCartItemChildVo1::getPigcms_id).collect(com.annimon.stream.Collectors.toList());
        }
    }

    /**
     * The parameter shadows the field. The loop walks the caller's id list, removes matching rows
     * from the adapter's list one id at a time, then redraws once at the end.
     */
    public void remove(List<String> list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.forEach(s -> {
                remove(s);
            });
        } else {
            Stream.of(list).forEach(s -> {
                remove(s);
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Compares with id.equals, so a null id throws NullPointerException; an id with no match
     * leaves the list unchanged.
     */
    private void remove(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getPigcms_id())) {
                list.remove(i);
            }
        }
    }

    /**
     * Stops at the first row whose pigcms_id matches, stores num formatted by
     * StringUtils.formatInteger and redraws only that row. The + and - listeners read this stored
     * value on their next click.
     */
    public void updateNum(String id, int num) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getPigcms_id())) {
                list.get(i).setPro_num(StringUtils.formatInteger(num));
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Changes only the stored status and makes no notify call; the check-box listener has already
     * swapped that row's icon before calling checkStatus.
     */
    public void updateCheck(String id, String chooseStatue) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getPigcms_id())) {
                list.get(i).setChooseStatue(chooseStatue);
                break;
            }
        }
    }

    /**
     * Sets every row to one status, e.g. "0" to select all or "1" to clear all, then redraws every
     * row so each icon follows the stored value.
     */
    public void checkAll(String chooseStatue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.forEach(vo -> vo.setChooseStatue(chooseStatue));
        } else {
            Stream.of(list).forEach(vo -> vo.setChooseStatue(chooseStatue));
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture cartItem and position from this bind; a recycled holder gets
        // fresh listeners on its next bind.
        ShoppingCartVo1.ShoppingCartItemChildVo1 cartItem = list.get(position);
        holder.adapter_shopping_cart_name.setText(cartItem.getName());
        Glide.with(context).load(cartItem.getImage())
                .transform(new CenterCropRoundCornerTransform(context, SizeUtil.dip2px(context, 2f)))
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(holder.adapter_shopping_cart_pic);
        // Joins SKU pairs as name:value with ";" between them and none after the last. For
        // example, [(Color, Red), (Size, M)] gives "Color:Red;Size:M". With null or empty sku_data
        // the property line is hidden.
        if (cartItem.getSku_data() != null && cartItem.getSku_data().size() > 0) {
            List<ShoppingCartVo1.ShoppingCartSKUVo1> sku_data = cartItem.getSku_data();
            String propertyText = "";
            for (int i = 0; i < sku_data.size(); i++) {
                ShoppingCartVo1.ShoppingCartSKUVo1 vo = sku_data.get(i);
                if (i == (sku_data.size() - 1)) {//如果是最后一个
                    propertyText += (vo.getName() + ":" + vo.getValue());
                } else {
                    propertyText += (vo.getName() + ":" + vo.getValue() + ";");
                }
            }
            holder.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            holder.tv_shopping_cart_property.setText(propertyText);
        } else {
            holder.tv_shopping_cart_property.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike GONE, keeps the hidden group's space, so both row states share the
        // same layout positions.
        if (isShop) {
            holder.shop_group.setVisibility(View.VISIBLE);
            holder.shop_group.requestLayout();
            holder.shop_group1.setVisibility(View.INVISIBLE);
            holder.shop_group1.requestLayout();
            holder.tv_un_shop.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickLitener != null) {
                        itemClickLitener.onItemClick(position);
                    }
                }
            });
            // 1未选 0选中
            holder.adapter_shopping_cart_name.setTextColor(Color.parseColor("#333333"));
            holder.adapter_shopping_cart_price.setText(StringUtils.formatDouble00(cartItem.getPrice()));
            holder.adapter_shopping_cart_quantity_text.setText(cartItem.getPro_num() + "");
            // Tapping the count hands the whole item to onTextClick and changes nothing here.
            holder.adapter_shopping_cart_quantity_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickLitener != null) {
                        itemClickLitener.onTextClick(cartItem);
                    }
                }
            });
            // The icon is set from the stored status on every bind, so a notifyDataSetChanged from
            // checkAll redraws every box.
            if ("0".equals(cartItem.getChooseStatue())) {
                holder.adapter_shopping_cart_check.setImageResource(R.mipmap.cart_check);
            } else {
                holder.adapter_shopping_cart_check.setImageResource(R.mipmap.cart_uncheck);
            }
            holder.adapter_shopping_cart_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item's current status, shows the opposite icon at once and reports
                    // the opposite status without changing the item. For example, status "1" shows
                    // cart_check and calls checkStatus(id, "0").
                    if ("0".equals(cartItem.getChooseStatue())) {
                        // 1未选 0选中
                        holder.adapter_shopping_cart_check.setImageResource(R.mipmap.cart_uncheck);
                        if (itemClickLitener != null) {
                            itemClickLitener.checkStatus(cartItem.getPigcms_id(), "1");
                        }
                    } else {
                        // 1未选 0选中
                        holder.adapter_shopping_cart_check.setImageResource(R.mipmap.cart_check);
                        if (itemClickLitener != null) {
                            itemClickLitener.checkStatus(cartItem.getPigcms_id(), "0");
                        }
                    }
                }
            });
            holder.adapter_shopping_cart_quantity_edit_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pro_num is a string parsed on each click. At 3 this asks for 2; at 1 or less
                    // it resets the shown text to "1" and shows a toast instead of calling
                    // changeNum.
                    int num = StringUtils.parseInteger(cartItem.getPro_num());
                    if (num > 1) {
                        if (itemClickLitener != null) {
                            itemClickLitener.changeNum(cartItem, num - 1);
                        }
                    } else {
                        holder.adapter_shopping_cart_quantity_text.setText("1");
                        ToastTools.showShort("购物袋产品数量不能小于1");
                    }
                }
            });
            holder.adapter_shopping_cart_quantity_edit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = StringUtils.parseInteger(cartItem.getPro_num());
                    // An increase is requested only from 1 to 9998, e.g. 5 asks for 6. Below 1
                    // shows the minimum-quantity toast, and 9999 or more shows the
                    // adapter_kucunbuzu string.
                    if (9999 > num && num >= 1) {
                        if (itemClickLitener != null) {
                            itemClickLitener.changeNum(cartItem, num + 1);
                        }
                    } else if (num < 1) {
                        ToastTools.showShort("购物袋产品数量不能小于1");
                    } else if (num >= 9999) {
                        ToastTools.showShort(context.getResources().getString(R.string.adapter_kucunbuzu));
                    }
                }
            });
        } else {
            // Non-shop rows swap which group is visible, show tv_un_shop, grey the name and set no
            // listeners. Because isShop never changes for one adapter, these holders never
            // received any listeners.
            holder.shop_group.setVisibility(View.INVISIBLE);
            holder.shop_group.requestLayout();
            holder.shop_group1.setVisibility(View.VISIBLE);
            holder.shop_group1.requestLayout();
            holder.tv_un_shop.setVisibility(View.VISIBLE);
            holder.adapter_shopping_cart_name.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Optional; every use is null-checked, so clicks do nothing until setItemClickLitener is
     * called.
     */
    private ItemClick itemClickLitener;

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ShoppingCartAdap1$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_shopping_cart_check)
        ImageView adapter_shopping_cart_check;
        @BindView(R.id.adapter_shopping_cart_pic)
        ImageView adapter_shopping_cart_pic;
        @BindView(R.id.adapter_shopping_cart_name)
        TextView adapter_shopping_cart_name;
        @BindView(R.id.tv_shopping_cart_property)
        TextView tv_shopping_cart_property;
        @BindView(R.id.adapter_shopping_cart_price)
        TextView adapter_shopping_cart_price;
        @BindView(R.id.adapter_shopping_cart_quantity_edit_minus)
        ImageView adapter_shopping_cart_quantity_edit_minus;
        @BindView(R.id.adapter_shopping_cart_quantity_text)
        TextView adapter_shopping_cart_quantity_text;
        @BindView(R.id.adapter_shopping_cart_quantity_edit_add)
        ImageView adapter_shopping_cart_quantity_edit_add;
        @BindView(R.id.shop_group)
        Group shop_group;
        @BindView(R.id.shop_group1)
        Group shop_group1;
        @BindView(R.id.tv_un_shop)
        TextView tv_un_shop;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks to the owning screen: onItemClick gets the bound position, onTextClick and
     * changeNum get the item object, and checkStatus gets the id with the requested status, "0"
     * for selected or "1" for not.
     */
    public interface ItemClick {
        void onItemClick(int position);

        void onTextClick(ShoppingCartVo1.ShoppingCartItemChildVo1 bean);

        void checkStatus(String id, String checkStatus);

        void changeNum(ShoppingCartVo1.ShoppingCartItemChildVo1 bean, int num);
    }
}
