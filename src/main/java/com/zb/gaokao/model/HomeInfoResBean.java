/*
 * Home page reply whose body lists HomeInfoBaseResBean entries. The list starts empty, so code
 * reading it gets an empty list rather than null when nothing was set.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-首页信息
 */
public class HomeInfoResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private List<HomeInfoBaseResBean> body = new ArrayList<HomeInfoBaseResBean>();

    public List<HomeInfoBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<HomeInfoBaseResBean> body) {
        this.body = body;
    }


}
