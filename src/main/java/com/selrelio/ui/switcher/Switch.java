/*
 * Can only be inflated from a layout, because its sole constructor takes attributes.
 */
package com.selrelio.ui.switcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息设置页的开关,即系统的两态开关;布局按此类名引用它。
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
