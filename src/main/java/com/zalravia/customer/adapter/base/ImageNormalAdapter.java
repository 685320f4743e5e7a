package com.zalravia.customer.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.binner.AbsStaticPagerAdapter;
import com.zalravia.customer.entity.ContentImageAdNavListVo;

import java.util.List;

/**
 * Banner pages of an image ad: one image per nav entry, in list order, so a page index is also
 * the index into the list. Clicks are handled by the BannerView's OnBannerClickListener.
 */
public class ImageNormalAdapter extends AbsStaticPagerAdapter {

    private Context context;
    private List<ContentImageAdNavListVo> list;
    /**
     * Page height in px; 0 or less fills the banner's own height.
     */
    private int height;

    public ImageNormalAdapter(Context context, List<ContentImageAdNavListVo> list, int height) {
        this.context = context;
        this.list = list;
        this.height = height;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(list.get(position).getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
