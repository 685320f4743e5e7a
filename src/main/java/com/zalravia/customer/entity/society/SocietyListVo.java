package com.zalravia.customer.entity.society;

import com.zalravia.customer.entity.base.BABaseVo;

public class SocietyListVo extends BABaseVo {
}
