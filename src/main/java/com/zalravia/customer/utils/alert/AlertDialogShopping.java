/*
 * Builds a product option dialog on Android's Dialog. The shopper picks one value in each of up to
 * three property rows, sees the price and stock for that choice, sets a quantity and fills custom
 * fields. The dialog then either passes the chosen sku to OnResultListener for the cart, or posts
 * a normal, booking, seckill or group-buy order and opens the order screen. The constructor stores
 * the product data, init() builds the views and one state list per row, and onKeyClick()
 * preselects a default sku. Each chip click recomputes which values in the other rows stay
 * selectable, and changePrice() then refreshes the image, price, stock and button labels.
 * onClick() picks its action from the button's current label, and the selection lives in shared
 * fields such as clickPosition01–03, chooseSkuNumber and chooseActivityType.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.timeselector.dialog.SelectDateAndTimeDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import com.zalravia.customer.utils.StringTools;
import android.content.Intent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.OrderForGoodsYuyueActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.service.APPRestClient;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The dialog is the click listener for every button wired in init() and also a touch listener.
 * onClick() branches first on the id of the tapped view.
 */
public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "AlertDialogShopping";


    /**
     * Tapping this view only reports Cancel() to the listener; this class does not dismiss the
     * dialog on that path.
     */
    public View alert_dialog_shopping_view;

    // 商品详情回调接口
    public interface OnResultListener {
        /**
         * Called from onTouch, from a tap on alert_dialog_shopping_view, and just before each cart
         * or order action in onClick. onClick does not call dismiss() on any of those paths, so
         * closing the dialog is left to the implementation.
         */
        void Cancel();//点击空白处

        /**
         * 加入购物车
         *
         * @param clickSkuId 根据当前规格 取到的商品 skuId
         * @param buyNumber  当前商品数量
         * @param mList      提交的自定义列表数据
         */
        void addShoppingCart(String clickSkuId, String buyNumber, List<OpenGroupBuyingCustomFieldListVo> mList);

        /**
         * Called after Display.goProDetail has been asked to open the product, just before the
         * dialog dismisses itself.
         */
        void goProduct();//跳转到商品
    }

    public View topview;

    private Context context;
    private LinearLayout alert_dialog_shopping_type_01, alert_dialog_shopping_type_02, alert_dialog_shopping_type_03;
    private TextView alert_dialog_shopping_price, alert_dialog_shopping_original_price, alert_dialog_shopping_quantity, alert_dialog_shopping_type_01_name, alert_dialog_shopping_type_02_name, alert_dialog_shopping_type_03_name, alert_dialog_shopping_name, alert_dialog_shopping_addCard, alert_dialog_shopping_buy;
    private EditText alert_dialog_shopping_number;
    private ImageView alert_dialog_shopping_pic, alert_dialog_shopping_minus, alert_dialog_shopping_add, alert_dialog_shopping_activity;
    /**
     * One wrapping chip grid per property row. The second and third rows stay hidden unless the
     * product has that many properties.
     */
    private RecyclerView alert_dialog_shopping_type_01_grid, alert_dialog_shopping_type_02_grid, alert_dialog_shopping_type_03_grid;
    /**
     * Per-row selection states, one entry per property value, in the same order as that property's
     * getValues(). The chip adapters colour each chip from these lists by index, and the click
     * handlers and onKeyClick() rewrite them.
     */
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01, alertDialogShoppingVos02, alertDialogShoppingVos03;
    private ListView alert_dialog_shopping_listView;
    /**
     * Chip adapters for the rows. They stay null for rows the product does not have, which is why
     * every redraw below checks each one for null first.
     */
    private TypeDetailsAdapter01 typeDetailsAdapter01;
    private TypeDetailsAdapter02 typeDetailsAdapter02;
    private TypeDetailsAdapter03 typeDetailsAdapter03;


    /**
     * Display values passed by the caller. An empty buyText or cartText selects the default labels
     * "立即购买" and "加入购物袋". A buyText of "确定" puts the buy button into confirm mode, which
     * changePrice() and onClick() both test. price can hold text around a "~", and in several
     * places only the part before the first "~" is shown.
     */
    private String buyText, cartText, picUrl, price, original_price, quantity, name;

    /**
     * Property definitions, one per chip row. Each has a pid, a name and a list of values, and
     * each value has a vid, a label and an optional image.
     */
    private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;
    /**
     * Skus. Each has a properties string of "pid:vid" pairs joined by ";", which the matching code
     * compares with pairs built in row order. Quantity, prices, sku id, activity id, activity type
     * and item id are all read as strings.
     */
    private List<SkuListBean> openGroupBuyingSkuListVos;
    /**
     * Custom input fields shown in the list view. The text watchers set in init() fill each
     * entry's edit content, the "预约" check reads it, and addOrderMsg sends it as JSON.
     */
    private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;

    /**
     * Used only to open the product detail page from the go-to-detail button.
     */
    private Display display;
    /**
     * Set by setOnResultListener. onClick and onTouch call it without a null check, so it must be
     * set before the user can tap anything.
     */
    private OnResultListener mListener;
    /**
     * Starting visibility of the buy and add-card buttons. changePrice() reads show_addcart again
     * when it restores the normal button layout.
     */
    private boolean show_addcart, show_buy;

    /**
     * textview1 is a header that shows while any of textview2–4 holds a chosen "name:value" for
     * rows 1–3. These views are looked up at the end of init().
     */
    private TextView textview1, textview2, textview3, textview4;

    private ImageView iv_close;//关闭按钮
    /**
     * The last date and time picked for a date field, formatted "yyyy-MM-dd HH:mm".
     */
    private String dateTime;
    private RelativeLayout btn_rl_go_pro_detail;
    /**
     * productId and live_id are sent with the order requests and passed to the product detail
     * call. The constructor stores them after init() has run.
     */
    private String productId;
    private String live_id;
    /**
     * Counts resubmissions after a reply with err_code 30001 and err_dom "1". addOrderMsg and
     * addOrdeMiao share this counter and only increment it, so the limit of three retries covers
     * the whole life of the dialog.
     */
    int retrycount = 0;

    /**
     * Stores the product data and flags, builds the views with init(), then preselects the default
     * sku with onKeyClick(). context must be a BABaseActivity, because the order requests cast it
     * to show and hide a progress dialog. chooseSkuNumber, chooseActivityId, chooseActivityType
     * and chooseItemId are taken from the arguments only when there is no sku list. When there are
     * skus, these fields start at their defaults and are filled from the chosen sku.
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
        // The field initializers declared below run before this constructor body, so these
        // assignments replace the defaults "0" and "" rather than being overwritten by them.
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
        // init() reads the texts, lists, flags and chooseActivityType assigned above, so it has to
        // run after them. It does not read productId, live_id or teamId, which are stored
        // afterwards.
        init();
        this.productId = productId;
        this.live_id = live_id;
        this.teamId = teamId;

        this.display = new Display(context);
        // onKeyClick() depends on the views, adapters, state lists and oneKey indexes that init()
        // built, and on display being assigned before any click can arrive.
        onKeyClick();
    }

    /**
     * Index of the selected value in each row, or -1 when that row has no selection. onClick
     * refuses to act while any needed row is still -1.
     */
    private int clickPosition01 = -1;
    private int clickPosition02 = -1;
    private int clickPosition03 = -1;
    /**
     * The "pid:vid" of the value most recently clicked or preselected. changePrice declares local
     * variables with the same name, and those shadow this field.
     */
    private String chooseCurrString = "";
    /**
     * The sku id that onClick looks up from the full selection. When no sku string matches, it
     * keeps whatever value it held before.
     */
    private String chooseSkuId = "";
    /**
     * Stock of the fully matched sku, as a string. "0" means there was no full match. The stock
     * checks in onClick and on the plus button are skipped while it is "0".
     */
    private String chooseSkuNumber = "0";
    /**
     * Activity id and type of the chosen sku. Type "1" gives the seckill labels, "2" the group-buy
     * labels, and any other value the normal buttons.
     */
    private String chooseActivityId = "";
    private String chooseActivityType = "";
    /**
     * For each row, the index of the value that belongs to the default sku found in init(), or -1
     * when that row has no default. onKeyClick() uses these indexes.
     */
    private int oneKey1 = -1;
    private int oneKey2 = -1;
    private int oneKey3 = -1;
    /**
     * Formatted original price of the fully matched sku, shown on the add-card button in group-buy
     * mode. It is reset to "" whenever the selection is partial.
     */
    private String chooseOriginal = "";
    /**
     * The item id of the chosen sku and the team id from the caller; addOrdeTuan sends both.
     */
    private String chooseItemId = "";
    private String teamId = "";

    /**
     * Refreshes the picture, price, stock text and button labels from the current selection. When
     * every row is chosen, it finds the sku whose properties equal the joined pairs and shows that
     * sku's price and stock, also setting chooseSkuNumber, chooseOriginal and chooseActivityType.
     * When only some rows are chosen, it shows the base price, sums the stock of all skus that
     * hold the chosen pairs, and clears the activity type. It then lays out the buttons for the
     * activity type, and onClick later branches on those labels.
     */
    private void changePrice() {
        // Only the row 1 selection can change the picture. The property value matching the
        // selected pid and vid supplies its own image, or the product picture when it has none.
        // With no row 1 selection, the product picture is shown.
        if (clickPosition01 != -1 && Validators.isNotEmpty(openGroupBuyingPropertyListVos)) {
            // The label lets the first match leave both the property loop and the value loop at
            // once.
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

        // Reset before the lookup, so a partial or unmatched selection leaves "0", which the stock
        // checks in onClick treat as no limit.
        chooseSkuNumber = "0";
        // Property counts other than 1, 2 or 3 skip the price and stock update entirely and go
        // straight to the button layout below.
        if (openGroupBuyingPropertyListVos.size() == 1) {
            if (clickPosition01 != -1) {
                // Example: a selected pid "1" with vid "10" gives "1:10", which must equal a
                // one-property sku string exactly.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chooseCurrString)) {
                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        break;
                    }
                }
            } else {
                // With no selection, a property that offers more than one value shows price as
                // passed. A single value shows only the text before the first "~", so "9.90~12.00"
                // shows from "9.90".
                if (openGroupBuyingPropertyListVos.get(0).getValues() != null && openGroupBuyingPropertyListVos.get(0).getValues().size() > 1) {
                    alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                } else {
                    String[] str = price.split("~");

                    alert_dialog_shopping_price.setText(StringUtils.formatDouble(str[0]));
                }


                // quantity is the total stock string passed to the constructor.
                alert_dialog_shopping_quantity.setText("库存" + quantity + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            }
        } else if (openGroupBuyingPropertyListVos.size() == 2) {

            if (clickPosition01 != -1 && clickPosition02 != -1) {
                // The pairs are joined in row order, for example "1:10;2:20", and compared by
                // equality. A sku string that lists them in another order would not match.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (openGroupBuyingSkuListVos.get(i).getProperties().equals(chooseCurrString)) {
                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        break;
                    }
                }
            } else if (clickPosition01 != -1 && clickPosition02 == -1) {

                // Partial selection: the stock shown is the sum over every sku that holds the
                // chosen pair. Example: with "1:10" chosen, skus "1:10;2:20" with quantity 3 and
                // "1:10;2:21" with quantity 4 give a sum of 7.
                String chooseCurrString = alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid();
                double number = 0;
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
                        number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                    }
                }                //number =0 表示无有效库存

                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + StringUtils.formatDouble(number, "0") + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            } else if (clickPosition01 == -1 && clickPosition02 != -1) {

                // The same sum, keyed on the row 2 pair. hasPairs matches that pair wherever it
                // sits in the sku string.
                String chooseCurrString = alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid();
                double number = 0;
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
                        number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                    }
                }                //number =0 表示无有效库存

                alert_dialog_shopping_price.setText(StringUtils.formatDouble(price));
                alert_dialog_shopping_quantity.setText("库存" + StringUtils.formatDouble(number, "0") + "件");
                chooseActivityType = "";
                chooseOriginal = "";
            } else {
                // Neither row chosen: the base price and the total stock from the constructor are
                // shown.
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
                        chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                        alert_dialog_shopping_price.setText(StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getPrice()));
                        alert_dialog_shopping_quantity.setText("库存" + openGroupBuyingSkuListVos.get(i).getQuantity() + "件");
                        chooseActivityType = openGroupBuyingSkuListVos.get(i).getActivity_type();
                        chooseOriginal = StringUtils.formatDouble(openGroupBuyingSkuListVos.get(i).getOriginal_price());
                        break;
                    }
                }
            } else {
                // Each row's pair, or "" when that row has no selection. The chain below picks its
                // test from which of the three strings are filled.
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
                // With one or two rows chosen, a sku counts when it holds every chosen pair.
                // Example: with rows 1 and 3 chosen as "1:10" and "3:30", "1:10;2:20;3:30" counts
                // and "1:10;2:20;3:31" does not. With no row chosen, the last branch adds every
                // sku's quantity.
                for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                    if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringOne)) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringTwo)) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringThree)) {
                            number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                        }
                    } else if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringOne)) {
                            if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringTwo)) {
                                number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                            }
                        }
                    } else if (Validators.isNotEmpty(chooseCurrStringOne) && Validators.isEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringOne)) {
                            if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringThree)) {
                                number = number + StringUtils.parseDouble(openGroupBuyingSkuListVos.get(i).getQuantity());
                            }
                        }
                    } else if (Validators.isEmpty(chooseCurrStringOne) && Validators.isNotEmpty(chooseCurrStringTwo) && Validators.isNotEmpty(chooseCurrStringThree)) {
                        if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringTwo)) {
                            if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrStringThree)) {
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

        // Activity type "1" switches the buy button to "立即秒杀" with the ic_miao badge, even in
        // confirm mode. onClick sends a seckill order for that label.
        if ("1".equals(chooseActivityType)) {
            alert_dialog_shopping_buy.setText("立即秒杀");
            alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
            alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_miao);
        } else if ("2".equals(chooseActivityType)) {
            alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
            alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_tuan);

            // Outside confirm mode, the group-buy layout uses two price buttons. The buy button
            // starts a group at the current price, and the add-card button buys alone at
            // chooseOriginal.
            if (!"确定".equals(buyText)) {

                // Example: a price label of "99.00" yields "¥99.00  发起拼团", with "¥" in bold at
                // 12sp and the number in bold at 15sp. onClick finds the "发起拼团" part with indexOf.
                // This step must run after the price label was set above, because s2 copies that
                // label's text.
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
                // The add-card button is shown here even when show_addcart is false. Its text
                // becomes "¥" + chooseOriginal + "  立即购买". That text does not equal "立即购买", so
                // onClick skips the cart branch and reaches the indexOf branch, which places an
                // order directly.
                alert_dialog_shopping_addCard.setBackgroundResource(R.drawable.circle_red_bg_17);//背景红色
                alert_dialog_shopping_addCard.setTextColor(Color.parseColor("#ED2C54"));//字体红色

                SpannableString s3 = new SpannableString("¥");
                s3.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s3.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_addCard.setText(s3);
                SpannableString s4 = new SpannableString(chooseOriginal);
                s4.setSpan(new StyleSpan(Typeface.BOLD), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                s4.setSpan(new AbsoluteSizeSpan(SizeConvertUtil.spTopx(context, 15)), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小
                alert_dialog_shopping_addCard.append(s4);
                alert_dialog_shopping_addCard.append("  立即购买");
            } else {
                // Confirm mode keeps a single "确定" button. onClick sends a group-buy order from it
                // only while chooseActivityType is "2".
                alert_dialog_shopping_buy.setText("确定");
                alert_dialog_shopping_buy.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
            }
        } else {
            // No activity: the normal layout is restored unless the dialog is in confirm mode,
            // where both buttons are left as they are.
            if (!"确定".equals(buyText)) {
                if (show_addcart) {
                    alert_dialog_shopping_addCard.setVisibility(View.VISIBLE);
                } else {
                    alert_dialog_shopping_addCard.setVisibility(View.GONE);
                }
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
     * Reports Cancel() for every touch event this listener receives. It returns false, so the
     * event is not consumed and the view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mListener.Cancel();
        return false;
    }

	/**
	 * Callbacks for the custom field rows, one per field type. TipAdapter calls them with the
	 * touched EditText and its row index, and init() supplies the implementation as an anonymous
	 * subclass.
	 */
	public abstract class OnItemEvent {
		public abstract void OnTextClick(View view, int position);

		public abstract void OnNumberClick(View view, int position);

		public abstract void OnEmailClick(View view, int position);

		public abstract void OnIdNoClick(View view, int position);

		public abstract void OnTimeClick(View view, int position);
	}

	/**
	 * Inflates the layout, binds views and click handlers, sets the starting labels and price, and
	 * builds the custom field list. When the product has properties, it finds the default sku,
	 * creates one chip row and state list per property (up to three), and installs the click logic
	 * that greys out combinations without stock. Only the constructor calls it, once, before
	 * onKeyClick().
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
		// The price text takes the app's main colour from Constant.
		alert_dialog_shopping_price.setTextColor(Constant.getMaincolor());
		alert_dialog_shopping_addCard = (TextView) findViewById(R.id.alert_dialog_shopping_addCard);
		alert_dialog_shopping_buy = (TextView) findViewById(R.id.alert_dialog_shopping_buy);
		alert_dialog_shopping_original_price = (TextView) findViewById(R.id.alert_dialog_shopping_original_price);
		alert_dialog_shopping_quantity = (TextView) findViewById(R.id.alert_dialog_shopping_quantity);

		alert_dialog_shopping_type_01 = (LinearLayout) findViewById(R.id.alert_dialog_shopping_type_01);
		alert_dialog_shopping_type_01_name = (TextView) findViewById(R.id.alert_dialog_shopping_type_01_name);
		alert_dialog_shopping_type_01_grid = (RecyclerView) findViewById(R.id.alert_dialog_shopping_type_01_grid);
		// Chips wrap onto new lines left to right and align to the start. All three rows use the
		// same settings.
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
		// Starting visibility comes from the flags. changePrice() may later show the add-card
		// button again for group-buy or hide it again.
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

		// The quantity starts at 1, and the next line places the cursor after it.
		alert_dialog_shopping_number.setText("1");

		alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());

		ImageLoader.getInstance().displayImage(picUrl, alert_dialog_shopping_pic);
		alert_dialog_shopping_original_price.setVisibility(View.GONE);
		// The stock text starts from the total quantity the constructor received, before any
		// selection narrows it.
		alert_dialog_shopping_quantity.setText("库存"+quantity+"件");
		alert_dialog_shopping_name.setText(name);

		// These labels matter beyond display, because onClick compares them word for word to
		// decide what each button does.
		if ("".equals(cartText)) {
			alert_dialog_shopping_addCard.setText("加入购物袋");
		} else {
			alert_dialog_shopping_addCard.setText(cartText);
		}
		// A buyText of "确定" also gives the buy button the yellow background used in confirm mode.
		if ("".equals(buyText)) {
			alert_dialog_shopping_buy.setText("立即购买");
		} else {
			alert_dialog_shopping_buy.setText(buyText);
			if ("确定".equals(buyText)) {
				alert_dialog_shopping_buy.setBackgroundResource(R.drawable.circle_yellow_yellow_bg02);
			}
		}

		// The list shows one row per custom field. Each callback below fires when a row's EditText
		// is touched and rewires where its typed text is stored; the date callback opens a picker
		// instead.
		alert_dialog_shopping_listView.setAdapter(new TipAdapter(context, openGroupBuyingCustomFieldListVos, new OnItemEvent() {
			@Override
			public void OnTextClick(final View view, final int position) {
				Log.e("--OnTextClick-", "--" + position);
				// view is the EditText that was touched. findViewById on a view returns that view
				// itself when its own id matches, so this is the same EditText.
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				// Each call replaces the previous watcher on this EditText, so the text is written
				// only into the field at the current position.
				replaceTipWatcher(adapter_tip_edit, new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Stores the whole current text after each change. The "预约" check in
						// onClick and the JSON in addOrderMsg read it back.
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(adapter_tip_edit.getText().toString());
					}
				});
			}

			@Override
			public void OnNumberClick(final View view, final int position) {
				Log.e("--OnNumberClick-", "--" + position);
				final EditText adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);
				// Same wiring as for text fields. TipAdapter switches the EditText to numeric
				// input before calling this callback.
				replaceTipWatcher(adapter_tip_edit, new TextWatcher() {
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
				// Email text is stored as typed, with no format check here.
				replaceTipWatcher(adapter_tip_edit, new TextWatcher() {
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
				replaceTipWatcher(adapter_tip_edit, new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Only text that Util.isIdCard accepts is stored, so a toast appears after
						// each edit until the number is valid. An earlier valid value stays stored
						// if later edits make the text invalid.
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
				// A fresh picker is created for each touch on a date field.
				SelectDateAndTimeDialog selectDateAndTimeDialog = new SelectDateAndTimeDialog(context);
				selectDateAndTimeDialog.setOnClickListener(new SelectDateAndTimeDialog.OnClickListener() {
					@Override
					public boolean onSure(int year, int month, int day, long ymdTime, int hour, int minute, int second) {
						// Example: hour 9 and minute 5 give "09:05", which is appended after the
						// "yyyy-MM-dd" date with one space.
						SimpleDateFormat simpleDateFormat01 = new SimpleDateFormat("yyyy-MM-dd");
						String str02 = String.format("%02d:%02d", hour, minute);
						dateTime = simpleDateFormat01.format(ymdTime) + " " + str02;
						((TextView)view).setText(dateTime);
						// The field stores the text now shown in the view, which is dateTime.
						openGroupBuyingCustomFieldListVos.get(position).setEditContent(((TextView)view).getText().toString());
						// Re-enables the view, which TipAdapter disabled before calling
						// OnTimeClick. Cancelling the picker does the same.
						view.setEnabled(true);
						return false;
					}

					@Override
					public boolean onCancel() {
						view.setEnabled(true);
						return false;
					}
				});
				// Seeds the picker with the current year, month, day, hour and minute, in
				// date-and-time mode.
				Calendar calendar = Calendar.getInstance();
				selectDateAndTimeDialog.show(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),SelectDateAndTimeDialog.TYPE_DATE_TIME);
				Log.e("OnTimeClick", "--" + position);
			}
		}));


		// Starting price. For one property, a lone value shows the text before "~", and several
		// values show price as passed. For two or more properties, price is shown as passed. With
		// no properties, the text before "~" is shown, and the activity buttons are laid out from
		// the constructor's chooseActivityType, which is set only when the sku list is empty.
		if (openGroupBuyingPropertyListVos == null || openGroupBuyingPropertyListVos.size() <= 1) {
			if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() == 1) {
				if (openGroupBuyingPropertyListVos.get(0).getValues() != null && openGroupBuyingPropertyListVos.get(0).getValues().size() > 1) {
					alert_dialog_shopping_price.setText(""+StringUtils.formatDouble(price));
				} else {
					String split[]=price.split("~");
					alert_dialog_shopping_price.setText(""+StringUtils.formatDouble(split[0]));
				}
			} else {
				String split[] = price.split("~");
				alert_dialog_shopping_price.setText("" + StringUtils.formatDouble(split[0]));
				// Same button layouts as in changePrice(), but priced from the constructor:
				// split[0] for the group price and original_price for the buy-alone button.
				if ("1".equals(chooseActivityType)) {   //秒杀
					alert_dialog_shopping_buy.setText("立即秒杀");
                    alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
                    alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_miao);
                }else if ("2".equals(chooseActivityType)) {   //拼团
					alert_dialog_shopping_activity.setVisibility(View.VISIBLE);
					alert_dialog_shopping_activity.setImageResource(R.mipmap.ic_tuan);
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

		// One visible row per property, up to three. A product with more than three properties
		// still shows three rows.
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
			// Fresh state lists, filled below in the same order as each property's values.
			alertDialogShoppingVos01 = new ArrayList<AlertDialogShoppingVo>();
			alertDialogShoppingVos02 = new ArrayList<AlertDialogShoppingVo>();
			alertDialogShoppingVos03 = new ArrayList<AlertDialogShoppingVo>();

			// If no sku is in stock, both strings stay "". Every value then starts greyed out, and
			// onKeyClick() has no default to preselect.
			String lastPropertyCode ="";
			String chooseProperty="";
			// This pass does two things. It picks the default sku as the first in-stock sku of
			// activity type "1" or "2". It also appends the properties of every in-stock sku to
			// chooseProperty, each followed by ";".
			for (int k = 0; k < openGroupBuyingSkuListVos.size(); k++) {
				//拼团与秒杀的选择规格时，选中默认的规格，默认规格上（排序排在首位）有库存的
				if ("1".equals(openGroupBuyingSkuListVos.get(k).getActivity_type()) || "2".equals(openGroupBuyingSkuListVos.get(k).getActivity_type())) {
					// Any non-zero parsed quantity counts as in stock in this pass.
					if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
						if (Validators.isEmpty(lastPropertyCode)) {
							lastPropertyCode = openGroupBuyingSkuListVos.get(k).getProperties();
						}
					}
				}
				if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
					chooseProperty += openGroupBuyingSkuListVos.get(k).getProperties() + ";";
				}
			}
			//购买与加入购物车，默认规格上（排序排在首位）有库存的
			if (Validators.isEmpty(lastPropertyCode)) {
				// With no in-stock activity sku, the default falls back to the first in-stock sku
				// of any type. Example: skus "1:10" with quantity 0 and "1:11" with quantity 2
				// give "1:11".
				for (int k = 0; k < openGroupBuyingSkuListVos.size(); k++) {
					if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(k).getQuantity()) != 0) {
						lastPropertyCode = openGroupBuyingSkuListVos.get(k).getProperties();
						break;
					}
				}
			}

			String key1 = "",key2="",key3="";//默认规格的各级键值对
			if (Validators.isNotEmpty(lastPropertyCode)) {
				// Example: "1:10;2:20" gives key1 "1:10", key2 "2:20" and key3 "", so a
				// two-property product leaves oneKey3 at -1.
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
				// Row 1 chips take their label from the property name and their items from its
				// values.
				alert_dialog_shopping_type_01_name.setText(openGroupBuyingPropertyListVos.get(0).getName());
				typeDetailsAdapter01 = new TypeDetailsAdapter01(openGroupBuyingPropertyListVos.get(0).getValues());
				// Chips fade in as the adapter binds them.
				typeDetailsAdapter01.setAnimationEnable(true);
				typeDetailsAdapter01.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				// Row 1 click. A value in state 1 becomes the selection and narrows rows 2 and 3
				// to values that have stock alongside it. A value in state 3 is deselected, and
				// rows 2 and 3 are recomputed without it. A value in state 2 matches neither
				// branch, so greyed chips ignore clicks.
				typeDetailsAdapter01.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						if (alertDialogShoppingVos01.get(position).getState() == 1) {
							// Writes the "name:value" summary for row 1. textview1 shows whenever
							// any summary is visible.
							textview2.setText(openGroupBuyingPropertyListVos.get(0).getName()+":"+typeDetailsAdapter01.getData().get(position).getValue());
							textview2.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos01.get(position).getPid()+":"+ alertDialogShoppingVos01.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							// For each in-stock sku that starts with the clicked pair,
							// checkProperties collects row 2 values and setProperties collects row
							// 3 values that can still be combined with it.
							for (int i=0;i<openGroupBuyingSkuListVos.size();i++){
								if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)){
									if(StringUtils.parseInteger( openGroupBuyingSkuListVos.get(i).getQuantity())>0){
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										// A two-property sku such as "1:10;2:20" keeps its second
										// pair, "2:20", selectable in row 2.
										if (split.length == 2) {
											checkProperties.add(split[1]);
										}else if (split.length == 3) {
											if (clickPosition02 != -1) {
												if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
													setProperties.add(split[2]);
												}
											} else {
												setProperties.add(split[2]);
											}
											if (clickPosition03 != -1) {
												if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString) && endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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
								// Row 2 values not found in checkProperties are greyed out.
								// Example: if only "1:10;2:20" has stock together with "1:10",
								// then "2:21" turns to state 2.
								if (checkProperties.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
									alertDialogShoppingVos02.get(i).setState(1);
								} else {
									alertDialogShoppingVos02.get(i).setState(2);
								}
							}
							// The current row 2 selection is put back to state 3 even if the loop
							// just greyed it, so changing row 1 does not drop it.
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

							// Moves the row 1 selection: any earlier state 3 in this row reverts
							// to 1, then the clicked value becomes 3. The other row 1 states are
							// not recomputed by this click.
							clickPosition01 = position;
							for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
								if (alertDialogShoppingVos01.get(i).getState() == 3) {
									alertDialogShoppingVos01.get(i).setState(1);
								}
							}
							alertDialogShoppingVos01.get(position).setState(3);

							// All three rows are redrawn, because this click may have changed
							// states in every row.
							if (typeDetailsAdapter01 != null) {
								typeDetailsAdapter01.notifyDataSetChanged();
							}
							if (typeDetailsAdapter02 != null) {
								typeDetailsAdapter02.notifyDataSetChanged();
							}
							if (typeDetailsAdapter03 != null) {
								typeDetailsAdapter03.notifyDataSetChanged();
							}
							// changePrice runs last so that it sees the new clickPosition01 and
							// the updated states.
							changePrice();
						} else if (alertDialogShoppingVos01.get(position).getState() == 3) {
							textview2.setText("");
							textview2.setVisibility(View.GONE);
							// textview1 hides once none of the three summaries is showing.
							if (textview2.getVisibility() == View.GONE && textview3.getVisibility() == View.GONE && textview4.getVisibility() == View.GONE) {
								textview1.setVisibility(View.GONE);
							} else {
								textview1.setVisibility(View.VISIBLE);
							}

							//剩余规格
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							// With row 1 cleared, every in-stock sku is considered, filtered only
							// by the row 2 and row 3 selections.
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (split.length == 2) {
										checkProperties.add(split[1]);
									} else if (split.length == 3) {
										if (clickPosition02 != -1) {
											// hasPairs is used because the row 2 pair sits in the
											// middle of a three-pair sku string.
											if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
												setProperties.add(split[2]);
											}
										} else {
											setProperties.add(split[2]);
										}
										if (clickPosition03 != -1) {
											// endsWithPairs matches the row 3 pair, which is the
											// last pair of a three-pair sku string.
											if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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

							// The selection is cleared only after the other rows were recomputed
							// with clickPosition01 still pointing at it. The clicked value goes
							// back to state 1.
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
				// Builds row 1's states in value order, so index i here lines up with chip i in
				// typeDetailsAdapter01 and with getItemPosition in its convert().
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(0).getValues().size(); i++) {
					String one01 = openGroupBuyingPropertyListVos.get(0).getPid() + ":" + openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid();
					// oneKey1 records where the default sku's row 1 value sits, for onKeyClick().
					if (one01.equals(key1)) {
						oneKey1 = i;
					}
					// A value starts selectable if its "pid:vid" text occurs as a whole pair in
					// chooseProperty, i.e. in some in-stock sku. Otherwise it starts greyed out.
					if (hasPairs(chooseProperty, one01)){
						alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos01.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(0).getPid(), openGroupBuyingPropertyListVos.get(0).getValues().get(i).getVid(), 2));
					}
				}
			}
			// Row 2 chips, present only when the product has at least two properties.
			if (openGroupBuyingPropertyListVos.size()>1) {
				alert_dialog_shopping_type_02_name.setText(openGroupBuyingPropertyListVos.get(1).getName());
				typeDetailsAdapter02 = new TypeDetailsAdapter02(openGroupBuyingPropertyListVos.get(1).getValues());
				typeDetailsAdapter02.setAnimationEnable(true);
				typeDetailsAdapter02.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				typeDetailsAdapter02.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						// Row 2 click follows the same scheme as row 1 but narrows rows 1 and 3.
						// The first pair of each sku feeds row 1, and the third pair feeds row 3.
						if (alertDialogShoppingVos02.get(position).getState() == 1) {
							textview3.setText(openGroupBuyingPropertyListVos.get(1).getName()+":"+typeDetailsAdapter02.getData().get(position).getValue());
							textview3.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos02.get(position).getPid()+":"+ alertDialogShoppingVos02.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								// hasPairs is used because the row 2 pair is the last pair in a
								// two-pair sku and the middle pair in a three-pair one.
								if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
									if(StringUtils.parseInteger( openGroupBuyingSkuListVos.get(i).getQuantity())>0){
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										if (split.length == 2) {
											// A two-property sku keeps its first pair selectable
											// in row 1. Example: "1:10;2:20" keeps "1:10" when
											// "2:20" is clicked.
											checkProperties.add(split[0]);
										}else if (split.length == 3) {
											if (clickPosition01 != -1) {
												// Row 3 keeps a third pair only if the sku starts
												// with "row1;row2". Example: "1:10;2:20" matches
												// "1:10;2:20;3:30".
												if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + chooseCurrString)) {
													setProperties.add(split[2]);
												}
											} else {
												setProperties.add(split[2]);
											}
											if (clickPosition03 != -1) {
												// Row 1 keeps a first pair only if the sku ends with
												// "row2;row3". Example: "2:20;3:30" matches
												// "1:10;2:20;3:30" but not "1:10;2:20;3:31".
												if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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

							// Moves the row 2 selection the same way as for row 1: the old state 3
							// goes back to 1 and the clicked value becomes 3.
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
								// Deselecting in row 2 considers every in-stock sku, filtered only
								// by the row 1 selection (its start) and the row 3 selection (its
								// end).
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (split.length == 2) {
										checkProperties.add(split[0]);
									}else if (split.length == 3) {
										if (clickPosition01 != -1) {
											if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
												setProperties.add(split[2]);
											}
										} else {
											setProperties.add(split[2]);
										}
										if (clickPosition03 != -1) {
											if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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

							// Clears the row 2 selection after rows 1 and 3 were recomputed, then
							// refreshes every row and the price.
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
				// Builds row 2's states in value order. oneKey2 marks the position of the default
				// sku's row 2 value.
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(1).getValues().size(); i++) {
					String two02 = openGroupBuyingPropertyListVos.get(1).getPid() + ":" + openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid();
					if (two02.equals(key2)) {
						oneKey2 = i;
					}
					if (hasPairs(chooseProperty, two02)){
						alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos02.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(1).getPid(), openGroupBuyingPropertyListVos.get(1).getValues().get(i).getVid(), 2));
					}

				}
			}
			// Row 3 chips, present only when the product has three or more properties.
			if (openGroupBuyingPropertyListVos.size()>2) {
				alert_dialog_shopping_type_03_name.setText(openGroupBuyingPropertyListVos.get(2).getName());
				typeDetailsAdapter03 = new TypeDetailsAdapter03(openGroupBuyingPropertyListVos.get(2).getValues());
				typeDetailsAdapter03.setAnimationEnable(true);
				typeDetailsAdapter03.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
				typeDetailsAdapter03.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
						// Row 3 click narrows rows 1 and 2. The first pair of each matching sku
						// feeds row 1, and the middle pair feeds row 2.
						if (alertDialogShoppingVos03.get(position).getState() == 1) {
							textview4.setText(openGroupBuyingPropertyListVos.get(2).getName()+":"+typeDetailsAdapter03.getData().get(position).getValue());
							textview4.setVisibility(View.VISIBLE);
							textview1.setVisibility(View.VISIBLE);

							chooseCurrString =alertDialogShoppingVos03.get(position).getPid()+":"+ alertDialogShoppingVos03.get(position).getVid();
							List<String> checkProperties = new ArrayList<>();
							List<String> setProperties = new ArrayList<>();
							for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
								if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
									if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
										// Every matching in-stock sku must hold at least two pairs
										// here, because split[0] and split[1] are read without a
										// length check.
										String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
										if (clickPosition01 != -1) {
											// Row 2 keeps a middle pair only if the sku starts
											// with the row 1 selection and ends with the clicked
											// pair. Example: row 1 at "1:10" with a click on
											// "3:30" keeps "2:20" from "1:10;2:20;3:30".
											if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()) && endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
												setProperties.add(split[1]);
											}
										} else {
											setProperties.add(split[1]);
										}
										if (clickPosition02 != -1) {
											// Row 1 keeps a first pair only if the sku ends with
											// "row2;row3". Example: "2:20;3:30" keeps "1:10" from
											// "1:10;2:20;3:30".
											if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" + chooseCurrString)) {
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
								// Deselecting in row 3 considers every in-stock sku, filtered only
								// by the row 1 selection (its start) and the row 2 selection
								// (anywhere in the string).
								if (StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
									String[] split = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
									if (clickPosition01 != -1) {
										if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
											setProperties.add(split[1]);
										}
									} else {
										setProperties.add(split[1]);
									}
									if (clickPosition02 != -1) {
										if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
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
				// Builds row 3's states in value order. oneKey3 marks the position of the default
				// sku's row 3 value.
				for (int i = 0; i < openGroupBuyingPropertyListVos.get(2).getValues().size(); i++) {
					String three03 = openGroupBuyingPropertyListVos.get(2).getPid() + ":" + openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid();
					if (three03.equals(key3)) {
						oneKey3 = i;
					}

					if (hasPairs(chooseProperty, three03)){
						alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid(), 1));
					}else {
						alertDialogShoppingVos03.add(new AlertDialogShoppingVo(openGroupBuyingPropertyListVos.get(2).getPid(), openGroupBuyingPropertyListVos.get(2).getValues().get(i).getVid(), 2));
					}
				}
			}
		}

		// These views are looked up last. That works because the chip handlers read them only on a
		// click, and onKeyClick() runs after init() returns.
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
	}

	public void setOnResultListener(OnResultListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Whether a SKU's "pid:vid;pid:vid" properties hold the given pairs whole, so that "1:1" does
	 * not match inside "1:10" or "11:1". The two below do the same at the start and at the end.
	 */
	private static boolean hasPairs(String properties, String pairs) {
		// Example: properties "1:10;2:20" becomes ";1:10;2:20;", which contains ";2:20;" but not
		// ";2:2;". An empty properties string gives ";;", which matches no pair.
		return (";" + properties + ";").contains(";" + pairs + ";");
	}

	private static boolean startsWithPairs(String properties, String pairs) {
		// Example: "1:10;2:20;" starts with "1:10;" and with "1:10;2:20;", but not with "1:1;".
		return (properties + ";").startsWith(pairs + ";");
	}

	private static boolean endsWithPairs(String properties, String pairs) {
		// Example: ";1:10;2:20;3:30" ends with ";2:20;3:30", while ";1:10;13:30" does not end with
		// ";3:30".
		return (";" + properties).endsWith(";" + pairs);
	}

	/**
	 * Removes the watcher stored by the previous call before adding the new one, so each field has
	 * one watcher writing to one position. The watcher is kept under the keyed tag
	 * R.id.adapter_tip_edit, a separate slot from the plain position tag that TipAdapter sets, so
	 * the two never overwrite each other.
	 */
	private void replaceTipWatcher(EditText edit, TextWatcher watcher) {
		Object old = edit.getTag(R.id.adapter_tip_edit);
		if (old instanceof TextWatcher) {
			edit.removeTextChangedListener((TextWatcher) old);
		}
		edit.setTag(R.id.adapter_tip_edit, watcher);
		edit.addTextChangedListener(watcher);
	}

    /**
     * Dispatches on the tapped view's id, then, for the two action buttons, on their current
     * label. Each action first checks that every property row has a selection, then finds the sku
     * whose properties equal the selected pairs and checks the quantity against that sku's stock.
     * It then calls Cancel() and either posts an order or passes the sku to addShoppingCart. A
     * label that matches no branch, such as a custom buyText, does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alert_dialog_shopping_buy) { // 购买
            // A plain "立即购买" label places a normal order through addOrderMsg.
            if (alert_dialog_shopping_buy.getText().toString().equals("立即购买")){
                Log.e("AlertDialogShopping", "onClick:  点击立即购买");
                // With no properties there is nothing to select, so chooseSkuId and
                // chooseSkuNumber keep the values they already hold.
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    // With one property, a row 1 selection is enough. With two or three
                    // properties, every row must be chosen; the rows are checked in order, so the
                    // toast names the first missing one.
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            // An exact match against the single pair, for example "1:10".
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            // Example: row 1 "1:10" and row 2 "2:20" must equal a sku string
                            // "1:10;2:20".
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                // The quantity must not be blank, and it must not exceed the sku stock unless
                // chooseSkuNumber is "0". Example: stock "5" with a quantity of "6" shows "库存不足"
                // and sends nothing. Integer.parseInt throws on text that is not a plain integer.
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                // Cancel() is reported before the request starts. The response arrives later, in
                // the request callbacks.
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_buy.getText().toString().equals("立即秒杀")){
                Log.e("AlertDialogShopping", "onClick:  点击立即秒杀");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    // If no sku matches, chooseActivityId keeps its earlier value.
                                    // For a product without skus, that is the constructor
                                    // argument.
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                // addOrdeMiao receives chooseActivityId and sends it as both the activity id and
                // the seckill id.
                addOrdeMiao(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId);
            }else if (alert_dialog_shopping_buy.getText().toString().indexOf("发起拼团") > -1) {
                Log.e("AlertDialogShopping", "onClick:  点击发起拼团");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    // The item id of the matched sku is what addOrdeTuan sends as
                                    // item_id.
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                // Starts a new group with the selected sku's activity id and item id, plus the
                // teamId from the constructor.
                addOrdeTuan(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId, chooseItemId);
            }else if (alert_dialog_shopping_buy.getText().toString().equals("确定") && "2".equals(chooseActivityType)){
                Log.e("AlertDialogShopping", "onClick:  点击参与拼团");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                addOrdeTuan(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId, chooseItemId);
            }
        } else if (id == R.id.alert_dialog_shopping_addCard) { // 加入购物车或下一步
            // On the add-card button, the label decides between the cart callback, a booking order
            // and a direct order.
            if (alert_dialog_shopping_addCard.getText().toString().equals("加入购物袋")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else {
                        // Any property count of three or more is handled as three rows here.
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                // The cart callback receives the sku id, the raw quantity text and the custom
                // fields. This class sends no request for it.
                mListener.Cancel();
                mListener.addShoppingCart(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().equals("下一步") || alert_dialog_shopping_addCard.getText().toString().equals("立即购买")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                mListener.addShoppingCart(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().equals("预约")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                Log.e("AlertDialogShopping", "预约下一步");
                // A null or empty content in any field stops the booking with "请填写信息". With no
                // custom fields at all, this check passes.
                if (openGroupBuyingCustomFieldListVos != null && openGroupBuyingCustomFieldListVos.size() > 0){
                    for (int i = 0; i < openGroupBuyingCustomFieldListVos.size(); i++) {
                        if (openGroupBuyingCustomFieldListVos.get(i).getEditContent() == null || "".equals(openGroupBuyingCustomFieldListVos.get(i).getEditContent())){
                            ToastTools.showShort("请填写信息");
                            return;
                        }
                    }
                }
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().indexOf("立即购买") > -1) {
                Log.e("AlertDialogShopping", "onClick:  点击立即购买");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            }
        } else if (id == R.id.alert_dialog_shopping_view) { // 取消
            // A tap on the background view only reports Cancel().
            mListener.Cancel();
        } else if (id == R.id.alert_dialog_shopping_add) { // 点击加
            // Plus button, when the stock is known (chooseSkuNumber is not "0"). A quantity above
            // the stock only shows "库存不足". A quantity equal to the stock is rewritten unchanged
            // and also shows "库存不足". A lower quantity goes up by one. Example: with stock "3", "2"
            // becomes "3" and "3" stays "3". An empty box becomes "1".
            if (alert_dialog_shopping_number.getText().toString().length() > 0){
                if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                    ToastTools.showShort("库存不足");
                }else if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) == Integer.parseInt(chooseSkuNumber)){
                    alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString())));
                    ToastTools.showShort("库存不足");
                }else {
                    alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString()) + 1));
                }
            }else {
                alert_dialog_shopping_number.setText("1");
            }
            // Keeps the cursor after the digits after each change.
            alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
        } else if (id == R.id.alert_dialog_shopping_minus) { // 点击减
            // The minus button does not go below 1. "1", "0" and an empty box all become "1",
            // while "4" becomes "3".
            if (alert_dialog_shopping_number.getText().toString().length() > 0 && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > 1){
                alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString()) - 1));
            }else {
                alert_dialog_shopping_number.setText("1");
            }
            alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
        } else if (id == R.id.iv_close) {
            // The close button dismisses the dialog without notifying the listener.
            dismiss();
        } else if (id == R.id.btn_rl_go_pro_detail) {
            // Opens the product detail, reports goProduct(), then dismisses the dialog.
            display.goProDetail(productId, name, live_id);
            mListener.goProduct();
            dismiss();
        }
    }


    //添加订单信息
    public void addOrderMsg(final String skuId, final String skuNum, List<OpenGroupBuyingCustomFieldListVo> customFieldList) {

        // Posts a normal or booking order to ADD_ORDER_NEW. On err_code "0" it opens the order
        // screen with the returned order number. On 30001 it either opens MainActivity for the
        // given shop or retries. On 10000 it sends the user to login or registration.
        RequestParams params = APPRestClient.getRequestParams();
        // store_id comes from Constant.StoreId, which all three order requests send.
        params.addBodyParameter("live_id", live_id);
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("quantity", skuNum);
        params.addBodyParameter("sku_id", skuId);
        params.addBodyParameter("send_other", "0");
        params.addBodyParameter("is_add_cart", "0");
        // The entered custom fields go as a JSON list under "custom", as the seckill order sends
        // its empty one.
        params.addBodyParameter("custom", customFieldList != null ? new Gson().toJson(customFieldList) : "[]");
        // Booking is decided from the add-card label at the moment of the call.
        if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {
            Log.e("AlertDialogShopping","是预约");
            params.addBodyParameter("type", "10");
        }
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW, params, new RequestCallBack<String>() {
                    // The cast requires context to be a BABaseActivity, which the constructor's
                    // caller supplies.
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only a reply whose text contains "err_code" is parsed. Any other reply
                        // just hides the progress dialog.
                        if (responseInfo.result != null && responseInfo.result.contains("err_code")) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                            Log.e("添加订单", "onSuccess:/获取订单号跳转支付页面 " + jsonObj.toString());
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode.getAsString().equals("0")) {
                                    Intent dingdan = null;
                                    // toString() keeps the JSON quotes, and the replaceAll below
                                    // strips them, so a JSON string "A123" becomes A123.
                                    String orderNumber = jsonObj.get("err_msg").toString();
                                    // The label is read again when the reply arrives. "预约" selects
                                    // the booking order screen, and anything else selects the
                                    // normal one.
                                    if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {
                                        Log.e("AlertDialogShopping","跳转到预约订单");
                                        dingdan = new Intent(context, OrderForGoodsYuyueActivity.class);
                                    } else {
                                        dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                    }
                                    dingdan.putExtra("ORDER_NO", orderNumber.replaceAll("\"", ""));
                                    dingdan.putExtra("STATUS", "0");
                                    dingdan.putExtra("live_id", live_id);
                                    context.startActivity(dingdan);
                                } else if (jsonCode.getAsString().equals("30001")) {

                                    // err_dom "2" redirects to MainActivity with the shop id taken
                                    // from err_msg. err_dom "1" resubmits up to three times, using
                                    // chooseSkuId and the quantity box as they are at that moment
                                    // rather than the original arguments.
                                    if (jsonObj.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("SHOP_ID", jsonObj.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (jsonObj.get("err_dom").getAsString().equals("1")) {
                                        retrycount++;
                                        if (retrycount > 3) {
                                            ToastTools.showError30001();
                                        } else
                                            addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(),openGroupBuyingCustomFieldListVos);

                                    }
                                } else if (jsonCode.getAsString().equals("10000")) {
                                    Intent intent = null;
                                    // Constant.newLogin chooses the registration screen over the
                                    // login screen. The flags start it in a new task and clear the
                                    // existing task.
                                    if (Constant.newLogin) {
                                        intent = new Intent(context, RegisterActivity.class);
                                    } else {
                                        intent = new Intent(context, LoginActivity.class);
                                    }
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    ToastTools.showShort(jsonObj.get("err_msg").toString());
                                } else if (jsonObj.get("err_msg").toString() != null) {
                                    ToastTools.showShort(jsonObj.get("err_msg").toString());
                                }
                            }
                        }
                        ((BABaseActivity) context).hideProgressDialog();
                    }

                    // On failure, the progress dialog is hidden and no message is shown.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ((BABaseActivity) context).hideProgressDialog();
                    }
                }
        );
    }
    //添加一条秒杀的订单
    public void addOrdeMiao(String skuId,String skuNum,String activityId){
        // Posts a seckill order to seckill_order with an empty custom list. Unlike addOrderMsg, it
        // also treats err_code "1010" as success.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);//商品id
        params.addBodyParameter("is_add_cart", "0");
        params.addBodyParameter("send_other", "0");
        params.addBodyParameter("sku_id", skuId);
        params.addBodyParameter("custom", "[]");
        params.addBodyParameter("quantity", skuNum);//数量
        params.addBodyParameter("store_id", Constant.StoreId);
        // The same activity id is sent under both activityId and seckill_id.
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("seckill_id",activityId);
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.seckill_order, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("秒杀下单", "onSuccess: "+responseInfo.result);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                        if (jsonObj != null && jsonObj.has("err_code")) {
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode != null && jsonCode.getAsString() != null) {
                                    String code = jsonCode.getAsString();
                                    // Every branch below needs err_msg. A reply without it does
                                    // nothing beyond hiding the progress dialog.
                                    if (jsonObj.has("err_msg")) {
                                        String err_msg = jsonObj.get("err_msg").getAsString();
                                        // Codes "0" and "1010" both open the order screen with
                                        // err_msg as the order number. getAsString already returns
                                        // it without quotes.
                                        if (code.equals("0") || code.equals("1010")) {
                                            Intent dingdan = null;
                                            dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                            dingdan.putExtra("ORDER_NO", err_msg.replaceAll("\"", ""));
                                            dingdan.putExtra("STATUS", "0");
                                            dingdan.putExtra("live_id", live_id);
                                            context.startActivity(dingdan);
                                        } else if (code.equals("30001")) {

                                            if (jsonObj.get("err_dom").getAsString().equals("2")) {
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.putExtra("SHOP_ID", jsonObj.get("err_msg").getAsString());
                                                context.startActivity(intent);
                                            } else if (jsonObj.get("err_dom").getAsString().equals("1")) {
                                                // Retries reuse the same arguments and the shared
                                                // retrycount.
                                                retrycount++;
                                                if (retrycount > 3) {
                                                    ToastTools.showError30001();
                                                } else
                                                    addOrdeMiao(skuId,skuNum,activityId);

                                            }
                                        } else if (code.equals("10000")) {
                                            Intent intent = null;
                                            if (Constant.newLogin) {
                                                intent = new Intent(context, RegisterActivity.class);
                                            } else {
                                                intent = new Intent(context, LoginActivity.class);
                                            }
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                            ToastTools.showShort(jsonObj.get("err_msg").toString());
                                        } else {
                                            ToastTools.showShort(err_msg);
                                        }
                                    }
                                }
                            } else {
                                ToastTools.showShort(jsonObj.toString());
                            }
                        } else {
                            // Shown when the reply parses but has no err_code.
                            ToastTools.showShort("没有获取到数据");
                        }
                        ((BABaseActivity) context).hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e("秒杀下单: ",msg+"\n"+error);
                        ((BABaseActivity) context).hideProgressDialog();
                        // On failure, the HTTP error message is shown after the progress dialog is
                        // hidden.
                        ToastTools.showShort(msg);
                    }
                }
        );

    }
    // 拼团下单
    public void addOrdeTuan(String skku_id,String number,String tuann_id,String item_id) {
        // Posts a group-buy order to tuan_order. The activity id is sent as tuan_id, together with
        // the item id, the teamId from the constructor and Constant.physical_id. Codes "0" and
        // "1010" expect err_msg to be a JSON object that holds order_no.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("tuan_id", tuann_id);
        params.addBodyParameter("item_id", item_id);
        params.addBodyParameter("sku_id",skku_id);
        params.addBodyParameter("quantity", number);
        // teamId is "" unless the caller passed one.
        params.addBodyParameter( "team_id",teamId);
        params.addBodyParameter( "type", "1");
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("physical_id", Constant.physical_id);
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.tuan_order, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ((BABaseActivity) context).hideProgressDialog();
                        // In this method the progress dialog is hidden first, before the reply is
                        // read.
                        Log.e("拼团下单", "onSuccess: "+responseInfo.result);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                        if (jsonObj != null && jsonObj.has("err_code")) {
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode != null && jsonCode.getAsString() != null) {
                                    String code = jsonCode.getAsString();
                                    if (code.equals("0") || code.equals("1010")) {
                                        if (jsonObj.has("err_msg")) {
                                            // On success with a plain-string err_msg, that string
                                            // is shown as a toast instead of opening the order
                                            // screen.
                                            if (jsonObj.get("err_msg") instanceof JsonObject) {
                                                JsonObject jsonElement = jsonObj.get("err_msg").getAsJsonObject();
                                                // order_no is read with getAsString, so no quotes
                                                // need stripping here.
                                                String orderNo = jsonElement.get("order_no").getAsString();
                                                if (orderNo != null) {
                                                    // 拿到订单号，跳转到订单页面
                                                    Intent dingdan = null;
                                                    dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                                    dingdan.putExtra("ORDER_NO", orderNo);
                                                    dingdan.putExtra("STATUS", "0");
                                                    dingdan.putExtra("live_id", live_id);
                                                    context.startActivity(dingdan);
                                                } else {
                                                    ToastTools.showShort("没有获取到订单号");
                                                }
                                            } else
                                                ToastTools.showShort(jsonObj.get("err_msg").getAsString());
                                        }
                                    } else {
                                        // Any other code, including 30001 and 10000, only shows
                                        // err_msg, or the raw reply when err_msg is absent.
                                        if (jsonObj.has("err_msg"))
                                            ToastTools.showShort(jsonObj.get("err_msg").getAsString());
                                        else
                                            ToastTools.showShort(jsonObj.toString());

                                    }
                                }
                            } else {
                                ToastTools.showShort(jsonObj.toString());
                            }
                        } else {
                            ToastTools.showShort("没有获取到数据");
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e("拼团下单: ",msg+"\n"+error);
                        ((BABaseActivity) context).hideProgressDialog();
                        ToastTools.showShort(msg);
                    }
                }
        );

    }
    /**
     * Shows the dialog as Dialog.show() does. The selection, price and labels were already
     * prepared by the constructor.
     */
    @Override
    public void show() {
        super.show();
        if (isShowing()) {

        }
    }

    /**
     * 先判断弹框中的规格是否有状态为1的
     */
    private void onKeyClick() {

        // Preselects the default sku chosen in init(), as if the user had clicked its value in
        // each row in turn. It returns without selecting anything if either list is empty, if
        // there are not one to three properties, or if any row's default index is -1 or not in
        // state 1.
        if ((Validators.isEmpty(openGroupBuyingPropertyListVos)) || Validators.isEmpty(openGroupBuyingSkuListVos)) {
            return;
        }

        //先判断是否完整,如果不完整就直接return
        if (openGroupBuyingPropertyListVos.size() == 1) {
            //认为只有一个属性规格
            if (oneKey1 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos01) || alertDialogShoppingVos01.get(oneKey1).getState() != 1) {
                //如果当前所选的状态已经变为不能使用的,即为灰色状态
                return;
            }
        } else if (openGroupBuyingPropertyListVos.size() == 2) {
            //认为只有2个属性规格
            if (oneKey1 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos01) || alertDialogShoppingVos01.get(oneKey1).getState() != 1
                    || (oneKey2 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos02) || alertDialogShoppingVos02.get(oneKey2).getState() != 1)) {
                // With two properties, both defaults must exist and still be selectable before
                // anything is preselected.
                return;
            }
        } else if (openGroupBuyingPropertyListVos.size() == 3) {
            //认为只有3个属性规格
            if (oneKey1 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos01) || alertDialogShoppingVos01.get(oneKey1).getState() != 1
                    || (oneKey2 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos02) || alertDialogShoppingVos02.get(oneKey2).getState() != 1)
                    || (oneKey3 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos03) || alertDialogShoppingVos03.get(oneKey3).getState() != 1)) {
                // With three properties, all three defaults must pass the same test.
                return;
            }
        } else {
            return;
        }

        //如果规格全部是正常的,可选的状态
        if (oneKey1 > -1 && Validators.isNotEmpty(alertDialogShoppingVos01) && alertDialogShoppingVos01.get(oneKey1).getState() == 1) {
            // Row 1 is applied first, with the same narrowing as a row 1 click, so the row 2 and
            // row 3 steps below see clickPosition01 already set.
            textview2.setText(openGroupBuyingPropertyListVos.get(0).getName()+":"+  typeDetailsAdapter01.getData().get(oneKey1).getValue());
            textview2.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            chooseCurrString = alertDialogShoppingVos01.get(oneKey1).getPid() + ":" + alertDialogShoppingVos01.get(oneKey1).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            // Only in-stock skus that start with the default row 1 pair feed the lists:
            // oneClickList is for row 2 and twoClickList for row 3.
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    if (strArr.length == 2) {
                        oneClickList.add(strArr[1]);
                    } else if (strArr.length == 3) {

                        // When called from the constructor, clickPosition02 and clickPosition03
                        // are still -1 at this point, so the else branches apply and every such
                        // pair is added.
                        if (clickPosition02 != -1) {
                            if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                //options2有选择
                                twoClickList.add(strArr[2]);
                            }
                        }else{
                            //第2个数据没选择的话,还有的默认给予
                            twoClickList.add(strArr[2]);
                        }

                        if (clickPosition03 != -1) {
                            if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString) && endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                //options3有选择
                                oneClickList.add(strArr[1]);
                            }
                        }else{
                            //第三个数据没选择的话,还有的默认给予
                            oneClickList.add(strArr[1]);
                        }

                    }
                }
            }

            // Row 2 values outside oneClickList are greyed. This can change oneKey2's state before
            // the row 2 step checks it.
            for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
                if (oneClickList.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
                    alertDialogShoppingVos02.get(i).setState(1);
                } else {
                    alertDialogShoppingVos02.get(i).setState(2);
                }
            }
            if (clickPosition02 != -1) {
                alertDialogShoppingVos02.get(clickPosition02).setState(3);
            }

            for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
                if (twoClickList.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
                    alertDialogShoppingVos03.get(i).setState(1);
                } else {
                    alertDialogShoppingVos03.get(i).setState(2);
                }
            }
            if (clickPosition03 != -1) {
                alertDialogShoppingVos03.get(clickPosition03).setState(3);
            }

            // Marks the default row 1 value as selected.
            clickPosition01 = oneKey1;
            for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
                if (alertDialogShoppingVos01.get(i).getState() == 3) {
                    alertDialogShoppingVos01.get(i).setState(1);
                }
            }
            alertDialogShoppingVos01.get(oneKey1).setState(3);
        }

        // Row 2 is checked again here because the row 1 step may have greyed its default value; in
        // that case row 2 stays unselected.
        if (oneKey2 > -1 && Validators.isNotEmpty(alertDialogShoppingVos02) && alertDialogShoppingVos02.get(oneKey2).getState() == 1) {
            textview3.setText(openGroupBuyingPropertyListVos.get(1).getName()+":"+ typeDetailsAdapter02.getData().get(oneKey2).getValue());
            textview3.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            chooseCurrString = alertDialogShoppingVos02.get(oneKey2).getPid() + ":" + alertDialogShoppingVos02.get(oneKey2).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                // hasPairs is used because the row 2 pair sits after the row 1 pair in the sku
                // string.
                if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    if (strArr.length == 2) {
                        oneClickList.add(strArr[0]);
                    } else if (strArr.length == 3) {

                        // clickPosition01 is set at this point if the row 1 step ran, so row 3
                        // keeps a third pair only from skus that start with "row1;row2". Example:
                        // "1:10;2:20" matches "1:10;2:20;3:30".
                        if (clickPosition01 != -1) {
                            if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + chooseCurrString)) {
                                //options1有选择
                                twoClickList.add(strArr[2]);
                            }
                        }else{
                            //options1没有选择
                            twoClickList.add(strArr[2]);
                        }
                        // clickPosition03 is still -1 when called from the constructor, so every
                        // first pair of a matching sku is kept for row 1.
                        if (clickPosition03 != -1) {
                            if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                //options3有选择
                                oneClickList.add(strArr[0]);
                            }
                        }else{
                            //options3没选择,还有的默认给予
                            oneClickList.add(strArr[0]);
                        }

                    }
                }
            }

            for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
                if (oneClickList.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
                    alertDialogShoppingVos01.get(i).setState(1);
                } else {
                    alertDialogShoppingVos01.get(i).setState(2);
                }
            }
            if (clickPosition01 != -1) {
                alertDialogShoppingVos01.get(clickPosition01).setState(3);
            }

            for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
                if (twoClickList.contains(alertDialogShoppingVos03.get(i).getPid() + ":" + alertDialogShoppingVos03.get(i).getVid())) {
                    alertDialogShoppingVos03.get(i).setState(1);
                } else {
                    alertDialogShoppingVos03.get(i).setState(2);
                }
            }
            if (clickPosition03 != -1) {
                alertDialogShoppingVos03.get(clickPosition03).setState(3);
            }

            clickPosition02 = oneKey2;
            for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
                if (alertDialogShoppingVos02.get(i).getState() == 3) {
                    alertDialogShoppingVos02.get(i).setState(1);
                }
            }
            alertDialogShoppingVos02.get(oneKey2).setState(3);
        }

        // Row 3 is applied last, after rows 1 and 2 have narrowed it, and only if its default
        // value is still selectable.
        if (oneKey3 > -1 && Validators.isNotEmpty(alertDialogShoppingVos03) && alertDialogShoppingVos03.get(oneKey3).getState() == 1) {
            textview4.setText(openGroupBuyingPropertyListVos.get(2).getName()+":"+ typeDetailsAdapter03.getData().get(oneKey3).getValue());
            textview4.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            chooseCurrString = alertDialogShoppingVos03.get(oneKey3).getPid() + ":" + alertDialogShoppingVos03.get(oneKey3).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                // Each matching sku is read as having at least two pairs, through strArr[0] and
                // strArr[1].
                if (hasPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    // When row 1 is set, row 2 keeps a middle pair only from skus that start with
                    // the row 1 pair and end with the default row 3 pair.
                    if (clickPosition01 != -1) {
                        if (startsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()) && endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), chooseCurrString)) {
                            //options1有选择
                            twoClickList.add(strArr[1]);
                        }
                    }else{
                        //options1没选择的话
                        twoClickList.add(strArr[1]);
                    }
                    // When row 2 is set, row 1 keeps a first pair only from skus that end with
                    // "row2;row3".
                    if (clickPosition02 != -1) {
                        if (endsWithPairs(openGroupBuyingSkuListVos.get(i).getProperties(), alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" + chooseCurrString)) {
                            //options2有选择
                            oneClickList.add(strArr[0]);
                        }
                    }else{
                        //2没有选择
                        oneClickList.add(strArr[0]);
                    }

                }
            }

            for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
                if (oneClickList.contains(alertDialogShoppingVos01.get(i).getPid() + ":" + alertDialogShoppingVos01.get(i).getVid())) {
                    alertDialogShoppingVos01.get(i).setState(1);
                } else {
                    alertDialogShoppingVos01.get(i).setState(2);
                }
            }
            if (clickPosition01 != -1) {
                alertDialogShoppingVos01.get(clickPosition01).setState(3);
            }

            for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
                if (twoClickList.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
                    alertDialogShoppingVos02.get(i).setState(1);
                } else {
                    alertDialogShoppingVos02.get(i).setState(2);
                }
            }
            if (clickPosition02 != -1) {
                alertDialogShoppingVos02.get(clickPosition02).setState(3);
            }

            clickPosition03 = oneKey3;
            for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
                if (alertDialogShoppingVos03.get(i).getState() == 3) {
                    alertDialogShoppingVos03.get(i).setState(1);
                }
            }
            alertDialogShoppingVos03.get(oneKey3).setState(3);
        }

        // Redraws every row so the preselected states show.
        if (typeDetailsAdapter01 != null) {
            typeDetailsAdapter01.notifyDataSetChanged();
        }
        if (typeDetailsAdapter02 != null) {
            typeDetailsAdapter02.notifyDataSetChanged();
        }
        if (typeDetailsAdapter03 != null) {
            typeDetailsAdapter03.notifyDataSetChanged();
        }

        // changePrice() then shows the matched sku's price, stock and buttons for the preselected
        // combination.
        changePrice();

    }

    /**
     * Chip adapter for row 3. It colours each chip from alertDialogShoppingVos03, in the same way
     * as the row 1 adapter.
     */
    public class TypeDetailsAdapter03 extends BaseQuickAdapter<PropertyModal, TypeDetailsAdapter03.ViewHolder> {

        public TypeDetailsAdapter03(List<PropertyModal> datas) {
            super(R.layout.alert_type_details_adapter, datas);
        }

        @Override
        public void convert(TypeDetailsAdapter03.ViewHolder viewHolder, PropertyModal vo) {
            viewHolder.alert_type_details_adapter_name.setText(vo.getValue());
            // getItemPosition gives the item's index in the adapter data, which matches its index
            // in the state list built in init().
            int currPosition = getItemPosition(vo);
            if (alertDialogShoppingVos03.get(currPosition).getState() == 1) {
                viewHolder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_2);
                viewHolder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black3));
            } else if (alertDialogShoppingVos03.get(currPosition).getState() == 2) {
                viewHolder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_3);
                viewHolder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.gray6));
            } else if (alertDialogShoppingVos03.get(currPosition).getState() == 3) {
                viewHolder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_1);
                viewHolder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.red4));
            }
        }

        /**
         * In the constructor, ButterKnife binds the chip TextView from the item layout.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * List adapter for the custom fields. Each row shows the field name and an EditText, and
     * touches on that EditText are routed to OnItemEvent by field type.
     */
    public class TipAdapter extends BaseAdapter implements View.OnClickListener, View.OnTouchListener {
        private List<OpenGroupBuyingCustomFieldListVo> list;
        private Context context;
        private OnItemEvent itemEvent;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * @param context
         * @param list
         */
        public TipAdapter(Context context, List<OpenGroupBuyingCustomFieldListVo> list) {
            // This constructor leaves itemEvent null, so onTouch and onClick do nothing for its
            // rows.
            this.context = context;
            this.list = list;
        }

        /**
         * @param context
         * @param list
         * @param itemEvent
         */
        public TipAdapter(Context context, List<OpenGroupBuyingCustomFieldListVo> list, OnItemEvent itemEvent) {
            this.context = context;
            this.list = list;
            this.itemEvent = itemEvent;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final View view;
            // A new row inflates adapter_tip and stores its holder in the row's tag. A recycled
            // row gets its holder back from that tag.
            if (null == convertView) {
                // 获取view并初始化holder
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_tip, null);
                holder.adapter_tip_text = (TextView) view.findViewById(R.id.adapter_tip_text);//提示
                holder.adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);//内容
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The listener and position are set again on every bind, because a recycled row may
            // now show a different field.
            holder.adapter_tip_edit.setOnTouchListener(this);
            holder.adapter_tip_text.setText(list.get(position).getField_name());
            // The row index, which onTouch and onClick read back to find the field.
            holder.adapter_tip_edit.setTag(position);//TAG
            return view;
        }

        public class ViewHolder {
            private TextView adapter_tip_text;//提示
            private EditText adapter_tip_edit;//内容
        }

        @Override
        public void onClick(View v) {
            // Handles text, number and date fields; email and id_no fields get no callback here.
            if (itemEvent != null) {
                int position = (int) v.getTag();
                String str = list.get(position).getField_type();//text=输入文本，number=输入数字，email=输入邮箱，id_no=输入身份证号，date=选择时间
                if ("text".equals(str)) {
                    itemEvent.OnTextClick(v, position);
                } else if ("number".equals(str)) {
                    itemEvent.OnNumberClick(v, position);
                } else if ("date".equals(str)) {
                    v.setFocusable(false);
                    v.setFocusableInTouchMode(false);
                    v.setEnabled(false);
                    itemEvent.OnTimeClick(v, position);
                }
            }
        }

        /**
         * Runs on the EditText itself, so v is the touched field and v.findViewById below returns
         * that same view.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (itemEvent != null) {
                int position = (int) v.getTag();
                String str = list.get(position).getField_type();//text=输入文本，number=输入数字，email=输入邮箱，id_no=输入身份证号，date=选择时间
                // Only ACTION_DOWN dispatches, so each touch rewires the field once rather than on
                // every move event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if ("text".equals(str)) {
                        itemEvent.OnTextClick(v, position);
                    } else if ("number".equals(str)) {
                        EditText et = (EditText) v.findViewById(R.id.adapter_tip_edit);
                        // Number fields switch to numeric input on the first touch.
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        itemEvent.OnNumberClick(v, position);
                    } else if ("email".equals(str)) {
                        itemEvent.OnEmailClick(v, position);
                    } else if ("id_no".equals(str)) {
                        itemEvent.OnIdNoClick(v, position);
                    } else if ("date".equals(str)) {
                        // Date fields stop taking focus and are disabled, so no keyboard opens.
                        // The picker callbacks in init() enable them again on sure or cancel.
                        v.setFocusable(false);
                        v.setFocusableInTouchMode(false);
                        v.setEnabled(false);
                        itemEvent.OnTimeClick(v, position);
                    }
                }
            }
            // Returning false leaves the touch to the EditText, which still handles focus and the
            // cursor.
            return false;
        }
    }
    // Colours each type-detail item by its state: 1 normal, 2 unavailable, 3 selected.
    public class TypeDetailsAdapter01 extends BaseQuickAdapter<PropertyModal,TypeDetailsAdapter01.ViewHolder> {
        public TypeDetailsAdapter01( List<PropertyModal> data) {
            super(R.layout.alert_type_details_adapter, data);
        }
        @Override
        public void convert(TypeDetailsAdapter01.ViewHolder holder, PropertyModal item) {
            holder.alert_type_details_adapter_name.setText(item.getValue());
            // The data index selects the entry in alertDialogShoppingVos01, which init() filled in
            // the same order as these values.
            int position=getItemPosition(item);
            if(alertDialogShoppingVos01.get(position).getState()==1){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_2);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black3));
            }else if(alertDialogShoppingVos01.get(position).getState()==2){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_3);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.gray6));
            }else if(alertDialogShoppingVos01.get(position).getState()==3){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_1);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.red4));
            }
        }
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Chip adapter for row 2. It colours each chip from alertDialogShoppingVos02 with the same
     * state scheme as rows 1 and 3.
     */
    public class TypeDetailsAdapter02 extends BaseQuickAdapter<PropertyModal,TypeDetailsAdapter02.ViewHolder> {
        public TypeDetailsAdapter02( List<PropertyModal> data) {
            super(R.layout.alert_type_details_adapter, data);
        }
        @Override
        public void convert(TypeDetailsAdapter02.ViewHolder holder, PropertyModal item) {
            holder.alert_type_details_adapter_name.setText(item.getValue());

            // The data index selects the entry in alertDialogShoppingVos02, which init() filled in
            // the same order as this adapter's values.
            int position=getItemPosition(item);
            if(alertDialogShoppingVos02.get(position).getState()==1){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_2);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black3));
            }else if(alertDialogShoppingVos02.get(position).getState()==2){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_3);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.gray6));
            }else if(alertDialogShoppingVos02.get(position).getState()==3){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_1);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.red4));
            }
        }
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
