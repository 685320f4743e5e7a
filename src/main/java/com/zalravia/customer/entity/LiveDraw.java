package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One lottery of a live room (draw_info of get_live_info). No present code reads its fields.
 */
public class LiveDraw extends BABaseVo {
}
