package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class BaiduAddress extends BABaseVo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One place of the Baidu place search (place/v2/search): its name, address and position.
     */
    public static class ResultsBean extends BABaseVo {

        private String name;
        private String address;
        private String province;
        private String city;
        private String area;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean extends BABaseVo {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
