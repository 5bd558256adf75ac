package com.zb.gaokao;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class that SDK 35's android-all
 * lacks, so loading it fails; this one stands in for it (robolectric.properties) and gives the
 * plain wallpaper HomeActivity.setupViews reads.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManagerSdk35 {
	/**
	 * Any non-null drawable lets the splash lay out. A new grey one per call means no caller
	 * shares a mutable instance.
	 */
	@Implementation
	protected Drawable getDrawable() {
		return new ColorDrawable(Color.GRAY);
	}
}
