/*
 * Binds the same shop search results as the list adapter, but into grid cells. getView inflates a
 * cell or reuses one through the ViewHolder kept in its tag, then writes the image, a self-support
 * badge, the name, the price and sales with prefixes from string resources, and the two point
 * texts. Reservation items show the tv_yuyue label, which starts ProductDetailsActivity with
 * PRODUCT_ID and PRODUCT_NAME. Other items show the add icon, which hands the product id to
 * ShopSearchActivity.getBuyProductMsg. Every visibility is set in both branches because cells are
 * recycled.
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

/*搜索店铺商品gridview*/
public class ShopSearchGridViewAdapter extends BaseAdapter {
    /**
     * Inflates the cells, resolves the price and sales prefixes, and starts the detail screen.
     */
    private Context context;
    /**
     * Receives the product id when a cell's add icon is tapped.
     */
    private ShopSearchActivity shopSearchActivity;
    /**
     * Shared with the caller rather than copied, and read at every call, so it must be non-null.
     */
    private List<ShopSearchProductListVo> list;

    public ShopSearchGridViewAdapter(ShopSearchActivity shopSearchActivity,Context context, List<ShopSearchProductListVo> list) {
        this.shopSearchActivity=shopSearchActivity;
        this.context = context;
        this.list = list;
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
        // The id is just the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Fresh cells pay for the view lookups once. Reused cells get their holder back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // 如果没有缓存的convertView，则根据XML文件生成一个ListItem实例
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_search_grid, null);
            viewHolder.classify_details_grid_adapter_left_icon = (ImageView) convertView.findViewById(R.id.classify_details_grid_adapter_left_icon);
            viewHolder.tv_is_self= (TextView) convertView.findViewById(R.id.tv_is_self);
            viewHolder.classify_details_grid_adapter_first_text = (TextView) convertView.findViewById(R.id.classify_details_grid_adapter_first_text);
            viewHolder.classify_details_grid_adapter_second_text = (TextView) convertView.findViewById(R.id.classify_details_grid_adapter_second_text);
            viewHolder.classify_details_grid_adapter_third_text = (TextView) convertView.findViewById(R.id.classify_details_grid_adapter_third_text);
            viewHolder.tv_givePoint =  convertView.findViewById(R.id.tv_givePoint);
            viewHolder.tv_returnPoint =  convertView.findViewById(R.id.tv_returnPoint);
            viewHolder.tv_yuyue =  convertView.findViewById(R.id.tv_yuyue);
            viewHolder.adapter_shop_search_add=convertView.findViewById(R.id.adapter_shop_search_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tint is reapplied on every bind, so a change to Constant's main color reaches
        // recycled cells too.
        viewHolder.adapter_shop_search_add.setColorFilter(Constant.getMaincolor());
        ImageLoader.getInstance().displayImage(list.get(position).getImage(),viewHolder.classify_details_grid_adapter_left_icon);
        // The badge appears only when is_self_support equals "0"; it is hidden otherwise so a
        // reused cell drops an earlier badge.
        if (list.get(position).getIs_self_support().equals("0")) {
            viewHolder.tv_is_self.setVisibility(View.VISIBLE);
            viewHolder.tv_is_self.setBackground(SizeUtil.getRoundDrawable(viewHolder.tv_is_self, 8, new int[]{5, 3, 5, 3}));
        }else {
            viewHolder.tv_is_self.setVisibility(View.GONE);
        }
        viewHolder.classify_details_grid_adapter_first_text.setText(list.get(position).getName());
        // This is evaluated after the badge visibility was just set, so setTwoMiss applies only
        // when the badge sits beside the name.
        if (viewHolder.tv_is_self.getVisibility()==View.VISIBLE){
            AutoLineTextView.setTwoMiss(viewHolder.classify_details_grid_adapter_first_text);
        }
        // The price is the adapter_renminbi string followed by the raw price value, drawn in the
        // main color.
        viewHolder.classify_details_grid_adapter_second_text.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());
        viewHolder.classify_details_grid_adapter_second_text.setTextColor(Constant.getMaincolor());
        // The sales figure is appended to the adapter_xiaoliang string resource.
        viewHolder.classify_details_grid_adapter_third_text.setText(context.getResources().getString(R.string.adapter_xiaoliang) + list.get(position).getSales());

        // The gift points view is hidden when its text is null or empty. Otherwise it shows that
        // text.
        if(list.get(position).getGive_points_txt()!=null&&!"".equals(list.get(position).getGive_points_txt())){
            viewHolder.tv_givePoint.setVisibility(View.VISIBLE);
            viewHolder.tv_givePoint.setText(list.get(position).getGive_points_txt());

        }else {
            viewHolder.tv_givePoint.setVisibility(View.GONE);
        }
        // The return points text uses the same null-or-empty rule as the gift points above.
        if(list.get(position).getReturn_point_txt()!=null&&!"".equals(list.get(position).getReturn_point_txt())){
            viewHolder.tv_returnPoint.setVisibility(View.VISIBLE);
            viewHolder.tv_returnPoint.setText(list.get(position).getReturn_point_txt());

        }else {
            viewHolder.tv_returnPoint.setVisibility(View.GONE);
        }
        // Only "1" counts as a reservation and swaps the add icon for the label. A null value
        // falls to the else branch without throwing.
        if ("1".equals(list.get(position).getIs_reservation())){
            viewHolder.tv_yuyue.setVisibility(View.VISIBLE);
            viewHolder.adapter_shop_search_add.setVisibility(View.GONE);
        }else{
            viewHolder.tv_yuyue.setVisibility(View.GONE);
            viewHolder.adapter_shop_search_add.setVisibility(View.VISIBLE);

        }
        // Rebound per call, so the position and item read at tap time belong to the item this cell
        // now shows.
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", list.get(position).getProduct_id());
                intent.putExtra("PRODUCT_NAME", list.get(position).getName());
                context.startActivity(intent);
            }
        });
        // Like the label listener, this is rebound each time so a recycled cell reports its
        // current product id.
        viewHolder.adapter_shop_search_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopSearchActivity.getBuyProductMsg(list.get(position).getProduct_id());
            }
        });
        return convertView;
    }

    //添加的视图加载防止重加载
    public class ViewHolder {
        /**
         * The image view for the product picture.
         */
        private ImageView classify_details_grid_adapter_left_icon;
        private TextView classify_details_grid_adapter_first_text;
        private TextView classify_details_grid_adapter_second_text;
        private TextView tv_is_self;
        private TextView tv_givePoint;
        private TextView tv_returnPoint;
        private TextView tv_yuyue;
        private ImageView adapter_shop_search_add;
        private TextView classify_details_grid_adapter_third_text;
    }
}
