package com.zalravia.customer.entity.classify;

import com.zalravia.customer.entity.base.BABaseVo;

public class ClassifyVo02 extends BABaseVo {
}
