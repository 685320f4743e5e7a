/*
 * An empty value class that adds nothing to what BABaseVo holds.
 */
package com.zalravia.customer.entity.membercenter;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterUserVo extends BABaseVo {
}
