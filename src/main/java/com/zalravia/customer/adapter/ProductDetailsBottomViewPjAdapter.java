/*
 * Shows a list of product reviews, one row per review object, through the quick-adapter base
 * class, which inflates the row layout and calls convert for each item. convert fills in the
 * avatar, nickname, date, star count, joined spec text and body. It then gives the row's grid a
 * fresh inner adapter over that review's attachments. Tapping a thumbnail in that grid opens a
 * preview of all the review's images, starting at the tapped one, through the single photo helper
 * the outer adapter builds from the Activity. Rows are recycled, so every visible state is set on
 * every convert call.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ProductCommentListConmentListVo;
import com.zalravia.customer.entity.ProductCommentListConmentListattAchmentListVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.SelectorPhotoUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  商品评价
 */
public class ProductDetailsBottomViewPjAdapter extends BaseQuickAdapter<ProductCommentListConmentListVo, ProductDetailsBottomViewPjAdapter.ViewHolder> {

    /**
     * Built once in the constructor. Every inner grid adapter reaches it through the outer
     * instance to open previews.
     */
    private SelectorPhotoUtil selectorPhotoUtil;

    public ProductDetailsBottomViewPjAdapter(Activity context) {
        // The row layout id goes to the base class, which inflates one row per item and creates
        // the holder for it.
        super(R.layout.adapter_product_details_bottom_view_pj);
        selectorPhotoUtil = new SelectorPhotoUtil(context);
    }

    /**
     * Runs each time a row is bound to an item. The holder may still show the previous item, so
     * each part below sets both its shown and its hidden state.
     */
    @Override
    public void convert(ViewHolder viewHolder, ProductCommentListConmentListVo item) {
        //头像
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(viewHolder.adapter_product_details_bottom_view_pj_pic);
        //昵称
        viewHolder.adapter_product_details_bottom_view_pj_name.setText(item.getNickname());

        //时间
        viewHolder.adapter_product_details_bottom_view_pj_time.setText(item.getDate());
        //商品评分
        viewHolder.iv_01.setVisibility(View.GONE);
        // Hiding every star first resets a recycled row. Without it, a score outside "1" to "5"
        // would keep the previous row's stars.
        viewHolder.iv_02.setVisibility(View.GONE);
        viewHolder.iv_03.setVisibility(View.GONE);
        viewHolder.iv_04.setVisibility(View.GONE);
        viewHolder.iv_05.setVisibility(View.GONE);
        if (item.getScore() != null && item.getScore().length() > 0) {
            // Only the exact strings "1" to "5" match. Each shows that many leading stars and
            // hides the rest, e.g. "3" shows iv_01 to iv_03. A null, empty or other value leaves
            // every star hidden.
            switch (item.getScore()) {
                case "1":
                    viewHolder.iv_01.setVisibility(View.VISIBLE);
                    viewHolder.iv_02.setVisibility(View.GONE);
                    viewHolder.iv_03.setVisibility(View.GONE);
                    viewHolder.iv_04.setVisibility(View.GONE);
                    viewHolder.iv_05.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.iv_01.setVisibility(View.VISIBLE);
                    viewHolder.iv_02.setVisibility(View.VISIBLE);
                    viewHolder.iv_03.setVisibility(View.GONE);
                    viewHolder.iv_04.setVisibility(View.GONE);
                    viewHolder.iv_05.setVisibility(View.GONE);
                    break;
                case "3":
                    viewHolder.iv_01.setVisibility(View.VISIBLE);
                    viewHolder.iv_02.setVisibility(View.VISIBLE);
                    viewHolder.iv_03.setVisibility(View.VISIBLE);
                    viewHolder.iv_04.setVisibility(View.GONE);
                    viewHolder.iv_05.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.iv_01.setVisibility(View.VISIBLE);
                    viewHolder.iv_02.setVisibility(View.VISIBLE);
                    viewHolder.iv_03.setVisibility(View.VISIBLE);
                    viewHolder.iv_04.setVisibility(View.VISIBLE);
                    viewHolder.iv_05.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.iv_01.setVisibility(View.VISIBLE);
                    viewHolder.iv_02.setVisibility(View.VISIBLE);
                    viewHolder.iv_03.setVisibility(View.VISIBLE);
                    viewHolder.iv_04.setVisibility(View.VISIBLE);
                    viewHolder.iv_05.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //商品规格
        if (Validators.isNotEmpty(item.getSku_data())) {
            // Builds name:value pairs joined by ";" with no trailing separator. For example,
            // Color/Red and Size/M give "Color:Red;Size:M".
            String srtSku = "";
            List<ProductCommentListConmentListVo.OderProductSkuVo> skuVos = item.getSku_data();
            for (int i = 0; i < skuVos.size(); i++) {
                ProductCommentListConmentListVo.OderProductSkuVo skuVo = skuVos.get(i);
                // Only the last pair is added without ";". A single pair gives just "Color:Red".
                if (i == skuVos.size() - 1) {
                    srtSku += skuVo.getName() + ":" + skuVo.getValue();
                } else {
                    srtSku += skuVo.getName() + ":" + skuVo.getValue() + ";";
                }
            }

            // v_time is shown only when there are specs. INVISIBLE in the other branch keeps its
            // space in the layout, which GONE would not.
            viewHolder.v_time.setVisibility(View.VISIBLE);
            viewHolder.adapter_product_details_bottom_view_pj.setText(srtSku);
        } else {
            viewHolder.v_time.setVisibility(View.INVISIBLE);
            viewHolder.adapter_product_details_bottom_view_pj.requestLayout();
            // Clearing the text keeps a recycled row from showing the previous review's specs.
            viewHolder.adapter_product_details_bottom_view_pj.setText("");
        }

        //评价
        viewHolder.adapter_product_details_bottom_view_pj_details.setText(item.getContent());

        //评价的图片列表
        viewHolder.adapter_product_details_bottom_view_pj_gridView.setAdapter(new ProductDetailsBottomViewPjPicAdapter(getContext(), item.getAttachment_list()));
        // Called after setAdapter, so the helper works on the grid that now holds this review's
        // attachments.
        ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.adapter_product_details_bottom_view_pj_gridView, 3, 0);
    }

    /**
     * Holder for one review row. Its annotated fields are filled by matching ids when the
     * constructor binds it.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.adapter_product_details_bottom_view_pj_pic)
        CircularImage adapter_product_details_bottom_view_pj_pic;
        @BindView(R.id.adapter_product_details_bottom_view_pj_name)
        TextView adapter_product_details_bottom_view_pj_name;
        @BindView(R.id.adapter_product_details_bottom_view_pj_time)
        TextView adapter_product_details_bottom_view_pj_time;
        @BindView(R.id.iv_01)
        ImageView iv_01;
        @BindView(R.id.iv_02)
        ImageView iv_02;
        @BindView(R.id.iv_03)
        ImageView iv_03;
        @BindView(R.id.iv_04)
        ImageView iv_04;
        @BindView(R.id.iv_05)
        ImageView iv_05;
        @BindView(R.id.adapter_product_details_bottom_view_pj_details)
        TextView adapter_product_details_bottom_view_pj_details;
        @BindView(R.id.adapter_product_details_bottom_view_pj_gridView)
        GridView adapter_product_details_bottom_view_pj_gridView;
        @BindView(R.id.adapter_product_details_bottom_view_pj)
        TextView adapter_product_details_bottom_view_pj;
        @BindView(R.id.v_time)
        View v_time;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before the first convert call. Through
            // the optional lookups, an id missing from the layout leaves its field null.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Grid adapter for one review's attachment images. As an inner class it uses the outer
     * adapter's getContext and photo helper.
     */
    public class ProductDetailsBottomViewPjPicAdapter extends BaseAdapter {

        private Context context;
        /**
         * Kept as given, not copied. It must not be null, because getCount reads its size.
         */
        private List<ProductCommentListConmentListattAchmentListVo> list;

        public ProductDetailsBottomViewPjPicAdapter(Context context, List<ProductCommentListConmentListattAchmentListVo> list) {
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
            // The position is used as the id, so ids do not stay stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder = null;
            // A cell is inflated only when there is no recycled view. Its holder is stored as the
            // tag, so later reuse skips the lookup.
            if (convertView == null) {

                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_pj_pic, null);

                //评价图片
                viewholder.adapter_product_details_bottom_view_pj_pic = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_pic);

                convertView.setTag(viewholder);
            } else {
                // A recycled cell came from this adapter, so its tag is this class's own holder.
                viewholder = (ViewHolder) convertView.getTag();
            }

            //评价图片
            Glide.with(context).load(list.get(position).getFile())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(context, SizeUtil.dip2px(getContext(), 5.0F)))
                    .into(viewholder.adapter_product_details_bottom_view_pj_pic);

            // The listener is replaced on every call. A recycled cell therefore previews from its
            // current position, not the one it was first created for.
            viewholder.adapter_product_details_bottom_view_pj_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看原图
                    selectorPhotoUtil.showPreNoDelDialog(position, getLMList());
                }
            });

            return convertView;
        }

        /**
         * Turns every attachment path into a media entry with zero width and height and a MIME
         * type derived from the path. List order is kept, so the clicked position points to the
         * same image in the preview.
         */
        private List<LocalMedia> getLMList() {
            List<LocalMedia> localMediaList = new ArrayList<>();
            for (ProductCommentListConmentListattAchmentListVo s : list) {
                LocalMedia localMedia = new LocalMedia(s.getFile(), 0, 0, PictureMimeType.getImageMimeType(s.getFile()));
                localMediaList.add(localMedia);
            }
            return localMediaList;
        }

        /**
         * Caches the cell's image view. Inside this class the name ViewHolder means this type, not
         * the row holder of the outer adapter.
         */
        public class ViewHolder {
            private ImageView adapter_product_details_bottom_view_pj_pic;
        }
    }

}
