/*
 * Declares the union of the fields used by every message kind, so for any one type most fields
 * stay null, 0 or false. The buy and comin fields hold nested TipsBean objects. UserBean entries
 * appear both as a list (user) and as a map keyed by string (member_list). MessageBean is
 * separate: each of its four fields has a setter, but type has no getter.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;
import java.util.Map;

/**
 * A custom live-room IM message; type tells which of the fields it carries.
 */
public class TencentCustomMsg extends BABaseVo {

    private String type;
    /**
     * status and msg are ints, so a message that omits them reads 0, the same as an explicit 0.
     */
    private int status;
    private int msg;
    private String view_num;
    private String like_num;
    private String product_id;
    private String name;
    private String image;
    private String price;
    private String price_status;
    private String sort;
    private String teach_status;
    private int tipstype;
    private int isreal;
    private List<UserBean> user;
    private TipsBean buy;
    private TipsBean comin;
    /**
     * nickname and nickName are distinct fields that differ only in case, each with its own
     * getter; read whichever one the message type fills.
     */
    private String nickname;
    private String nickName;
    private String id;
    /**
     * face_money is a double while limit_money is a string, so the two need different handling
     * when compared.
     */
    private double face_money;
    private String limit_money;
    /**
     * An int that defaults to 0 when a message does not carry it.
     */
    private int is_all_product;
    private String value_type;
    private String late_begin;
    private String late_value;
    /**
     * start_time and end_time are strings here; parse them before any time comparison.
     */
    private String start_time;
    private String end_time;
    private String grant_status;
    private String draw_id;
    private String live_id;
    /**
     * Defaults to false when a message does not carry it.
     */
    private boolean open_many_draw;
    /**
     * Iteration order depends on the Map implementation the filler creates, so code should not
     * rely on entry order.
     */
    private Map<String,UserBean> member_list;
    private String message;
    private String storeCoinRecordId;
    private String coinNum;

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getMsg() {
        return msg;
    }

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_status() {
        return price_status;
    }

    public String getSort() {
        return sort;
    }

    public String getTeach_status() {
        return teach_status;
    }

    public int getTipstype() {
        return tipstype;
    }

    public int getIsreal() {
        return isreal;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public TipsBean getBuy() {
        return buy;
    }

    public TipsBean getComin() {
        return comin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickName() {
        return nickName;
    }

    public String getId() {
        return id;
    }

    public double getFace_money() {
        return face_money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public int getIs_all_product() {
        return is_all_product;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getLate_begin() {
        return late_begin;
    }

    public String getLate_value() {
        return late_value;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGrant_status() {
        return grant_status;
    }

    public String getDraw_id() {
        return draw_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public boolean isOpen_many_draw() {
        return open_many_draw;
    }

    public Map<String,UserBean> getMember_list() {
        return member_list;
    }

    public String getMessage() {
        return message;
    }

    public String getStoreCoinRecordId() {
        return storeCoinRecordId;
    }

    public String getCoinNum() {
        return coinNum;
    }

    /**
     * How many times a live_tips animation repeats.
     */
    public static class TipsBean extends BABaseVo {

        /**
         * Repeat count as an int; a missing value reads 0.
         */
        private int xfrequency;

        public int getXfrequency() {
            return xfrequency;
        }
    }

    /**
     * A plain chat message of the live room.
     */
    public static class MessageBean extends BABaseVo {

        /**
         * type has a setter but no getter, so once set it is readable only inside this class or by
         * reflection.
         */
        private String type;
        private String name;
        private String faceUrl;
        private String content;

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
