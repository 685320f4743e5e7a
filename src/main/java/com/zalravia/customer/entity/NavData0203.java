/*
 * Declares no fields or methods of its own; all it has comes from BABaseVo.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class NavData0203 extends BABaseVo {
}
