/*
 * Describes one page of TuanListItemVo results and extends BABaseVo. It holds the items in
 * content, a next_page flag, a count and a server time string, each set and read separately with
 * no checks between them.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class TuanListVo extends BABaseVo {

    /** 是否有下一页 true - 有下一页 false - 没有下一页 */
    private boolean next_page;
    /** 当前时间 */
    private String server_time;
    /**
     * The count is kept as text, and nothing compares it with the size of content.
     */
    private String count;//数量
    private List<TuanListItemVo> content;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }


    /**
     * A boolean getter takes the "is" prefix, so the JavaBeans property is next_page. Left unset
     * it reads false, which by the field's note means there is no further page.
     */
    public boolean isNext_page() {
        return next_page;
    }

    public List<TuanListItemVo> getContent() {
        return content;
    }

    public void setContent(List<TuanListItemVo> content) {
        this.content = content;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
