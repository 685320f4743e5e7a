package com.zalravia.customer.entity.zc;

import com.zalravia.customer.entity.base.BABaseVo;

public class ZcMyListBean extends BABaseVo {
}
