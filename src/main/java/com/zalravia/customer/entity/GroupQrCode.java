/*
 * Nests store_name, store_logo and code_url in an ErrMsgBean under err_msg, so reading the code
 * takes getErr_msg() first.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * The whole reply of a label's group QR code.
 */
public class GroupQrCode extends BABaseVo {

    private ErrMsgBean err_msg;

    /**
     * May return null if err_msg was never filled; check it before calling getCode_url().
     */
    public ErrMsgBean getErr_msg() {
        return err_msg;
    }

    public static class ErrMsgBean extends BABaseVo {

        private String store_name;
        private String store_logo;
        private String code_url;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getCode_url() {
            return code_url;
        }
    }
}
