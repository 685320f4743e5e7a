/*
 * Shows a grid of up to three image URL slots, where an empty string stands for the add slot,
 * drawn as a fixed icon instead of a loaded image. setUrl and removeUrl never edit the list in
 * place: each builds a new list from the current size and hands it to setList, so every change
 * redraws the whole grid. getUrl gives the caller the real images without the add slot. Taps on
 * the image and on the delete icon reach the owner as child clicks.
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
import com.zalravia.customer.R;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class OrderPjAdapter extends BaseQuickAdapter<String, OrderPjAdapter.ViewHolder> {

    /**
     * When false, no slot ever shows its delete icon.
     */
    private boolean canComment;
    private String pid;

    public OrderPjAdapter(boolean canComment, String pid) {
        super(R.layout.activity_all_order_pl3);
        addChildClickViewIds(R.id.iv_pj, R.id.iv_del);
        this.canComment = canComment;
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Empty entries are dropped, so the add slot never reaches the caller, and an empty grid gives
     * an empty list.
     */
    public List<String> getUrl() {
        return Stream.of(getData())
                .filter(value -> Validators.isNotEmpty(value))
                .collect(Collectors.toList());
    }

    /**
     * The new url takes the place of the last slot, which is taken to be the add slot. From
     * ["a",""] the grid becomes ["a",url,""], and from ["a","b",""] it becomes ["a","b",url] with
     * no add slot left. With any size other than one to three, setList receives an empty list and
     * the grid is cleared.
     */
    public void setUrl(String url) {
        List<String> list = new ArrayList<>();
        switch (getData().size()) {
            case 1:
                list.add(url);
                list.add("");
                break;
            case 2:
                list.add(getData().get(0));
                list.add(url);
                list.add("");
                break;
            case 3:
                list.add(getData().get(0));
                list.add(getData().get(1));
                list.add(url);
                break;
            default:
                break;
        }

        setList(list);
    }

    /**
     * pos matters only with three slots. From ["a","b",""] with pos 0, index 0 and the empty entry
     * are skipped and a fresh add slot is appended, giving ["b",""]. Two slots always collapse to
     * a lone add slot, and any other size clears the grid.
     */
    public void removeUrl(int pos) {
        List<String> list = new ArrayList<>();
        switch (getData().size()) {
            case 2:
                list.add("");
                break;
            case 3:
                for (int i = 0; i < 3; i++) {
                    if (i != pos) {
                        if (Validators.isNotEmpty(getItem(i))) {
                            list.add(getItem(i));
                        }
                    }
                }
                list.add("");
                break;
            default:
                break;
        }
        setList(list);
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        if (Validators.isNotEmpty(item)) {
            Glide.with(getContext())
                    .load(item)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)
                    .transform(new CenterCropRoundCornerTransform(getContext(), SizeUtil.dip2px(getContext(), 5)))
                    .into(helper.iv_pj);
        } else {
            Glide.with(getContext()).load(R.mipmap.ic_pj_4).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(helper.iv_pj);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so every slot keeps the same size.
        if (Validators.isNotEmpty(item) && canComment) {
            helper.iv_del.setVisibility(View.VISIBLE);
        } else {
            helper.iv_del.setVisibility(View.INVISIBLE);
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
