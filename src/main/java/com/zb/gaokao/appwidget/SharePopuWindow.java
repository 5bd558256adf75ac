/*
 * Builds a full-width bottom share panel in code: a row of evenly weighted platform labels above a
 * cancel label. A click on a platform first dismisses the panel. onPlatformClick then maps that
 * label's index in NAMES to one PopuWindowCallback method and passes the constructor's data
 * through unchanged. The static sendText helper stands apart and hands plain text to the system
 * share chooser.
 */
package com.zb.gaokao.appwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.zb.gaokao.util.PopuWindowCallback;

/**
 * 底部分享面板：微信、朋友圈、QQ、QQ空间，可选短信，另有“取消”。
 * 点一个平台即关闭面板并回调 PopuWindowCallback 对应的方法，参数为构造时传入的 data。
 * 界面在代码里创建，不用布局资源。
 */
public class SharePopuWindow extends PopupWindow {

	/**
	 * Order matters: a label's click index is its array index, so onPlatformClick's cases 0 to 3
	 * must follow this order. The last entry is the one dropped when showMessage is false.
	 */
	private static final String[] NAMES = { "微信", "朋友圈", "QQ", "QQ空间", "短信" };

	protected final Activity activity;
	private final String data;
	private final PopuWindowCallback callback;

	/**
	 * @param data 回调时原样带回（可为 null）
	 * @param showMessage 是否显示“短信”
	 * @param controller 分享内容已由调用方设置在其上，面板本身不读它
	 */
	public SharePopuWindow(Activity activity, String data, boolean showMessage,
			PopuWindowCallback callback, UMSocialService controller) {
		super(activity);
		this.activity = activity;
		this.data = data;
		this.callback = callback;

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout row = new LinearLayout(activity);
		root.addView(row);
		// With showMessage false the loop builds 4 labels, so index 4 (the SMS entry) never
		// reaches onPlatformClick.
		int count = showMessage ? NAMES.length : NAMES.length - 1;
		for (int i = 0; i < count; i++) {
			// Copied into a final local so each anonymous listener keeps its own index instead of
			// reading the loop variable.
			final int which = i;
			TextView item = newItem(activity, NAMES[i]);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					onPlatformClick(which);
				}
			});
			// Width 0 with weight 1 splits the row equally; for example, four labels on a
			// 1080px-wide screen get 270px each.
			row.addView(item, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		TextView cancel = newItem(activity, "取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(cancel);

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background lets outside touches and the back key dismiss the popup on older
		// platform versions, which pairs with the focusable and outside-touchable settings above.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private static TextView newItem(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		// The padding is 12dp converted to pixels: at density 2.0 that is 24px on every side.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	/** 平台序号与 NAMES 一致 */
	protected void onPlatformClick(int which) {
		// With no callback a platform click still closes the panel, because dismiss runs before
		// this method, but nothing else happens.
		if (callback == null) {
			return;
		}
		switch (which) {
		case 0:
			callback.onWeChatClick(data);
			break;
		case 1:
			callback.onPYQClick(data);
			break;
		case 2:
			callback.onQQClick(data);
			break;
		case 3:
			callback.onKongJianClick(data);
			break;
		// Index 4, and any other index outside 0 to 3, falls to the default and triggers
		// onMessClick.
		default:
			callback.onMessClick(data);
			break;
		}
	}

	/** 用系统分享发出文字（标题作主题） */
	public static void sendText(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, title);
		// Starting an activity from a non-Activity context, such as the application context,
		// requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
