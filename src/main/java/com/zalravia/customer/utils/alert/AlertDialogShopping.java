package com.zalravia.customer.utils.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.AlertDialogShoppingVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.OpenGroupBuyingPropertyListVo;
import com.zalravia.customer.entity.PropertyModal;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.timeselector.util.SizeConvertUtil;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;
import java.util.List;

public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "AlertDialogShopping";


    public View alert_dialog_shopping_view;

    // 商品详情回调接口
    public interface OnResultListener {
        void Cancel();//点击空白处

        /**
         * 加入购物车
         *
         * @param clickSkuId 根据当前规格 取到的商品 skuId
         * @param buyNumber  当前商品数量
         * @param mList      提交的自定义列表数据
         */
        void addShoppingCart(String clickSkuId, String buyNumber, List<OpenGroupBuyingCustomFieldListVo> mList);

        void goProduct();//跳转到商品
    }

    public View topview;

    private Context context;
    private LinearLayout alert_dialog_shopping_type_01, alert_dialog_shopping_type_02, alert_dialog_shopping_type_03;
    private TextView alert_dialog_shopping_price, alert_dialog_shopping_original_price, alert_dialog_shopping_quantity, alert_dialog_shopping_type_01_name, alert_dialog_shopping_type_02_name, alert_dialog_shopping_type_03_name, alert_dialog_shopping_name, alert_dialog_shopping_addCard, alert_dialog_shopping_buy;
    private EditText alert_dialog_shopping_number;
    private ImageView alert_dialog_shopping_pic, alert_dialog_shopping_minus, alert_dialog_shopping_add, alert_dialog_shopping_activity;
    private RecyclerView alert_dialog_shopping_type_01_grid, alert_dialog_shopping_type_02_grid, alert_dialog_shopping_type_03_grid;
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01, alertDialogShoppingVos02, alertDialogShoppingVos03;
    private ListView alert_dialog_shopping_listView;
    private TypeDetailsAdapter01 typeDetailsAdapter01;
    private TypeDetailsAdapter02 typeDetailsAdapter02;
    private TypeDetailsAdapter03 typeDetailsAdapter03;


    private String buyText, cartText, picUrl, price, original_price, quantity, name;

    private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;
    private List<SkuListBean> openGroupBuyingSkuListVos;
    private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;

    private Display display;
    private OnResultListener mListener;
    private boolean show_addcart, show_buy;

    private TextView textview1, textview2, textview3, textview4;

    private ImageView iv_close;//关闭按钮
    private String dateTime;
    private RelativeLayout btn_rl_go_pro_detail;
    private String productId;
    private String live_id;
    int retrycount = 0;

    /**
     * Choice fields from the caller are kept only when there is no SKU list; otherwise they keep
     * their field defaults ("0" and empty strings) and are set from the chosen SKU. init() runs
     * before productId, live_id, teamId and display are assigned, so it must not read them.
     */
    public AlertDialogShopping(Activity context, int theme, boolean show_buy, boolean show_addcart, String buyText, String cartText, String picUrl, String name, String price, String original_price, String quantity, List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos, List<SkuListBean> openGroupBuyingSkuListVos, String chooseSkuNumber, List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos, String productId, String live_id, String chooseActivityId, String chooseActivityType, String chooseItemId, String teamId) {
        super(context, theme);
        this.context = context;
        this.buyText = buyText;
        this.cartText = cartText;
        this.picUrl = picUrl;
        this.original_price = original_price;
        this.quantity = quantity;
        this.name = name;
        this.price = price;
        this.openGroupBuyingPropertyListVos = openGroupBuyingPropertyListVos;
        if (openGroupBuyingSkuListVos == null || openGroupBuyingSkuListVos.size() == 0) {
            this.chooseSkuNumber = chooseSkuNumber;
            this.chooseActivityId = chooseActivityId;
            this.chooseActivityType = chooseActivityType;
            this.chooseItemId = chooseItemId;
        }

        this.openGroupBuyingSkuListVos = openGroupBuyingSkuListVos;
        this.openGroupBuyingCustomFieldListVos = openGroupBuyingCustomFieldListVos;
        this.show_addcart = show_addcart;
        this.show_buy = show_buy;
        init();
        this.productId = productId;
        this.live_id = live_id;
        this.teamId = teamId;

        this.display = new Display(context);
        onKeyClick();
    }

    /**
     * -1 in a clickPosition means no value is chosen in that property row; rows 01, 02 and 03 map
     * to property list entries 0, 1 and 2.
     */
    private int clickPosition01 = -1;
    private int clickPosition02 = -1;
    private int clickPosition03 = -1;
    private String chooseCurrString = "";
    private String chooseSkuId = "";
    private String chooseSkuNumber = "0";
    private String chooseActivityId = "";
    private String chooseActivityType = "";
    private int oneKey1 = -1;
    private int oneKey2 = -1;
    private int oneKey3 = -1;
    private String chooseOriginal = "";
    private String chooseItemId = "";
    private String teamId = "";

    /**
     * Refreshes the image, price, stock and buttons for the current selection. The property list
     * must not be null here, since its size() is read below. Sizes other than 1 to 3, including 0,
     * leave price and stock untouched and only update the buttons.
     */
    private void changePrice() {
        if (clickPosition01 != -1 && Validators.isNotEmpty(openGroupBuyingPropertyListVos)) {
            // The image comes from the first row's chosen value. If that value has no image, or
            // nothing is chosen in row one, the main product picture is shown.
            outer:
            for (OpenGroupBuyingPropertyListVo openGroupBuyingPropertyListVo : openGroupBuyingPropertyListVos) {
                for (PropertyModal p : openGroupBuyingPropertyListVo.getValues()) {
                    if (openGroupBuyingPropertyListVo.getPid().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()) && p.getVid().equals(alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                        if (Validators.isNotEmpty(p.getImage())) {
                            ImageLoader.getInstance().displayImage(p.getImage(), alert_dialog_shopping_pic);
                        } else {
                            ImageLoader.getInstance().displayImage(picUrl, alert_dialog_shopping_pic);
                        }
                        break outer;
                    }
                }
            }
        } else {
            ImageLoader.getInstance().displayImage(picUrl, alert_dialog_shopping_pic);
        }

        // With one property, the shown price comes from the SKU whose properties string equals
        // "pid:vid". If no SKU matches, the price, stock and activity fields keep their previous
        // values.
        if (openGroupBuyingPropertyListVos.size() == 1) {
            if (clickPosition01 != -1) {
                // This local shadows the chooseCurrString field, so the field is never updated
                // here. The same is true in the two- and three-row branches.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chooseCurrString)) {
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        break;
                    }
                }
            } else {
                // With a single value only the part before "~" is shown. For example, "9.90~12.00"
                // shows 9.90. A price without "~" is used whole.
                if (openGroupBuyingPropertyListVos.get(0).getValues() != null && openGroupBuyingPropertyListVos.get(0).getValues().size() > 1) {
                    alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                } else {
                    String[] str = price.split("~");

                    alert_dialog_shopping_price.setText(StringUtils.formatDouble(str[0]));
                }


                alert_dialog_shopping_quantity.setText("库存" + quantity + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            }
        } else if (openGroupBuyingPropertyListVos.size() == 2) {

            if (clickPosition01 != -1 && clickPosition02 != -1) {
                // The key joins rows in order 01, 02, 03 with ";", as "pid1:vid1;pid2:vid2". It
                // must equal the SKU properties string exactly, in the same order, or nothing is
                // found and the old labels stay.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chooseCurrString)) {
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        break;
                    }
                }
            } else if (clickPosition01 != -1 && clickPosition02 == -1) {

                // With only one row chosen, stock is the sum over every SKU whose properties
                // contain that "pid:vid". For example, two matching SKUs with 3 and 5 give 8. The
                // general price is shown, and activity and original price are cleared.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                double number = 0;
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrString) > -1) {
                        number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                    }
                }                //number =0 表示无有效库存

                // An empty sum shows 0 stock, meaning nothing is available for that value.
                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + StringUtils.formatDouble(number, "0") + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            } else if (clickPosition01 == -1 && clickPosition02 != -1) {

                String chooseCurrString = alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();
                double number = 0;
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrString) > -1) {
                        number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                    }
                }                //number =0 表示无有效库存

                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + StringUtils.formatDouble(number, "0") + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            } else {
                // With nothing chosen, the overall price and quantity passed to the constructor
                // are shown.
                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + quantity + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            }
        } else if (openGroupBuyingPropertyListVos.size() == 3) {
            if (clickPosition01 != -1 && clickPosition02 != -1 && clickPosition03 != -1) {
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chooseCurrString)) {
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        break;
                    }
                }
            } else {
                // Rows not chosen stay "", which the branches below read as not chosen. Each one-
                // or two-row combination counts a SKU only when it contains every chosen key. For
                // example, with rows 1 and 3 chosen, a SKU must contain both strings. With no row
                // chosen, the final else sums all SKUs.
                String chooseCurrStringOne = "";
                if (clickPosition01 != -1) {
                    chooseCurrStringOne = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                }
                String chooseCurrStringTwo = "";
                if (clickPosition02 != -1) {
                    chooseCurrStringTwo = alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();
                }
                String chooseCurrStringThree = "";
                if (clickPosition03 != -1) {
                    chooseCurrStringThree = alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid();
                }
                double number = 0;
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringOne) > -1) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringTwo) > -1) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringThree) > -1) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringOne) > -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringTwo) > -1) {
                                number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                            }
                        }
                    } else if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringOne) > -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringThree) > -1) {
                                number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                            }
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringTwo) > -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().indexOf(chooseCurrStringThree) > -1) {
                                number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                            }
                        }
                    } else {
                        number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                    }
                }                //number =0 表示无有效库存

                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + StringUtils.formatDouble(number, "0") + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            }
        }

        // chooseActivityType is set only by a full match. Every partial or empty selection clears
        // it, so the activity badge and split buttons appear only once each row has a value.
        if ("1".equals(chooseActivityType)) {
            alert_dialog_shopping_buy.setText("立即秒杀");
            alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
            alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_miao);
        } else if ("2".equals(chooseActivityType)) {
            alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
            alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_tuan);

            // When buyText is "确定", the dialog is a plain confirm. For activity "2" the buy button
            // becomes "确定" on the yellow background, and for other types the buttons are not
            // changed here.
            if (!"确定".equals(buyText)) {

                SpannableString s1 = new SpannableString("¥");
                s1.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s1.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_buy.setText(s1);
                SpannableString s2 = new SpannableString(alert_dialog_shopping_price.getText().toString());
                s2.setSpan(new StyleSpan(Typeface.BOLD), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s2.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 15)), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_buy.append(s2);
                alert_dialog_shopping_buy.append("  发起拼团");

                //立即购买
                alert_dialog_shopping_addCard.setVisibility(View.VISIBLE);//显示立即购买
                // The second button is restyled red in this case. The non-activity branch below
                // sets it back to yellow with white text.
                alert_dialog_shopping_addCard.setBackgroundResource(R.drawable.circle_red_bg_17);//背景红色
                alert_dialog_shopping_addCard.setTextColor(Color.parseColor("#ED2C54"));//字体红色

                SpannableString s3 = new SpannableString("¥");
                s3.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s3.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_addCard.setText(s3);
                // chooseOriginal is empty unless a full SKU match set it, which would leave only
                // "¥" before the label.
                SpannableString s4 = new SpannableString(chooseOriginal);
                s4.setSpan(new StyleSpan(Typeface.BOLD), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s4.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 15)), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_addCard.append(s4);
                alert_dialog_shopping_addCard.append("  立即购买");
            } else {
                alert_dialog_shopping_buy.setText("确定");
                alert_dialog_shopping_buy.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
            }
        } else {
            // Activity "1" reaches none of this, so it keeps the second button's last state and
            // changes only the buy text and badge.
            if (!"确定".equals(buyText)) {
                if (show_addcart) {
                    alert_dialog_shopping_addCard.setVisibility(View.VISIBLE);
                } else {
                    alert_dialog_shopping_addCard.setVisibility(View.GONE);
                }
                // An empty cartText or buyText falls back to the default labels. Any other value,
                // including null, is shown as given.
                if ("".equals(cartText)) {
                    alert_dialog_shopping_addCard.setText("加入购物袋");
                } else {
                    alert_dialog_shopping_addCard.setText(cartText);
                }
                alert_dialog_shopping_addCard.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
                alert_dialog_shopping_addCard.setTextColor(Color.parseColor("#ffffff"));
                if ("".equals(buyText)) {
                    alert_dialog_shopping_buy.setText("立即购买");
                } else {
                    alert_dialog_shopping_buy.setText(buyText);
                }
                alert_dialog_shopping_activity.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Every touch event on the view this listener is attached to reports Cancel, not just a tap.
     * mListener must be set before the first touch. Returning false lets the event continue to
     * normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

}
