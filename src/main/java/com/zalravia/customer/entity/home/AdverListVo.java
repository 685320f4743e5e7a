/*
 * One advertisement entry: a name, a picture and a link URL, all kept as read-only strings.
 */
package com.zalravia.customer.entity.home;

import com.zalravia.customer.entity.base.BABaseVo;

public class AdverListVo extends BABaseVo {

    private String name;
    private String pic;
    private String url;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
