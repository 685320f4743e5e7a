package com.zalravia.customer.binner;

/**
 * page监听, 把正在选中的page player的位置返回出来
 */
public interface OnPageListener {
    /**
     * Page changed.
     */
    void onPageChange(int position);
}
