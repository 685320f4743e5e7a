/*
 * ListView adapter for the physical stores on an order. Each row shows the store's name, first
 * image, address, business hours and description, and offers a whole-row tap and a phone button.
 * Rows are inflated once and reused through a ViewHolder kept in the view's tag. A row tap calls
 * jump to open WebViewActivity with a URL built from a fixed base plus the store's pigcms_id. The
 * phone button asks for confirmation in a MyDialog, then opens the dialer with the first phone
 * number.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OrderDetailsXxmdSPLVo;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailsXxmdAdapter extends BaseAdapter implements DynamicBannersViewFlowAdapter.JumpWebView {
	private Context context;
	/**
	 * Must be non-null whenever the adapter is queried, because getCount and getItem read it
	 * directly.
	 */
	private List<OrderDetailsXxmdSPLVo> store_physical_list;

	public OrderDetailsXxmdAdapter(Context context, List<OrderDetailsXxmdSPLVo> store_physical_list) {
		super();
		this.context = context;
		this.store_physical_list = store_physical_list;
	}

	@Override
	public int getCount() {
		return this.store_physical_list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.store_physical_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_order_details_xxmd, null);

			holder.order_details_xxmd_adapter_name = (TextView) convertView.findViewById(R.id.order_details_xxmd_adapter_name);
			holder.order_details_xxmd_adapter_pic = (ImageView) convertView.findViewById(R.id.order_details_xxmd_adapter_pic);
			holder.order_details_xxmd_adapter_address = (TextView) convertView.findViewById(R.id.order_details_xxmd_adapter_address);
			holder.order_details_xxmd_adapter_details = (TextView) convertView.findViewById(R.id.order_details_xxmd_adapter_details);
			holder.order_details_xxmd_adapter_phone = (ImageView) convertView.findViewById(R.id.order_details_xxmd_adapter_phone);
			holder.order_details_xxmd_adapter_tv_sjtj = (TextView) convertView.findViewById(R.id.order_details_xxmd_adapter_tv_sjtj);
			holder.order_details_xxmd_adapter_ly_all = (LinearLayout) convertView.findViewById(R.id.order_details_xxmd_adapter_ly_all);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The name is shown after a prefix taken from string resources.
		holder.order_details_xxmd_adapter_name.setText(this.context.getResources().getString(R.string.order_dianpu) + this.store_physical_list.get(position).getName());
		// Passes the first image URL, or null when the image list is empty. getImages_arr() must
		// itself be non-null, because size() is called on it.
		ImageLoader.getInstance().displayImage(this.store_physical_list.get(position).getImages_arr().size() > 0 ? this.store_physical_list.get(position).getImages_arr().get(0) : null, holder.order_details_xxmd_adapter_pic);
		holder.order_details_xxmd_adapter_address.setText(this.store_physical_list.get(position).getAddress());

		// Hours and description each get a fixed label only when they are non-null and non-empty.
		// Otherwise the text is cleared, so a reused row does not keep an earlier store's values.
		if (this.store_physical_list.get(position).getBusiness_hours() != null && this.store_physical_list.get(position).getBusiness_hours().length() > 0) {
			holder.order_details_xxmd_adapter_details.setText("营业时间: " + this.store_physical_list.get(position).getBusiness_hours());
		} else {
			holder.order_details_xxmd_adapter_details.setText("");
		}
		if (this.store_physical_list.get(position).getDesc() != null && this.store_physical_list.get(position).getDesc().length() > 0) {
			holder.order_details_xxmd_adapter_tv_sjtj.setText("商家推荐: " + this.store_physical_list.get(position).getDesc());
		} else {
			holder.order_details_xxmd_adapter_tv_sjtj.setText("");
		}

		// Listeners are set again on every getView call, so a reused row's handlers point at the
		// current position.
		holder.order_details_xxmd_adapter_ly_all.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jump("地址查阅", ServiceUrlManager.PERSONAL_CENTER_XXMD_MAP + store_physical_list.get(position).getPigcms_id());
			}
		});

		holder.order_details_xxmd_adapter_phone.setOnClickListener(new android.view.View.OnClickListener() {
			// Copies the position into the listener, so the dialog text and the dial intent both
			// read the same store.
			int position_dial = position;
			
			@Override
			public void onClick(View v) {
				final MyDialog mDialog = new MyDialog(context, R.style.MyDialog);
				mDialog.setTextTitle(context.getResources().getString(R.string.dialog_wenxintishi));
				// The prompt shows phone1 followed directly by phone2, while dialing uses phone1
				// alone.
				mDialog.setTextContent(context.getResources().getString(R.string.dialog_shifoubodahaoma) + store_physical_list.get(position_dial).getPhone1() + store_physical_list.get(position_dial).getPhone2() + " ？");
				mDialog.setButtonContent(context.getResources().getString(R.string.dialog_quxiao));
				mDialog.setButtonOk(context.getResources().getString(R.string.dialog_boda));
				mDialog.setOnResultListener(new MyDialog.OnResultListener() {
					@Override
					public void Ok() {
						// ACTION_DIAL opens the dialer with the number filled in; it does not
						// place the call itself.
						Intent intent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + store_physical_list.get(position_dial).getPhone1());
						intent.setData(data);
						context.startActivity(intent);
					}

					@Override
					public void Cancel() {
						mDialog.dismiss();
					}
				});
				// Back presses and outside taps do not close the dialog; its Cancel button
				// dismisses it.
				mDialog.setCancelable(false);
				mDialog.show();
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private TextView order_details_xxmd_adapter_name, order_details_xxmd_adapter_address, order_details_xxmd_adapter_details, order_details_xxmd_adapter_tv_sjtj;
		private ImageView order_details_xxmd_adapter_pic, order_details_xxmd_adapter_phone;
		private LinearLayout order_details_xxmd_adapter_ly_all;
	}

	@Override
	public void jump(String title, String url, Boolean need_login, Boolean share) {
	}

	// 页面跳转
	@Override
	public void jump(String title, String url) {
		// Starts the activity from the adapter's context, with the extras keys "URL" and "TITLE"
		// carrying the two values.
		Intent it = new Intent(context, WebViewActivity.class);
		it.putExtra("URL", url);
		it.putExtra("TITLE", title);
		context.startActivity(it);
	}

}
