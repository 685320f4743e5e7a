/*
 * Binds product entries to grid cells that show an image, price, sales count, original price, a
 * corner tag and a title with inline icons. The corner tag depends only on the shared contentBean.
 * The title icons depend on each item's self-support flag and its seckill and tuan ids. The title
 * takes two passes: convert first sets padded text, then postSplit queues a runnable that calls
 * autoSplitText once the view can be measured and replaces the text with spans. The holder's
 * pendingSplit keeps the last queued runnable so that a rebind can cancel it.
 */
package com.zalravia.customer.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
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
import com.zalravia.customer.entity.GoodsGroup4;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform1;

public class HomeProListRvAdap1 extends BaseQuickAdapter<ProductListBean, HomeProListRvAdap1.ProListViewHolder> {

    /**
     * Shared by every row, so its goods_angle picks the same corner tag for all items in this
     * adapter.
     */
    private GoodsGroup4.ContentBean contentBean;

    public HomeProListRvAdap1(GoodsGroup4.ContentBean contentBean) {
        super(R.layout.classify_details_grid_adapter2);
        this.contentBean = contentBean;
    }

    @Override
    public void convert(ProListViewHolder holder, ProductListBean item) {
        // The transform gets a radius from SizeUtil.dip2px with 6 and four corner flags. The
        // placeholder and error images are both ic_empty, so a missing or failed image still fills
        // the cell.
        Glide.with(getContext()).
                load(item.getImage()).
                centerCrop().
                placeholder(R.mipmap.ic_empty).
                error(R.mipmap.ic_empty).
                transform(new CenterCropRoundCornerTransform1(SizeUtil.dip2px(getContext(), 6f), true, true, false, false))
                .into(holder.classify_details_grid_adapter_left_icon);
        holder.classify_details_grid_adapter_second_text.setText(StringUtils.formatDouble(item.getPrice()));
        holder.classify_details_grid_adapter_third_text.setText("销量: "+item.getSales());
        holder.classify_details_grid_adapter_four_text.setText("¥" + StringUtils.formatDouble(item.getOriginal_price()));
        AutoLineTextView.addLine(holder.classify_details_grid_adapter_four_text);
        // Recycled cells keep their last visibility, so each of the four tag cases sets VISIBLE
        // again and every other goods_angle value sets GONE. The four cases differ only in the
        // image address they load.
        switch (contentBean.getGoods_angle()) {
            case 1:
                holder.classify_details_grid_adapter_left_tag.setVisibility(View.VISIBLE);
                Glide.with(getContext()).
                        load("https://cdn.shop.example/home/newTips.png").
                        centerCrop().
                        placeholder(R.mipmap.ic_empty).
                        error(R.mipmap.ic_empty).
                        into(holder.classify_details_grid_adapter_left_tag);
                break;
            case 2:
                holder.classify_details_grid_adapter_left_tag.setVisibility(View.VISIBLE);
                Glide.with(getContext()).
                        load("https://cdn.shop.example/home/tjTips.png").
                        centerCrop().
                        placeholder(R.mipmap.ic_empty).
                        error(R.mipmap.ic_empty).
                        into(holder.classify_details_grid_adapter_left_tag);
                break;
            case 3:
                holder.classify_details_grid_adapter_left_tag.setVisibility(View.VISIBLE);
                Glide.with(getContext()).
                        load("https://cdn.shop.example/home/bowTips.png").
                        centerCrop().
                        placeholder(R.mipmap.ic_empty).
                        error(R.mipmap.ic_empty).
                        into(holder.classify_details_grid_adapter_left_tag);
                break;
            case 4:
                holder.classify_details_grid_adapter_left_tag.setVisibility(View.VISIBLE);
                Glide.with(getContext()).
                        load("https://cdn.shop.example/home/jxTips.png").
                        centerCrop().
                        placeholder(R.mipmap.ic_empty).
                        error(R.mipmap.ic_empty).
                        into(holder.classify_details_grid_adapter_left_tag);
                break;
            default:
                holder.classify_details_grid_adapter_left_tag.setVisibility(View.GONE);
                break;
        }

        // Self-support 0 adds the yiyangyanxuan1 icon after any seckill or tuan icon; other values
        // show at most one icon. A seckill id wins over a tuan id, and an id that is empty or the
        // string "0" counts as absent.
        if (item.getIs_self_support() == 0) {
            if (Validators.isNotEmpty(item.getSeckill_id()) && !"0".equals(item.getSeckill_id())) {
                // The full-width spaces reserve room in front of the name while autoSplitText
                // measures: six for two icons and three for one. Line breaks are therefore chosen
                // with the icons' space already taken.
                holder.classify_details_grid_adapter_first_text.setText("　　　　　　" + item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        // Every full-width space is stripped from the split text, including any
                        // inside the name itself. The placeholder "图 图 " puts the two image spans
                        // at indices 0 and 2, and the spaces at 1 and 3 act as gaps.
                        String goodsname = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                        SpannableStringBuilder builder = new SpannableStringBuilder("图 图 " + goodsname);
                        ImageSpan ims = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_miao);
                        builder.setSpan(ims, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ImageSpan ims1 = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        builder.setSpan(ims1, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.classify_details_grid_adapter_first_text.setText(builder);
                    }
                });
            } else if (Validators.isNotEmpty(item.getTuan_id()) && !"0".equals(item.getTuan_id())) {
                holder.classify_details_grid_adapter_first_text.setText("　　　　　　" + item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        String goodsname = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                        SpannableStringBuilder builder = new SpannableStringBuilder("图 图 " + goodsname);
                        ImageSpan ims = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_tuan);
                        builder.setSpan(ims, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ImageSpan ims1 = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        builder.setSpan(ims1, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.classify_details_grid_adapter_first_text.setText(builder);
                    }
                });
            } else {
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        String goodsname = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                        // One icon needs only "图 ": the span covers index 0, and the space at
                        // index 1 separates it from the name.
                        SpannableStringBuilder builder = new SpannableStringBuilder("图 " + goodsname);
                        ImageSpan ims = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.yiyangyanxuan1);
                        builder.setSpan(ims, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.classify_details_grid_adapter_first_text.setText(builder);
                    }
                });
            }
        } else {
            if (Validators.isNotEmpty(item.getSeckill_id()) && !"0".equals(item.getSeckill_id())) {
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        String goodsname = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                        SpannableStringBuilder builder = new SpannableStringBuilder("图 " + goodsname);
                        ImageSpan ims = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_miao);
                        builder.setSpan(ims, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.classify_details_grid_adapter_first_text.setText(builder);
                    }
                });
            } else if (Validators.isNotEmpty(item.getTuan_id()) && !"0".equals(item.getTuan_id())) {
                holder.classify_details_grid_adapter_first_text.setText("　　　" + item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        String goodsname = autoSplitText(holder.classify_details_grid_adapter_first_text).replaceAll("　", "");
                        SpannableStringBuilder builder = new SpannableStringBuilder("图 " + goodsname);
                        ImageSpan ims = new RealCenterSpanWithEllipsize(getContext(), R.mipmap.ic_tuan);
                        builder.setSpan(ims, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.classify_details_grid_adapter_first_text.setText(builder);
                    }
                });
            } else {
                // With no icon, the name is split as it stands and set back as plain text without
                // spans.
                holder.classify_details_grid_adapter_first_text.setText(item.getName());
                postSplit(holder, new Runnable() {
                    @Override
                    public void run() {
                        String s = autoSplitText(holder.classify_details_grid_adapter_first_text);
                        holder.classify_details_grid_adapter_first_text.setText(s);
                    }
                });
            }
        }

    }

    /**
     * Cancels the runnable queued by an earlier bind of this holder before queuing the new one.
     * Without this, a quickly recycled cell could receive an older item's title after the current
     * one. Posting defers the split so that autoSplitText measures a laid-out width. At a width of
     * zero or less, every character would land on its own line.
     */
    private void postSplit(ProListViewHolder holder, Runnable task) {
        holder.classify_details_grid_adapter_first_text.removeCallbacks(holder.pendingSplit);
        holder.pendingSplit = task;
        holder.classify_details_grid_adapter_first_text.post(task);
    }

    /**
     * Returns the view's current text with a \n inserted wherever the next character would
     * overflow the width inside the padding. Lines therefore break at characters, not at words.
     * Any \r characters are dropped, and existing line breaks are kept.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // On overflow, a break is appended, the width is reset, and cnt steps back so the
                // same character is measured again at the start of the new line. Example: with 100
                // px available and 30 px characters, widths 30, 60 and 90 are kept; the fourth
                // reaches 120, so a break goes in and that character starts the next line at 30.
                // The lineWidth == chWidth check stops a too-wide character from being retried
                // forever.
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
            // Every source line gets a trailing \n, including the last. The check below removes
            // the final one unless the original text ended with a break. For example, "ab" becomes
            // "ab\n" here, and "ab" is returned.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    /**
     * Its view fields are filled by the ViewBinding class when the constructor calls
     * ButterKnife.bind. pendingSplit is written only by postSplit and persists across rebinds of
     * the same holder.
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
        @BindView(R.id.classify_details_grid_adapter_left_tag)
        ImageView classify_details_grid_adapter_left_tag;
        @BindView(R.id.classify_details_grid_adapter_four_text)
        TextView classify_details_grid_adapter_four_text;
        Runnable pendingSplit;

        public ProListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
