package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.AlertDialogShoppingVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.OpenGroupBuyingPropertyListVo;
import com.zalravia.customer.entity.PropertyModal;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车选择规格弹框
 */
public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * clickPosition01..03 hold the committed pick per row, and -1 means no pick. They are copied
     * from oneKey1..3 only after that row's block in onKeyClick has run.
     */
    private int clickPosition01 = -1; //选择的第一个规格的position
    private int clickPosition02 = -1; //选择的第2个规格的position
    private int clickPosition03 = -1; //选择的第三个规格的position
    /**
     * Holds the "pid:vid" pair of the row being processed. Each block in onKeyClick overwrites it,
     * so afterwards it holds the last row handled.
     */
    private String chooseCurrString = ""; //当前选中属性
    private TypeDetailsAdapter01 typeDetailsAdapter01;
    private TypeDetailsAdapter02 typeDetailsAdapter02;
    private TypeDetailsAdapter03 typeDetailsAdapter03;
    /**
     * Each SKU's getProperties() is "pid:vid" pairs joined by ";", one pair per property, in
     * property order. For example, "10:1;20:5;30:7".
     */
    private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;  //开团属性规格列表
    private List<SkuListBean> openGroupBuyingSkuListVos; //开团规格列表

    /**
     * These lists run parallel to the adapters' data, so the same index refers to the same option.
     * State 1 is selectable, 2 is greyed out and 3 is selected.
     */
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01;
    private List<AlertDialogShoppingVo> alertDialogShoppingVos02;
    private List<AlertDialogShoppingVo> alertDialogShoppingVos03;

    /**
     * oneKey1..3 are the tapped positions waiting to be applied, and -1 means none.
     */
    private int oneKey1 = -1;  //第一个规格跳转
    private int oneKey2 = -1;  //第2个规格跳转
    private int oneKey3 = -1;  //第3个规格跳转

    private TextView textview1;
    private TextView textview2;
    private TextView textview3;
    private TextView textview4;

    private Context context;

    /**
     * 先判断弹框中的规格是否有状态为1的
     */
    private void onKeyClick() {

        // Without properties or SKUs nothing changes, not even the price. The checks below also
        // return until every row has a pending key whose option is still in state 1.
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
                return;
            }
        } else if (openGroupBuyingPropertyListVos.size() == 3) {
            //认为只有3个属性规格
            if (oneKey1 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos01) || alertDialogShoppingVos01.get(oneKey1).getState() != 1
                    || (oneKey2 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos02) || alertDialogShoppingVos02.get(oneKey2).getState() != 1)
                    || (oneKey3 <= -1 || !Validators.isNotEmpty(alertDialogShoppingVos03) || alertDialogShoppingVos03.get(oneKey3).getState() != 1)) {
                return;
            }
        } else {
            // Zero or more than three property rows are not handled, so the dialog stays as it is.
            return;
        }

        //如果规格全部是正常的,可选的状态
        if (oneKey1 > -1 && Validators.isNotEmpty(alertDialogShoppingVos01) && alertDialogShoppingVos01.get(oneKey1).getState() == 1) {
            // The adapter data and alertDialogShoppingVos01 share indexes, so oneKey1 can index
            // both.
            textview2.setText(openGroupBuyingPropertyListVos.get(0).getName()+":"+  typeDetailsAdapter01.getData().get(oneKey1).getValue());
            textview2.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            // This pair is matched by prefix, because the first property always comes first in the
            // SKU string.
            chooseCurrString = alertDialogShoppingVos01.get(oneKey1).getPid() + ":" + alertDialogShoppingVos01.get(oneKey1).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                // Only SKUs still in stock can enable options in the other rows.
                if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    // Example: "10:1;20:5;30:7" with no other picks adds "20:5" to oneClickList
                    // and "30:7" to twoClickList. In rows two and three, only those options become
                    // state 1.
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    if (strArr.length == 2) {
                        oneClickList.add(strArr[1]);
                    } else if (strArr.length == 3) {

                        // When row two is already picked, only SKUs starting with chosen1;chosen2
                        // offer third-row values.
                        if (clickPosition02 != -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString + ";" + alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                //options2有选择
                                twoClickList.add(strArr[2]);
                            }
                        }else{
                            //第2个数据没选择的话,还有的默认给予
                            twoClickList.add(strArr[2]);
                        }

                        // When row three is already picked, only SKUs ending with that pair offer
                        // second-row values.
                        if (clickPosition03 != -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(chooseCurrString) && openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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

            // oneClickList feeds row two and twoClickList feeds row three. Any option missing from
            // its list is greyed out.
            for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
                if (oneClickList.contains(alertDialogShoppingVos02.get(i).getPid() + ":" + alertDialogShoppingVos02.get(i).getVid())) {
                    alertDialogShoppingVos02.get(i).setState(1);
                } else {
                    alertDialogShoppingVos02.get(i).setState(2);
                }
            }
            // The recalculation above overwrote the committed pick with 1 or 2, so it is marked
            // selected again.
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

            // This commits the first-row pick. The loop keeps only one state-3 option in the row
            // before oneKey1 is marked.
            clickPosition01 = oneKey1;
            for (int i = 0; i < alertDialogShoppingVos01.size(); i++) {
                if (alertDialogShoppingVos01.get(i).getState() == 3) {
                    alertDialogShoppingVos01.get(i).setState(1);
                }
            }
            alertDialogShoppingVos01.get(oneKey1).setState(3);
        }

        // The state is read again because the block above may have rewritten row two. If
        // clickPosition02 equals oneKey2, that option is now 3 and this block is skipped.
        if (oneKey2 > -1 && Validators.isNotEmpty(alertDialogShoppingVos02) && alertDialogShoppingVos02.get(oneKey2).getState() == 1) {
            textview3.setText(openGroupBuyingPropertyListVos.get(1).getName()+":"+ typeDetailsAdapter02.getData().get(oneKey2).getValue());
            textview3.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            chooseCurrString = alertDialogShoppingVos02.get(oneKey2).getPid() + ":" + alertDialogShoppingVos02.get(oneKey2).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                // The match uses contains, because the second pair sits in the middle of a
                // three-part string.
                if (openGroupBuyingSkuListVos.get(i).getProperties().contains(chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    if (strArr.length == 2) {
                        // In a two-part SKU, the other pair, strArr[0], belongs to row one.
                        oneClickList.add(strArr[0]);
                    } else if (strArr.length == 3) {

                        // When row one is picked, only SKUs starting with chosen1;chosen2 offer
                        // third-row values.
                        if (clickPosition01 != -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" + chooseCurrString)) {
                                //options1有选择
                                twoClickList.add(strArr[2]);
                            }
                        }else{
                            //options1没有选择
                            twoClickList.add(strArr[2]);
                        }
                        // When row three is picked, only SKUs ending with chosen2;chosen3 offer
                        // first-row values.
                        if (clickPosition03 != -1) {
                            if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(chooseCurrString + ";" + alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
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

            // Here oneClickList feeds row one and twoClickList feeds row three.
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

            // This commits the second-row pick, with the same single-selection rule as row one.
            clickPosition02 = oneKey2;
            for (int i = 0; i < alertDialogShoppingVos02.size(); i++) {
                if (alertDialogShoppingVos02.get(i).getState() == 3) {
                    alertDialogShoppingVos02.get(i).setState(1);
                }
            }
            alertDialogShoppingVos02.get(oneKey2).setState(3);
        }

        if (oneKey3 > -1 && Validators.isNotEmpty(alertDialogShoppingVos03) && alertDialogShoppingVos03.get(oneKey3).getState() == 1) {
            textview4.setText(openGroupBuyingPropertyListVos.get(2).getName()+":"+ typeDetailsAdapter03.getData().get(oneKey3).getValue());
            textview4.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.VISIBLE);
            chooseCurrString = alertDialogShoppingVos03.get(oneKey3).getPid() + ":" + alertDialogShoppingVos03.get(oneKey3).getVid();

            List<String> oneClickList = new ArrayList<>();
            List<String> twoClickList = new ArrayList<>();
            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                // The split has no length check. Strings reaching here need at least two parts for
                // strArr[0] and strArr[1].
                if (openGroupBuyingSkuListVos.get(i).getProperties().contains(chooseCurrString) && StringUtils.parseInteger(openGroupBuyingSkuListVos.get(i).getQuantity()) > 0) {
                    String[] strArr = openGroupBuyingSkuListVos.get(i).getProperties().split(";");
                    // When row one is picked, only SKUs starting with chosen1 and ending with
                    // chosen3 offer second-row values.
                    if (clickPosition01 != -1) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().startsWith(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid()) && openGroupBuyingSkuListVos.get(i).getProperties().endsWith(chooseCurrString)) {
                            //options1有选择
                            twoClickList.add(strArr[1]);
                        }
                    }else{
                        //options1没选择的话
                        twoClickList.add(strArr[1]);
                    }
                    // When row two is picked, only SKUs ending with chosen2;chosen3 offer
                    // first-row values.
                    if (clickPosition02 != -1) {
                        if (openGroupBuyingSkuListVos.get(i).getProperties().endsWith(alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" + chooseCurrString)) {
                            //options2有选择
                            oneClickList.add(strArr[0]);
                        }
                    }else{
                        //2没有选择
                        oneClickList.add(strArr[0]);
                    }

                }
            }

            // In this block oneClickList feeds row one and twoClickList feeds row two.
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

            // This commits the third-row pick, with the same single-selection rule.
            clickPosition03 = oneKey3;
            for (int i = 0; i < alertDialogShoppingVos03.size(); i++) {
                if (alertDialogShoppingVos03.get(i).getState() == 3) {
                    alertDialogShoppingVos03.get(i).setState(1);
                }
            }
            alertDialogShoppingVos03.get(oneKey3).setState(3);
        }

        // Rows beyond the property count may have no adapter.
        if (typeDetailsAdapter01 != null) {
            typeDetailsAdapter01.notifyDataSetChanged();
        }
        if (typeDetailsAdapter02 != null) {
            typeDetailsAdapter02.notifyDataSetChanged();
        }
        if (typeDetailsAdapter03 != null) {
            typeDetailsAdapter03.notifyDataSetChanged();
        }

        // This runs last so it comes after every row's state and committed position are final.
        changePrice();

    }

    /**
     * This adapter draws the third property row. Its colours come from alertDialogShoppingVos03,
     * not from the PropertyModal.
     */
    public class TypeDetailsAdapter03 extends BaseQuickAdapter<PropertyModal, TypeDetailsAdapter03.ViewHolder> {

        public TypeDetailsAdapter03(List<PropertyModal> datas) {
            super(R.layout.alert_type_details_adapter, datas);
        }

        @Override
        public void convert(TypeDetailsAdapter03.ViewHolder viewHolder, PropertyModal vo) {
            viewHolder.alert_type_details_adapter_name.setText(vo.getValue());
            // The item's index in the adapter data is used to look up its state. The two lists
            // must stay the same length and order.
            int currPosition = getItemPosition(vo);
            // A state other than 1, 2 or 3 changes nothing, so a recycled view keeps its previous
            // background and colour.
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

        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                // ButterKnife fills the @BindView field from the inflated item view.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * This adapter lists the custom input fields. Each row's EditText reports taps through
     * OnItemEvent according to the field type.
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
            // New views get a holder stored as their tag, and recycled views reuse it.
            ViewHolder holder = null;
            final View view;
            if (null == convertView) {
                // 获取view并初始化holder
                holder = new ViewHolder();
                // With a null parent, the layout params of the layout root are not applied.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_tip, null);
                holder.adapter_tip_text = (TextView) view.findViewById(R.id.adapter_tip_text);//提示
                holder.adapter_tip_edit = (EditText) view.findViewById(R.id.adapter_tip_edit);//内容
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The listener and tag are set on every bind, so a recycled EditText reports its
            // current position.
            holder.adapter_tip_edit.setOnTouchListener(this);
            holder.adapter_tip_text.setText(list.get(position).getField_name());
            // onTouch and onClick read this tag to find the field, so it must stay an Integer
            // position.
            holder.adapter_tip_edit.setTag(position);//TAG
            return view;
        }

        public class ViewHolder {
            private TextView adapter_tip_text;//提示
            private EditText adapter_tip_edit;//内容
        }

        @Override
        public void onClick(View v) {
            if (itemEvent != null) {
                int position = (int) v.getTag();
                String str = list.get(position).getField_type();//text=输入文本，number=输入数字，email=输入邮箱，id_no=输入身份证号，date=选择时间
                if ("text".equals(str)) {
                    itemEvent.OnTextClick(v, position);
                } else if ("number".equals(str)) {
                    itemEvent.OnNumberClick(v, position);
                } else if ("date".equals(str)) {
                    // A date field is made unfocusable and disabled so no keyboard opens and the
                    // value comes from OnTimeClick instead.
                    v.setFocusable(false);
                    v.setFocusableInTouchMode(false);
                    v.setEnabled(false);
                    itemEvent.OnTimeClick(v, position);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Callbacks fire only on ACTION_DOWN, so one tap produces one callback and not one per
            // move or up event.
            if (itemEvent != null) {
                int position = (int) v.getTag();
                String str = list.get(position).getField_type();//text=输入文本，number=输入数字，email=输入邮箱，id_no=输入身份证号，date=选择时间
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if ("text".equals(str)) {
                        itemEvent.OnTextClick(v, position);
                    } else if ("number".equals(str)) {
                        // v is the EditText itself, so this lookup returns v. The numeric keyboard
                        // is set before the callback runs.
                        EditText et = (EditText) v.findViewById(R.id.adapter_tip_edit);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        itemEvent.OnNumberClick(v, position);
                    } else if ("email".equals(str)) {
                        itemEvent.OnEmailClick(v, position);
                    } else if ("id_no".equals(str)) {
                        itemEvent.OnIdNoClick(v, position);
                    } else if ("date".equals(str)) {
                        v.setFocusable(false);
                        v.setFocusableInTouchMode(false);
                        v.setEnabled(false);
                        itemEvent.OnTimeClick(v, position);
                    }
                }
            }
            // Returning false leaves the touch for the EditText's own handling, such as focus and
            // cursor placement.
            return false;
        }
    }

    /**
     * 监听
     */
    public abstract class OnItemEvent {
        /**
         * 文本、内容、英文、汉字
         *
         * @param v
         * @param position
         */
        public abstract void OnTextClick(View v, int position);

        /**
         * 数字
         *
         * @param v
         * @param position
         */
        public abstract void OnNumberClick(View v, int position);

        /**
         * 邮箱
         *
         * @param v
         * @param position
         */
        public abstract void OnEmailClick(View v, int position);

        /**
         * 身份证
         *
         * @param v
         * @param position
         */
        public abstract void OnIdNoClick(View v, int position);

        /**
         * 时间
         *
         * @param v
         * @param position
         */
        public abstract void OnTimeClick(View v, int position);
    }
}
