/*
 * Binds ProductListBean items into product grid cells through BaseQuickAdapter, using layout
 * classify_details_grid_adapter1. convert loads the image, price and sales at once. It then sets a
 * provisional title padded with full-width spaces and posts a runnable that, after layout,
 * hard-wraps that text with autoSplitText, removes the padding and puts icon spans in front. Which
 * icons appear depends on is_self_support and on whether a seckill id or else a tuan id is set. A
 * token in the title view's tag stops runnables left over from an earlier bind of a recycled
 * holder.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class ProListRvAdap1 extends BaseQuickAdapter<ProductListBean, ProListRvAdap1.ProListViewHolder> {

    /**
     * Taps on btn_add_card are registered as child clicks, so they reach the adapter's child-click
     * listener instead of the item-click listener.
     */
    public ProListRvAdap1() {
        super(R.layout.classify_details_grid_adapter1);
        addChildClickViewIds(R.id.btn_add_card);
    }

    @Override
    public void convert(ProListRvAdap1.ProListViewHolder holder, ProductListBean item) {
        // Marks this binding so that runnables posted for an earlier binding do nothing.
        final Object bindToken = new Object();
        // The tag is keyed by the view's own id, so it does not clash with a plain setTag value.
        // Each runnable compares with != by identity, so only this exact object passes.
        holder.classify_details_grid_adapter_first_text.setTag(R.id.classify_details_grid_adapter_first_text, bindToken);
        // CenterCropRoundCornerTransform1 receives 6 dp converted to pixels by SizeUtil.dip2px
        // plus four boolean flags; ic_empty shows while loading and on failure.
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6.0F), true, true, false, false))
                .into(holder.classify_details_grid_adapter_left_icon);

        // Price goes through StringUtils.formatDouble.
        holder.classify_details_grid_adapter_second_text.setText(StringUtils.formatDouble(item.getPrice()));
        // The sales label uses a literal prefix rather than a string resource.
        holder.classify_details_grid_adapter_third_text.setText("销量: " + item.getSales());

        // With is_self_support 0, a seckill item gets ic_miao then yiyangyanxuan1, a group item
        // gets ic_tuan then yiyangyanxuan1, and any other item gets yiyangyanxuan1 alone.
        // Otherwise a seckill item gets ic_miao, a group item gets ic_tuan, and any other item
        // gets no icon.
        if (item.getIs_self_support() == 0) {
            // The seckill id is checked first, so an item with both ids counts as seckill; an id
            // rejected by Validators.isNotEmpty, or "0", means none.
            if(Validators.isNotEmpty(item.getSeckill_id()) && !"0".equals(item.getSeckill_id())){
                // Six U+3000 full-width spaces hold room for two icons, so the wrap computed in
                // the runnable leaves space for them.
                holder.classify_details_grid_adapter_first_text.setText("　　　　　　" + item.getName());
                // post defers the work until after the pending layout pass, because autoSplitText
                // needs the view's width; with a width of 0 it would put each character on its own
                // line.
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        // The text wrapped here is the padded one, so the line breaks already
                        // allow for the icons. Removing every U+3000 afterwards also removes any
                        // full-width space inside the name itself.
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        newText = newText.replaceAll("　", "");
                        // Example: name "ABC" fits on one line, so the result is "图 图 ABC". The
                        // spans replace the characters at 0 and 2 with ic_miao and yiyangyanxuan1,
                        // leaving the plain spaces at 1 and 3 as gaps.
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("图 图 " + newText);
                        RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_miao);
                        stringBuilder.setSpan(span,
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        RealCenterSpanWithEllipsize span1 = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        stringBuilder.setSpan(span1,
                                2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Replaces the provisional padded title with the wrapped, icon-prefixed
                        // one.
                        holder.classify_details_grid_adapter_first_text.setText(stringBuilder);
                    }
                });
            } else if(Validators.isNotEmpty(item.getTuan_id()) && !"0".equals(item.getTuan_id())){
                // Same layout as the seckill case, with ic_tuan as the first icon.
                holder.classify_details_grid_adapter_first_text.setText("　　　　　　" + item.getName());
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        newText = newText.replaceAll("　", "");
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("图 图 " + newText);
                        RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_tuan);
                        stringBuilder.setSpan(span,
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        RealCenterSpanWithEllipsize span1 = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        stringBuilder.setSpan(span1,
                                2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        holder.classify_details_grid_adapter_first_text.setText(stringBuilder);
                    }
                });
            } else{
                // Three full-width spaces here reserve room for the single icon.
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        newText = newText.replaceAll("　", "");
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("图 " + newText);
                        RealCenterSpanWithEllipsize span1 = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        stringBuilder.setSpan(span1,
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        holder.classify_details_grid_adapter_first_text.setText(stringBuilder);
                    }
                });


            }
        } else{

            if(Validators.isNotEmpty(item.getSeckill_id()) && !"0".equals(item.getSeckill_id())){
                // Only one icon follows in this case, hence three spaces of padding.
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        newText = newText.replaceAll("　", "");
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("图 " + newText);
                        RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_miao);
                        stringBuilder.setSpan(span,
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        holder.classify_details_grid_adapter_first_text.setText(stringBuilder);
                    }
                });
            } else if(Validators.isNotEmpty(item.getTuan_id()) && !"0".equals(item.getTuan_id())){
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        newText = newText.replaceAll("　", "");
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("图 " + newText);
                        RealCenterSpanWithEllipsize span = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_tuan);
                        stringBuilder.setSpan(span,
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        holder.classify_details_grid_adapter_first_text.setText(stringBuilder);
                    }
                });
            } else{
                // No padding and no icon: the runnable only swaps in the hard-wrapped name.
                holder.classify_details_grid_adapter_first_text.setText(item.getName());
                holder.classify_details_grid_adapter_first_text.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.classify_details_grid_adapter_first_text.getTag(R.id.classify_details_grid_adapter_first_text) != bindToken) return;
                        String newText = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        holder.classify_details_grid_adapter_first_text.setText(newText);
                    }
                });


            }

        }
    }

    // 根据行宽、字体大小等信息分割字符串
    private String autoSplitText(final TextView tv) {
        // Reads whatever text the view shows now, so callers must set the padded title before
        // calling.
        final String rawText = tv.getText().toString(); // 原始文本
        final Paint tvPaint = tv.getPaint(); // paint
        // Available width excludes horizontal padding; it is 0 or less if the view has not been
        // measured yet.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // TextView有效宽度
        // 将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        // Existing line breaks are kept: each source line is wrapped on its own and then followed
        // by a newline.
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // On overflow a newline is appended, the width is reset and cnt steps back, so the
                // same character is measured again at the start of the new line. Example: width
                // 100 and four characters of 40 each give A 40, B 80, C 120 (overflow), then C 40,
                // D 80, producing "AB\nCD".
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A character wider than the whole line is still placed alone on its line.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every source line, including the last, ends with a newline here; the trailing one is
            // removed below.
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // split drops trailing empty strings, so empty text leaves just "\n" in the builder
            // and this turns it into "". When the text itself ends with a newline, that final
            // newline is kept.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }


    /**
     * Holder for classify_details_grid_adapter1; ButterKnife.bind fills its fields through
     * ProListRvAdap1$ProListViewHolder_ViewBinding.
     */
    public static class ProListViewHolder extends BaseViewHolder {
        @BindView(R.id.classify_details_grid_adapter_left_icon)
        ImageView classify_details_grid_adapter_left_icon;//上面图片
        @BindView(R.id.classify_details_grid_adapter_first_text)
        AppCompatTextView classify_details_grid_adapter_first_text;//第一个展示的文本
        @BindView(R.id.classify_details_grid_adapter_second_text)
        TextView classify_details_grid_adapter_second_text;//第二个展示的文本
        @BindView(R.id.classify_details_grid_adapter_third_text)
        TextView classify_details_grid_adapter_third_text;//第三个文本
        @BindView(R.id.btn_add_card)
        ImageView btn_add_card;//加入购物车

        public ProListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
