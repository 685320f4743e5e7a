/*
 * Holds one registration result: a text flag plus a list of user types, each itself a holder of
 * text fields. Values are stored and returned unchanged; nothing is parsed, checked or defaulted,
 * so every field stays null until its setter runs.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class Register extends BABaseVo {

    /**
     * Kept as text rather than a boolean, so callers compare the string value themselves.
     */
    private String is_used_sms;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<UserTypeListBean> user_type_list;

    public String getIs_used_sms() {
        return is_used_sms;
    }

    public void setIs_used_sms(String is_used_sms) {
        this.is_used_sms = is_used_sms;
    }

    public List<UserTypeListBean> getUser_type_list() {
        return user_type_list;
    }

    public void setUser_type_list(List<UserTypeListBean> user_type_list) {
        this.user_type_list = user_type_list;
    }

    /**
     * Static, so entries can be built without a Register instance; all five fields are text,
     * including the default and delete markers and dateline.
     */
    public static class UserTypeListBean extends BABaseVo{
        private String pigcms_id;
        private String name;
        private String is_default;
        private String is_delete;
        private String dateline;

        public String getPigcms_id() {
            return pigcms_id;
        }

        public void setPigcms_id(String pigcms_id) {
            this.pigcms_id = pigcms_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
