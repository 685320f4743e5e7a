/*
 * An empty value class that adds nothing to what BABaseVo holds.
 */
package com.zalravia.customer.entity.shoptese;

import com.zalravia.customer.entity.base.BABaseVo;

public class StoreTagList extends BABaseVo {
}
