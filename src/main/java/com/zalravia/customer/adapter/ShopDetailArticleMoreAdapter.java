/*
 * Binds a list of shop articles to rows that show the product image, title, description, name,
 * time, collect count, an optional image grid and a heart icon for whether the user has collected
 * the article. The two shop buttons in each row open ShopDetailsActivity for the article's store.
 * Tapping the collect area posts a toggle request to the server. On a success code the adapter
 * flips the article's collected flag and count in the shared list itself. It then refreshes the
 * row only if that recycled row still belongs to the article.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ShopDetailArticleListVo;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Keeps the list reference it is given, so changes made after a collect toggle land on the same
 * objects the caller holds. The list must be non-null, since getCount reads its size directly.
 */
public class ShopDetailArticleMoreAdapter extends BaseAdapter {
    private List<ShopDetailArticleListVo> activity_arr;
    private Context context;

    public ShopDetailArticleMoreAdapter(Context context, List<ShopDetailArticleListVo> activity_arr) {
        super();
        this.context = context;
        this.activity_arr = activity_arr;
    }

    @Override
    public int getCount() {
        return activity_arr.size();
    }

    @Override
    public Object getItem(int position) {
        return activity_arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are inflated and looked up only for a new row; a recycled row gets its
        // cached holder from the tag, so each field below has to be set again for the current
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_article_more, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
            viewHolder.gv_img = (GridView) convertView.findViewById(R.id.gv_img);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.ll_collect = (LinearLayout) convertView.findViewById(R.id.ll_collect);
            viewHolder.iv_aixin = (ImageView) convertView.findViewById(R.id.iv_aixin);
            viewHolder.tv_goShop = (TextView) convertView.findViewById(R.id.tv_goShop);
            viewHolder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only "1" and "0" change the heart; any other value, including null, leaves whatever icon
        // the recycled row last showed.
        if ("1".equals(activity_arr.get(position).getMycollected())) {
            viewHolder.iv_aixin.setImageResource(R.drawable.product_heart_love);
        } else if ("0".equals(activity_arr.get(position).getMycollected())) {
            viewHolder.iv_aixin.setImageResource(R.drawable.product_heart);
        }
        // A null image URL skips loading, so the image view keeps what it last held.
        if (activity_arr.get(position).getProduct_image() != null) {
            ImageLoader.getInstance().displayImage(activity_arr.get(position).getProduct_image(), viewHolder.iv_img);
        }
        viewHolder.tv_title.setText(activity_arr.get(position).getTitle());
        viewHolder.tv_desc.setText(activity_arr.get(position).getDesc());
        viewHolder.tv_name.setText(activity_arr.get(position).getProduct_name());
        viewHolder.tv_time.setText(activity_arr.get(position).getTime());
        viewHolder.tv_collect.setText(activity_arr.get(position).getCollect());
        // Tags the count view with this position's article; the collect callback compares this tag
        // by identity to tell whether the row has since been bound to another article.
        viewHolder.tv_collect.setTag(activity_arr.get(position));
        // The grid appears only for a non-empty image list and gets a fresh adapter on every bind;
        // the height helper runs after the adapter is set so it works on this article's images.
        if (activity_arr.get(position).getImages_arr() != null && activity_arr.get(position).getImages_arr().size() > 0) {
            viewHolder.gv_img.setVisibility(View.VISIBLE);
            viewHolder.gv_img.setAdapter(new ShopArticleImgAdapter(context, activity_arr.get(position).getImages_arr()));
            ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.gv_img, 3, 10);
        } else {
            viewHolder.gv_img.setVisibility(View.GONE);
        }
        // Both shop buttons send the same store id, shop name and logo, read from the list when
        // tapped rather than at bind time.
        viewHolder.tv_goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("SHOP_ID", activity_arr.get(position).getStore_id());
                intent.putExtra("SHOP_NAME", activity_arr.get(position).getShop_name());
                intent.putExtra("SHOP_LOGO", activity_arr.get(position).getShop_logo());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("SHOP_ID", activity_arr.get(position).getStore_id());
                intent.putExtra("SHOP_NAME", activity_arr.get(position).getShop_name());
                intent.putExtra("SHOP_LOGO", activity_arr.get(position).getShop_logo());
                context.startActivity(intent);
            }
        });
        viewHolder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the article's id and store id; the callback below closes over this
                // position and this row's holder.
                getCollect(activity_arr.get(position).getPigcms_id(), activity_arr.get(position).getStore_id());
            }

            // Posts the article id as "aid" together with a store id; onStart and onFailure do
            // nothing, so a failed request leaves both the model and the row unchanged.
            private void getCollect(final String pigcms_id, final String store_id) {
                RequestParams params = APPRestClient.getRequestParams();
                params.addBodyParameter("aid", pigcms_id);
                params.addBodyParameter("store_id", store_id);
                APPRestClient restClient = new APPRestClient();
                restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT_SC, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Responses whose text lacks "err_code" are ignored without parsing, as
                        // are codes other than "0" and "30001".
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject data = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (data.has("err_code")) {
                                JsonElement err_code = data.get("err_code");
                                // Code "0" means the toggle took effect: the flag flips between
                                // "0" and "1" and the count moves by one to match.
                                if (err_code.getAsString().equals("0")) {
                                    if (activity_arr.get(position).getMycollected().equals("0")) {
                                        activity_arr.get(position).setMycollected("1");
                                        // The new count comes from the model, which the row
                                        // shows if it still holds this article. For example, "12"
                                        // becomes "13" when collecting and "11" when uncollecting.
                                        int count = Integer.parseInt(activity_arr.get(position).getCollect()) + 1;
                                        activity_arr.get(position).setCollect(count + "");
                                    } else {
                                        activity_arr.get(position).setMycollected("0");
                                        int count = Integer.parseInt(activity_arr.get(position).getCollect()) - 1;
                                        activity_arr.get(position).setCollect(count + "");
                                    }
                                    // Identity check against the tag set in getView; if the row
                                    // now shows another article, the model still changes but the
                                    // views wait for the next bind.
                                    if (viewHolder.tv_collect.getTag() == activity_arr.get(position)) {
                                        viewHolder.iv_aixin.setImageResource("1".equals(activity_arr.get(position).getMycollected()) ? R.drawable.product_heart_love : R.drawable.product_heart);
                                        viewHolder.tv_collect.setText(activity_arr.get(position).getCollect());
                                    }
                                    // The server message, when present, is shown as a short toast.
                                    if (data.has("err_msg")) {
                                        ToastTools.showShort(data.get("err_msg").getAsString());
                                    }
                                } else if (err_code.getAsString().equals("30001")) {
                                    // err_dom "2" opens the shop details screen for the returned
                                    // store id instead of collecting.
                                    if (data.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", data.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (data.get("err_dom").getAsString().equals("1")) {
                                        // err_dom "1" repeats the request with the same article id
                                        // and the store id returned by the server, so each such
                                        // response triggers one more round trip.
                                        getCollect(pigcms_id, data.get("err_msg").getAsString());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public class ViewHolder {
        public ImageView iv_img;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_collect;
        private GridView gv_img;
        private TextView tv_title;
        private TextView tv_desc;
        private LinearLayout ll_collect;
        private ImageView iv_aixin;
        //商铺
        private TextView tv_goShop;
        private TextView tv_buy;
    }
}
