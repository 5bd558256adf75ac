package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the umeng social SDK: an image to share, given by its URL (nothing is shared, so it
 * is not kept).
 */
public class UMImage {

	public UMImage(Context context, String url) {
	}
}
