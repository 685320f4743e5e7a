/*
 * Bundles a page of user_points_list entries with a next_page String and a separate user_point
 * String; the class never derives user_point from the list entries, so the two are only as
 * consistent as the code that fills them.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopPersonalCenterUserJfmxVo extends BABaseVo {
    private List<ShopPersonalCenterUserPointsVo> user_points_list;
    private String next_page;
    private String user_point;

    public List<ShopPersonalCenterUserPointsVo> getUser_points_list() {
        return user_points_list;
    }

    public void setUser_points_list(List<ShopPersonalCenterUserPointsVo> user_points_list) {
        this.user_points_list = user_points_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getUser_point() {
        return user_point;
    }

    public void setUser_point(String user_point) {
        this.user_point = user_point;
    }
}
