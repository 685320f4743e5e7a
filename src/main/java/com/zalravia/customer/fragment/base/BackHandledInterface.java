/*
 * Lets a hosting activity learn which BaseFragment became current whenever one starts.
 */
package com.zalravia.customer.fragment.base;

/**
 * 确保托管的类实现
 *
 * @ClassName: BackHandledInterface.java
 */
public interface BackHandledInterface {

    public abstract void setSelectedFragment(BaseFragment backHandledFragment);
}
