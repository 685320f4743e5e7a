package com.zalravia.customer.binner;

/**
 * 点荧幕的时，如果不用默认提供的，则需要实现BaseHintView接口来自定义。
 * initView 和 setCurrent 会根据viewpager数量和当前选中的标签（0开始），不断刷新。
 */

public interface BaseHintView {
    void initView(int bannerSize, int padding);
    /**
     * current is zero-based, ranging from 0 to bannerSize - 1.
     */
    void setCurrent(int current);
}
