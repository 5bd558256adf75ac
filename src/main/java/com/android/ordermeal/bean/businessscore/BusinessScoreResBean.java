/*
 * Merchant rating response: counts for three rating levels plus the list of rated orders. The
 * counts are strings, so parse them before any total or share. For example, best "3", good "5" and
 * nomal "2" give 10 ratings, 30% of them best.
 */
package com.android.ordermeal.bean.businessscore;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 商户评价返回
 */
public class BusinessScoreResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String best; // 非常好次数
	@Expose
	private String good; // 好次数
	@Expose
	private String nomal; // 一般次数
	@Expose
	private List<BusinessScoreItemResBean> list; // 已评价订单

	public String getBest() {
		return best;
	}

	public void setBest(String best) {
		this.best = best;
	}

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getNomal() {
		return nomal;
	}

	public void setNomal(String nomal) {
		this.nomal = nomal;
	}

	public List<BusinessScoreItemResBean> getList() {
		return list;
	}

	public void setList(List<BusinessScoreItemResBean> list) {
		this.list = list;
	}
}
