/*
 * Relays connectivity broadcasts to each registered EventHandler. The handler list is public and
 * static, so callers add and remove handlers on it directly.
 */
package com.selrelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络连接变化的广播(清单中登记 CONNECTIVITY_CHANGE),转告 mListeners 里的界面。
 */
public class XXBroadcastReceiver extends BroadcastReceiver {

	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();

	public interface EventHandler {
		void onNetChange();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// Iterating over a copy lets a handler remove itself inside onNetChange without a
			// ConcurrentModificationException.
			for (EventHandler handler : new ArrayList<EventHandler>(mListeners)) {
				handler.onNetChange();
			}
		}
	}
}
