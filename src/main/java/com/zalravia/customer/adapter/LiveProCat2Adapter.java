/*
 * Lists second-level category names in a RecyclerView and highlights the chosen row with the main
 * color and a tinted, visible check icon. The constructor and setCategory_list both reset the
 * selection to the first row. A click moves the selection flags, reports the row to the optional
 * ItemClick listener and then redraws every row. Rows are identified only by position, in the
 * selection map and in getItemId alike.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.LiveStoreCategory;
import com.zalravia.customer.event.ItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-choice list of second-level categories. Exactly one row is marked selected, tracked by
 * position in selecMap and in chooseCat2.
 */
public class LiveProCat2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveStoreCategory.ChildrenBean> category_list;
    private Context context;
    private ItemClick itemClick;
    /**
     * Holds one flag for each row position, keyed by index; initSelectMap writes indices 0 to
     * size-1 of the current list.
     */
    private Map<Integer, Boolean> selecMap; //RecyclerView的单选
    /**
     * Holds the position whose flag is true, so the click handler knows which entry to clear.
     */
    private int chooseCat2 = 0;

    public LiveProCat2Adapter(Context context, List<LiveStoreCategory.ChildrenBean> category_list) {
        this.context = context;
        this.category_list = category_list;
        initSelectMap();
    }


    /**
     * Reuses the existing map and overwrites entries by index. A list of 3 gives {0:true, 1:false,
     * 2:false} with chooseCat2 0; a null or empty list adds nothing and only resets chooseCat2.
     */
    private void initSelectMap() {
        if (selecMap == null) {
            selecMap = new HashMap<>();
        }
        chooseCat2 = 0;
        if(category_list!=null&&category_list.size()>0) {
            for (int i = 0; i < category_list.size(); i++) {
                if (i == 0) {
                    selecMap.put(i, true);
                } else {
                    selecMap.put(i, false);
                }
            }
        }
    }

    /**
     * Replacing the data always drops the previous selection back to row 0 before the redraw.
     */
    public void setCategory_list(List<LiveStoreCategory.ChildrenBean> category_list) {
        this.category_list = category_list;
        initSelectMap();
        notifyDataSetChanged();
    }

    public List<LiveStoreCategory.ChildrenBean> getCategory_list() {
        return category_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_pro_cat2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        LiveStoreCategory.ChildrenBean childrenBean = category_list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCat2Name.setText(childrenBean.getName() != null ? childrenBean.getName() : "");

        // The unboxed lookup needs an entry for this position, which initSelectMap provides for
        // each index of the current list.
        if (selecMap != null && selecMap.get(position)) {
            viewHolder.tvCat2Name.setTextColor(Constant.getMaincolor());
            viewHolder.ivCat2Check.setVisibility(View.VISIBLE);
            viewHolder.ivCat2Check.setColorFilter(Constant.getMaincolor());
        } else {
            viewHolder.tvCat2Name.setTextColor(context.getResources().getColor(R.color.black_333));
            viewHolder.ivCat2Check.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old flag is cleared before the new one is set, so clicking the row that is
                // already selected still leaves it true. Example: selection at 0, click row 2
                // gives 0 false, chooseCat2 2, 2 true, and the listener receives 2.
                selecMap.put(chooseCat2, false);
                chooseCat2 = position;
                selecMap.put(chooseCat2, true);
                if (itemClick != null)
                    itemClick.itemClick(v, position);
                // A full redraw repaints both the previously selected row and the new one; the
                // position captured by this listener is refreshed at the same time.
                notifyDataSetChanged();
            }
        });
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return category_list == null ? 0 : category_list.size();
    }

    /**
     * ButterKnife.bind fills the fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cat2_name)
        TextView tvCat2Name;
        @BindView(R.id.iv_cat2_check)
        ImageView ivCat2Check;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The id equals the position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
