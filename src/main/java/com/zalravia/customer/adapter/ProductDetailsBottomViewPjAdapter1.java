/*
 * Shows product reviews in a plain list adapter that inflates and recycles its own rows. It fills
 * the same parts as the quick-adapter version: avatar, nickname, date, stars, spec text, body and
 * an image grid. getView looks up each view once per new row and keeps them in a holder stored as
 * the row's tag, then rebinds every part from the review at that position. Each row's grid gets a
 * new inner adapter over that review's attachments. Tapping a thumbnail asks the shared photo
 * helper to preview all of them, starting from the tapped one.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
 * @Description: 商品评价
 */
public class ProductDetailsBottomViewPjAdapter1 extends BaseAdapter {

    /**
     * The caller's list, held by reference, so changes to it appear after notifyDataSetChanged. It
     * must not be null, because getCount reads its size.
     */
    private List<ProductCommentListConmentListVo> list;
    private Activity context;
    /**
     * One photo helper built from the Activity and shared by every inner grid adapter for
     * previews.
     */
    private SelectorPhotoUtil selectorPhotoUtil;

    public ProductDetailsBottomViewPjAdapter1(Activity context, List<ProductCommentListConmentListVo> list) {
        this.context = context;
        this.list = list;
        selectorPhotoUtil = new SelectorPhotoUtil(context);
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // First use of a row: inflate the layout, look up every view once and store the holder as
        // the tag.
        if (convertView == null) {

            viewholder = new ViewHolder();
            // Inflated with no parent, so the view is not attached here; the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_pj1, null);

            viewholder.adapter_product_details_bottom_view_pj_pic = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_pic);
            viewholder.adapter_product_details_bottom_view_pj_name = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_name);
            viewholder.adapter_product_details_bottom_view_pj_time = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_time);
            viewholder.adapter_product_details_bottom_view_pj_details = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_details);
            viewholder.adapter_product_details_bottom_view_pj_gridView = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_gridView);
            viewholder.iv_01 = convertView.findViewById(R.id.iv_01);
            viewholder.iv_02 = convertView.findViewById(R.id.iv_02);
            viewholder.iv_03 = convertView.findViewById(R.id.iv_03);
            viewholder.iv_04 = convertView.findViewById(R.id.iv_04);
            viewholder.iv_05 = convertView.findViewById(R.id.iv_05);
            viewholder.adapter_product_details_bottom_view_pj = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj);
            viewholder.v_time = convertView.findViewById(R.id.v_time);

            convertView.setTag(viewholder);
        } else {
            // A recycled row already carries its holder, so none of the lookups are repeated.
            viewholder = (ViewHolder) convertView.getTag();
        }

        //头像
        Glide.with(context).load(list.get(position).getAvatar()).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(viewholder.adapter_product_details_bottom_view_pj_pic);
        //昵称
        viewholder.adapter_product_details_bottom_view_pj_name.setText(list.get(position).getNickname());

        //时间
        viewholder.adapter_product_details_bottom_view_pj_time.setText(list.get(position).getDate());
        //商品评分
        viewholder.iv_01.setVisibility(View.GONE);
        // Clearing every star first resets a recycled row. Without it, a score outside "1" to "5"
        // would keep the previous row's stars.
        viewholder.iv_02.setVisibility(View.GONE);
        viewholder.iv_03.setVisibility(View.GONE);
        viewholder.iv_04.setVisibility(View.GONE);
        viewholder.iv_05.setVisibility(View.GONE);
        if (list.get(position).getScore() != null && list.get(position).getScore().length() > 0) {
            // Same rule as above: "1" to "5" show that many stars. Null, empty or any other value
            // leaves every star hidden.
            switch (list.get(position).getScore()) {
                case "1":
                    viewholder.iv_01.setVisibility(View.VISIBLE);
                    viewholder.iv_02.setVisibility(View.GONE);
                    viewholder.iv_03.setVisibility(View.GONE);
                    viewholder.iv_04.setVisibility(View.GONE);
                    viewholder.iv_05.setVisibility(View.GONE);
                    break;
                case "2":
                    viewholder.iv_01.setVisibility(View.VISIBLE);
                    viewholder.iv_02.setVisibility(View.VISIBLE);
                    viewholder.iv_03.setVisibility(View.GONE);
                    viewholder.iv_04.setVisibility(View.GONE);
                    viewholder.iv_05.setVisibility(View.GONE);
                    break;
                case "3":
                    viewholder.iv_01.setVisibility(View.VISIBLE);
                    viewholder.iv_02.setVisibility(View.VISIBLE);
                    viewholder.iv_03.setVisibility(View.VISIBLE);
                    viewholder.iv_04.setVisibility(View.GONE);
                    viewholder.iv_05.setVisibility(View.GONE);
                    break;
                case "4":
                    viewholder.iv_01.setVisibility(View.VISIBLE);
                    viewholder.iv_02.setVisibility(View.VISIBLE);
                    viewholder.iv_03.setVisibility(View.VISIBLE);
                    viewholder.iv_04.setVisibility(View.VISIBLE);
                    viewholder.iv_05.setVisibility(View.GONE);
                    break;
                case "5":
                    viewholder.iv_01.setVisibility(View.VISIBLE);
                    viewholder.iv_02.setVisibility(View.VISIBLE);
                    viewholder.iv_03.setVisibility(View.VISIBLE);
                    viewholder.iv_04.setVisibility(View.VISIBLE);
                    viewholder.iv_05.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //商品规格
        if (Validators.isNotEmpty(list.get(position).getSku_data())) {
            // Joins each spec as name:value with ";" between pairs. For example, Size/L and
            // Color/Blue give "Size:L;Color:Blue".
            String srtSku = "";
            List<ProductCommentListConmentListVo.OderProductSkuVo> skuVos = list.get(position).getSku_data();
            for (int i = 0; i < skuVos.size(); i++) {
                ProductCommentListConmentListVo.OderProductSkuVo skuVo = skuVos.get(i);
                // Only the last pair is added without ";", so no separator trails; one pair gives
                // just "Size:L".
                if (i == skuVos.size() - 1) {
                    srtSku += skuVo.getName() + ":" + skuVo.getValue();
                } else {
                    srtSku += skuVo.getName() + ":" + skuVo.getValue() + ";";
                }
            }

            // v_time is shown only when there are specs. INVISIBLE in the other branch keeps its
            // space in the layout instead of removing it.
            viewholder.v_time.setVisibility(View.VISIBLE);
            viewholder.adapter_product_details_bottom_view_pj.setText(srtSku);
        } else {
            viewholder.v_time.setVisibility(View.INVISIBLE);
            viewholder.adapter_product_details_bottom_view_pj.requestLayout();
            // Emptying the text keeps a recycled row from showing the previous review's specs.
            viewholder.adapter_product_details_bottom_view_pj.setText("");
        }

        //评价
        viewholder.adapter_product_details_bottom_view_pj_details.setText(list.get(position).getContent());

        //评价的图片列表
        viewholder.adapter_product_details_bottom_view_pj_gridView.setAdapter(new ProductDetailsBottomViewPjPicAdapter(context,list.get(position).getAttachment_list()));
        // Called after setAdapter, so the helper works on the grid that now holds this review's
        // attachments.
        ListviewHelper.setGridViewHeightBasedOnChildren(viewholder.adapter_product_details_bottom_view_pj_gridView, 3, 0);

        return convertView;
    }

    /**
     * Holds the row's views found once in getView. The fields are private, yet getView can still
     * use them because both are members of the same top-level class.
     */
    public class ViewHolder {
        private CircularImage adapter_product_details_bottom_view_pj_pic;
        private TextView adapter_product_details_bottom_view_pj_name;
        private TextView adapter_product_details_bottom_view_pj_time;
        private ImageView iv_01;
        private ImageView iv_02;
        private ImageView iv_03;
        private ImageView iv_04;
        private ImageView iv_05;
        private TextView adapter_product_details_bottom_view_pj_details;
        private GridView adapter_product_details_bottom_view_pj_gridView;
        private TextView adapter_product_details_bottom_view_pj;
        private View v_time;
    }

    /**
     * Grid adapter for one review's images. As an inner class it reaches the outer
     * selectorPhotoUtil to open previews.
     */
    public class ProductDetailsBottomViewPjPicAdapter extends BaseAdapter {

        private Activity context;
        /**
         * Attachments of one review, kept as given. It must not be null, because getCount reads
         * its size.
         */
        private List<ProductCommentListConmentListattAchmentListVo> list;

        public ProductDetailsBottomViewPjPicAdapter(Activity context, List<ProductCommentListConmentListattAchmentListVo> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder = null;
            // Same reuse scheme as the row adapter: inflate and look up once, then reuse the
            // holder stored as the tag.
            if (convertView == null) {

                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_product_details_bottom_view_pj_pic, null);

                //评价图片
                viewholder.adapter_product_details_bottom_view_pj_pic = convertView.findViewById(R.id.adapter_product_details_bottom_view_pj_pic);

                convertView.setTag(viewholder);
            } else {
                // Inside this class, ViewHolder means the image holder declared below, not the row
                // holder of the outer adapter.
                viewholder = (ViewHolder) convertView.getTag();
            }

            //评价图片
            Glide.with(context).load(list.get(position).getFile())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(context, SizeUtil.dip2px(context, 5.0F)))
                    .into(viewholder.adapter_product_details_bottom_view_pj_pic);

            // The listener is reassigned on every call, so the preview starts at the cell's
            // current position even after recycling.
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
         * Builds preview entries in attachment order, each with zero width and height and a MIME
         * type taken from its path. The clicked position therefore points to the same image.
         */
        private List<LocalMedia> getLMList() {
            List<LocalMedia> localMediaList = new ArrayList<>();
            for (ProductCommentListConmentListattAchmentListVo s : list) {
                LocalMedia localMedia = new LocalMedia(s.getFile(), 0, 0, PictureMimeType.getImageMimeType(s.getFile()));
                localMediaList.add(localMedia);
            }
            return localMediaList;
        }

        public class ViewHolder {
            private ImageView adapter_product_details_bottom_view_pj_pic;
        }
    }
}
