/*
 * Holds one network call: the endpoint name, a request body of any object type, and an optional
 * file path. Each value is set and read back unchanged through plain accessors.
 */
package com.bean;

/**
 * 网络请求信息：接口方法名、请求体(bsrqBean)和上传文件路径
 */
public class RequestBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String methodname; // 接口方法名,拼在 HttpConnManager.URL 之后
	/**
	 * Typed as Object, so any bean can be passed as the body.
	 */
	private Object bsrqBean; // 请求体,以JSON发送
	private String filePath; // 不为空时按文件上传

	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public Object getBsrqBean() {
		return bsrqBean;
	}

	public void setBsrqBean(Object bsrqBean) {
		this.bsrqBean = bsrqBean;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
