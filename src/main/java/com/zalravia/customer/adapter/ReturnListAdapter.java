/*
 * Lists a customer's returns in a ListView, one text line per PersonalCenterWdthXqRLVo giving the
 * formatted return date and its status text. Tapping a line passes that return's id to the
 * IReturnDetail callback. The callback is read at tap time, so it can be set after the adapter is
 * created.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.PersonalCenterWdthXqRLVo;
import com.zalravia.customer.utils.Util;

import java.util.List;

public class ReturnListAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalCenterWdthXqRLVo> return_list;
    private IServiece.IReturnDetail iReturnDetail;

    public ReturnListAdapter(Context context, List<PersonalCenterWdthXqRLVo> return_list) {
        this.context = context;
        this.return_list = return_list;
    }

    public void setiReturnDetail(IServiece.IReturnDetail iReturnDetail) {
        this.iReturnDetail = iReturnDetail;
    }

    @Override
    public int getCount() {
        // The list must be non-null. It is read live, so the ListView must be notified after the
        // caller changes it.
        return return_list.size();
    }

    @Override
    public Object getItem(int position) {
        return return_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its holder in the view tag, so findViewById runs only once per row
        // view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal_center_wdthwq_xx, null);

            holder.activity_personal_center_thwq_xx_tv_qtth_xx = convertView.findViewById(R.id.activity_personal_center_thwq_xx_tv_qtth_xx);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getDateline must hold a decimal whole number, or Long.valueOf throws
        // NumberFormatException. The parsed value goes through Util.convert, and then the fixed
        // label and the status text are appended.
        holder.activity_personal_center_thwq_xx_tv_qtth_xx.setText(Util.convert(Long.valueOf(return_list.get(position).getDateline()))
            + "的退货,退货状态:"
            + return_list.get(position).getStatus_txt());

        // The listener is replaced on every call, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.activity_personal_center_thwq_xx_tv_qtth_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReturnDetail != null){
                    iReturnDetail.getReturnDetail(return_list.get(position).getReturn_id());
                }
            }
        });



        return convertView;

    }

    public class ViewHolder {

        
        private TextView activity_personal_center_thwq_xx_tv_qtth_xx;


    }
}
