/*
 * Marks a method for click throttling; runtime retention lets the aspect read it by reflection.
 */
package com.blankj.utilcode.aspectj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @用途 自定义点击注解
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) public @interface LimitClick {

  /**
   * Minimum gap in milliseconds, compared against System.currentTimeMillis differences.
   */
  long value() default 300L;

}
