/*
 * Answer-submission body. qb carries one CmanswerEntity per answered question, groupid names the
 * question set, and username identifies who answered.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 提交答案(/question/answer)请求参数:所有答案、题组、用户;flag 0 普通答题 1 接受挑战
 */
public class QuesAnswerResBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<CmanswerEntity> qb;
	@Expose
	private String groupid;
	@Expose
	private String username;
	/**
	 * Kept as a String, so callers set "0" or "1" as text rather than as a number.
	 */
	@Expose
	private String flag;
	/**
	 * The other user's name, which goes with the challenge value of flag.
	 */
	@Expose
	private String fusername;

	public List<CmanswerEntity> getQb() {
		return qb;
	}

	public void setQb(List<CmanswerEntity> qb) {
		this.qb = qb;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFusername() {
		return fusername;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}
}
