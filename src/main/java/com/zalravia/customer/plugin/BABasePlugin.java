/*
 * Base for objects injected into pages; getClass here always returns null.
 */
package com.zalravia.customer.plugin;

/**
 * 能向页面注入的对象基类
 *
 */
public class BABasePlugin {

	public Object getClass(Object object) {
		return null;
	}
}
