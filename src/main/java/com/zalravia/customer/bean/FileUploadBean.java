/*
 * Holds an upload response as plain getters and setters with no logic: a numeric code, plus a
 * nested object that, despite its err_msg name, carries url and vthumb strings.
 */
package com.zalravia.customer.bean;

public class FileUploadBean {

    /**
     * Stays 0 until it is set, so an unset code cannot be told apart from a real 0.
     */
    private int err_code;
    private ErrMsgBean err_msg;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public ErrMsgBean getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(ErrMsgBean err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * The class is static, so it can be created without an outer FileUploadBean instance.
     */
    public static class ErrMsgBean {

        private String url;
        private String vthumb;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVthumb() {
            return vthumb;
        }

        public void setVthumb(String vthumb) {
            this.vthumb = vthumb;
        }
    }
}
