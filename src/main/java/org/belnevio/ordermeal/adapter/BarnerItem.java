/*
 * Immutable pair of an image address and a title for one banner slide.
 */
package org.belnevio.ordermeal.adapter;

/**
 * 轮播图的一项：图片地址和标题
 */
public class BarnerItem {

	public final String image;
	public final String title;

	public BarnerItem(String image, String title) {
		this.image = image;
		this.title = title;
	}
}
