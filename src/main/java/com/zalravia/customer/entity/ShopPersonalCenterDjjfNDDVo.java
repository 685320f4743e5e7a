/*
 * Empty BABaseVo subclass with no members of its own.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class ShopPersonalCenterDjjfNDDVo extends BABaseVo {
}
