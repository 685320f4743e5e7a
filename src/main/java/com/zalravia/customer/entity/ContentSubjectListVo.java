package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One subject of a ContentSubjectGroupListVo. No present code reads its fields.
 */
public class ContentSubjectListVo extends BABaseVo {
}
