/*
 * Lists shops found by a search in a ListView. Each row shows a logo, name, comment text, an
 * optional distance and an optional address. Tapping the address opens a map search for it in
 * WebViewActivity through jump. Tapping the row opens ShopDetailsActivity with the shop's id, name
 * and logo. Row views are reused through a holder kept in the view tag.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.entity.SearchShopSLVo;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchShopAdapter extends BaseAdapter {
    private Context                context;
    private String                 shopId;
    private List<SearchShopSLVo> store_list;

    public SearchShopAdapter(Context context, List<SearchShopSLVo> store_list,String shopId) {
        this.context = context;
        this.store_list = store_list;
        this.shopId=shopId;
    }

    @Override
    public int getCount() {
        // store_list must be non-null; the rows follow its current contents.
        return store_list.size();
    }

    @Override
    public Object getItem(int position) {
        return store_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class ViewHolder{
        private RelativeLayout adapter_search_shop_ly_all;//上面布局的点击
        private ImageView       adapter_search_shop_image_left;//最左边图片
        private TextView adapter_search_shop_text_name;//名字
        private TextView adapter_search_shop_text_tv_haoping_xx;//好评信息
        private TextView adapter_search_shop_text_tv_dingwei;//距离信息
        private TextView adapter_search_shop_text_distance;//地址信息
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is built on each call. For a reused row it is replaced by the one stored in
        // the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_search_shop,null);
            holder.adapter_search_shop_ly_all=convertView.findViewById(R.id.adapter_search_shop_ly_all);
            holder.adapter_search_shop_image_left=convertView.findViewById(R.id.adapter_search_shop_image_left);
            holder.adapter_search_shop_text_name=convertView.findViewById(R.id.adapter_search_shop_text_name);
            holder.adapter_search_shop_text_tv_haoping_xx=convertView.findViewById(R.id.adapter_search_shop_text_tv_haoping_xx);
            holder.adapter_search_shop_text_tv_dingwei= convertView.findViewById(R.id.adapter_search_shop_text_tv_dingwei);
            holder.adapter_search_shop_text_distance= convertView.findViewById(R.id.adapter_search_shop_text_distance);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(store_list.get(position).getLogo(), holder.adapter_search_shop_image_left);
        holder.adapter_search_shop_text_name.setText(store_list.get(position).getName());
        holder.adapter_search_shop_text_tv_haoping_xx.setText(store_list.get(position).getComment());
        // The distance shows only when getLng is non-null and parses to a value above zero. The
        // value is divided by 1000, formatted with Util.formatMoney and followed by the
        // adapter_qianmi string. For example "2500" becomes 2.5 and is passed on as "2.5". A value
        // that is not a number makes Float.valueOf throw NumberFormatException.
        if (store_list.get(position).getLng()!=null&&Float.valueOf(store_list.get(position).getLng())>0) {
            holder.adapter_search_shop_text_tv_dingwei.setVisibility(View.VISIBLE);
            holder.adapter_search_shop_text_tv_dingwei.setText(Util.formatMoney(String.valueOf(Double.parseDouble(store_list.get(position).getLng()) / 1000)) + context.getResources().getString(R.string.adapter_qianmi));
        }else {
            holder.adapter_search_shop_text_tv_dingwei.setVisibility(View.GONE);
        }
        // An address of zero or one character counts as missing, and the address view is hidden.
        if (store_list.get(position).getAddress()!=null&&store_list.get(position).getAddress().length()>1){
            holder.adapter_search_shop_text_distance.setVisibility(View.VISIBLE);
            holder.adapter_search_shop_text_distance.setText(store_list.get(position).getAddress());
        }else {
            holder.adapter_search_shop_text_distance.setVisibility(View.GONE);
        }
        //地址查阅
        holder.adapter_search_shop_text_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump("地址查阅","http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=" + Uri.encode(store_list.get(position).getAddress())+"/?third_party=uri_api", false, false);
            }
        });
        //整个条目点击
        holder.adapter_search_shop_ly_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ShopDetailsActivity.class);
                intent.putExtra("SHOP_ID",store_list.get(position).getStore_id());
                intent.putExtra("SHOP_NAME",store_list.get(position).getName());
                intent.putExtra("SHOP_LOGO",store_list.get(position).getLogo());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Opens WebViewActivity with the page URL, its title and the two flags under fixed keys. The
     * address tap passes false for both flags.
     */
    public void jump(String title, String url, Boolean removeTitle, Boolean removeTail) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", removeTitle);
        intent.putExtra("NEED_REMOVE_TAIL", removeTail);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

}
