/*
 * Renders one product row of a store's product list with BaseQuickAdapter. convert loads the image
 * with rounded corners, writes the price, sales count and coupon label, and wraps the name to fit
 * its view. Seckill and tuan products get an icon in front of their name. The wrapping and icon
 * work runs in a Runnable posted to the name view, because autoSplitText needs the view's laid-out
 * width. The product stored as that view's tag lets the posted Runnables tell whether the recycled
 * view has since been bound to another product.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

public class StoreDetailProAdap extends BaseQuickAdapter<ProductListBean, StoreDetailProAdap.ProListViewHolder> {


    /**
     * Each row is inflated from store_details_pro_adapter. Taps on btn_add_card are not handled
     * here; they go to the adapter's child click listener.
     */
    public StoreDetailProAdap() {
        super(R.layout.store_details_pro_adapter);
        addChildClickViewIds(R.id.btn_add_card);
    }

    @Override
    public void convert(final StoreDetailProAdap.ProListViewHolder holder,final ProductListBean product) {
        // The corner radius is 6 dp converted to pixels, and the four flags, passed as true, true,
        // false, false, choose which corners are rounded. ic_empty is shown while loading and also
        // when loading fails.
        Glide.with(getContext()).load(product.getImage()).centerCrop().placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6), true, true, false, false)).into(holder.classify_details_grid_adapter_left_icon);
        holder.classify_details_grid_adapter_second_text.setText(StringUtils.formatDouble(product.getPrice()));
        holder.classify_details_grid_adapter_third_text.setText(product.getSales() + "人购买");
        // Marks which product this name view currently shows; the posted Runnables compare against
        // it by identity.
        holder.classify_details_grid_adapter_first_text.setTag(product);
        // An id counts only when it is non-empty and not "0". Seckill is checked first, so a
        // product with both ids shows only the seckill icon.
        if (Validators.isNotEmpty(product.getSeckill_id()) && !"0".equals(product.getSeckill_id())) {
            // The three full-width spaces reserve room for the icon while the text is measured and
            // split; they are stripped again before the icon is added.
            holder.classify_details_grid_adapter_first_text.setText("　　　" + product.getName());
            // Posted so it runs after layout, when getWidth returns the real width rather than 0.
            holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                @Override
                public void run() {
                    // The view has been rebound to another product in the meantime, so this stale
                    // result is dropped.
                    if (holder.classify_details_grid_adapter_first_text.getTag() != product) {
                        return;
                    }
                    String singleText = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                    // The prefix is one placeholder character plus a space. The span below covers
                    // only index 0, so the icon is drawn in place of the placeholder and the space
                    // separates it from the name.
                    String text = "图 " + singleText;
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
                    spanStr.setSpan(new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_miao), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//用图标替换第一个字符
                    holder.classify_details_grid_adapter_first_text.setText(spanStr);
                }
            });
        } else if (Validators.isNotEmpty(product.getTuan_id()) && !"0".equals(product.getTuan_id())) {
            holder.classify_details_grid_adapter_first_text.setText("　　　" + product.getName());
            holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.classify_details_grid_adapter_first_text.getTag() != product) {
                        return;
                    }
                    String singleText = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                    String text = "图 " + singleText;
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
                    // Same as the seckill branch, but with the tuan icon.
                    spanStr.setSpan(new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_tuan), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//用图标替换第一个字符
                    holder.classify_details_grid_adapter_first_text.setText(spanStr);
                }
            });
        } else {
            // Plain names get no reserved space; they are only re-wrapped once the view is laid
            // out.
            holder.classify_details_grid_adapter_first_text.setText(product.getName());
            holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                @Override
                public void run() {
                    String singleText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                    holder.classify_details_grid_adapter_first_text.setText(singleText);
                }
            });
        }
        // The coupon label shows only when coupon is "1". INVISIBLE keeps its space, so rows with
        // and without a coupon keep the same layout.
        if ("1".equals(product.getCoupon())) {
            holder.tv_card.setVisibility(View.VISIBLE);
            holder.tv_card.setText(product.getCoupon_text());
        } else {
            holder.tv_card.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Its view fields are filled by ButterKnife in the constructor.
     */
    public static class ProListViewHolder extends BaseViewHolder {


        @BindView(R.id.classify_details_grid_adapter_left_icon)
        ImageView classify_details_grid_adapter_left_icon;
        @BindView(R.id.classify_details_grid_adapter_first_text)
        AppCompatTextView classify_details_grid_adapter_first_text;
        @BindView(R.id.classify_details_grid_adapter_second_text)
        TextView classify_details_grid_adapter_second_text;
        @BindView(R.id.classify_details_grid_adapter_third_text)
        TextView classify_details_grid_adapter_third_text;
        @BindView(R.id.btn_add_card)
        ImageView btn_add_card;
        @BindView(R.id.tv_card)
        TextView tv_card;

        public ProListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Returns the view's current text with a newline inserted wherever a line would exceed the
     * content width, which is the view width minus its left and right padding, measured with the
     * view's own paint. Carriage returns are dropped and existing newlines are kept. Example:
     * content width 100 and each character 40 wide. After 40 and 80 the characters are appended;
     * at 120 a newline is written, the width is reset, and cnt is stepped back so the same
     * character starts the next line.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        Paint paint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            // Lines that already fit are copied unchanged, without measuring character by
            // character.
            if (paint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else { //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // lineWidth equal to charWidth means the character is the first on its line.
                    // It is kept even if it alone is wider than the view, which prevents an
                    // endless loop, for instance when the width is still 0.
                    if (lineWidth <= tvWidth || lineWidth == charWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every line, including the last, gets a newline here; the one after the last line is
            // handled below.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Drops the final newline unless the raw text ended with one. An empty text splits
            // into one empty line, becomes a single newline, and comes back empty.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
