package com.zalravia.customer.entity.classify;

import com.zalravia.customer.entity.base.BABaseVo;

public class ClassifyVo01 extends BABaseVo {
}
