/*
 * Data holder for one product comment: the author's avatar and nickname, a date, a score, the
 * text, the option pairs bought and any attachments. Option pairs use this file's nested
 * OderProductSkuVo, while attachments use the top-level wrapper whose only field is file.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ProductCommentListConmentListVo extends BABaseVo {

    private String avatar;
    private String nickname;
    private String date;
    /**
     * The score is text, so numeric use needs parsing.
     */
    private String score;
    private String content;
    private List<OderProductSkuVo> sku_data;
    private List<ProductCommentListConmentListattAchmentListVo> attachment_list;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<OderProductSkuVo> getSku_data() {
        return sku_data;
    }

    public List<ProductCommentListConmentListattAchmentListVo> getAttachment_list() {
        return attachment_list;
    }

    /**
     * Separate from OrderPJVo.OderProductSkuVo despite having the same name and fields.
     */
    public static class OderProductSkuVo extends BABaseVo {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
