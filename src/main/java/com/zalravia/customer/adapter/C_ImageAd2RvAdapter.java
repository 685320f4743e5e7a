/*
 * Shows the image ads from a config's nav list as RecyclerView rows, each with an image, an
 * optional title, and a width chosen by the config's display style. The list is taken from the
 * config once, in the constructor. setBanner makes the adapter report Integer.MAX_VALUE rows, and
 * every position is folded back onto the list with position % list.size(), so it scrolls
 * endlessly. Clicks go to the ItemClick listener with the folded index. A nonzero border radius
 * switches image loading to a rounded-corner crop with side padding.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ContentImageAdNavListVo;
import com.zalravia.customer.entity.home.ImageAd2;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

import java.util.List;

public class C_ImageAd2RvAdapter extends RecyclerView.Adapter<C_ImageAd2RvAdapter.ViewHolder> {

    /**
     * When true, getItemCount reports Integer.MAX_VALUE and each bound position wraps onto the
     * list by modulo.
     */
    private boolean isBanner = false;
    private Context context;
    private List<ContentImageAdNavListVo> list;
    private ItemClick itemClickLitener;
    /**
     * Divisor in the display-style 4 title padding calculation; with integer division it must be
     * nonzero whenever that style is used.
     */
    private int max_weight;
    private ImageAd2.ContentBean configBean;

    public C_ImageAd2RvAdapter(Context context, ImageAd2.ContentBean configBean, int max_weight) {
        this.context = context;
        this.max_weight = max_weight;
        this.configBean = configBean;
        this.list = configBean.getNav_list();
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public C_ImageAd2RvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_image_ad2, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // onBindViewHolder always divides by list.size(), so the list must not be empty whenever
        // any row is bound, in banner mode or not.
        return isBanner ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public void onBindViewHolder(final C_ImageAd2RvAdapter.ViewHolder holder, final int position) {
        // The holder is kept out of RecyclerView's reuse pool, so padding, width and text size set
        // below stay on this holder alone.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    // The listener reports the wrapped index, e.g. with 3 ads, position 7 is
                    // reported as 1.
                    itemClickLitener.itemClick(holder.itemView, position % list.size());
                }
            }
        });

        // Same wrapping as the click handler, so the bound ad and the reported index agree; with 3
        // ads, position 7 shows ad 1.
        ContentImageAdNavListVo navListVo = list.get(position % list.size());

        double borderRadius = configBean.getBorderRadius();

        int displayStyle = configBean.getDisplayStyle();

        // Only zero versus nonzero matters: any nonzero radius gives 12dp horizontal padding and a
        // fixed 10dp corner crop, whatever the configured value.
        if (borderRadius != 0) {
            holder.rl_ad2.setPadding(SizeUtil.dip2px(context, 12), 0, SizeUtil.dip2px(context, 12), 0);
            Glide.with(context)
                    .load(navListVo.getImage())
                    .placeholder(R.mipmap.home_empty)
                    .error(R.mipmap.home_empty)
                    .transform(new CenterCropRoundCornerTransform(context, SizeUtil.dip2px(context, 10)))
                    .into(holder.ivAd2Img);
        } else {
            Glide.with(context)
                    .load(navListVo.getImage())
                    .placeholder(R.mipmap.home_empty)
                    .error(R.mipmap.home_empty)
                    .into(holder.ivAd2Img);
        }

        // A null or empty title hides the title view entirely (GONE), so it takes no space.
        if (navListVo.getTitle() != null && !navListVo.getTitle().isEmpty()) {
            holder.tvAd2Title.setText(navListVo.getTitle());
            holder.tvAd2Title.setVisibility(View.VISIBLE);
        } else {
            holder.tvAd2Title.setVisibility(View.GONE);
        }

        // Display styles other than 4 to 8 leave the item width as the layout defines it.
        switch (displayStyle) {
            case 4:
                SizeUtil.setWidth(context, 200, holder.itemView);
                holder.tvAd2Title.setPadding(10, 0, 10, 110);

                // Integer arithmetic, e.g. width 1080, max_height 400, max_weight 600: 432000/600
                // = 720, /2 = 360, *3 = 1080.
                int y = (Constant.width * configBean.getMax_height()) / max_weight / 2 * 3;
                int y1 = 0;

                // Image height scaled to screen width, e.g. a 750x500 image at width 1080 gives
                // 720; an ad width of 0 would throw ArithmeticException.
                y1 =  Constant.width * navListVo.getHeight() / navListVo.getWidth();

                // Centres the title in the space left over: with the numbers above, (1080 - 720)/2
                // - 10 = 170.
                holder.tvAd2Title.setPadding(10, 0, 10, (y - y1) / 2 - 10);

                holder.tvAd2Title.setTextSize(9);
                holder.tvAd2Title.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                break;
            case 5:
                // Styles 6, 7 and 8 split width minus 50 into 2, 3 or 4 columns, e.g. width 1080
                // gives 515, 343 and 257.
                SizeUtil.setWidth2(context, Constant.width - 150, holder.itemView);
                break;
            case 6:
                SizeUtil.setWidth2(context, (Constant.width - 50) / 2, holder.itemView);
                break;
            case 7:
                SizeUtil.setWidth2(context, (Constant.width - 50) / 3, holder.itemView);
                break;
            case 8:
                SizeUtil.setWidth2(context, (Constant.width - 50) / 4, holder.itemView);
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ad2_img)
        ImageView ivAd2Img;
        @BindView(R.id.tv_ad2_title)
        TextView tvAd2Title;
        @BindView(R.id.rl_ad2)
        RelativeLayout rl_ad2;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
