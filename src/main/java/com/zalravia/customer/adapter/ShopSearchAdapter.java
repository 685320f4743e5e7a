/*
 * Binds shop search results into list rows. getView reuses a recycled row or inflates a new one,
 * then fills the image, name, price, sales and point texts from the ShopSearchProductListVo at
 * that position and wires two actions. Items flagged as reservations show the tv_yuyue label,
 * which opens ProductDetailsActivity with the product id and name. Other items show an add icon
 * that passes the product id to the hosting ShopSearchActivity through getBuyProductMsg. The list
 * is held by reference, so changes the caller makes appear on the next getView after a refresh.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.ShopSearchActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ShopSearchProductListVo;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/*搜索店铺商品*/
public class ShopSearchAdapter extends BaseAdapter {

    /**
     * Used to inflate each row and to start ProductDetailsActivity from the reservation label.
     */
    private Context context;
    /**
     * Receives the product id through getBuyProductMsg when a row's add icon is tapped.
     */
    private ShopSearchActivity shopSearchActivity;

    /**
     * Backing data, stored as passed and not copied; getCount, getItem and getView read it
     * directly, so it must be non-null.
     */
    private List<ShopSearchProductListVo> list;

    public ShopSearchAdapter(ShopSearchActivity shopSearchActivity,Context context, List<ShopSearchProductListVo> list) {
        this.shopSearchActivity=shopSearchActivity;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when items are inserted or removed
        // ahead of it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // With no row to recycle, the layout is inflated and each child is looked up once. The
        // holder is stored in the view's tag so later reuses skip findViewById.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_search, null);
            //商品图
            viewHolder.adapter_shop_search_img = convertView.findViewById(R.id.adapter_shop_search_img);

            viewHolder.adapter_shop_search_name = (TextView) convertView.findViewById(R.id.adapter_shop_search_name);
            viewHolder.adapter_shop_search_price = (TextView) convertView.findViewById(R.id.adapter_shop_search_price);
            viewHolder.tv_is_self= (TextView) convertView.findViewById(R.id.tv_is_self);
            viewHolder.adapter_shop_search_add = convertView.findViewById(R.id.adapter_shop_search_add);
            viewHolder.tv_givePoint =  convertView.findViewById(R.id.tv_givePoint);
            viewHolder.tv_returnPoint =  convertView.findViewById(R.id.tv_returnPoint);
            viewHolder.tv_sales =  convertView.findViewById(R.id.tv_sales);
            viewHolder.tv_yuyue =  convertView.findViewById(R.id.tv_yuyue);

            convertView.setTag(viewHolder);

        }else{
            // A recycled row still shows the previous item's state, so every view below is
            // rewritten on each call.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position).getImage(),viewHolder.adapter_shop_search_img);
        // An is_self_support value of "0" shows the badge with a rounded background from SizeUtil;
        // any other value hides it. Both branches set visibility because a reused row may have
        // either state.
        if (list.get(position).getIs_self_support().equals("0")) {
            viewHolder.tv_is_self.setVisibility(View.VISIBLE);
            viewHolder.tv_is_self.setBackground(SizeUtil.getRoundDrawable(viewHolder.tv_is_self, 8, new int[]{5, 3, 5, 3}));
        }else {
            viewHolder.tv_is_self.setVisibility(View.GONE);
        }
        viewHolder.adapter_shop_search_name.setText(list.get(position).getName());
        // This runs after the badge decision and after the name is set, so setTwoMiss applies only
        // to rows whose badge is visible.
        if (viewHolder.tv_is_self.getVisibility()==View.VISIBLE){
            AutoLineTextView.setTwoMiss(viewHolder.adapter_shop_search_name);
        }
        // For example, a price of "12.50" is shown as "¥12.50". The same main color from Constant
        // colors the price and tints the add icon.
        viewHolder.adapter_shop_search_price.setText("¥" + list.get(position).getPrice());

        viewHolder.adapter_shop_search_price.setTextColor(Constant.getMaincolor());
        viewHolder.adapter_shop_search_add.setColorFilter(Constant.getMaincolor());
        // The listener is replaced on every bind, so the captured position always matches the item
        // this row currently shows.
        viewHolder.adapter_shop_search_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopSearchActivity.getBuyProductMsg(list.get(position).getProduct_id());
            }
        });
        // "1" marks a reservation item: the label is shown and the add icon hidden. Any other
        // value, including null, reverses this. Calling equals on the literal keeps a null value
        // from throwing.
        if ("1".equals(list.get(position).getIs_reservation())){
            viewHolder.tv_yuyue.setVisibility(View.VISIBLE);
            viewHolder.adapter_shop_search_add.setVisibility(View.GONE);
        }else{
            viewHolder.tv_yuyue.setVisibility(View.GONE);
            viewHolder.adapter_shop_search_add.setVisibility(View.VISIBLE);
        }

        // This is attached whatever the visibility, but it can only be tapped when the label is
        // shown.
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", list.get(position).getProduct_id());
                intent.putExtra("PRODUCT_NAME", list.get(position).getName());
                context.startActivity(intent);
            }
        });
        // The sales count follows a fixed label prefix.
        viewHolder.tv_sales.setText("销量:"+list.get(position).getSales());
        // The gift points text is shown only when it is non-null and non-empty. Otherwise the view
        // is set to GONE, so a reused row does not keep the previous item's text.
        if(list.get(position).getGive_points_txt()!=null&&!"".equals(list.get(position).getGive_points_txt())){
            viewHolder.tv_givePoint.setVisibility(View.VISIBLE);
            viewHolder.tv_givePoint.setText(list.get(position).getGive_points_txt());

        }else {
            viewHolder.tv_givePoint.setVisibility(View.GONE);
        }
        // The return points text follows the same non-null, non-empty rule as the gift points text
        // above.
        if(list.get(position).getReturn_point_txt()!=null&&!"".equals(list.get(position).getReturn_point_txt())){
            viewHolder.tv_returnPoint.setVisibility(View.VISIBLE);
            viewHolder.tv_returnPoint.setText(list.get(position).getReturn_point_txt());

        }else {
            viewHolder.tv_returnPoint.setVisibility(View.GONE);
        }
        return convertView;
    }
    //添加的视图加载防止重加载
    public class ViewHolder {
        private ImageView adapter_shop_search_img;
        private TextView adapter_shop_search_name;
        private TextView adapter_shop_search_price;
        private ImageView adapter_shop_search_add;
        private TextView tv_is_self;
        private TextView tv_givePoint;
        private TextView tv_returnPoint;
        private TextView tv_sales;
        private TextView tv_yuyue;


    }
    public interface jumpSecondUrlInterface{
        void jumpSecondUrl(int position);
    }
}
