/*
 * Question-set response. groupid identifies the set under the same field name that
 * QuesAnswerResBean sends. quesList holds each question together with its options.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 题目列表返回:题组 groupid、题目列表;接受挑战时还有挑战者的答案
 */
public class QuestionResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String groupid;
	@Expose
	private List<QuesCmquestionBean> quesList;
	/**
	 * Null when the JSON omits it, so callers check it before use.
	 */
	@Expose
	private List<ChallengeAnswer> challengeAnswer;

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public List<QuesCmquestionBean> getQuesList() {
		return quesList;
	}

	public void setQuesList(List<QuesCmquestionBean> quesList) {
		this.quesList = quesList;
	}

	public List<ChallengeAnswer> getChallengeAnswer() {
		return challengeAnswer;
	}

	public void setChallengeAnswer(List<ChallengeAnswer> challengeAnswer) {
		this.challengeAnswer = challengeAnswer;
	}
}
