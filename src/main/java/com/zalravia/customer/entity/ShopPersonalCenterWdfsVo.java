/*
 * Combines a fans_arr object with two String arrays, day_str and count_str, that nothing here
 * keeps the same length.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterWdfsVo extends BABaseVo {
    private ShopPersonalCenterWdfsFAVo fans_arr;
    /**
     * The arrays are stored and returned by reference, so writing to an element through the getter
     * changes this object's data.
     */
    private String[] day_str;
    private String[] count_str;

    public ShopPersonalCenterWdfsFAVo getFans_arr() {
        return fans_arr;
    }

    public void setFans_arr(ShopPersonalCenterWdfsFAVo fans_arr) {
        this.fans_arr = fans_arr;
    }

    public String[] getCount_str() {
        return count_str;
    }

    public void setCount_str(String[] count_str) {
        this.count_str = count_str;
    }

    public String[] getDay_str() {
        return day_str;
    }

    public void setDay_str(String[] day_str) {
        this.day_str = day_str;
    }
}
