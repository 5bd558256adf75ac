/*
 * A notification payload built in a single constructor call from the sender's icon path, the
 * sender's name, the message text and a type. All four fields are @Expose, so Gson with expose
 * filtering serializes every one of them.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

/**
 * 通知(关注、挑战),JSON 包在 {@code <notification>...</notification>} 里作为聊天消息发给对方:
 * 发送人头像、名字、内容,type 为 follow 或 challenge
 */
public class NotificationPacket {
	@Expose
	private String iconPath;
	@Expose
	private String userName;
	@Expose
	private String message;
	@Expose
	private String type;

	/**
	 * All four values are stored as given, nulls included. The class has no no-argument
	 * constructor.
	 */
	public NotificationPacket(String iconPath, String userName, String message, String type) {
		this.iconPath = iconPath;
		this.userName = userName;
		this.message = message;
		this.type = type;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
