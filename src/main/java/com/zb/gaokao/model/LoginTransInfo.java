/*
 * Bundles navigation details, namely a target class, an int tab code, a boolean flag and a "0"/"1"
 * exit marker, into one Serializable object with a getter and setter for each.
 */
package com.zb.gaokao.model;

import java.io.Serializable;

public class LoginTransInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Class objects are serializable, so toClass is carried along with the other fields when this
	 * object goes through Java serialization.
	 */
	private Class<?> toClass = null;  // 去向哪个页面
	private int fromWitchFrag; //哪个底部标签过来的
	private boolean isToMine = false; //去“我的积分”页面
	private String loginAndExit = "0"; //点击退出账号后跳转至登录页面，有些需要按钮点击判断，默认为0；1为退出
	public Class<?> getToClass() {
		return toClass;
	}
	public void setToClass(Class<?> toClass) {
		this.toClass = toClass;
	}
	public int getFromWitchFrag() {
		return fromWitchFrag;
	}
	public void setFromWitchFrag(int fromWitchFrag) {
		this.fromWitchFrag = fromWitchFrag;
	}
	public boolean isToMine() {
		return isToMine;
	}
	public void setToMine(boolean isToMine) {
		this.isToMine = isToMine;
	}
	public String getLoginAndExit() {
		return loginAndExit;
	}
	public void setLoginAndExit(String loginAndExit) {
		this.loginAndExit = loginAndExit;
	}
	
}
