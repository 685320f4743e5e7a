package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class WholesaleListBean extends BABaseVo {
}
