/*
 * Shows the pickup points of a list as rows of name, phone and address for a list view, reusing
 * the switch-address row layout and a ViewHolder kept in each row's tag. choosePosition marks one
 * row with the selected icon; a tap moves the mark, redraws the list and passes that row's item to
 * the dialog's mListener.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderPaySelffetchListVo;
import com.zalravia.customer.utils.alert.AlertDialogOrderSelffetchType;

import java.util.List;

/**
 * 选择自提点: one pickup point per row (name, phone, address), drawn like the address rows of
 * SwitchAddressListAdapter. Tapping a row marks it and hands it to the dialog's listener.
 */
public class AlertDialogOrderSelffetchTypeAdapter extends BaseAdapter {

    private Context context;
    private List<OrderPaySelffetchListVo> list;
    /**
     * The dialog whose mListener receives the tapped pickup point; it may be null, and then taps
     * only move the mark.
     */
    private AlertDialogOrderSelffetchType dialog;
    /**
     * Row carrying the selected icon; the first one until another is tapped.
     */
    private int choosePosition = 0;

    public AlertDialogOrderSelffetchTypeAdapter(Context context, List<OrderPaySelffetchListVo> list, AlertDialogOrderSelffetchType dialog) {
        this.context = context;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses the address-switch row layout, so the default-address icon serves as the
            // selection mark.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_switch_address_dialog, parent, false);
            holder = new ViewHolder();
            holder.adapter_switch_address_name = (TextView) convertView.findViewById(R.id.adapter_switch_address_name);
            holder.adapter_switch_address_tel = (TextView) convertView.findViewById(R.id.adapter_switch_address_tel);
            holder.adapter_switch_address_address = (TextView) convertView.findViewById(R.id.adapter_switch_address_address);
            holder.adapter_switch_address_default = (ImageView) convertView.findViewById(R.id.adapter_switch_address_default);
            holder.switch_address_layout = (RelativeLayout) convertView.findViewById(R.id.switch_address_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below hands over this row's own item.
        final OrderPaySelffetchListVo vo = list.get(position);

        // Every bind sets the icon one way or the other, so a recycled row never keeps a stale
        // mark.
        holder.adapter_switch_address_default.setImageResource(choosePosition == position ? R.drawable.selected_grey : R.drawable.order_yx_w);
        holder.adapter_switch_address_name.setText(textOf(vo.getName()));
        holder.adapter_switch_address_tel.setText(textOf(vo.getTel()));
        // Missing parts become empty text but the separators stay, so a point with no province
        // text starts with two spaces.
        holder.adapter_switch_address_address.setText(textOf(vo.getProvince_txt()) + "  " + textOf(vo.getCity_txt())
                + "  " + textOf(vo.getCounty_txt()) + "  " + textOf(vo.getAddress()));
        // The listener is set on every bind so a recycled row reports the position it now shows,
        // not the one it was first built for.
        holder.switch_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePosition = position;
                // Redraws all rows so the previously marked row loses its icon and only the tapped
                // one shows it.
                notifyDataSetChanged();
                // The dialog leaves closing to its listener.
                if (dialog != null && dialog.mListener != null) {
                    dialog.mListener.ChooseItem(vo);
                }
            }
        });
        return convertView;
    }

    private static String textOf(String s) {
        // Turns null fields into empty text so nothing shows the word "null".
        return s != null ? s : "";
    }

    class ViewHolder {
        private TextView adapter_switch_address_name;
        private TextView adapter_switch_address_tel;
        private TextView adapter_switch_address_address;
        private ImageView adapter_switch_address_default;
        private RelativeLayout switch_address_layout;
    }
}
