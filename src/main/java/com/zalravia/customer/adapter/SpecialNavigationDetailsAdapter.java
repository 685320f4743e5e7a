/*
 * Lists a collection's products as numbered rows, each showing a name, price, like count, a nested
 * list of pictures and a link to the product's details. Each row's pictures go through the inner
 * SetPicAdapter, after which ListviewHelper is given the nested ListView. Rows are recycled
 * through ViewHolder tags. Tapping the details link opens ProductDetailsActivity with the
 * product's id, its name and the store id passed to the constructor.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.entity.SpecialNavigationDetailsProductListVo;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialNavigationDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<SpecialNavigationDetailsProductListVo> list;
    /**
     * Shared by every row and sent to the details screen as STORE_ID.
     */
    private String storeId;

    public SpecialNavigationDetailsAdapter(Context context, List<SpecialNavigationDetailsProductListVo> list,String storeId) {
        this.context = context;
        this.list = list;
        this.storeId =storeId;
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
        ViewHolder viewHolder = null;
        // Views are inflated and looked up only for a new row; a recycled row carries its holder
        // in its tag. Every field below is therefore reset for the current position, so no stale
        // data from the previous row remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_navigation_details, null);
            viewHolder.adapter_special_navigation_details_number = ((TextView) convertView.findViewById(R.id.adapter_special_navigation_details_number));
            viewHolder.adapter_special_navigation_details_name = ((TextView) convertView.findViewById(R.id.adapter_special_navigation_details_name));
            viewHolder.adapter_special_navigation_details_listView = ((ListView) convertView.findViewById(R.id.adapter_special_navigation_details_listView));
            viewHolder.adapter_special_navigation_details_price = ((TextView) convertView.findViewById(R.id.adapter_special_navigation_details_price));
            viewHolder.adapter_special_navigation_details_love = ((TextView) convertView.findViewById(R.id.adapter_special_navigation_details_love));
            viewHolder.adapter_special_navigation_details_lookDetails = ((TextView) convertView.findViewById(R.id.adapter_special_navigation_details_lookDetails));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //网格序号
        viewHolder.adapter_special_navigation_details_number.setText(String.valueOf(position + 1));

        //商品名称
        viewHolder.adapter_special_navigation_details_name.setText(list.get(position).getName());

        //现价
        viewHolder.adapter_special_navigation_details_price.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());

        //收藏
        viewHolder.adapter_special_navigation_details_love.setText(list.get(position).getCollect() + context.getResources().getString(R.string.adapter_renxihuan));

        //图片
        viewHolder.adapter_special_navigation_details_listView.setAdapter(new SetPicAdapter(context,list.get(position).getPic_list()));

        //查看TA
        viewHolder.adapter_special_navigation_details_lookDetails.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind, so a recycled row opens the product at its
            // current position, captured through the final parameter.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID",list.get(position).getProduct_id());
                intent.putExtra("PRODUCT_NAME",list.get(position).getName());
                intent.putExtra("STORE_ID",storeId);
                context.startActivity(intent);
            }
        });

        //动态的为listView设置高度
        ListviewHelper
                .getTotalHeightofListView(viewHolder.adapter_special_navigation_details_listView);

        // By this point the nested list has this row's picture adapter and the helper call has
        // been made for it, because both happen before the return.
        return convertView;
    }


    public class ViewHolder {
        private TextView adapter_special_navigation_details_number;
        private TextView adapter_special_navigation_details_name;
        private ListView adapter_special_navigation_details_listView;
        private TextView adapter_special_navigation_details_price;
        private TextView adapter_special_navigation_details_love;
        private TextView adapter_special_navigation_details_lookDetails;
    }

    /**
     * Supplies one row per picture URL in the array, so getCount is the array's length. A new
     * instance is set on the nested ListView each time the outer row binds. Its own ViewHolder
     * shadows the outer one inside this class.
     */
    public class SetPicAdapter extends BaseAdapter {

        private Context context;
        private String [] list;

        public SetPicAdapter(Context context, String [] list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Uses the same recycling pattern as the outer adapter, with the image view cached in
            // the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_navigation_details_pic, null);
                viewHolder.adapter_special_navigation_details_pic = ((ImageView) convertView.findViewById(R.id.adapter_special_navigation_details_pic));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Loads the URL into the row's image view through the shared ImageLoader instance, so
            // a recycled row is given the URL for its new position.
            ImageLoader
                    .getInstance()
                    .displayImage(
                            list[position],
                            viewHolder.adapter_special_navigation_details_pic);

            return convertView;
        }

        public class ViewHolder {
            private ImageView adapter_special_navigation_details_pic;
        }
    }

}
