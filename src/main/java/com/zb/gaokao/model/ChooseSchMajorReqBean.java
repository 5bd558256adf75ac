/*
 * Request wrapper whose body is created up front. Callers can therefore fill the
 * ChooseSchMajorBaseReqBean through getBody() without calling setBody first.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 根据学校名称查询学校信息，专业信息，并判断是否关注
 */
public class ChooseSchMajorReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private ChooseSchMajorBaseReqBean body = new ChooseSchMajorBaseReqBean();

    public ChooseSchMajorBaseReqBean getBody() {
        return body;
    }

    public void setBody(ChooseSchMajorBaseReqBean body) {
        this.body = body;
    }
}
