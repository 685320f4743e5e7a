/*
 * Wraps one list of ActivityNearbyList entries, stored and returned by reference with no copying
 * or checks. It inherits Serializable from BABaseVo.
 */
package com.zalravia.customer.entity.homenearbyactivity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class HomeNearbyActivityVo extends BABaseVo {

    /**
     * activity_list : [{"name":"再发39","site_id":"1","type":"0","pigcms_id":"3","activity_id":"1898amfd","is_sctz":"0","group_people":"0","start_time":"2018-11-08 11:15","flag_img_or_word":"word","sell_poi_name":"","sell_poi_id":"","buy_poi_id":"","mpay":"0","category_id":"","store_id":"0"}]
     */

    private List<ActivityNearbyList> activity_list;

    /**
     * Returns null, not an empty list, when the list was never set.
     */
    public List<ActivityNearbyList> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityNearbyList> activity_list) {
        this.activity_list = activity_list;
    }

}
