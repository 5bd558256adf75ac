/*
 * Reply for followed schools, shaped like the followed majors reply. It holds an empty-by-default
 * list of FocusedSchoolBaseResBean, which the setter replaces by reference.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注学校显示条件
 */
public class FocusedSchoolResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private List<FocusedSchoolBaseResBean> body = new ArrayList<FocusedSchoolBaseResBean>();

    public List<FocusedSchoolBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<FocusedSchoolBaseResBean> body) {
        this.body = body;
    }

}
