/*
 * Generated preference reply whose body lists school entries, each nesting its majors. The list
 * starts empty, so a reply without a body still returns a list.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 参考院校
 */
public class GenerateVolunterResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private List<GenerateVolunterBaseResBean> body = new ArrayList<GenerateVolunterBaseResBean>();

    public List<GenerateVolunterBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<GenerateVolunterBaseResBean> body) {
        this.body = body;
    }

}
