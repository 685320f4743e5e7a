/*
 * An empty value class that adds nothing to what BABaseVo holds.
 */
package com.zalravia.customer.entity.cashpay;

import com.zalravia.customer.entity.base.BABaseVo;

public class PaymentList extends BABaseVo {
}
