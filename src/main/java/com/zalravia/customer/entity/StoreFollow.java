/*
 * One page of followed stores: a store_info list and a boolean next_page. Each StoreFollowItem
 * joins store fields (id, name, logo) with anchor fields (anchor id, nickname, avatar) and a
 * follow count, all strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class StoreFollow extends BABaseVo {

    private List<StoreFollowItem> store_info;
    /**
     * A boolean here, while RecordBean and ShopDetailArticleMoreVo keep next_page as a string; an
     * absent value reads as false.
     */
    private boolean next_page;

    public List<StoreFollowItem> getStore_info() {
        return store_info;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public static class StoreFollowItem extends BABaseVo {

        private String store_id;
        private String name;
        private String logo;
        private String anchor_id;
        private String nickname;
        private String avatar;
        private String follow_count;

        public String getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFollow_count() {
            return follow_count;
        }
    }
}
