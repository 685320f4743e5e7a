/*
 * One page of products, each with a name, price and image. next_page is a real boolean here,
 * unlike the "true"/"false" string in TagSocietyListBean.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class CollectBean extends BABaseVo {

    private List<ProductListBean> product_list;
    /**
     * False when the reply leaves it out.
     */
    private boolean next_page;

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public static class ProductListBean extends BABaseVo {

        private String name;
        private String price;
        private String image;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
