package com.zalravia.customer.entity.home;

import com.zalravia.customer.entity.base.BABaseVo;

public class HomeNav extends BABaseVo {
}
