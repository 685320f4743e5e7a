package com.zalravia.customer.fragment.base;

/**
 * @ClassName:FragmentListener
 * @Description:fragment 事件
 */
public interface FragmentListener {
    /**
     * 底部导航回调
     *
     * @param name 当前点击位置
     */
    public void bottomSelect(int name);

    /**
     * Fragment 点击事件接口
     *
     * @param name 接口名称
     */
    public void fragmentOnclick(String name);

    /**
     * Fragment 点击事件接口
     *
     * @param position 点击下标
     */
    public void fragmentOnclick(int position);


}
