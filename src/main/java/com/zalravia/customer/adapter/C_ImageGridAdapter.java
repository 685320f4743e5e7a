/*
 * Feeds a waterfall grid of products from contentGoodsVo.getProduct_list(). Each cell shows the
 * product image through an ImageLoader sized to half the display width, plus the name, the price
 * prefixed with ¥, and one of two add buttons. Whether each of these shows is decided by the
 * config's show_title, price and buy_btn strings, where null or "0" means off. Both add buttons
 * ask the controller for the product's buy details and pass iShowShoppingView to it.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.imageloader.ImageLoader;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ContentGoodsVo;
import com.zalravia.customer.utils.waterfall.ScaleImageView;

/**
 * 瀑布流商品信息
 */
public class C_ImageGridAdapter extends BaseAdapter {

    /**
     * One loader per adapter; media-store thumbnails are switched off, and its required size is
     * set to half the display width in the constructor.
     */
    private ImageLoader mLoader;

    private Context context;
    private PublicController controller;
    private ContentGoodsVo contentGoodsVo;
    private IServiece.IShowShoppingView iShowShoppingView;

    public C_ImageGridAdapter(Context context, PublicController controller, ContentGoodsVo contentGoodsVo, IServiece.IShowShoppingView iShowShoppingView) {

        mLoader = new ImageLoader(context);
        mLoader.setIsUseMediaStoreThumbnails(false);

        this.context = context;
        this.controller = controller;
        this.contentGoodsVo = contentGoodsVo;
        this.iShowShoppingView = iShowShoppingView;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Images are requested at half the display width, e.g. 540 on a 1080-wide display,
        // matching two columns.
        mLoader.setRequiredSize(wm.getDefaultDisplay().getWidth() / 2);

    }

    @Override
    public int getCount() {
        // Row count comes straight from the product list, which getView indexes by position on
        // every call.
        return contentGoodsVo.getProduct_list().size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; code needing a product must index getProduct_list() by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell products apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A view is inflated and its holder built only once; recycled views return the cached
        // holder from their tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout_* attributes are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.water_fall_view, null);
            viewHolder = new ViewHolder();
            viewHolder.water_fall_view_img = convertView.findViewById(R.id.water_fall_view_img);
            viewHolder.water_fall_view_name = convertView.findViewById(R.id.water_fall_view_name);
            viewHolder.water_fall_view_price = convertView.findViewById(R.id.water_fall_view_price);
            viewHolder.water_fall_view_add = convertView.findViewById(R.id.water_fall_view_add);
            viewHolder.water_fall_view_add_02 = convertView.findViewById(R.id.water_fall_view_add_02);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mLoader.DisplayImage(contentGoodsVo.getProduct_list().get(position).getImage(), viewHolder.water_fall_view_img);
        viewHolder.water_fall_view_name.setText(contentGoodsVo.getProduct_list().get(position).getName());
        viewHolder.water_fall_view_price.setText("¥" + contentGoodsVo.getProduct_list().get(position).getPrice());

        viewHolder.water_fall_view_add.setOnClickListener(v -> {

        });

        // First pass sets name and price visibility. E.g. show_title "0" with price "0" hides the
        // name and price and shows the second add button; with price "1" the price shows instead.
        if (contentGoodsVo.getShow_title() == null || contentGoodsVo.getShow_title().equals("0")) {
            viewHolder.water_fall_view_name.setVisibility(View.GONE);

            if (contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0")) {
                viewHolder.water_fall_view_price.setVisibility(View.VISIBLE);
            } else {
                viewHolder.water_fall_view_price.setVisibility(View.GONE);
                viewHolder.water_fall_view_add.setVisibility(View.GONE);
                viewHolder.water_fall_view_add_02.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.water_fall_view_name.setVisibility(View.VISIBLE);

            if (contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0")) {
                viewHolder.water_fall_view_price.setVisibility(View.VISIBLE);
            } else {
                viewHolder.water_fall_view_price.setVisibility(View.GONE);
            }

        }

        // This block runs last and decides the final state of both buttons. buy_btn null or "0"
        // hides both; otherwise, since && binds tighter than ||, the first button shows when the
        // title or the price is on, and the second button shows only when both are off.
        if (contentGoodsVo.getBuy_btn() == null || contentGoodsVo.getBuy_btn().equals("0")) {
            viewHolder.water_fall_view_add.setVisibility(View.GONE);
            viewHolder.water_fall_view_add_02.setVisibility(View.GONE);
        } else {
            if ((contentGoodsVo.getShow_title() != null && !contentGoodsVo.getShow_title().equals("0"))
                || contentGoodsVo.getPrice() != null && !contentGoodsVo.getPrice().equals("0")) {
                viewHolder.water_fall_view_add.setVisibility(View.VISIBLE);
                viewHolder.water_fall_view_add_02.setVisibility(View.GONE);
            } else {
                viewHolder.water_fall_view_add.setVisibility(View.GONE);
                viewHolder.water_fall_view_add_02.setVisibility(View.VISIBLE);
            }

        }

        // Listeners are reassigned on every getView, so a recycled view always acts on the product
        // at its current position.
        viewHolder.water_fall_view_add.setOnClickListener(v -> {
            if (iShowShoppingView != null) {
                // Requests buy details only when a shopping view was supplied; with a null
                // iShowShoppingView the tap does nothing.
                controller.getBuyProductMsg("", contentGoodsVo.getProduct_list().get(position).getProduct_id(), iShowShoppingView);
            }
        });

        viewHolder.water_fall_view_add_02.setOnClickListener(v -> {
            if (iShowShoppingView != null) {
                controller.getBuyProductMsg("", contentGoodsVo.getProduct_list().get(position).getProduct_id(), iShowShoppingView);
            }
        });

        return convertView;
    }

    /**
     * Filled once when a cell is inflated and then reused through the view tag.
     */
    class ViewHolder {
        private ScaleImageView water_fall_view_img;
        /**
         * 商品名称
         */
        private TextView water_fall_view_name;
        /**
         * 商品价格
         */
        private TextView water_fall_view_price;

        /**
         * 添加图标
         */
        private ImageView water_fall_view_add;

        /**
         * 添加图标
         */
        private ImageView water_fall_view_add_02;
    }

}
