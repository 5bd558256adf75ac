package com.umeng.socialize.media;

/**
 * Stand-in for the umeng social SDK: the title, text and image of one platform's share. The
 * stand-in shares nothing, so the setters keep nothing.
 */
public class BaseShareContent {

	public void setTitle(String title) {
	}

	public void setShareContent(String shareContent) {
	}

	public void setShareImage(UMImage shareImage) {
	}
}
