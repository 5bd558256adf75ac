package com.zb.gaokao.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused.
 */
public class FocusedTrue4TextView extends TextView {

public FocusedTrue4TextView(Context context, AttributeSet attrs) {
	super(context, attrs);
}

/**
 * Always reports focus, so text that only scrolls or marquees while focused keeps doing so.
 */
public boolean isFocused() {
	return true;
}
}
