/*
 * Runtime-retained annotation for methods that carries one required int value; reading it is left
 * to other code.
 */
package com.jallerex.yixiaoshu.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用之处: 全局权限配置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
	int value();
}
