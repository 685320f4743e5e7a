package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ContentGoodsProductListVo;
import com.zalravia.customer.entity.ContentGoodsVo;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

/**
 * "One big, two small" layout of the home goods component: the products go in groups of three,
 * the first of each group on a full-width row and the next two side by side on the row below.
 * Rows hold more than one product, so each product cell handles its own clicks (product page),
 * and its cart button asks for the product's purchase info. The component's show_title, price
 * and buy_btn flags ("0" or null = off) hide the name, the price and the cart button.
 */
public class C_GoodsBigAndTwoSmallAdapter extends BaseAdapter {

    private static final int TYPE_BIG = 0;
    private static final int TYPE_SMALL = 1;

    private Activity activity;
    private IServiece.IShowShoppingView iShowShoppingView;
    private PublicController controller;
    private ContentGoodsVo contentGoodsVo;
    private Display display;

    public C_GoodsBigAndTwoSmallAdapter(Activity activity, IServiece.IShowShoppingView iShowShoppingView, PublicController controller, ContentGoodsVo contentGoodsVo) {
        this.activity = activity;
        this.iShowShoppingView = iShowShoppingView;
        this.controller = controller;
        this.contentGoodsVo = contentGoodsVo;
        this.display = new Display(activity);
    }

    private List<ContentGoodsProductListVo> products() {
        return contentGoodsVo.getProduct_list();
    }

    private int productCount() {
        return products() == null ? 0 : products().size();
    }

    /**
     * Each full group of three gives two rows; a last group of one gives its big row only, a last
     * group of two a big row and a half-filled small row. For example 7 products give 5 rows.
     */
    @Override
    public int getCount() {
        int n = productCount();
        return n / 3 * 2 + (n % 3 == 0 ? 0 : n % 3);
    }

    /**
     * The first product of the row: row 2g is product 3g, row 2g + 1 starts at product 3g + 1.
     */
    @Override
    public Object getItem(int position) {
        return products().get(firstProductOf(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int firstProductOf(int row) {
        return row / 2 * 3 + (row % 2 == 0 ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? TYPE_BIG : TYPE_SMALL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int first = firstProductOf(position);
        if (getItemViewType(position) == TYPE_BIG) {
            if (convertView == null) {
                convertView = newCell(parent);
            }
            bindCell(convertView, products().get(first));
            return convertView;
        }

        LinearLayout row;
        if (convertView == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 2; i++) {
                View cell = newCell(row);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                int margin = SizeUtil.dip2px(activity, 2);
                params.setMargins(margin, 0, margin, 0);
                row.addView(cell, params);
            }
            convertView = row;
        } else {
            row = (LinearLayout) convertView;
        }
        for (int i = 0; i < 2; i++) {
            View cell = row.getChildAt(i);
            if (first + i < productCount()) {
                cell.setVisibility(View.VISIBLE);
                bindCell(cell, products().get(first + i));
            } else {
                // Keeps the single last product at half width.
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private View newCell(ViewGroup parent) {
        View cell = LayoutInflater.from(activity).inflate(R.layout.water_fall_view, parent, false);
        CellHolder holder = new CellHolder();
        holder.img = cell.findViewById(R.id.water_fall_view_img);
        holder.name = cell.findViewById(R.id.water_fall_view_name);
        holder.price = cell.findViewById(R.id.water_fall_view_price);
        holder.add = cell.findViewById(R.id.water_fall_view_add);
        holder.add02 = cell.findViewById(R.id.water_fall_view_add_02);
        cell.setTag(holder);
        return cell;
    }

    private static boolean isOn(String flag) {
        return flag != null && !flag.equals("0");
    }

    private void bindCell(View cell, final ContentGoodsProductListVo product) {
        CellHolder holder = (CellHolder) cell.getTag();
        boolean showTitle = isOn(contentGoodsVo.getShow_title());
        boolean showPrice = isOn(contentGoodsVo.getPrice());
        boolean showBuy = isOn(contentGoodsVo.getBuy_btn());

        Glide.with(activity).load(product.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(holder.img);
        holder.name.setText(product.getName());
        holder.name.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        holder.price.setText("¥" + product.getPrice());
        holder.price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        // With neither name nor price shown, add_02 (over the picture) replaces add.
        if (!showBuy) {
            holder.add.setVisibility(View.GONE);
            holder.add02.setVisibility(View.GONE);
        } else if (showTitle || showPrice) {
            holder.add.setVisibility(View.VISIBLE);
            holder.add02.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.add02.setVisibility(View.VISIBLE);
        }

        View.OnClickListener buyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iShowShoppingView != null) {
                    controller.getBuyProductMsg("", product.getProduct_id(), iShowShoppingView);
                }
            }
        };
        holder.add.setOnClickListener(buyListener);
        holder.add02.setOnClickListener(buyListener);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goProDetail(product.getProduct_id(), product.getName(), "");
            }
        });
    }

    class CellHolder {
        private ImageView img;
        private TextView name;
        private TextView price;
        private ImageView add;
        private ImageView add02;
    }
}
