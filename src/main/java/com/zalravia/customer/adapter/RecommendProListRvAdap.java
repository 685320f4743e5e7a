/*
 * Shows products in a RecyclerView, one row per ProductListBean with image, name, price and
 * original price. Each row can also show one action control, chosen by the button type given at
 * construction. onBindViewHolder tints the row's controls with the main color and fills the
 * fields. It sends row taps to itemClick and control taps to btn1Click on the listener set through
 * setItemClickLitener. The list is shared with the caller by reference, and setList and remove
 * change it and redraw every row.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

public class RecommendProListRvAdap extends RecyclerView.Adapter<RecommendProListRvAdap.ViewHolder> {
    Context              context;
    List<ProductListBean> list;
    /**
     * Selects which action control a row shows. The default 0 matches no case in the bind switch.
     */
    private int          btn_type = 0;
    private RvItemClick itemClickLitener;
    /**
     * Label for the three text controls (types 5 to 7). It stays empty unless passed to the second
     * constructor.
     */
    private String       btn_text = "";

    public RecommendProListRvAdap(Context context, List<ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Use this form to show an action control: btn_type picks the control and btn_text labels it
     * when that control is a text view.
     */
    public RecommendProListRvAdap(Context context, List<ProductListBean> list, int btn_type, String btn_text) {
        this.context = context;
        this.list = list;
        this.btn_type = btn_type;
        this.btn_text = btn_text;
    }

    public List<ProductListBean> getList() {
        return list;
    }

    public void setList(List<ProductListBean> list) {
        this.list = list;
        // The whole list is redrawn because no range of changes is tracked.
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index and the list must accept removal. All rows rebind afterwards,
     * which also refreshes the positions captured by their click listeners.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's own parameters are kept.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_prolist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Colors and backgrounds are reapplied on every bind, so a change to the main color shows
        // on rows as they rebind.
        holder.ivGg4Add1.setColorFilter(Constant.getMaincolor());

        holder.ivGg4Add4.setBackground(SizeUtil.getRoundDrawable(holder.ivGg4Add4, 40));
        holder.ivGg4Add5.setBackground(SizeUtil.getStrokDrawable(holder.ivGg4Add5, 40));
        holder.ivGg4Add5.setTextColor(Constant.getMaincolor());
        holder.ivGg4Add6.setBackgroundColor(Constant.getMaincolor());

        ProductListBean vo = list.get(position);

        // The listener captures the bind-time position. It stays correct only while rows are
        // rebound after each list change, as setList and remove do.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });

        // 商品图
        Picasso.get()
               .load(vo.getImage())
               .into(holder.ivRecommendPro);

        // 商品名字
        holder.tvRecommendProName.setText(vo.getName() != null ? vo.getName() : "");

        // 商品价格
        holder.tvRecommendProPrice.setText(vo.getPrice() != null ? "￥" + vo.getPrice() : "");
        holder.tvRecommendProPrice.setTextColor(Constant.getMaincolor());
        // 商品原价格
        holder.tvRecommendProOriginalPrice.setVisibility(vo.getOriginal_price() != null && !vo.getOriginal_price()
                                                            .equals("0") && !vo.getOriginal_price()
                                                                               .equals("0.00") ? View.VISIBLE : View.GONE);
        // The original price is visible only when it is non-null and not "0" or "0.00". For
        // example "12.50" shows as "￥12.50". The text is set even when the view is hidden.
        holder.tvRecommendProOriginalPrice.setText("￥" + vo.getOriginal_price());
        AutoLineTextView.addLine(holder.tvRecommendProOriginalPrice);


        // Types map to controls as follows: 1 to the first image control, 2 to the second and 4 to
        // the third. 5, 6 and 7 go to the three text controls, which also get btn_text. Any other
        // value, 3 included, takes the default branch. Every control reports btn1Click with the
        // row position.
        switch (btn_type) {
            case 1:
                holder.ivGg4Add1.setVisibility(View.VISIBLE);
                holder.ivGg4Add1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            case 2:
                holder.ivGg4Add2.setVisibility(View.VISIBLE);
                holder.ivGg4Add2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            case 4:
                holder.ivGg4Add3.setVisibility(View.VISIBLE);
                holder.ivGg4Add3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            case 5:
                // The background and text color for this control and the next two were set at the
                // top of the bind.
                holder.ivGg4Add4.setVisibility(View.VISIBLE);
                holder.ivGg4Add4.setText(btn_text);
                holder.ivGg4Add4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            case 6:
                holder.ivGg4Add5.setVisibility(View.VISIBLE);
                holder.ivGg4Add5.setText(btn_text);
                holder.ivGg4Add5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            case 7:
                holder.ivGg4Add6.setVisibility(View.VISIBLE);
                holder.ivGg4Add6.setText(btn_text);
                holder.ivGg4Add6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickLitener != null) {
                            itemClickLitener.btn1Click(v, position);
                        }
                    }
                });
                break;
            // Only this branch hides controls. The numbered cases make one control visible and
            // leave the others as they are.
            default:
                holder.ivGg4Add1.setVisibility(View.GONE);
                holder.ivGg4Add2.setVisibility(View.GONE);
                holder.ivGg4Add3.setVisibility(View.GONE);
                holder.ivGg4Add4.setVisibility(View.GONE);
                holder.ivGg4Add5.setVisibility(View.GONE);
                holder.ivGg4Add6.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    /**
     * With no listener set, taps on rows and controls do nothing.
     */
    public void setItemClickLitener(RvItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Holds the views of one row. ButterKnife fills the annotated fields in the constructor by
     * writing them directly, so they must not be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend_pro)
        ImageView ivRecommendPro;
        @BindView(R.id.tv_recommend_pro_name)
        TextView  tvRecommendProName;
        @BindView(R.id.tv_recommend_pro_price)
        TextView  tvRecommendProPrice;
        @BindView(R.id.tv_recommend_pro_original_price)
        TextView  tvRecommendProOriginalPrice;

        @BindView(R.id.iv_gg4_add1)
        ImageView ivGg4Add1;
        @BindView(R.id.iv_gg4_add2)
        ImageView ivGg4Add2;
        @BindView(R.id.iv_gg4_add3)
        ImageView ivGg4Add3;

        @BindView(R.id.iv_gg4_add4)
        TextView  ivGg4Add4;
        @BindView(R.id.iv_gg4_add5)
        TextView  ivGg4Add5;
        @BindView(R.id.iv_gg4_add6)
        TextView  ivGg4Add6;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
