/*
 * Holds one cell with an image, a url and act_id, plus its x, y, colspan and rowspan values.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ContentCubeListVo extends BABaseVo {

    private String image;
    private String url;
    private String act_id;
    /**
     * x, y, colspan and rowspan are Strings, so code that lays out cells must parse them and cope
     * with null or non-numeric text.
     */
    private String x;
    private String y;
    private String colspan;
    private String rowspan;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getColspan() {
        return colspan;
    }

    public String getRowspan() {
        return rowspan;
    }
}
