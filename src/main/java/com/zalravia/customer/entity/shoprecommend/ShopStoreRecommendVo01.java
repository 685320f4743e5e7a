/*
 * An empty value class; all its data comes from BABaseVo alone.
 */
package com.zalravia.customer.entity.shoprecommend;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopStoreRecommendVo01 extends BABaseVo {
}
