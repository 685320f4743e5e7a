package com.zalravia.customer.entity.zc;

import com.zalravia.customer.entity.base.BABaseVo;

public class AnchorInfo extends BABaseVo {
}
