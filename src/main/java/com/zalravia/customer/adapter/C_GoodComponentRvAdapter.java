/*
 * Shows a list of ProductListBean items as product cards in a RecyclerView, styled by the
 * GoodsComponent.ContentBean given at construction. onBindViewHolder first sets the name, price,
 * line-price and cart views from the goods_info_show keys. A switch on display_style then picks
 * one of two card layouts, sizes the picture from Constant.width and loads it with Glide, and the
 * member flags in Constant override the cart and estimate views. The name in tvName2 is set with
 * spacer characters and later rewritten by a runnable queued through postName, which wraps it with
 * autoSplitText and puts icon spans in front. Row and cart-icon taps go to the RvItemClick set
 * through setItemClickLitener.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.GoodsComponent;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.RealCenterSpanWithEllipsize;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;
import com.zalravia.customer.utils.glide.GlideRoundTransform;

import java.util.List;

/**
 * Holds no per-item state of its own; each bind reads the item at the given position from list and
 * the shared style settings from contentBean.
 */
public class C_GoodComponentRvAdapter extends RecyclerView.Adapter<C_GoodComponentRvAdapter.ViewHolder> {
    private Context context;
    private List<ProductListBean> list;
    /**
     * Shared by every row: goods_info_show, display_style, image_zoom and border_radius are read
     * again on each bind, so a change to it shows once rows are rebound.
     */
    private GoodsComponent.ContentBean contentBean;
    /**
     * The click listeners set in onBindViewHolder call this without a null check, so it has to be
     * set before the user can tap a row or a cart icon.
     */
    private RvItemClick itemClickLitener;

    public void setItemClickLitener(RvItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * The list is kept by reference; getItemCount and onBindViewHolder read it directly, so a
     * change to it needs the matching RecyclerView notify call before the view reflects it.
     */
    public C_GoodComponentRvAdapter(Context context, List<ProductListBean> list, GoodsComponent.ContentBean contentBean) {
        this.context = context;
        this.list = list;
        this.contentBean = contentBean;
    }

    /**
     * Every row uses the same layout whatever the viewType; inflating with attachToRoot false
     * leaves it to RecyclerView to add the view to the parent.
     */
    @Override
    public C_GoodComponentRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //关联布局文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_details_item_good_component, parent, false);
        return new C_GoodComponentRvAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final C_GoodComponentRvAdapter.ViewHolder viewHolder, final int position) {
        // contentBean is dereferenced without a check, so it must be non-null before the first
        // bind; goods_info_show may be null or empty, which hides all the optional fields below.
        List<String> goods_info_show = contentBean.getGoods_info_show();
        int display_style = contentBean.getDisplay_style();
        int image_zoom = contentBean.getImage_zoom();
        double border_radius = contentBean.getBorder_radius();
        // position is taken to be within list's bounds, which holds while getItemCount reports
        // list.size().
        ProductListBean productListBean = list.get(position);

          /*-------------------------------隐藏商品项-------------------------------*/
        //商品名称
        if (goods_info_show != null && goods_info_show.size() > 0) {

            // Each key turns on a pair of views, one in each card layout, so the setting holds
            // whichever layout display_style shows; with goods_info_show ["g_name", "g_price"],
            // names and prices show while line prices and cart icons are hidden.
            viewHolder.tvName.setVisibility(goods_info_show.contains("g_name") ? View.VISIBLE : View.GONE);
            viewHolder.tvName2.setVisibility(goods_info_show.contains("g_name") ? View.VISIBLE : View.GONE);
            //商品售价
            viewHolder.tvPrice.setVisibility(goods_info_show.contains("g_price") ? View.VISIBLE : View.GONE);
            viewHolder.tvPrice2.setVisibility(goods_info_show.contains("g_price") ? View.VISIBLE : View.GONE);
            //划线价
            viewHolder.tvOriginalPrice.setVisibility(goods_info_show.contains("g_line") ? View.VISIBLE : View.GONE);
            viewHolder.tvOriginalPrice2.setVisibility(goods_info_show.contains("g_line") ? View.VISIBLE : View.GONE);
            //加入购物车icon
            viewHolder.ivAdd.setVisibility(goods_info_show.contains("g_car") ? View.VISIBLE : View.GONE);
            viewHolder.ivAdd2.setVisibility(goods_info_show.contains("g_car") ? View.VISIBLE : View.GONE);
        } else {
            // Because holders are recycled, every view gets an explicit visibility here rather
            // than keeping what a previous item left behind.
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.tvName2.setVisibility(View.GONE);
            //商品售价
            viewHolder.tvPrice.setVisibility(View.GONE);
            viewHolder.tvPrice2.setVisibility(View.GONE);
            //划线价
            viewHolder.tvOriginalPrice.setVisibility(View.GONE);
            viewHolder.tvOriginalPrice2.setVisibility(View.GONE);
            //加入购物车icon
            viewHolder.ivAdd.setVisibility(View.GONE);
            viewHolder.ivAdd2.setVisibility(View.GONE);
        }

        // Cases 1 to 5 and 7 show llGoodComponent1 with ivPic and hide llGoodComponent2, and case
        // 6 does the reverse; a display_style outside 1 to 7 matches no case, so layout visibility
        // and sizes keep whatever the view already had.
        switch (display_style) {
            case 1:
                viewHolder.tvYugushouyi.setVisibility(View.VISIBLE);
                viewHolder.tvYugushouyi2.setVisibility(View.GONE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                // Cases that set ivAdd to VISIBLE or GONE override the g_car setting made above,
                // and the member check after the switch may hide it again.
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                // Styles 1 and 2 keep the name to one line, while styles 3, 4, 5 and 7 allow two.
                viewHolder.tvName.setLines(1);
                //设置图片比例
                switch (image_zoom) {
                    // The picture height follows image_zoom: 1 gives the full Constant.width, 2
                    // gives two thirds and any other value one third. The division is integer and
                    // happens first, so a width of 1000 gives 1000/3*2 = 333*2 = 666.
                    case 1:
                        SizeUtil.setHeight4(Constant.width, viewHolder.ivPic);
                        break;
                    case 2:
                        SizeUtil.setHeight4(Constant.width/3*2, viewHolder.ivPic);
                        break;
                    default:
                        SizeUtil.setHeight4(Constant.width/3, viewHolder.ivPic);
                        break;
                }
                // The card background is a white drawable whose corners use border_radius
                // truncated to int, the same radius passed to the picture transform.
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));
                viewHolder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 2:
                viewHolder.tvYugushouyi.setVisibility(View.VISIBLE);
                viewHolder.tvYugushouyi2.setVisibility(View.GONE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                viewHolder.tvName.setLines(1);
                //大图模式
                SizeUtil.setHeight4(Constant.width-300, viewHolder.ivPic);
                SizeUtil.setWidth2(context, Constant.width-300, viewHolder.itemView);
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));
                break;
            case 3:
                viewHolder.tvYugushouyi.setVisibility(View.GONE);
                viewHolder.tvYugushouyi2.setVisibility(View.VISIBLE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.GONE);
                viewHolder.tvName.setLines(2);
                //两列模式
                SizeUtil.setHeight4((Constant.width-100)/2, viewHolder.ivPic);
                // Row width and picture height are both half of Constant.width less 100, so a
                // width of 1080 gives (1080-100)/2 = 490.
                SizeUtil.setWidth2(context, (Constant.width-100)/2, viewHolder.itemView);
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));
                viewHolder.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 4:
                viewHolder.tvYugushouyi.setVisibility(View.GONE);
                viewHolder.tvYugushouyi2.setVisibility(View.VISIBLE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                viewHolder.tvName.setLines(2);
                //两列模式
                SizeUtil.setHeight4((Constant.width-20)/2, viewHolder.ivPic);
                // Style 4 sets only the picture height, (Constant.width-20)/2, which is 530 for a
                // width of 1080, and does not change the row width.
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));
                viewHolder.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 5:
                viewHolder.tvYugushouyi.setVisibility(View.GONE);
                viewHolder.tvYugushouyi2.setVisibility(View.VISIBLE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.GONE);
                viewHolder.tvName.setLines(2);
                // Style 5 uses a third of Constant.width less 20; integer division gives
                // (1080-20)/3 = 353 for a width of 1080.
                SizeUtil.setHeight4((Constant.width-20)/3, viewHolder.ivPic);
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));
                viewHolder.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            // Style 6 loads into ivPic2 with a centre crop and a fixed 5 dp corner radius
            // converted to pixels, so border_radius has no effect here. It is the only style that
            // shows tvYugushouyi3, and it neither sizes the picture nor sets the name's line
            // count.
            case 6:
                viewHolder.tvYugushouyi.setVisibility(View.GONE);
                viewHolder.tvYugushouyi2.setVisibility(View.GONE);
                viewHolder.tvYugushouyi3.setVisibility(View.VISIBLE);
                viewHolder.llGoodComponent1.setVisibility(View.GONE);
                viewHolder.llGoodComponent2.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .transform(new CenterCropRoundCornerTransform(context, SizeUtil.dip2px(context, 5)))
                        .into(viewHolder.ivPic2);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                break;
            case 7:
                viewHolder.tvYugushouyi.setVisibility(View.VISIBLE);
                viewHolder.tvYugushouyi2.setVisibility(View.GONE);
                viewHolder.llGoodComponent1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(productListBean.getImage())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .transform(new GlideRoundTransform(context,(int) border_radius))
                        .into(viewHolder.ivPic);
                viewHolder.llGoodComponent2.setVisibility(View.GONE);
                //加入购物车icon
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                viewHolder.tvName.setLines(2);
                //两列模式
                SizeUtil.setHeight4((Constant.width-20)/2, viewHolder.ivPic);
                viewHolder.llGoodComponent1.setBackground(SizeUtil.getRoundDrawable((int) border_radius, Color.WHITE));

                // Only positions 0, 3, 6 and so on are set to CENTER_CROP here. Other positions
                // get back the scale type the view was inflated with.
                if (position%3==0){
                    viewHolder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    viewHolder.ivPic.setScaleType(viewHolder.picScaleType);
                }

                break;
        }

        // Runs after the switch, so it overrides the visibilities the switch set: when both flags
        // are 1 the cart icons are hidden and the estimate texts filled, and otherwise all three
        // estimate views are hidden whatever display_style chose.
        if (Constant.is_gift == 1 && Constant.is_member == 1) {
            viewHolder.ivAdd.setVisibility(View.GONE);
            viewHolder.ivAdd2.setVisibility(View.GONE);
            // A null self_by_get_money is shown as 0 after the prefix.
            viewHolder.tvYugushouyi.setText("预估收益￥" + (productListBean.getSelf_by_get_money() != null ? productListBean.getSelf_by_get_money() : "0"));
            viewHolder.tvYugushouyi2.setText("预估收益￥" + (productListBean.getSelf_by_get_money() != null ? productListBean.getSelf_by_get_money() : "0"));
            viewHolder.tvYugushouyi3.setText("预估收益￥" + (productListBean.getSelf_by_get_money() != null ? productListBean.getSelf_by_get_money() : "0"));
        } else {
            viewHolder.tvYugushouyi.setVisibility(View.GONE);
            viewHolder.tvYugushouyi2.setVisibility(View.GONE);
            viewHolder.tvYugushouyi3.setVisibility(View.GONE);
        }

        // tvIsSelf and tvIsSelf2 are hidden on every bind.
        viewHolder.tvIsSelf.setVisibility(View.GONE);
        viewHolder.tvIsSelf2.setVisibility(View.GONE);

        // Chooses the icons shown before the name in tvName2, and checks seckill_id before
        // tuan_id. An id counts as set when it is non-empty and not the string "0". When
        // is_self_support is 0, R.mipmap.yiyangyanxuan1 always appears, preceded by ic_miao or,
        // failing that, ic_tuan. For any other is_self_support value, only ic_miao or ic_tuan
        // appears, or no icon at all.
        if (productListBean.getIs_self_support() == 0) {
            if (Validators.isNotEmpty(productListBean.getSeckill_id()) && !"0".equals(productListBean.getSeckill_id())) {
                // Six full-width spaces stand in for the two icons, so autoSplitText measures the
                // first line with room already taken for them.
                viewHolder.tvName2.setText("　　　　　　" + productListBean.getName());
                postName(viewHolder, new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the UI thread instead of during binding, so autoSplitText
                        // measures against tvName2's width at that time.
                        String s = autoSplitText(viewHolder.tvName2);
                        // Removing every full-width space drops the spacers, and also any that
                        // were part of the name itself; the line breaks inserted by autoSplitText
                        // stay.
                        s = s.replaceAll("　", "");

                        // Each placeholder character is covered by an image span below, and the
                        // plain spaces after them separate the icons from each other and from the
                        // name.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("图 图 " + s);
                        // Offsets 0 to 1 and 2 to 3 cover exactly the first and second placeholder
                        // characters of the builder.
                        spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.ic_miao), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.yiyangyanxuan1), 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        viewHolder.tvName2.setText(spannableStringBuilder);
                    }
                });
            } else if (Validators.isNotEmpty(productListBean.getTuan_id()) && !"0".equals(productListBean.getTuan_id())) {
                viewHolder.tvName2.setText("　　　　　　" + productListBean.getName());

                postName(viewHolder, new Runnable() {
                    @Override
                    public void run() {
                        String s = autoSplitText(viewHolder.tvName2);
                        s = s.replaceAll("　", "");

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("图 图 " + s);
                        spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.ic_tuan), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.yiyangyanxuan1), 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        viewHolder.tvName2.setText(spannableStringBuilder);
                    }
                });
            } else {
                // Three full-width spaces reserve room for the single icon added in the runnable.
                viewHolder.tvName2.setText("　　　" + productListBean.getName());

                postName(viewHolder, new Runnable() {
                    @Override
                    public void run() {
                        String s = autoSplitText(viewHolder.tvName2);
                        s = s.replaceAll("　", "");

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("图 " + s);
                        spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.yiyangyanxuan1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        viewHolder.tvName2.setText(spannableStringBuilder);
                    }
                });
            }
            //自营
        } else if (Validators.isNotEmpty(productListBean.getSeckill_id()) && !"0".equals(productListBean.getSeckill_id())) {
            // Self-supported items get at most one icon, so only three spacers are used.
            viewHolder.tvName2.setText("　　　" + productListBean.getName());

            postName(viewHolder, new Runnable() {
                @Override
                public void run() {
                    String s = autoSplitText(viewHolder.tvName2);
                    s = s.replaceAll("　", "");

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("图 " + s);
                    spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.ic_miao), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    viewHolder.tvName2.setText(spannableStringBuilder);
                }
            });
        } else if (Validators.isNotEmpty(productListBean.getTuan_id()) && !"0".equals(productListBean.getTuan_id())) {
            viewHolder.tvName2.setText("　　　" + productListBean.getName());

            postName(viewHolder, new Runnable() {
                @Override
                public void run() {
                    String s = autoSplitText(viewHolder.tvName2);
                    s = s.replaceAll("　", "");

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("图 " + s);
                    spannableStringBuilder.setSpan(new RealCenterSpanWithEllipsize(context, R.mipmap.ic_tuan), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    viewHolder.tvName2.setText(spannableStringBuilder);
                }
            });
        } else {
            // With no icons the name is still re-wrapped by autoSplitText, but nothing is stripped
            // from it.
            viewHolder.tvName2.setText(productListBean.getName());
            postName(viewHolder, new Runnable() {
                @Override
                public void run() {
                    String s = autoSplitText(viewHolder.tvName2);
                    viewHolder.tvName2.setText(s);
                }
            });
        }
        if (viewHolder.tvIsSelf.getVisibility() == View.VISIBLE) {
            AutoLineTextView.setTwoMiss(viewHolder.tvName);
        }
        if (viewHolder.tvIsSelf2.getVisibility() == View.VISIBLE) {
            AutoLineTextView.setTwoMiss(viewHolder.tvName2);
        }
        // The sales text is set for every style; this view's visibility is not changed here.
        viewHolder.tv_sale.setText("销量: " + productListBean.getSales());

        //通用

        //1、2样式
        viewHolder.tvPrice.setText("¥" + (productListBean.getPrice() != null ? productListBean.getPrice() : "0"));
        // The price colour is read from Constant.getMaincolor() on every bind, so a change there
        // shows once rows rebind.
        viewHolder.tvPrice.setTextColor(Constant.getMaincolor());
        viewHolder.tvOriginalPrice.setVisibility("0.00".equals(productListBean.getOriginal_price()) ? View.GONE : View.VISIBLE);
        viewHolder.tvOriginalPrice.setVisibility(display_style == 1 ? View.VISIBLE : View.GONE);
        viewHolder.tvOriginalPrice.setText("¥" + (productListBean.getOriginal_price() != null ? productListBean.getOriginal_price() : "0"));
        // The strike-through flag is added to the existing Paint flags.
        viewHolder.tvOriginalPrice.getPaint().setFlags(viewHolder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //3、4、5样式
        viewHolder.tvPrice.setText("¥" + (productListBean.getPrice() != null ? productListBean.getPrice() : "0"));
        viewHolder.tvPrice.setTextColor(Constant.getMaincolor());
        // tvPrice2 always gets the price text, and a null price shows as ¥0.
        viewHolder.tvPrice2.setText("¥" + (productListBean.getPrice() != null ? productListBean.getPrice() : "0"));
        // The line price is hidden only when the value is exactly the string "0.00"; a null value
        // shows as ¥0, and values such as "0" or "0.0" stay visible.
        viewHolder.tvOriginalPrice.setVisibility("0.00".equals(productListBean.getOriginal_price()) ? View.GONE : View.VISIBLE);
        viewHolder.tvOriginalPrice.setText("¥" + (productListBean.getOriginal_price() != null ? productListBean.getOriginal_price() : "0"));
        viewHolder.tvOriginalPrice.getPaint().setFlags(viewHolder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvOriginalPrice2.setVisibility("0.00".equals(productListBean.getOriginal_price()) ? View.GONE : View.VISIBLE);
        viewHolder.tvOriginalPrice2.setText("¥" + (productListBean.getOriginal_price() != null ? productListBean.getOriginal_price() : "0"));
        // OR-ing in the flag keeps the Paint's other flags, and repeating it on a recycled view
        // changes nothing because the bit is already set.
        viewHolder.tvOriginalPrice2.getPaint().setFlags(viewHolder.tvOriginalPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the listener is replaced on every
                // bind, so a recycled row reports its latest bound position.
                itemClickLitener.itemClick(v, position);
            }
        });

        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cart icons go to the same btn1Click callback, so the receiver can tell them
                // apart only by the view passed in.
                itemClickLitener.btn1Click(v, position);
            }
        });
        viewHolder.ivAdd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickLitener.btn1Click(v, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of both card layouts for one row, so any display_style can be shown without
     * inflating a different layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_component_pic)
        ImageView ivPic;
        @BindView(R.id.tv_is_self)
        TextView tvIsSelf;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_yugushouyi)
        TextView tvYugushouyi;
        @BindView(R.id.tv_yugushouyi2)
        TextView tvYugushouyi2;
        @BindView(R.id.ll_good_component1)
        LinearLayout llGoodComponent1;


        @BindView(R.id.iv_pic2)
        ImageView ivPic2;
        @BindView(R.id.tv_is_self2)
        TextView tvIsSelf2;
        @BindView(R.id.tv_name2)
        AppCompatTextView tvName2;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_original_price2)
        TextView tvOriginalPrice2;
        @BindView(R.id.iv_add2)
        ImageView ivAdd2;
        @BindView(R.id.tv_yugushouyi3)
        TextView tvYugushouyi3;
        @BindView(R.id.ll_good_component2)
        LinearLayout llGoodComponent2;
        @BindView(R.id.tv_sale)
        TextView tv_sale;
        /**
         * Scale type ivPic had when inflated, kept so that style 7 can restore it on a recycled
         * holder.
         */
        ImageView.ScaleType picScaleType;
        /**
         * Last runnable posted to tvName2 for this holder; postName cancels it before posting the
         * next one.
         */
        Runnable nameRunnable;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before any bind can change it, so it records the layout's
            // own scale type.
            picScaleType = ivPic.getScaleType();

        }
    }


    @Override
    public long getItemId(int position) {
        // Each row's id is its current position, so ids follow positions rather than items.
        return position;
    }

    /**
     * Keeps at most one pending name update per holder: if a recycled holder is rebound before its
     * earlier runnable ran, removing that runnable stops the old item's name from overwriting the
     * new one.
     */
    private void postName(ViewHolder viewHolder, Runnable runnable) {
        viewHolder.tvName2.removeCallbacks(viewHolder.nameRunnable);
        viewHolder.nameRunnable = runnable;
        // post queues the runnable on the UI thread to run after the current bind, and that is
        // when the name gets its final text and icons.
        viewHolder.tvName2.post(runnable);
    }

    /**
     * Returns the view's current text with a newline inserted wherever the next character would
     * overflow the width inside the padding, so lines break at any character rather than at word
     * boundaries; existing line breaks are kept and carriage returns removed.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // The width is read at call time; before layout getWidth() is 0, which gives a zero or
        // negative width, and then each character goes on its own line because of the
        // first-character rule below.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            // A line that fits is copied whole; only longer lines are split.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Example with width 100 and every character 30 wide: three characters reach 90
                // and the fourth makes 120, so a newline goes in, the sum resets and the fourth
                // character is measured again as the start of the next line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The second test accepts a character that starts a line even when it alone is
                    // wider than the view, so the loop always advances instead of retrying the
                    // same character forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping back makes the loop's ++cnt land on the same character again,
                        // which is then placed on the new line.
                        --cnt;
                    }
                }
            }
            // A newline is added after every source line, which restores the breaks that split
            // removed.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Drops the newline added after the last line unless the source text itself ended with
            // one; split has already discarded trailing empty lines, so text ending in several
            // newlines keeps just one.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
