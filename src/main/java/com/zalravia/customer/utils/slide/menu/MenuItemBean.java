package com.zalravia.customer.utils.slide.menu;

import com.zalravia.customer.entity.base.BABaseVo;

public class MenuItemBean extends BABaseVo {
}
