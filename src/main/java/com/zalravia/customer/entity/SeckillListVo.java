/*
 * Carries one page of list items with a text count, a boolean next_page and a text server time;
 * all are stored and returned as given.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class SeckillListVo extends BABaseVo {

    /**
     * count is text and is not derived from the size of content.
     */
    private String count;
    /**
     * A primitive boolean, so it reads false until set; its getter is isNext_page, unlike the
     * String next_page fields of sibling classes.
     */
    private boolean next_page;
    private List<SeckillListItemVo> content;
    private String server_time;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public List<SeckillListItemVo> getContent() {
        return content;
    }

    public void setContent(List<SeckillListItemVo> content) {
        this.content = content;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
