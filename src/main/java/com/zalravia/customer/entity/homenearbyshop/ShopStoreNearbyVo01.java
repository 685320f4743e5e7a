/*
 * An empty value class that adds nothing to what BABaseVo holds.
 */
package com.zalravia.customer.entity.homenearbyshop;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopStoreNearbyVo01 extends BABaseVo {
}
