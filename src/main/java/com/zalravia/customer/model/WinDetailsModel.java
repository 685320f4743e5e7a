package com.zalravia.customer.model;

import com.zalravia.customer.entity.base.BABaseVo;

public class WinDetailsModel extends BABaseVo {
}
