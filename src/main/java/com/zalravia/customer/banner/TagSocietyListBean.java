package com.zalravia.customer.banner;

import com.zalravia.customer.entity.base.BABaseVo;

public class TagSocietyListBean extends BABaseVo {
}
