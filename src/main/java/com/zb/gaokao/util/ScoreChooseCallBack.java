/*
 * Implementers get all three digit choices, plus a code and a list position, in one call.
 */
package com.zb.gaokao.util;

import com.zb.gaokao.model.DropListBaseResBean;

/**
 * 分数选择框的回调：三位数字各取一项。
 */
public interface ScoreChooseCallBack {

	void upDateUI(DropListBaseResBean fstBean, DropListBaseResBean secBean,
			DropListBaseResBean thirdBean, int code, int position);
}
