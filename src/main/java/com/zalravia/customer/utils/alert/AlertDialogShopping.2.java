package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.AlertDialogShoppingVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.OpenGroupBuyingPropertyListVo;
import com.zalravia.customer.entity.PropertyModal;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.timeselector.dialog.SelectDateAndTimeDialog;
import com.zalravia.customer.utils.timeselector.util.SizeConvertUtil;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom-sheet style picker for one product: up to three property groups, a quantity field and
 * custom input fields, all wired up in init(). Sku and property strings are "pid:vid" pairs joined
 * by ";", e.g. "1:10;2:20;3:30", with the first pair belonging to group 1, the second to group 2
 * and the third to group 3.
 */
public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

	private ImageView iv_close, alert_dialog_shopping_activity;
	private RelativeLayout btn_rl_go_pro_detail;
	public View topview,alert_dialog_shopping_view;
	private ImageView alert_dialog_shopping_minus, alert_dialog_shopping_add, alert_dialog_shopping_pic;
	private EditText alert_dialog_shopping_number;
	private TextView alert_dialog_shopping_name, alert_dialog_shopping_price, alert_dialog_shopping_addCard,
			alert_dialog_shopping_buy, alert_dialog_shopping_original_price,alert_dialog_shopping_quantity;// 价格

	private OnResultListener mListener;

	private LinearLayout alert_dialog_shopping_type_01, alert_dialog_shopping_type_02, alert_dialog_shopping_type_03;// 商品属性
	private TextView alert_dialog_shopping_type_01_name, alert_dialog_shopping_type_02_name,alert_dialog_shopping_type_03_name;
	private RecyclerView alert_dialog_shopping_type_01_grid,alert_dialog_shopping_type_02_grid,alert_dialog_shopping_type_03_grid;


	private TextView textview1,textview2,textview3,textview4;

	private TypeDetailsAdapter01 typeDetailsAdapter01;
	private TypeDetailsAdapter02 typeDetailsAdapter02;
	private TypeDetailsAdapter03 typeDetailsAdapter03;
	/**
	 * Index of the chosen value in each property group, or -1 when nothing in that group is
	 * chosen. The other groups' click handlers read these to narrow their own options.
	 */
	private int clickPosition01 = -1;
	private int clickPosition02 = -1;
	private int clickPosition03 = -1;
	
	/**
	 * Holds the "pid:vid" pair most recently tapped in any group. It is overwritten on every
	 * selecting click.
	 */
	private String chooseCurrString="";
	private String chooseActivityType="";

	private List<AlertDialogShoppingVo> alertDialogShoppingVos01;
	private List<AlertDialogShoppingVo> alertDialogShoppingVos02;
	private List<AlertDialogShoppingVo> alertDialogShoppingVos03;

	private Context context;
	private String picUrl, name, price, original_price, dateTime;
	private String cartText, buyText;
	private boolean show_addcart, show_buy;

	/**
	 * Index of the default sku's value within each group's value list. It stays -1 when the
	 * default sku has no pair for that group, or when no in-stock sku exists.
	 */
	private int oneKey1 = -1;
	private int oneKey2 = -1;
	private int oneKey3 = -1;

	private String quantity;

	private ListView alert_dialog_shopping_listView;

	private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;
	private List<SkuListBean> openGroupBuyingSkuListVos;
	private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;

	/**
	 * Callbacks for the custom input rows, one per field kind. The view and position passed in are
	 * used to write the entered text back into openGroupBuyingCustomFieldListVos at that same
	 * position, so the position must match that list's order.
	 */
	public abstract class OnItemEvent {
		public abstract void OnTextClick(View view, int position);

		public abstract void OnNumberClick(View view, int position);

		public abstract void OnEmailClick(View view, int position);

		public abstract void OnIdNoClick(View view, int position);

		public abstract void OnTimeClick(View view, int position);
	}

	/**
	 * Builds the whole dialog. It reads the fields set before it runs (price, buyText, the
	 * property, sku and custom field lists), so those must already be assigned. Several branches
	 * below expect price and openGroupBuyingSkuListVos to be non-null.
	 */
	private void init() {
		setContentView(R.layout.alert_dialog_shopping);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		alert_dialog_shopping_activity = (ImageView) findViewById(R.id.alert_dialog_shopping_activity);
		btn_rl_go_pro_detail = (RelativeLayout) findViewById(R.id.btn_rl_go_pro_detail);
		topview = findViewById(R.id.top);
		alert_dialog_shopping_view = findViewById(R.id.alert_dialog_shopping_view);
		alert_dialog_shopping_minus = (ImageView) findViewById(R.id.alert_dialog_shopping_minus);
		alert_dialog_shopping_add = (ImageView) findViewById(R.id.alert_dialog_shopping_add);
		alert_dialog_shopping_number = (EditText) findViewById(R.id.alert_dialog_shopping_number);
		alert_dialog_shopping_pic = (ImageView) findViewById(R.id.alert_dialog_shopping_pic);
		alert_dialog_shopping_name = (TextView) findViewById(R.id.alert_dialog_shopping_name);
		alert_dialog_shopping_price = (TextView) findViewById(R.id.alert_dialog_shopping_price);
		alert_dialog_shopping_price.setTextColor(Constant.getMaincolor());
		alert_dialog_shopping_addCard = (TextView) findViewById(R.id.alert_dialog_shopping_addCard);
		alert_dialog_shopping_buy = (TextView) findViewById(R.id.alert_dialog_shopping_buy);
		alert_dialog_shopping_original_price = (TextView) findViewById(R.id.alert_dialog_shopping_original_price);
		alert_dialog_shopping_quantity = (TextView) findViewById(R.id.alert_dialog_shopping_quantity);

		alert_dialog_shopping_type_01 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_01);
		alert_dialog_shopping_type_01_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_01_name);
		alert_dialog_shopping_type_01_grid = (RecyclerView) findViewById(R.id.alert_dialog_shopping_type_01_grid);
		// Wrapping rows let value chips of any width flow onto new lines instead of scrolling
		// sideways. The same setup is repeated for groups 2 and 3.
		FlexboxLayoutManager flexboxlayoutmanager01 = new FlexboxLayoutManager(context);
		flexboxlayoutmanager01.setFlexWrap(FlexWrap.WRAP);
		flexboxlayoutmanager01.setFlexDirection(FlexDirection.ROW);
		flexboxlayoutmanager01.setJustifyContent(JustifyContent.FLEX_START);
		flexboxlayoutmanager01.setAlignItems(AlignItems.FLEX_START);
		alert_dialog_shopping_type_01_grid.setLayoutManager(flexboxlayoutmanager01);

		alert_dialog_shopping_type_02 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_02);
		alert_dialog_shopping_type_02_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_02_name);
		alert_dialog_shopping_type_02_grid = (RecyclerView) findViewById(R.id.alert_dialog_shopping_type_02_grid);
		FlexboxLayoutManager flexboxlayoutmanager02 = new FlexboxLayoutManager(context);
		flexboxlayoutmanager02.setFlexWrap(FlexWrap.WRAP);  
		flexboxlayoutmanager02.setFlexDirection(FlexDirection.ROW);
		flexboxlayoutmanager02.setJustifyContent(JustifyContent.FLEX_START);
		flexboxlayoutmanager02.setAlignItems(AlignItems.FLEX_START);
		alert_dialog_shopping_type_02_grid.setLayoutManager(flexboxlayoutmanager02);

		alert_dialog_shopping_type_03 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_03);
		alert_dialog_shopping_type_03_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_03_name);
		alert_dialog_shopping_type_03_grid = (RecyclerView) findViewById(R.id.alert_dialog_shopping_type_03_grid);
		FlexboxLayoutManager flexboxlayoutmanager03 = new FlexboxLayoutManager(context);
		flexboxlayoutmanager03.setFlexWrap(FlexWrap.WRAP);  
		flexboxlayoutmanager03.setFlexDirection(FlexDirection.ROW);
		flexboxlayoutmanager03.setJustifyContent(JustifyContent.FLEX_START);
		flexboxlayoutmanager03.setAlignItems(AlignItems.FLEX_START);
		alert_dialog_shopping_type_03_grid.setLayoutManager(flexboxlayoutmanager03);

		alert_dialog_shopping_listView = (ListView) findViewById(R.id.alert_dialog_shopping_listView);

		alert_dialog_shopping_number.setTextColor(Color.parseColor("#4E4E4E"));
		if (show_buy) {
			alert_dialog_shopping_buy.setVisibility(View.VISIBLE);
		} else {
			alert_dialog_shopping_buy.setVisibility(View.GONE);
		}

		if (show_addcart) {
			alert_dialog_shopping_addCard.setVisibility(View.VISIBLE);
		} else {
			alert_dialog_shopping_addCard.setVisibility(View.GONE);
		}

		btn_rl_go_pro_detail.setOnClickListener(this);
		alert_dialog_shopping_view.setOnClickListener(this);
		alert_dialog_shopping_minus.setOnClickListener(this);
		alert_dialog_shopping_add.setOnClickListener(this);
		alert_dialog_shopping_addCard.setOnClickListener(this);
		alert_dialog_shopping_buy.setOnClickListener(this);
		iv_close.setOnClickListener(this);

		// Quantity always starts at 1. The cursor is then moved to the end of that text.
		alert_dialog_shopping_number.setText("1");

		alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());

		ImageLoader.getInstance().displayImage(picUrl, alert_dialog_shopping_pic);
		alert_dialog_shopping_original_price.setVisibility(View.GONE);
		alert_dialog_shopping_quantity.setText("库存"+quantity+"件");
		alert_dialog_shopping_name.setText(name);

		// An empty string selects the built-in label. Any other value, including "确定", is shown as
		// given.
		if ("".equals(cartText)) {
			alert_dialog_shopping_addCard.setText("加入购物袋");
		} else {
			alert_dialog_shopping_addCard.setText(cartText);
		}
		if ("".equals(buyText)) {
			alert_dialog_shopping_buy.setText("立即购买");
		} else {
			alert_dialog_shopping_buy.setText(buyText);
			// "确定" also switches the buy button to the yellow background. The group-buy branch
			// further down repeats this for its own case.
			if ("确定".equals(buyText)) {
				alert_dialog_shopping_buy.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
			}
		}

		alert_dialog_shopping_listView.setAdapter(new TipAdapter(context, openGroupBuyingCustomFieldListVos, new OnItemEvent() {
			@Override
			public void OnTextClick(final View view, final int position) {
				Log.e("--OnTextClick-", "--" + position);
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				// Every call adds one more watcher to the same EditText. All of them write the
				// same text into the field at position, so the stored value is always the latest
				// text.
				adapter_tip_edit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(adapter_tip_edit.getText().toString());
					}
				});
			}

			@Override
			public void OnNumberClick(final View view, final int position) {
				Log.e("--OnNumberClick-", "--" + position);
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				adapter_tip_edit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(adapter_tip_edit.getText().toString());
					}
				});
			}

			@Override
			public void OnEmailClick(final View view, final int position) {
				Log.e("--OnEmailClick-", "--" + position);
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				adapter_tip_edit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(adapter_tip_edit.getText().toString());
					}
				});
			}

			@Override
			public void OnIdNoClick(View view, final int position) {
				Log.e("--OnIdNoClick-", "--" + position);
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				adapter_tip_edit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// An ID number is stored only once it passes Util.isIdCard. While it
						// fails, the toast fires on each edit and the field keeps whatever value
						// it held before.
						if(!Util.isIdCard(adapter_tip_edit.getText().toString())) {
							ToastTools.showShort("请输入正确的身份证号");
						}else{
							openGroupBuyingCustomFieldListVos.get(position).setEditContent(adapter_tip_edit.getText().toString());
						}

					}
				});
			}

			@Override
			public void OnTimeClick(final View view, final int position) {
				SelectDateAndTimeDialog selectDateAndTimeDialog = new SelectDateAndTimeDialog(context);
				selectDateAndTimeDialog.setOnClickListener(new SelectDateAndTimeDialog.OnClickListener() {
					@Override
					public boolean onSure(int year, int month, int day, long ymdTime, int hour, int minute, int second) {
						SimpleDateFormat simpleDateFormat01 = new SimpleDateFormat("yyyy-MM-dd");
						// Hour 9 and minute 5 give "09:05", so the stored text is the yyyy-MM-dd
						// date, a space, then "09:05". The same text is put on the row's TextView
						// and into the custom field.
						String str02 = String.format("%02d:%02d", hour, minute);
						dateTime = simpleDateFormat01.format(ymdTime) + " " + str02;
						((TextView)view).setText(dateTime);
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(((TextView)view).getText().toString());
						return false;
					}

					@Override
					public boolean onCancel() {
						return false;
					}
				});
				Calendar calendar = Calendar.getInstance();
				selectDateAndTimeDialog.show(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),1);
				Log.e("OnTimeClick", "--" + position);
			}
		}));


		// Price display depends on the number of property groups. With more than one group the
		// price text is shown whole. With one group, it is shown whole only when that group has
		// more than one value; otherwise only the part before "~" is shown.
		if (openGroupBuyingPropertyListVos == null || openGroupBuyingPropertyListVos.size() <= 1) {
			if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() == 1) {
				if (openGroupBuyingPropertyListVos.get(0).getValues() != null && openGroupBuyingPropertyListVos.get(0).getValues().size() > 1) {
					alert_dialog_shopping_price.setText(""+StringUtils.formatDouble(price));
				} else {
					// For a range "a~b" only a is shown. A price without "~" splits into one
					// element, so split[0] is the whole string.
					String split[]=price.split("~");
					alert_dialog_shopping_price.setText(""+StringUtils.formatDouble(split[0]));
				}
			} else {
				String split[] = price.split("~");
				alert_dialog_shopping_price.setText("" + StringUtils.formatDouble(split[0]));
				// This activity-type branch runs only when there are no property groups at all.
				// "1" relabels the buy button and shows the seckill badge; "2" shows the group-buy
				// badge.
				if ("1".equals(chooseActivityType)) {   //秒杀
					alert_dialog_shopping_buy.setText("立即秒杀");
                    alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
                    alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_miao);
                }else if ("2".equals(chooseActivityType)) {   //拼团
					alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
					alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_tuan);
					// For group buy the buy button becomes "¥<low price>  发起拼团". The add-cart
					// button is forced visible as "¥<original price>  立即购买", even when
					// show_addcart was false.
					if (!"确定".equals(buyText)) {
						SpannableString spannableString1 = new SpannableString("¥");
						spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString1.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 12f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
						alert_dialog_shopping_buy.setText(spannableString1);
						SpannableString spannableString2 = new SpannableString(StringUtils.formatDouble(split[0]));
						spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString2.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 15f)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
						alert_dialog_shopping_buy.append(spannableString2);
						alert_dialog_shopping_buy.append("  发起拼团");

						alert_dialog_shopping_addCard.setVisibility(View.VISIBLE);
						alert_dialog_shopping_addCard.setBackgroundResource(R.drawable.circle_red_bg_17);
						alert_dialog_shopping_addCard.setTextColor(Color.parseColor("#ED2C54"));
						SpannableString spannableString3 = new SpannableString("¥");
						spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString3.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 12f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
						alert_dialog_shopping_addCard.setText(spannableString3);
						SpannableString spannableString4 = new SpannableString(StringUtils.formatDouble(original_price));
						spannableString4.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString4.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 15f)), 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
						alert_dialog_shopping_addCard.append(spannableString4);
						alert_dialog_shopping_addCard.append("  立即购买");
					} else {
						alert_dialog_shopping_buy.setText("确定");
						alert_dialog_shopping_buy.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
					}
				}
			}
		} else {
			alert_dialog_shopping_price.setText("" + StringUtils.formatDouble(price));
		}

		// Only the first three property groups get a row. A list of four or more shows all three
		// rows, and the extra groups are ignored.
		if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
			if (openGroupBuyingPropertyListVos.size() == 1 ) {
				alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
				alert_dialog_shopping_type_02.setVisibility(View.GONE);
				alert_dialog_shopping_type_03.setVisibility(View.GONE);
			} else if (openGroupBuyingPropertyListVos.size() == 2) {
				alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
				alert_dialog_shopping_type_02.setVisibility(View.VISIBLE);
				alert_dialog_shopping_type_03.setVisibility(View.GONE);
			} else {
				alert_dialog_shopping_type_01.setVisibility(View.VISIBLE);
				alert_dialog_shopping_type_02.setVisibility(View.VISIBLE);
				alert_dialog_shopping_type_03.setVisibility(View.VISIBLE);
			}
			// All three lists are created even when fewer groups exist. Loops over an unused list
			// then simply do nothing.
			alertDialogShoppingVos01 = new ArrayList<AlertDialogShoppingVo>();
			alertDialogShoppingVos02 = new ArrayList<AlertDialogShoppingVo>();
			alertDialogShoppingVos03 = new ArrayList<AlertDialogShoppingVo>();

			String lastPropertyCode ="";
			String chooseProperty="";
			// This pass does two things. It picks the default sku as the first in-stock sku of
			// activity type "1" or "2". It also concatenates the properties of every in-stock sku
			// into chooseProperty, with no separator between skus.
			for (int k = 0; k < openGroupBuyingSkuListVos.size(); k++) {
				//拼团与秒杀的选择规格时，选中默认的规格，默认规格上（排序排在首位）有库存的
				if ("1".equals(openGroupBuyingSkuListVos.get(k).getActivity_type()) || "2".equals(openGroupBuyingSkuListVos.get(k).getActivity_type())) {
					// A quantity that parses to 0 means out of stock. Such a sku can neither be
					// the default nor make any value selectable.
					if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
						if (Validators.isEmpty(lastPropertyCode)) {
							lastPropertyCode = openGroupBuyingSkuListVos.get(k).getProperties();
						}
					}
				}
				if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
					chooseProperty += openGroupBuyingSkuListVos.get(k).getProperties() ;
				}
			}
			//购买与加入购物车，默认规格上（排序排在首位）有库存的
			if (Validators.isEmpty(lastPropertyCode)) {
				// Fallback when no in-stock activity sku exists: use the first in-stock sku of any
				// type. If nothing is in stock at all, lastPropertyCode stays empty and key1..key3
				// stay "".
				for (int k = 0; k < openGroupBuyingSkuListVos.size(); k++) {
					if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
						lastPropertyCode = openGroupBuyingSkuListVos.get(k).getProperties();
						break;
					}
				}
			}

			String key1 = "",key2="",key3="";//默认规格的各级键值对
			if (Validators.isNotEmpty(lastPropertyCode)) {
				// For example, "1:10;2:20" gives key1 "1:10", key2 "2:20" and key3 "". Pairs
				// beyond the third are ignored.
				String[] values = lastPropertyCode.split(";");
				if (values.length > 0) {
					key1 = values[0];
				}
				if (values.length > 1) {
					key2 = values[1];
				}
				if (values.length > 2) {
					key3=values[2];
				}
			}
			//规格型号
			if (openGroupBuyingPropertyListVos.size()>0){
				alert_dialog_shopping_type_01_name.setText(openGroupBuyingPropertyListVos.get(0).getName());
				// The adapter shows getValues(), while alertDialogShoppingVos01 holds the state
				// for each value at the same index. The click position therefore indexes both, and
				// the two lists must stay the same length and order.
				typeDetailsAdapter01 = new TypeDetailsAdapter01(openGroupBuyingPropertyListVos.get(0).getValues());
				typeDetailsAdapter01.setAnimationEnable(true);
				typeDetailsAdapter01.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				typeDetailsAdapter01.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						// The states are 1 selectable, 2 greyed out and 3 chosen. Tapping a greyed
						// item does nothing; tapping a chosen item deselects it.
						if (alertDialogShoppingVos01.get(position).getState() == 1) {
							textview2.setText(openGroupBuyingPropertyListVos.get(0).getName()+":"+typeDetailsAdapter01.getData().get(position).getValue());
							textview2.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos01.get(position).getPid()+":"+ alertDialogShoppingVos01.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i=0;i<openGroupBuyingSkuListVos.size();i++){
								// Example: skus "1:10;2:20;3:30" with quantity 5 and
								// "1:10;2:21;3:30" with quantity 0. With nothing else chosen,
								// tapping 1:10 leaves only 2:20 selectable in group 2 and only
								// 3:30 in group 3.
								if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString)){
									if(StringUtils.parseInteger( openGroupBuyingSkuListVos.get(i).getQuantity())>0){
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										// A two-pair sku only affects group 2. For three-pair
										// skus, group 3 options are narrowed by the chosen group 2
										// value, and group 2 options by the chosen group 3 value.
										if (split.length == 2) {
											checkProperties.add(split[1]);
										}else if (split.length == 3) {
											if (clickPosition02 != -1) {
												if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
													setProperties.add(split[2]);
												}
											} else {
												setProperties.add(split[2]);
											}
											if (clickPosition03 != -1) {
												if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString) && openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
													checkProperties.add(split[1]);
												}
											} else {
												checkProperties.add(split[1]);
											}
										}
									}
								}
							}

							//设置规格2可选项，其他置灰,1可选，2不可选;
							for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
									alertDialogShoppingVos02.get(i).setState(1);
								} else {
									alertDialogShoppingVos02.get(i).setState(2);
								}
							}
							// The loop above overwrites every state with 1 or 2, so the existing
							// choice in the other group has to be marked 3 again afterwards. The
							// same applies to group 3 below.
							if (clickPosition02 != -1) {
								alertDialogShoppingVos02.get(clickPosition02).setState(3);
							}
							//设置规格3可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
									alertDialogShoppingVos03.get(i).setState(1);
								} else {
									alertDialogShoppingVos03.get(i).setState(2);
								}
							}
							if (clickPosition03 != -1) {
								alertDialogShoppingVos03.get(clickPosition03).setState(3);
							}

							// Only one value per group can be in state 3. Any earlier choice drops
							// back to 1 before the tapped value is marked.
							clickPosition01 = position;
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (alertDialogShoppingVos01.get(i).getState() == 3) {
									alertDialogShoppingVos01.get(i).setState(1);
								}
							}
							alertDialogShoppingVos01.get(position).setState(3);

							// A click in one group changes states in the other groups too, so all
							// three adapters are refreshed.
							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							// Called only after all three state lists are final and the click
							// positions are updated.
							changePrice();
						} else if (alertDialogShoppingVos01.get(position).getState() == 3) {
							textview2.setText("");
							textview2.setVisibility(View.GONE);
							// The summary label textview1 hides only when none of the three detail
							// texts is visible.
							if (textview2.getVisibility() == View.GONE && textview3.getVisibility() == View.GONE && textview4.getVisibility() == View.GONE) {
								textview1.setVisibility(View.GONE);
							} else {
								textview1.setVisibility(View.VISIBLE);
							}

							//剩余规格
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							// On deselect, options are rebuilt from every in-stock sku, narrowed
							// only by the choices still held in the other groups.
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (split.length == 2) {
										checkProperties.add(split[1]);
									} else if (split.length == 3) {
										if (clickPosition02 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().contains(alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
												setProperties.add(split[2]);
											}
										} else {
											setProperties.add(split[2]);
										}
										if (clickPosition03 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
												checkProperties.add(split[1]);
											}
										} else {
											checkProperties.add(split[1]);
										}
									}
								}
							}

							//设置规格2可选项，其他置灰,1可选，2不可选;
							for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
									alertDialogShoppingVos02.get(i).setState(1);
								} else {
									alertDialogShoppingVos02.get(i).setState(2);
								}
							}
							if (clickPosition02 != -1) {
								alertDialogShoppingVos02.get(clickPosition02).setState(3);
							}

							//设置规格3可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
									alertDialogShoppingVos03.get(i).setState(1);
								} else {
									alertDialogShoppingVos03.get(i).setState(2);
								}
							}
							if (clickPosition03 != -1) {
								alertDialogShoppingVos03.get(clickPosition03).setState(3);
							}

							// The deselected value returns to 1, not 2. It was chosen from an
							// in-stock combination, so it stays selectable.
							clickPosition01 = -1;
							alertDialogShoppingVos01.get(position).setState(1);
							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							changePrice();
						}
					}
				});
				//创建并设置Adapter
				alert_dialog_shopping_type_01_grid.setAdapter(typeDetailsAdapter01);
				// The state lists are filled after setAdapter. This works because the handlers
				// read them only on a click, and the adapter itself shows getValues().
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(0).getValues().size(); i++) {
					String one01 = openGroupBuyingPropertyListVos.get(0).getPid() + ":" + openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid();
					if (one01.equals(key1)) {
						oneKey1 = i;
					}
					// A value starts selectable if its "pid:vid" text occurs anywhere in
					// chooseProperty, i.e. in some in-stock sku. Otherwise it starts greyed out.
					if (chooseProperty.contains(one01)){
						alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid(), 2));
					}
				}
			}
			if (openGroupBuyingPropertyListVos.size()>1) {
				alert_dialog_shopping_type_02_name.setText(openGroupBuyingPropertyListVos.get(1).getName());
				typeDetailsAdapter02 = new TypeDetailsAdapter02(openGroupBuyingPropertyListVos.get(1).getValues());
				typeDetailsAdapter02.setAnimationEnable(true);
				typeDetailsAdapter02.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				typeDetailsAdapter02.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						if (alertDialogShoppingVos02.get(position).getState() == 1) {
							textview3.setText(openGroupBuyingPropertyListVos.get(1).getName()+":"+typeDetailsAdapter02.getData().get(position).getValue());
							textview3.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos02.get(position).getPid()+":"+ alertDialogShoppingVos02.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								// Group 2's pair sits in the middle of a sku string, so it is
								// matched with contains rather than startsWith or endsWith.
								if (openGroupBuyingSkuListVos.get(i).getProperties().contains(chooseCurrString)) {
									if(StringUtils.parseInteger( openGroupBuyingSkuListVos.get(i).getQuantity())>0){
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										if (split.length == 2) {
											checkProperties.add(split[0]);
										}else if (split.length == 3) {
											if (clickPosition01 != -1) {
												if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + chooseCurrString)) {
													setProperties.add(split[2]);
												}
											} else {
												setProperties.add(split[2]);
											}
											if (clickPosition03 != -1) {
												if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(chooseCurrString + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
													checkProperties.add(split[0]);
												}
											} else {
												checkProperties.add(split[0]);
											}
										}
									}
								}
							}

							//设置规格1可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
									alertDialogShoppingVos01.get(i).setState(1);
								} else {
									alertDialogShoppingVos01.get(i).setState(2);
								}
							}
							if (clickPosition01 != -1) {
								alertDialogShoppingVos01.get(clickPosition01).setState(3);
							}

							//设置规格3可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
									alertDialogShoppingVos03.get(i).setState(1);
								} else {
									alertDialogShoppingVos03.get(i).setState(2);
								}
							}
							if (clickPosition03 != -1) {
								alertDialogShoppingVos03.get(clickPosition03).setState(3);
							}

							clickPosition02 = position;
							for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
								if (alertDialogShoppingVos02.get(i).getState() == 3) {
									alertDialogShoppingVos02.get(i).setState(1);
								}
							}
							alertDialogShoppingVos02.get(position).setState(3);

							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							changePrice();
						} else if (alertDialogShoppingVos02.get(position).getState() == 3) {
							textview3.setText("");
							textview3.setVisibility(View.GONE);
							if (textview2.getVisibility() == View.GONE && textview3.getVisibility() == View.GONE && textview4.getVisibility() == View.GONE) {
								textview1.setVisibility(View.GONE);
							} else {
								textview1.setVisibility(View.VISIBLE);
							}

							//剩余规格
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (split.length == 2) {
										checkProperties.add(split[0]);
									}else if (split.length == 3) {
										if (clickPosition01 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
												setProperties.add(split[2]);
											}
										} else {
											setProperties.add(split[2]);
										}
										if (clickPosition03 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
												checkProperties.add(split[0]);
											}
										} else {
											checkProperties.add(split[0]);
										}
									}
								}
							}

							//设置规格1可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
									alertDialogShoppingVos01.get(i).setState(1);
								} else {
									alertDialogShoppingVos01.get(i).setState(2);
								}
							}
							if (clickPosition01 != -1) {
								alertDialogShoppingVos01.get(clickPosition01).setState(3);
							}

							//设置规格3可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
									alertDialogShoppingVos03.get(i).setState(1);
								} else {
									alertDialogShoppingVos03.get(i).setState(2);
								}
							}
							if (clickPosition03 != -1) {
								alertDialogShoppingVos03.get(clickPosition03).setState(3);
							}

							clickPosition02 = -1;
							alertDialogShoppingVos02.get(position).setState(1);
							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							changePrice();
						}
					}
				});
				alert_dialog_shopping_type_02_grid.setAdapter(typeDetailsAdapter02);
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(1).getValues().size(); i++) {
					String two02 = openGroupBuyingPropertyListVos.get(1).getPid() + ":" + openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid();
					if (two02.equals(key2)) {
						oneKey2 = i;
					}
					if (chooseProperty.contains(two02)){
						alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid(), 2));
					}

				}
			}
			if (openGroupBuyingPropertyListVos.size()>2) {
				alert_dialog_shopping_type_03_name.setText(openGroupBuyingPropertyListVos.get(2).getName());
				typeDetailsAdapter03 = new TypeDetailsAdapter03(openGroupBuyingPropertyListVos.get(2).getValues());
				typeDetailsAdapter03.setAnimationEnable(true);
				typeDetailsAdapter03.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				typeDetailsAdapter03.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						if (alertDialogShoppingVos03.get(position).getState() == 1) {
							textview4.setText(openGroupBuyingPropertyListVos.get(2).getName()+":"+typeDetailsAdapter03.getData().get(position).getValue());
							textview4.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos03.get(position).getPid()+":"+ alertDialogShoppingVos03.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (openGroupBuyingSkuListVos.get(i).getProperties().contains(chooseCurrString)) {
									if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										// This handler indexes split[0] and split[1] without
										// checking the length. Its skus need at least two pairs,
										// which holds whenever a third group is shown.
										if (clickPosition01 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()) && openGroupBuyingSkuListVos.get(i).getProperties().endsWith(chooseCurrString)) {
												setProperties.add(split[1]);
											}
										} else {
											setProperties.add(split[1]);
										}
										if (clickPosition02 != -1) {
											if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" + chooseCurrString)) {
												checkProperties.add(split[0]);
											}
										} else {
											checkProperties.add(split[0]);
										}
									}
								}
							}

							//设置规格1可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
									alertDialogShoppingVos01.get(i).setState(1);
								} else {
									alertDialogShoppingVos01.get(i).setState(2);
								}
							}
							if (clickPosition01 != -1) {
								alertDialogShoppingVos01.get(clickPosition01).setState(3);
							}

							//设置规格2可选项，其他置灰,1可选，2不可选;
							for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
									alertDialogShoppingVos02.get(i).setState(1);
								} else {
									alertDialogShoppingVos02.get(i).setState(2);
								}
							}
							if (clickPosition02 != -1) {
								alertDialogShoppingVos02.get(clickPosition02).setState(3);
							}

							clickPosition03 = position;
							for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
								if (alertDialogShoppingVos03.get(i).getState() == 3) {
									alertDialogShoppingVos03.get(i).setState(1);
								}
							}
							alertDialogShoppingVos03.get(position).setState(3);

							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							changePrice();
						} else if (alertDialogShoppingVos03.get(position).getState() == 3) {
							textview4.setText("");
							textview4.setVisibility(View.GONE);
							if (textview2.getVisibility() == View.GONE && textview3.getVisibility() == View.GONE && textview4.getVisibility() == View.GONE) {
								textview1.setVisibility(View.GONE);
							} else {
								textview1.setVisibility(View.VISIBLE);
							}

							//剩余规格
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (clickPosition01 != -1) {
										if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
											setProperties.add(split[1]);
										}
									} else {
										setProperties.add(split[1]);
									}
									if (clickPosition02 != -1) {
										if (openGroupBuyingSkuListVos.get(i).getProperties().contains(alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
											checkProperties.add(split[0]);
										}
									} else {
										checkProperties.add(split[0]);
									}
								}
							}

							//设置规格1可选项，其他置灰
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (checkProperties.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
									alertDialogShoppingVos01.get(i).setState(1);
								} else {
									alertDialogShoppingVos01.get(i).setState(2);
								}
							}
							if (clickPosition01 != -1) {
								alertDialogShoppingVos01.get(clickPosition01).setState(3);
							}

							//设置规格2可选项，其他置灰,1可选，2不可选;
							for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
								if (setProperties.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
									alertDialogShoppingVos02.get(i).setState(1);
								} else {
									alertDialogShoppingVos02.get(i).setState(2);
								}
							}
							if (clickPosition02 != -1) {
								alertDialogShoppingVos02.get(clickPosition02).setState(3);
							}

							clickPosition03 = -1;
							alertDialogShoppingVos03.get(position).setState(1);
							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							changePrice();
						}
					}
				});
				alert_dialog_shopping_type_03_grid.setAdapter(typeDetailsAdapter03);
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(2).getValues().size(); i++) {
					String three03 = openGroupBuyingPropertyListVos.get(2).getPid() + ":" + openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid();
					if (three03.equals(key3)) {
						oneKey3 = i;
					}

					if (chooseProperty.contains(three03)){
						alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid(), 2));
					}
				}
			}
		}

		// These views are looked up last. The click handlers above only read them when an item is
		// tapped, which happens after init has returned.
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
	}

	public void setOnResultListener(OnResultListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * addShoppingCart receives the sku code, the quantity as entered text, and the custom field
	 * list, with each field's text already stored by the row callbacks.
	 */
	public static interface OnResultListener {
		public void goProduct();
		public void Cancel();
		public void addShoppingCart(String skuCode,String quantityNumberString,List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos);
	}
}
