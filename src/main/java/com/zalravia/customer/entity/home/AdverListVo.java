package com.zalravia.customer.entity.home;

import com.zalravia.customer.entity.base.BABaseVo;

public class AdverListVo extends BABaseVo {
}
