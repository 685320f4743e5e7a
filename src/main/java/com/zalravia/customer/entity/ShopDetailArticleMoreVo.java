/*
 * Wraps one list of ShopDetailArticleListVo articles together with a next_page value that is kept
 * as a string, not a boolean.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class ShopDetailArticleMoreVo extends BABaseVo {

    private List<ShopDetailArticleListVo> article_list;
    private String next_page;

    public List<ShopDetailArticleListVo> getArticle_list() {
        return article_list;
    }

    public String getNext_page() {
        return next_page;
    }
}
