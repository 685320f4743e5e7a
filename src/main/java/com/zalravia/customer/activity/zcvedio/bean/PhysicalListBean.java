package com.zalravia.customer.activity.zcvedio.bean;

import com.zalravia.customer.entity.base.BABaseVo;

public class PhysicalListBean extends BABaseVo {
}
