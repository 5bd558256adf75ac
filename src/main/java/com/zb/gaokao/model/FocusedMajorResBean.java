/*
 * Reply for followed majors whose body lists FocusedMajorBaseResBean entries. The list is empty by
 * default, so callers can loop over it without a null check unless a setter stores null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注专业显示条件
 */
public class FocusedMajorResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private List<FocusedMajorBaseResBean> body = new ArrayList<FocusedMajorBaseResBean>();

    public List<FocusedMajorBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<FocusedMajorBaseResBean> body) {
        this.body = body;
    }

}
