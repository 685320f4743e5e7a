package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * Reply of bargin_detail (IServiece.IBarginDetail), read by BarginActivity; the user's order of
 * this bargain comes beside it as err_msg.order (OrderBean). Money in fen (original price,
 * minimum = floor price, now_price = the price after the cuts so far); start_time/end_time in
 * epoch seconds; is_start "1" once the user has started bargaining; wanfa = rules text; info =
 * HTML detail; kanuser_list = the friends who cut, kan_num their count.
 */
public class BarginDetailModal extends BABaseVo {

    private String pigcms_id;
    private String product_id;
    private String name;
    private String image;
    private List<String> images;
    private String original;
    private String minimum;
    private String quantity;
    private String is_self_support;
    private String start_time;
    private String end_time;
    private String info;
    private String wanfa;
    private String is_start;
    private String now_price;
    private String kan_num;
    private List<KanuserListBean> kanuser_list;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getOriginal() {
        return original;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getIs_self_support() {
        return is_self_support;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getInfo() {
        return info;
    }

    public String getWanfa() {
        return wanfa;
    }

    public String getIs_start() {
        return is_start;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getKan_num() {
        return kan_num;
    }

    public List<KanuserListBean> getKanuser_list() {
        return kanuser_list;
    }

    public static class KanuserListBean extends BABaseVo {

        private String name;
        private String wecha_id;
        private String dao;
        private String addtime;

        public String getName() {
            return name;
        }

        public String getWecha_id() {
            return wecha_id;
        }

        public String getDao() {
            return dao;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
