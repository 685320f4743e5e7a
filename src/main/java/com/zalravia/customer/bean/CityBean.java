/*
 * Parsed reply whose province list sits in err_msg. Each ErrMsgBean holds a province name and its
 * cities, and each CityListBean holds only a city name.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The whole reply of get_province_city_list: err_msg is the province list, each with its cities.
 */
public class CityBean extends BABaseVo {

    /**
     * Only read here, never set, so it holds whatever the parser filled in and stays null when the
     * reply lacks it.
     */
    private List<ErrMsgBean> err_msg;

    public List<ErrMsgBean> getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        private String province_name;
        private List<CityListBean> city_list;

        public String getProvince_name() {
            return province_name;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public static class CityListBean extends BABaseVo {

            private String city_name;

            public String getCity_name() {
                return city_name;
            }
        }
    }
}
