/*
 * Drawing values for one segment of a wheel, all stored as ints, so fractional percentages or
 * angles are cut off by whoever fills them. For reference, 25 percent of a circle is 90 degrees.
 */
package com.oblaria.bean;

/**
 * DrawView 画的一段扇形:颜色资源id、百分比、起始角度和扫过角度
 */
public class WheelPaintInfoBean {
	private int colors;
	private int percents;
	private int startAngle;
	private int endAngle;

	public int getColors() {
		return colors;
	}

	public void setColors(int colors) {
		this.colors = colors;
	}

	public int getPercents() {
		return percents;
	}

	public void setPercents(int percents) {
		this.percents = percents;
	}

	public int getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}

	public int getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(int endAngle) {
		this.endAngle = endAngle;
	}
}
