package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

public class SocietyDetailBean extends BABaseVo {
}
