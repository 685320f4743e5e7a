/*
 * Shows the tracking of one parcel on its own page, with a copy button for the waybill number. The
 * parcel arrives through the one-argument constructor, which keeps it both in a field and as a
 * serializable argument. initView falls back to reading it from that argument when the field is
 * empty, as happens when the page is recreated.
 */
package com.zalravia.customer.fragment.myOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.OrderWlxxAdapter;
import com.zalravia.customer.entity.OrderDetailsWlxxVo;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.CopyButtonLibrary;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

/**
 * 物流信息：一个包裹一页（快递公司、运单号、状态、商品图、物流轨迹）
 */
public class OrderWlxxFragment extends BaseFragment2 {

    /**
     * Argument key the parcel is stored under, written by the constructor and read in initView.
     */
    private static final String PACK = "pack";

    /**
     * Stays null if no parcel was passed in either way; initView then shows only the empty view.
     */
    private OrderDetailsWlxxVo.OrderWlxxVo pack;

    /**
     * The framework uses this one when it recreates the page; the parcel then comes back from the
     * arguments.
     */
    public OrderWlxxFragment() {
    }

    public OrderWlxxFragment(OrderDetailsWlxxVo.OrderWlxxVo pack) {
        // The field serves the first creation, and the bundle serves any later recreation.
        this.pack = pack;
        Bundle bundle = new Bundle();
        bundle.putSerializable(PACK, pack);
        setArguments(bundle);
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_order_wlxx;
    }

    @Override
    public void initView() {
        // The field wins when it is set; the arguments are read only when it is null.
        if (pack == null && getArguments() != null) {
            pack = (OrderDetailsWlxxVo.OrderWlxxVo) getArguments().getSerializable(PACK);
        }
        ImageView iv_product = mainView.findViewById(R.id.iv_product);
        TextView tv_status = mainView.findViewById(R.id.tv_status);
        TextView tv_company = mainView.findViewById(R.id.tv_company);
        TextView tv_express_no = mainView.findViewById(R.id.tv_express_no);
        TextView tv_copy = mainView.findViewById(R.id.tv_copy);
        RecyclerView rv = mainView.findViewById(R.id.rv);
        TextView tv_empty = mainView.findViewById(R.id.tv_empty);

        OrderWlxxAdapter adapter = new OrderWlxxAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        if (pack == null) {
            // With no parcel, the copy button is hidden, the empty view shows, and the image and
            // texts keep their layout defaults.
            tv_copy.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }

        // A missing or failed image shows ic_empty, both while loading and on error.
        Glide.with(this)
                .load(pack.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(iv_product);

        // A missing status shows as blank, while the company falls back to "--" on the next line.
        tv_status.setText(Validators.isNotEmpty(pack.getStatus_txt()) ? pack.getStatus_txt() : "");
        tv_company.setText("物流公司：" + (Validators.isNotEmpty(pack.getExpress_company()) ? pack.getExpress_company() : "--"));

        final String expressNo = pack.getExpress_no();
        if (Validators.isNotEmpty(expressNo)) {
            tv_express_no.setText("运单号：" + expressNo);
            tv_copy.setVisibility(View.VISIBLE);
            // The click copies the number captured when the page was built.
            tv_copy.setOnClickListener(v -> new CopyButtonLibrary(getContext(), expressNo).init());
        } else {
            tv_express_no.setText("运单号：--");
            tv_copy.setVisibility(View.GONE);
        }

        // The tracking entries arrive newest first; the adapter draws them as a timeline.
        if (Validators.isNotEmpty(pack.getList())) {
            adapter.setList(pack.getList());
            tv_empty.setVisibility(View.GONE);
        } else {
            // An empty list is set explicitly, so the adapter shows no entries when the parcel has
            // none.
            adapter.setList(new ArrayList<>());
            tv_empty.setVisibility(View.VISIBLE);
        }
    }
}
