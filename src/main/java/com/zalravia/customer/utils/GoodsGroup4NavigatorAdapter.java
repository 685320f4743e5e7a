/*
 * Supplies the tab titles of a goods group component to a MagicIndicator navigator and handles
 * taps on them. Each tap selects the tab through FragmentContainerHelper and stores that group's
 * id in utils.group4Id. It then either asks utils.controller for the group's first page, with
 * GoodsGroup4ProListCallback receiving the result, or fills the shared product adapter from the
 * product lists already embedded in content. The request path is taken only for the last
 * component, when it has a refresh layout and a non-empty group id.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.HomeProListRvAdap1;
import com.zalravia.customer.entity.GoodsGroup4;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.scrollview.StickyScrollView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class GoodsGroup4NavigatorAdapter extends CommonNavigatorAdapter {
    final ConponmentUtils utils;
    /**
     * A raw list whose items are cast to CharSequence. Item i must match entry i of
     * content.getGoods_group_list(), since a click reads both lists by the same index.
     */
    final List titleList;
    final FragmentContainerHelper mFragmentContainerHelper;
    final GoodsGroup4.ContentBean content;
    final boolean isLast;
    final SmartRefreshLayout refresh_layout;
    final LinearLayout ll_group_good4;
    final HomeProListRvAdap1 adap_pro;
    final StickyScrollView nsLayout;
    /**
     * Cleared and refilled on each tap that uses local data, and the same list object is handed to
     * adap_pro each time.
     */
    final List beanList;

    GoodsGroup4NavigatorAdapter(ConponmentUtils utils, List titleList, FragmentContainerHelper mFragmentContainerHelper, GoodsGroup4.ContentBean content,
                       boolean isLast, SmartRefreshLayout refresh_layout, LinearLayout ll_group_good4, HomeProListRvAdap1 adap_pro, StickyScrollView nsLayout, List beanList) {
        this.utils = utils;
        this.titleList = titleList;
        this.mFragmentContainerHelper = mFragmentContainerHelper;
        this.content = content;
        this.isLast = isLast;
        this.refresh_layout = refresh_layout;
        this.ll_group_good4 = ll_group_good4;
        this.adap_pro = adap_pro;
        this.nsLayout = nsLayout;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.shop_details_item_group_goods4_title, null);

        //title名字
        final TextView titleName = itemView.findViewById(R.id.tv_title2);
        titleName.setText((CharSequence) titleList.get(position));
        titleView.setContentView(itemView);

        // The listener restyles this title's text view as the navigator moves into or out of its
        // tab.
        titleView.setOnPagerTitleChangeListener(new GoodsGroup4TitleChangeListener(this, titleName));
        titleView.setOnClickListener(v -> {
            //切换到指定的选项卡
            mFragmentContainerHelper.handlePageSelected(position);
            //商品信息：商品分组4，提取分组id
            utils.group4Id = content.getGoods_group_list().get(position).getGroup_id();
            //最后一个组件且分组id不为空时，请求接口加载该分组商品
            if (isLast&&refresh_layout!=null&& Validators.isNotEmpty(utils.group4Id)) {
                // The page counter goes back to 1 before the tapped group's products are
                // requested.
                utils.group4Page = 1;
                utils.controller.getGoodsByGroup(utils.group4Page, utils.group4Id, "goods_group4",
                        new GoodsGroup4ProListCallback(this, refresh_layout, ll_group_good4, adap_pro, nsLayout));
            } else {
                //商品分组4：使用点击项自带的商品列表
                if (content.getGoods_group_list().get(position).getProduct_list() != null && content.getGoods_group_list().get(position).getProduct_list().size() > 0) {
                    List<JsonElement> product_list = content.getGoods_group_list().get(position).getProduct_list();
                    beanList.clear();
                    // With size 5 and show_line 2, each element is itself an array of products and
                    // all of them are appended, so two elements of 3 give 6 beans. In every other
                    // case each element is one product.
                    if (content.getSize() == 5 && content.getShow_line() == 2) {
                        for (JsonElement jsonElement : product_list) {
                            beanList.addAll(GsonUtil.jsonToList(jsonElement.toString(), ProductListBean[].class));
                        }
                    } else {
                        for (JsonElement jsonElement : product_list) {
                            beanList.add(new Gson().fromJson(jsonElement, ProductListBean.class));
                        }
                    }
                    adap_pro.setList(beanList);
                } else adap_pro.setList(new ArrayList<>());
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator object is supplied; the selection is shown only by the title styling in
        // GoodsGroup4TitleChangeListener.
        return null;
    }
}
