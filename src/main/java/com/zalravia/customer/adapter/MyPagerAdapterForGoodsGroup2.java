package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ContentGoodsGroup01Vo;
import com.zalravia.customer.entity.ContentGoodsGroup02Vo;
import com.zalravia.customer.entity.ProductListBean;

import java.util.List;

/**
 * Tab pages of the home goods_group2 component: one page per product group, titled with the
 * group's title (the tab strip reads getPageTitle). A page lists the group's products as rows of
 * GoodRightListAdapter (cart button = purchase info); tapping a row opens the product. The rows
 * are laid out directly in the page rather than in a scrolling list, so the page is as high as
 * its products and the wrap-content pager can size itself inside the home scroll view. The pages
 * are plain views; the fragment manager is not needed for them.
 */
public class MyPagerAdapterForGoodsGroup2 extends PagerAdapter {

    private Activity activity;
    private PublicController controller;
    private IServiece.IShowShoppingView iShowShoppingView;
    private ContentGoodsGroup02Vo contentGoodsGroup02Vo;
    private Display display;

    public MyPagerAdapterForGoodsGroup2(Activity activity, PublicController controller, IServiece.IShowShoppingView iShowShoppingView,
                                        FragmentManager fragmentManager, ContentGoodsGroup02Vo contentGoodsGroup02Vo) {
        this.activity = activity;
        this.controller = controller;
        this.iShowShoppingView = iShowShoppingView;
        this.contentGoodsGroup02Vo = contentGoodsGroup02Vo;
        this.display = new Display(activity);
    }

    private List<ContentGoodsGroup01Vo> groups() {
        return contentGoodsGroup02Vo == null ? null : contentGoodsGroup02Vo.getGoods_group_list();
    }

    @Override
    public int getCount() {
        return groups() == null ? 0 : groups().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = groups().get(position).getTitle();
        return title != null ? title : "";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        final List<ProductListBean> products = groups().get(position).getProduct_list();
        if (products != null) {
            GoodRightListAdapter adapter = new GoodRightListAdapter(activity, iShowShoppingView, controller, products);
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, page);
                final ProductListBean product = products.get(i);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        display.goProDetail(product.getProduct_id(), product.getName(), "");
                    }
                });
                page.addView(row);
            }
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
