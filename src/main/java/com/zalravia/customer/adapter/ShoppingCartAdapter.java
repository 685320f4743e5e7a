/*
 * Backs a shopping-cart list in which each row shows an item's image, name, price, sku properties
 * and a selection mark. Depending on edit mode, a row shows either a read-only quantity or a
 * minus/plus stepper around a text box. Quantities are kept in the public quantityList, which
 * parallels list, is seeded from each item's pro_num, and is updated by the text watcher and both
 * stepper buttons for the owner to read back. Selection lives in each item's chooseStatue string,
 * which a tap on the check icon cycles before notifying the SetStatue callback. setEditing
 * switches the mode and redraws every row.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.entity.ShoppingCartListVo;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {

    private Context context;
    private List<ShoppingCartListVo> list;
    /**
     * Holds the quantity for each row, indexed like list. It is rebuilt from pro_num only when its
     * size differs from list's size, so edits survive redraws until the list changes length.
     */
    public List<Integer> quantityList = new ArrayList<>();
    /**
     * Notified after every tap on a row's check icon, so the owner can react to the new selection.
     */
    private SetStatue setStatue;

    /**
     * When true, rows show the stepper and the check cycles between "1" and "2". When false, rows
     * show the read-only quantity and the check cycles between "0" and "1".
     */
    private boolean editing = false;

    public ShoppingCartAdapter(Context context, List<ShoppingCartListVo> list, SetStatue setStatue) {
        this.context = context;
        this.list = list;
        this.setStatue = setStatue;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind through getView, so the new mode's
     * layout appears at once.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call and convertView is never reused, so the
        // listeners attached below belong to this position alone.
        final ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart, null);
        viewHolder.adapter_shopping_cart_check = ((ImageView) convertView.findViewById(R.id.adapter_shopping_cart_check));
        viewHolder.adapter_shopping_cart_pic = ((ImageView) convertView.findViewById(R.id.adapter_shopping_cart_pic));
        viewHolder.adapter_shopping_cart_name = ((TextView) convertView.findViewById(R.id.adapter_shopping_cart_name));
        viewHolder.adapter_shopping_cart_price = ((TextView) convertView.findViewById(R.id.adapter_shopping_cart_price));
        viewHolder.adapter_shopping_cart_quantity = ((TextView) convertView.findViewById(R.id.adapter_shopping_cart_quantity));
        viewHolder.adapter_shopping_cart_quantity_lin = (LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_lin);
        viewHolder.adapter_shopping_cart_quantity_edit_minus = ((LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_minus));
        viewHolder.adapter_shopping_cart_quantity_edit_add = ((LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_add));
        viewHolder.tv_shopping_cart_property = (TextView) convertView.findViewById(R.id.tv_shopping_cart_property);
        viewHolder.tv_is_self = (TextView) convertView.findViewById(R.id.tv_is_self);
        viewHolder.adapter_shopping_cart_quantity_edit = ((EditText) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit));
        viewHolder.adapter_shopping_cart_quantity_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box writes "0", which fires this watcher again. That nested pass
                // stores 1, so an empty or zero entry counts as one item while the box shows 0;
                // the selection is placed after the single character.
                if (s.toString().equals("")) {
                    viewHolder.adapter_shopping_cart_quantity_edit.setText("0");
                    viewHolder.adapter_shopping_cart_quantity_edit.setSelection(1);
                }
                // Any other text is parsed as the count, so typing "3" stores 3 at this position.
                if (!s.toString().equals("") && !s.toString().equals("0")) {
                    quantityList.set(position, Integer.parseInt(s.toString()));
                } else {
                    quantityList.set(position, 1);
                }
            }
        });
        convertView.setTag(viewHolder);

        //初始化数量列表
        if (quantityList.size() != list.size()) {
            // This must run before the quantity box gets its text below, because that setText
            // fires the watcher, whose quantityList.set needs the index to exist. For example, a
            // 3-item list drawn with an empty quantityList fills it with the three pro_num values.
            quantityList.clear();
            for (int i = 0; i < list.size(); i++) {
                quantityList.add(Integer.valueOf(list.get(i).getPro_num()));
            }
        }

        viewHolder.tv_is_self.setVisibility(View.GONE);

        viewHolder.adapter_shopping_cart_price.setTextColor(Constant.getMaincolor());

        viewHolder.adapter_shopping_cart_name.setText(list.get(position).getName());
        if (viewHolder.tv_is_self.getVisibility() == View.VISIBLE) {
            //两行省略
            AutoLineTextView.setTwoMiss(viewHolder.adapter_shopping_cart_name);
        }

        //显示图片
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), viewHolder.adapter_shopping_cart_pic);

        //商品的现价
        viewHolder.adapter_shopping_cart_price.setText(context.getResources().getString(R.string.adapter_renminbikongkong) + list.get(position).getPro_price());
        //数量
        viewHolder.adapter_shopping_cart_quantity.setText(context.getResources().getString(R.string.adapter_cheng) + String.valueOf(quantityList.get(position)));
        //设置数量输入框里面的内容
        viewHolder.adapter_shopping_cart_quantity_edit.setText("" + String.valueOf(quantityList.get(position)));
        //显示属性
        ShoppingCartListVo shoppingCartVo = list.get(position);

        // Builds "name:value" pairs joined by ";" with no trailing separator, so Color:Red and
        // Size:L give "Color:Red;Size:L". With null or empty sku data, the property line is hidden
        // instead.
        String propertyString = "";
        if (shoppingCartVo.getSku_data() == null || shoppingCartVo.getSku_data().size() <= 0) {
            viewHolder.tv_shopping_cart_property.setVisibility(View.GONE);
        } else {
            List<PropertyListBean> skuList = shoppingCartVo.getSku_data();
            for (int i = 0; i < skuList.size(); i++) {
                PropertyListBean sku = skuList.get(i);
                if (i == skuList.size() - 1) {
                    propertyString += sku.getName() + ":" + sku.getValue();
                } else {
                    propertyString += sku.getName() + ":" + sku.getValue() + ";";
                }
            }
            viewHolder.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            viewHolder.tv_shopping_cart_property.setText(propertyString);
        }

        //显示打钩状态
        if (list.get(position).getChooseStatue().equals("0")) {
            // "0" shows icon_check and "1" shows icon_null. Any other value, such as the "2" set
            // in edit mode, shows icon_minus.
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
        } else if (list.get(position).getChooseStatue().equals("1")) {
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
        } else {
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
        }

        //编辑和完成时候的显示不同
        if (editing) {
            // INVISIBLE rather than GONE keeps the space of both views, so the row keeps its
            // layout when the mode switches.
            viewHolder.adapter_shopping_cart_quantity.setVisibility(View.INVISIBLE);
            viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adapter_shopping_cart_quantity.setVisibility(View.VISIBLE);
            viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.INVISIBLE);
        }

        //点击小对号
        viewHolder.adapter_shopping_cart_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode only swaps "1" and "2", and normal mode only swaps "0" and "1"; any
                // other value leaves the item and icon unchanged. The icon is updated directly
                // here rather than by redrawing the list.
                if (editing) {
                    if (list.get(position).getChooseStatue().equals("1")) {
                        list.get(position).setChooseStatue("2");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
                    } else if (list.get(position).getChooseStatue().equals("2")) {
                        list.get(position).setChooseStatue("1");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
                    }
                } else {
                    if (list.get(position).getChooseStatue().equals("0")) {
                        list.get(position).setChooseStatue("1");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
                    } else if (list.get(position).getChooseStatue().equals("1")) {
                        list.get(position).setChooseStatue("0");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
                    }
                }
                // Called after every tap, even when the status did not change.
                setStatue.setStatueFun();
            }
        });


        viewHolder.adapter_shopping_cart_quantity_edit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements only when the box holds a number above 1; an empty box or a value of
                // 1 or less becomes 1, so the stepper never goes below one. Both branches make
                // plus clickable again, lifting a stock-limit block set by the plus handler.
                if (viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length() > 0 && Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) > 1) {
                    viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) - 1));
                    // The setText above has already stored the value through the watcher; this
                    // writes the same number again.
                    quantityList.set(position, Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()));
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                } else {
                    viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
                    quantityList.set(position, 1);
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                }
                // Moves the cursor after the last digit, whatever the new length.
                viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
            }
        });

        viewHolder.adapter_shopping_cart_quantity_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length() > 0) {
                    // Compares the current count with the item's quantity field. At or above it, a
                    // toast is shown and plus stops being clickable until minus re-enables it. For
                    // example, with quantity "5", a box of "5" is blocked while a box of "4"
                    // becomes "5".
                    if (Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) >= Integer.parseInt(list.get(position).getQuantity())) {
                        ToastTools.showShort(context.getResources().getString(R.string.adapter_kucunbuzu));
                        viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(false);
                    } else {
                        viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()) + 1));
                        quantityList.set(position, Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()));
                        viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                    }
                } else {
                    // An empty box restarts at 1 instead of incrementing.
                    viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
                    quantityList.set(position, 1);
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                }
                viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
            }
        });

        return convertView;
    }


    /**
     * Implemented by the owner of the cart list and called from the check-icon handler in getView.
     */
    public interface SetStatue {
        void setStatueFun();
    }

    /**
     * Row views looked up in getView; it is stored as the row's tag but never read back here,
     * since each call builds a new row.
     */
    public class ViewHolder {
        private ImageView adapter_shopping_cart_check;
        private ImageView adapter_shopping_cart_pic;
        private TextView adapter_shopping_cart_name;
        private TextView adapter_shopping_cart_price;
        private TextView adapter_shopping_cart_quantity;
        private TextView tv_shopping_cart_property;
        private TextView tv_is_self;
        private LinearLayout adapter_shopping_cart_quantity_lin;
        private LinearLayout adapter_shopping_cart_quantity_edit_minus;
        private LinearLayout adapter_shopping_cart_quantity_edit_add;
        private EditText adapter_shopping_cart_quantity_edit;

    }

}
