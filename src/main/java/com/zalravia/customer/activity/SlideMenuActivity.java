/*
 * Shows product groups passed in by intent: a ListView of groups on the left and the chosen
 * group's products in a two-column grid on the right. initAction reads the extras and sets up the
 * grid. initData needs goodsGroupList from initAction to build the left rows and show group 0. The
 * left highlight is tracked by adapter position in selectedPosition rather than by view, and is
 * repainted on every scroll because rows are recycled. Buy buttons in the grid go through
 * PublicController, which reports back through start, showCartView and onFailure.
 */
package com.zalravia.customer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.RecommendProListRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.ContentGoodsGroup01Vo;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.slide.menu.MenuItemBean;
import com.zalravia.customer.utils.slide.menu.SlideListLeftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分组的"更多"页（Display.goSlideMenu）：左边是分组，右边是选中分组的商品。
 * Extras: "group_type"、"title_style"（商品标题 1 单行 2 双行）、"btn_type" 与 "btn_text"（商品上的购买按钮样式与文字）、
 * "goods_group_list"（分组及其商品）。
 */
public class SlideMenuActivity extends BABaseActivity implements IServiece.IShowShoppingView {

    private ListView activity_slide_menu_lv_left;
    private LinearLayout activity_slide_menu_title_layout;
    private TextView activity_slide_menu_title_layout_catalog;
    private RecyclerView activity_slide_menu_rv_right;
    private TextView tv_empty;

    /**
     * Reassigned in initAction when the intent carries the list; otherwise it stays empty and
     * initData shows the empty state.
     */
    private List<ContentGoodsGroup01Vo> goodsGroupList = new ArrayList<>();
    /**
     * A single list instance is refilled by showGroup and handed to the adapter, so positions in
     * the click callbacks index straight into it.
     */
    private final List<ProductListBean> rightList = new ArrayList<>();
    private RecommendProListRvAdap rightAdapter;
    private PublicController controller;
    private ConponmentUtils conponmentUtils;
    private int titleStyle = 1;
    /**
     * The last left row picked. It is used only so the posted default selection in initData does
     * nothing if the user has already tapped a row.
     */
    private View lastView;
    /**
     * An adapter position, not a child index. INVALID_POSITION means nothing is highlighted yet.
     */
    private int selectedPosition = AdapterView.INVALID_POSITION;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_slide_menu;
    }

    @Override
    protected void initGui() {
        activity_slide_menu_lv_left = findViewById(R.id.activity_slide_menu_lv_left);
        activity_slide_menu_title_layout = findViewById(R.id.activity_slide_menu_title_layout);
        activity_slide_menu_title_layout_catalog = findViewById(R.id.activity_slide_menu_title_layout_catalog);
        activity_slide_menu_rv_right = findViewById(R.id.activity_slide_menu_rv_right);
        tv_empty = findViewById(R.id.tv_empty);
        controller = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, controller);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initAction() {
        // title_style defaults to 1 and btn_type defaults to 0 when the extras are absent.
        titleStyle = getIntent().getIntExtra("title_style", 1);
        int btnType = getIntent().getIntExtra("btn_type", 0);
        String btnText = getIntent().getStringExtra("btn_text");
        Object list = getIntent().getSerializableExtra("goods_group_list");
        // Any missing or non-List extra is ignored, leaving the empty list. The elements are cast
        // unchecked.
        if (list instanceof List) {
            goodsGroupList = (List<ContentGoodsGroup01Vo>) list;
        }

        // A missing btn_text is passed as "" so the adapter never receives null.
        rightAdapter = new RecommendProListRvAdap(activity, rightList, btnType, btnText == null ? "" : btnText);
        rightAdapter.setItemClickLitener(new RvItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                ProductListBean item = rightList.get(pos);
                display.goProDetail(item.getProduct_id(), item.getName(), "");
            }

            @Override
            public void btn1Click(View v, int pos) {
                // The buy button fetches the product's spec info; PublicController answers through
                // this activity's IShowShoppingView methods.
                controller.getBuyProductMsg("", rightList.get(pos).getProduct_id(), SlideMenuActivity.this);
            }
        });
        activity_slide_menu_rv_right.setLayoutManager(new GridLayoutManager(activity, 2));
        activity_slide_menu_rv_right.setAdapter(rightAdapter);
        // 商品标题行数：title_style 2 为两行，其余单行
        activity_slide_menu_rv_right.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The line limit is set every time a holder is attached, because recycled holders
                // are reused. Items without that TextView are skipped.
                TextView name = view.findViewById(R.id.tv_recommend_pro_name);
                if (name != null) {
                    name.setMaxLines(titleStyle == 2 ? 2 : 1);
                    name.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        activity_slide_menu_lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // showGroup takes the row's getMenuSection value as an index into goodsGroupList
                // and ignores values out of range.
                MenuItemBean bean = (MenuItemBean) parent.getAdapter().getItem(position);
                selectLeft(view);
                showGroup(bean.getMenuSection());
            }
        });
        activity_slide_menu_lv_left.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolling rebinds recycled rows to new positions, so backgrounds are recomputed
                // from selectedPosition on every scroll event.
                refreshLeftHighlight();
            }
        });
    }

    @Override
    protected void initData() {
        // 左边每个分组一行：按商品建行并标上分组序号，没有商品的分组也占一行
        List<MenuItemBean> menuItemBeanList = new ArrayList<>();
        // Example: group A with 3 products and group B with none gives rows A, A, A, B. All three
        // A rows carry index 0, and the B row carries index 1 with a null name, image and product
        // id.
        for (int i = 0; i < goodsGroupList.size(); i++) {
            ContentGoodsGroup01Vo group = goodsGroupList.get(i);
            List<ProductListBean> products = group.getProduct_list();
            if (products == null || products.isEmpty()) {
                menuItemBeanList.add(new MenuItemBean(group.getGroup_id(), null, group.getTitle(), i, null, null, Constant.StoreId));
                continue;
            }
            for (ProductListBean product : products) {
                menuItemBeanList.add(new MenuItemBean(group.getGroup_id(), product.getName(), group.getTitle(), i,
                        product.getImage(), product.getProduct_id(), Constant.StoreId));
            }
        }
        activity_slide_menu_lv_left.setAdapter(new SlideListLeftAdapter(activity, menuItemBeanList));
        // With no groups the title and grid are hidden and only the empty text shows. No default
        // selection is made.
        if (goodsGroupList.isEmpty()) {
            activity_slide_menu_title_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            activity_slide_menu_rv_right.setVisibility(View.GONE);
            return;
        }
        // The right side shows group 0 at once. The left highlight is posted because the ListView
        // has no child rows until layout runs.
        showGroup(0);
        // 默认选中第一个分组
        activity_slide_menu_lv_left.post(new Runnable() {
            @Override
            public void run() {
                View first = activity_slide_menu_lv_left.getChildAt(0);
                if (first != null && lastView == null) {
                    selectLeft(first);
                }
            }
        });
    }

    private void selectLeft(View view) {
        lastView = view;
        // getPositionForView turns the tapped child view into its adapter position, which
        // refreshLeftHighlight compares against.
        selectedPosition = activity_slide_menu_lv_left.getPositionForView(view);
        refreshLeftHighlight();
    }

    private void refreshLeftHighlight() {
        int first = activity_slide_menu_lv_left.getFirstVisiblePosition();
        for (int i = 0; i < activity_slide_menu_lv_left.getChildCount(); i++) {
            View child = activity_slide_menu_lv_left.getChildAt(i);
            // first + i turns a child index into an adapter position. Example: first visible
            // position 5 and child 2 give position 7, which is painted white only if it is
            // selected.
            child.setBackgroundColor(getResources().getColor(first + i == selectedPosition ? R.color.white : R.color.main_bg));
        }
    }

    /**
     * 右边显示第 index 个分组的商品。
     */
    private void showGroup(int index) {
        // An index outside goodsGroupList leaves the right side as it is.
        if (index < 0 || index >= goodsGroupList.size()) {
            return;
        }
        ContentGoodsGroup01Vo group = goodsGroupList.get(index);
        activity_slide_menu_title_layout_catalog.setText(group.getTitle() == null ? "" : group.getTitle());
        // The group's products are copied into rightList rather than the group's own list being
        // handed over. A null product list just leaves the grid empty.
        rightList.clear();
        if (group.getProduct_list() != null) {
            rightList.addAll(group.getProduct_list());
        }
        rightAdapter.setList(rightList);
        // Each group change returns the grid to its top.
        activity_slide_menu_rv_right.scrollToPosition(0);
        boolean empty = rightList.isEmpty();
        // A group with no products shows the empty text in place of the grid.
        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity_slide_menu_rv_right.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void start(boolean isStart) {
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showCartView(String productId, BuyProductVo buyProductVo) {
        // Opens the buy sheet with both labels. Success only shows a toast and posts the
        // "ShoppingCartActivity" event through EventBusUtil.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", productId, "", buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }
}
