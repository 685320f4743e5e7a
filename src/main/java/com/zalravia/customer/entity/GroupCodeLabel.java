/*
 * Wraps the label list inside err_msg: reading it takes getErr_msg() and then getLable_list(), and
 * each LableListBean gives an id and a name.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

/**
 * The whole reply of the group-code label list.
 */
public class GroupCodeLabel extends BABaseVo {

    private ErrMsgBean err_msg;

    /**
     * Returns null when err_msg was not filled, so callers must check it before asking for the
     * label list.
     */
    public ErrMsgBean getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        private List<LableListBean> lable_list;

        public List<LableListBean> getLable_list() {
            return lable_list;
        }

        public static class LableListBean extends BABaseVo {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
