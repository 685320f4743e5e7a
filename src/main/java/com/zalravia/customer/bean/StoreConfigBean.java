/*
 * An empty BABaseVo subtype that declares no fields or methods.
 */
package com.zalravia.customer.bean;

import com.zalravia.customer.entity.base.BABaseVo;

public class StoreConfigBean extends BABaseVo {
}
