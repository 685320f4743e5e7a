/*
 * Carries a set of lottery prizes and one single prize, both of the nested ListBean type holding
 * an id, an image and a product name.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class LiveZhuanPan extends BABaseVo {

    private List<ListBean> lotteryPrizeArray;
    /**
     * Held apart from the array; nothing here checks that it is one of the array's entries.
     */
    private ListBean lotteryPrize;

    public List<ListBean> getLotteryPrizeArray() {
        return lotteryPrizeArray;
    }

    public ListBean getLotteryPrize() {
        return lotteryPrize;
    }

    public static class ListBean extends BABaseVo {

        private String id;
        private String image;
        private String productName;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getProductName() {
            return productName;
        }
    }
}
