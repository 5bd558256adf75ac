/*
 * Top-level school-and-major lookup reply whose body is a list of school entries, each nesting its
 * majors. The list starts empty, so reading it before any data arrives, or when the reply has
 * none, returns no items rather than null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchMajSchResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private List<ChooseSchMajSchBaseResBean> body = new ArrayList<ChooseSchMajSchBaseResBean>();

    public List<ChooseSchMajSchBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<ChooseSchMajSchBaseResBean> body) {
        this.body = body;
    }
}
