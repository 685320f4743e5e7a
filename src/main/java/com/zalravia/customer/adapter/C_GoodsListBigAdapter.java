/*
 * Turns each product of the component into a view for an AdapterView. getView reads the three
 * display flags on every call and builds one cart listener bound to that row's product. It then
 * fills either a classify_details_list_adapter row (type 2) or a water_fall_view cell (any other
 * type), through a holder cached in the view's tag. The ContentGoodsVo is held by reference, so
 * getCount and getItem read its product list live, and changes to that list show after
 * notifyDataSetChanged.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ContentGoodsProductListVo;
import com.zalravia.customer.entity.ContentGoodsVo;

/**
 * Products of the home "goods" component, one per position of contentGoodsVo's product list (the
 * row clicks of ConponmentUtils index that list directly). type picks the look: 1 a single column
 * of big pictures, 3 a grid cell with the picture on top (both in water_fall_view), 2 a list row
 * with a small picture on the left (classify_details_list_adapter). The component's flags apply
 * to every type: show_title and price ("0" or null hides the name / the price) and buy_btn ("0"
 * or null hides the cart button); the cart button asks for the product's purchase info.
 */
public class C_GoodsListBigAdapter extends BaseAdapter {

    /**
     * Used for the layout inflater, for Glide and for string resources.
     */
    private Activity activity;
    private PublicController controller;
    private ContentGoodsVo contentGoodsVo;
    /**
     * Set only in the constructor, and getViewTypeCount is not overridden, so every recycled view
     * has the layout of this one type; that is what lets getView cast the tag to ListHolder or
     * CellHolder without checking. Types 1, 3 and any value other than 2 all take the
     * water_fall_view branch.
     */
    private int type;
    /**
     * May be null; the cart buttons then do nothing when tapped.
     */
    private IServiece.IShowShoppingView iShowShoppingView;

    public C_GoodsListBigAdapter(Activity activity, PublicController controller, ContentGoodsVo contentGoodsVo, int type, IServiece.IShowShoppingView iShowShoppingView) {
        this.activity = activity;
        this.controller = controller;
        this.contentGoodsVo = contentGoodsVo;
        this.type = type;
        this.iShowShoppingView = iShowShoppingView;
    }

    @Override
    public int getCount() {
        // A null product list counts as empty, so the view shows no rows instead of failing.
        return contentGoodsVo.getProduct_list() == null ? 0 : contentGoodsVo.getProduct_list().size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly with no null check, so it is only valid for positions below
        // getCount.
        return contentGoodsVo.getProduct_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only null and the exact string "0" mean off; any other text, such as "1" or "no", turns the
     * part on.
     */
    private static boolean isOn(String flag) {
        return flag != null && !flag.equals("0");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContentGoodsProductListVo product = contentGoodsVo.getProduct_list().get(position);
        // The flags are read on every bind, so a change to contentGoodsVo shows up at the next
        // refresh.
        boolean showTitle = isOn(contentGoodsVo.getShow_title());
        boolean showPrice = isOn(contentGoodsVo.getPrice());
        boolean showBuy = isOn(contentGoodsVo.getBuy_btn());

        // One listener per bind, capturing this row's product; it replaces any listener left on a
        // recycled view, so a tap never buys the product previously shown there.
        View.OnClickListener buyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iShowShoppingView != null) {
                    controller.getBuyProductMsg("", product.getProduct_id(), iShowShoppingView);
                }
            }
        };

        // Type 2 is the only list-row look; the water_fall_view branch below serves every other
        // value.
        if (type == 2) {
            ListHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.classify_details_list_adapter, parent, false);
                holder = new ListHolder();
                holder.icon = convertView.findViewById(R.id.classify_details_list_adapter_left_icon);
                holder.name = convertView.findViewById(R.id.classify_details_list_adapter_first_text);
                holder.price = convertView.findViewById(R.id.classify_details_list_adapter_second_text);
                holder.sales = convertView.findViewById(R.id.classify_details_list_adapter_third_text);
                holder.add = convertView.findViewById(R.id.btn_add_card1);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }
            Glide.with(activity).load(product.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(holder.icon);
            holder.name.setText(product.getName());
            holder.name.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            // Recoloured on each bind because the main colour is read from Constant at run time.
            holder.price.setTextColor(Constant.getMaincolor());
            // The currency prefix here comes from the adapter_renminbi string, while the cell
            // branch below writes ¥ directly.
            holder.price.setText(activity.getResources().getString(R.string.adapter_renminbi) + product.getPrice());
            holder.price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
            // The component's products carry no sales figure.
            holder.sales.setVisibility(View.GONE);
            // Only buy_btn matters in this row, which has a single cart button, unlike the cell
            // with its two.
            holder.add.setVisibility(showBuy ? View.VISIBLE : View.GONE);
            holder.add.setOnClickListener(buyListener);
            return convertView;
        }

        CellHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.water_fall_view, parent, false);
            holder = new CellHolder();
            holder.img = convertView.findViewById(R.id.water_fall_view_img);
            holder.name = convertView.findViewById(R.id.water_fall_view_name);
            holder.price = convertView.findViewById(R.id.water_fall_view_price);
            holder.add = convertView.findViewById(R.id.water_fall_view_add);
            holder.add02 = convertView.findViewById(R.id.water_fall_view_add_02);
            convertView.setTag(holder);
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        Glide.with(activity).load(product.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(holder.img);
        holder.name.setText(product.getName());
        holder.name.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        holder.price.setText("¥" + product.getPrice());
        holder.price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        // The cart button sits beside the name or price; with neither shown, add_02 (over the
        // picture) takes its place.
        if (!showBuy) {
            holder.add.setVisibility(View.GONE);
            holder.add02.setVisibility(View.GONE);
        } else if (showTitle || showPrice) {
            // For example show_title "1", price "0" and buy_btn "1" give this case: add shows and
            // add02 is hidden.
            holder.add.setVisibility(View.VISIBLE);
            holder.add02.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.add02.setVisibility(View.VISIBLE);
        }
        // Both buttons get the listener whatever their visibility; a hidden view receives no taps.
        holder.add.setOnClickListener(buyListener);
        holder.add02.setOnClickListener(buyListener);
        return convertView;
    }

    /**
     * Cached in the view's tag so a recycled cell skips the findViewById calls.
     */
    class CellHolder {
        private ImageView img;
        private TextView name;
        private TextView price;
        private ImageView add;
        private ImageView add02;
    }

    /**
     * Holder for the type 2 row; sales is looked up only so it can be hidden.
     */
    class ListHolder {
        private ImageView icon;
        private TextView name;
        private TextView price;
        private TextView sales;
        private ImageView add;
    }
}
