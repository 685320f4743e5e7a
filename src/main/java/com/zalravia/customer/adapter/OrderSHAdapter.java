/*
 * Shows up to three picked media items in a grid, where a null item stands for the add slot.
 * Alongside the grid it keeps urls, a separate list of strings. Each setUrl or removeUrl call
 * first updates urls and then rebuilds the whole grid through setList. removeUrl uses one position
 * for both lists. getNoItem returns the picked items without the add slot, and getUrls returns
 * urls itself.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class OrderSHAdapter extends BaseQuickAdapter<LocalMedia, OrderSHAdapter.ViewHolder> {

    /**
     * When false, the delete icon stays hidden even on slots that hold media.
     */
    private boolean canComment;

    /**
     * Only the setUrl overloads and removeUrl change this list. getUrls returns this same
     * instance, so a caller holding it sees later changes.
     */
    private List<String> urls;

    public OrderSHAdapter(boolean canComment) {
        super(R.layout.activity_all_order_pl3);
        addChildClickViewIds(R.id.iv_pj, R.id.iv_del);
        this.canComment = canComment;
        this.urls = new ArrayList<>();
    }

    /**
     * Null entries, which are add slots, are filtered out. An empty grid gives an empty result.
     */
    public List<LocalMedia> getNoItem() {
        return Stream.of(getData())
                //    值不为空
                .filter(value -> value != null)
                .collect(Collectors.toList());
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Replaces both urls and the grid. mediaList is changed in place: with fewer than three entries
     * it gains a null add slot, and the caller sees that entry. Null or empty input gives a grid
     * holding only the add slot.
     */
    public void setUrl(List<LocalMedia> mediaList, List<String> uploadedUrls) {
        // Here urls is replaced as a whole, whereas the single-item setUrl appends to it.
        // uploadedUrls must not be null, because addAll rejects null.
        urls.clear();
        urls.addAll(uploadedUrls);
        if (Validators.isNotEmpty(mediaList)) {
            if (mediaList.size() < 3) {
                //    添加加号
                mediaList.add(null);
            }
        } else {
            mediaList = new ArrayList<>();
            mediaList.add(null);
        }
        setList(mediaList);
    }

    /**
     * Slot layout follows OrderPjAdapter.setUrl; url is appended to urls before the grid is
     * rebuilt.
     */
    public void setUrl(LocalMedia media, String url) {
        urls.add(url);
        List<LocalMedia> list = new ArrayList<>();
        switch (getData().size()) {
            case 1:
                list.add(media);
                list.add(null);
                break;
            case 2:
                list.add(getData().get(0));
                list.add(media);
                list.add(null);
                break;
            case 3:
                list.add(getData().get(0));
                list.add(getData().get(1));
                list.add(media);
                break;
            default:
                break;
        }

        setList(list);
    }

    public void removeUrl(int pos) {
        // The url at pos is removed before the grid is read. This throws IndexOutOfBoundsException
        // when pos is not below urls.size(), and in that case the grid is left unchanged.
        urls.remove(pos);

        List<LocalMedia> list = new ArrayList<>();
        switch (getData().size()) {
            // With two slots the result is always a lone add slot, whatever pos is.
            case 2:
                list.add(null);
                break;
            case 3:
                // From [a, b, c] with pos 1, a and c are kept and a null add slot is appended,
                // giving [a, c, null]. From [a, b, null] with pos 0, the existing null is skipped
                // as well, giving [b, null].
                for (int i = 0; i < 3; i++) {
                    if (i != pos) {
                        if (getItem(i) != null) {
                            list.add(getItem(i));
                        }
                    }
                }
                list.add(null);
                break;
            default:
                break;
        }
        setList(list);
    }

    @Override
    public void convert(ViewHolder helper, LocalMedia item) {
        // The add slot shows the fixed icon with no rounding and never shows a delete icon.
        if (item == null) {
            Glide.with(getContext())
                    .load(R.mipmap.ic_pj_4)
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .into(helper.iv_pj);
            helper.iv_del.setVisibility(View.INVISIBLE);
        } else {
            String path;
            // The compressed path is used whenever isCompressed is true, whether or not the item
            // was cut. The cut path is used only for items that were cut but not compressed, and
            // the plain path otherwise.
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过，或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                // 原图
                path = item.getPath();
            }
            Glide.with(getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(getContext(), SizeUtil.dip2px(getContext(), 5)))
                    .into(helper.iv_pj);
            if (canComment) {
                helper.iv_del.setVisibility(View.VISIBLE);
            } else {
                helper.iv_del.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pj)
        ImageView iv_pj;

        @BindView(R.id.iv_del)
        ImageView iv_del;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
