/*
 * One album photo as parsed from the photo list. The same class is also reused as the request body
 * for deleting a photo, where the id identifies it.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 相册照片:id、图片路径、上传时间(毫秒数字符串);删除照片时作为请求参数
 */
public class PhoneInfoBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String path;
	/**
	 * Call Long.parseLong on this before handing it to any date formatting.
	 */
	@Expose
	private String createdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
