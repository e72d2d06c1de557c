/*
 * Subclasses CommonTitleBar without adding behaviour, passing context and XML attributes straight
 * through; no constructor takes a default style.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 项目内使用的标题栏，属性与用法同 {@link CommonTitleBar}（左侧返回、中间标题或自定义View、右侧文字或按钮）
 */
public class MyCommonTitleBar extends CommonTitleBar {

    public MyCommonTitleBar(Context context) {
        super(context);
    }

    public MyCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
