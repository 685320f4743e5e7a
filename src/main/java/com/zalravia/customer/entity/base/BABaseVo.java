package com.zalravia.customer.entity.base;

import java.io.Serializable;

/**
 * 项目中实体类的基类，实现 Serializable 接口并固定序列化 UID，
 * 避免已序列化的数据与当前代码不兼容。其他实体类请继承本类。
 */
public class BABaseVo implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -2579386368620865598L;
}
