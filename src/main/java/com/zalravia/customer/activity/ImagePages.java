/*
 * Supplies a pager's pages as full-size, center-cropped pictures, one per URL held in images. The
 * constructor fixes the list once: the given list when it has entries, otherwise the single
 * picture, otherwise nothing, so getCount can be zero. getView builds a new view for a position
 * and starts a Glide load into it.
 */
package com.zalravia.customer.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.binner.AbsStaticPagerAdapter;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of an activity page (presale, seckill, bargain, group-buy): one picture each, the
 * item's pictures or else its one picture.
 */
class ImagePages extends AbsStaticPagerAdapter {

    private final Activity page;
    private final List<String> images = new ArrayList<>();

    ImagePages(Activity page, List<String> images, String image) {
        this.page = page;
        if (Validators.isNotEmpty(images)) {
            this.images.addAll(images);
        } else if (Validators.isNotEmpty(image)) {
            this.images.add(image);
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh view is made on every call, so nothing carries over between positions.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The load is skipped when isDestroy reports the page as destroyed, and the empty view is
        // still returned so the pager gets a page.
        if (!MyApplication.isDestroy(page)) {
            Glide.with(page).load(images.get(position)).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imageView);
        }
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
