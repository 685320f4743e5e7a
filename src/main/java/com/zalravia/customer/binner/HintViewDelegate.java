/*
 * Lets one implementation drive any BaseHintView by taking the target view as an argument in each
 * call.
 */
package com.zalravia.customer.binner;

/**
 * 点荧幕代理类，如果如果需要都用到同一个接类之间，和使用代理类会方便一点
 */

public interface HintViewDelegate {
    void initView(int bannerSize, int padding, BaseHintView hintView);
    void setCurrentPosition(int position, BaseHintView hintView);
}
