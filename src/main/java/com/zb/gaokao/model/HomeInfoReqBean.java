/*
 * Home page request wrapper whose body is created up front. Fields can therefore be filled through
 * getBody() on a new instance.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 首页-首页信息
 */
public class HomeInfoReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    /** ---请求 */
    @Expose
    private HomeInfoBaseReqBean body = new HomeInfoBaseReqBean();;

    public HomeInfoBaseReqBean getBody() {
        return body;
    }
    public void setBody(HomeInfoBaseReqBean body) {
        this.body = body;
    }
}
