/*
 * Shows a package list as rows of express company and tracking number. getView inflates a row only
 * when no recycled view is passed in, and caches its two TextViews in a ViewHolder stored as the
 * view's tag. Otherwise it reuses the tagged holder.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderDetailsPackageListVo;

import java.util.List;

public class OrderDetailsPackageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null whenever the adapter is queried, because getCount and getItem read it
	 * directly. setPackage_list only swaps the reference and does not notify the view.
	 */
	private List<OrderDetailsPackageListVo> package_list;

	public OrderDetailsPackageAdapter(Context context,
			List<OrderDetailsPackageListVo> package_list) {
		super();
		this.context = context;
		this.package_list = package_list;
	}

	public List<OrderDetailsPackageListVo> getPackage_list() {
		return package_list;
	}

	public void setPackage_list(List<OrderDetailsPackageListVo> package_list) {
		this.package_list = package_list;
	}

	@Override
	public int getCount() {
		return package_list.size();
	}

	@Override
	public Object getItem(int position) {
		return package_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_details_package, null);

			holder.tv_expressCompany = (TextView) convertView
			.findViewById(R.id.tv_expressCompany);
			holder.tv_expressNo = (TextView) convertView
			.findViewById(R.id.tv_expressNo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_expressCompany.setText(package_list.get(position)
				.getExpress_company());
		// The tracking number gets a fixed label in front. Both fields are rewritten on every
		// call, so reused rows show the current item.
		holder.tv_expressNo.setText("运单号:"+package_list.get(position)
				.getExpress_no());

		return convertView;
	}

	public class ViewHolder {
		private TextView tv_expressCompany, tv_expressNo;
	}



}
