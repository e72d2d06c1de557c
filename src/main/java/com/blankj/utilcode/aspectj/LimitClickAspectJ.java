/*
 * Around advice that throttles repeated clicks: methods marked with LimitClick, and matching
 * OnClickListener.onClick implementations, run only when more than a delay has passed since the
 * last allowed call, and are otherwise skipped. One static timestamp is shared by every advised
 * method, so a click on one view also blocks a quick click on another. The delay comes from the
 * annotation's value, or DELAY_TIME when the method has none.
 */
package com.blankj.utilcode.aspectj;

import android.util.Log;

import com.blankj.utilcode.aspectj.annotation.LimitClick;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * @用途 按钮点击防重
 */
@Aspect public class LimitClickAspectJ {
  /**
   * 延迟时间
   */
  public static final long DELAY_TIME = 300L;
  /**
   * 最后点击的时间
   */
  private static long lastClickTime = 0;
  /**
   * 使用@LimitClick注解的方法
   */
  @Pointcut("execution(@com.blankj.utilcode.aspectj.annotation.LimitClick * *(..))")
  public void limit() {
  }

  /**
   * com.rennofen.mall.ui 和 com.rennofen.mall.contract 包内所有 onClick(View, ..) 方法
   */
  @Pointcut("execution(* *..onClick(android.view.View, ..))"
      + "&&(within(com.amez.mall.ui..*)"
      + "||within(com.rennofen.mall.contract..*))")
  public void limitClickMethod() {
  }

  /**
   * com.rennofen.mall.ui 和 com.rennofen.mall.contract 包内 OnClickListener 的 onClick 实现
   */
  @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))"
      + "&&(within(com.amez.mall.ui..*)"
      + "||within(com.rennofen.mall.contract..*))")
  public void limitOnClickListenerMethod() {
  }

  /**
   * 对方法内的点击防重，间隔时间内的重复点击被跳过
   */
  @Around("limit()||limitOnClickListenerMethod()")
  public Object limitClick(ProceedingJoinPoint joinPoint) throws Throwable {
    Signature signature = joinPoint.getSignature();
    // Non-method join points proceed with no throttling and leave the timestamp unchanged.
    if (!(signature instanceof MethodSignature)) {
      return joinPoint.proceed();
    }
    MethodSignature methodSignature = (MethodSignature) signature;
    //拦截的实体类
    Method method = methodSignature.getMethod();
    // With no reflective Method the annotation cannot be read, so the call is logged and runs
    // unthrottled.
    if (method == null) {
      String format = String.format("declaringType=" + signature.getDeclaringType()
          + ",declaringTypeName=%s," + "toString=%s", signature.getDeclaringTypeName(), signature.toString());
      Log.d("LimitClickAspectJ",
          "MethodSignature.method为空+signature" + signature.getName() + ",format=" + format);
      return joinPoint.proceed();
    }
    //获取方法的指定类型注解
    LimitClick limitClick = method.getAnnotation(LimitClick.class);
    // Plain listener onClick methods usually lack the annotation and fall back to 300 ms.
    long delayTime = DELAY_TIME;
    // 拿到注解时间
    if (limitClick != null) {
      delayTime = limitClick.value();
    }
    // Example: last allowed call at 1000 with delay 300; a call at 1300 gives 300, which is not
    // greater, so it is skipped, while 1301 proceeds.
    long currentTime = System.currentTimeMillis();
    // 大于指定的时间
    if ((currentTime - lastClickTime) > delayTime) {
      // Only allowed calls update the timestamp, so skipped clicks do not extend the window.
      lastClickTime = currentTime;
      Log.d("LimitClickAspectJ",
          "正常点击事件类="
              +
              method.getDeclaringClass()
                  .getSimpleName() +
              ",method=" +
              method.getName());
      return joinPoint.proceed();
    } else {
      //非正常点击类Log
      Log.d("LimitClickAspectJ",
          "跳过d点击类=" + method.getDeclaringClass().getSimpleName() + ",method=" + method.getName());
    }
    // A skipped call returns null to the caller in place of the method's result.
    return null;
  }
}
