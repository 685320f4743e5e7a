/*
 * An empty value class; all its data comes from BABaseVo alone.
 */
package com.zalravia.customer.entity.homenearbyactivity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ActivityNearbyList extends BABaseVo {
}
