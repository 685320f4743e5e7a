/*
 * Holds a store's navigation setup: a theme color, a bar type and the list of navigation entries.
 * Each NavDataBean carries its text, an icon, an active icon, a page path and an int status, and
 * none of these has a setter.
 */
package com.zalravia.customer.entity.home;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class HomeNav extends BABaseVo {

    private String themeColor;
    private String navigatorBarType;
    private List<NavDataBean> store_nav_list;

    public String getThemeColor() {
        return themeColor;
    }

    public String getNavigatorBarType() {
        return navigatorBarType;
    }

    public List<NavDataBean> getStore_nav_list() {
        return store_nav_list;
    }

    public static class NavDataBean extends BABaseVo {

        private String text;
        private String icon;
        private String iconActive;
        private String pagePath;
        /**
         * status is an int and reads 0 when it was never set, while the string fields read null.
         */
        private int status;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconActive() {
            return iconActive;
        }

        public String getPagePath() {
            return pagePath;
        }

        public int getStatus() {
            return status;
        }
    }
}
