/*
 * Password recovery request wrapper, built like the profile edit one. The md5 overrides keep the
 * value in this class's own exposed field, and body stays null until setBody supplies a
 * FindPasswordBaseReqBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class FindPasswordReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private String md5;
    @Expose
    private FindPasswordBaseReqBean body;
    @Override
    public String getMd5() {
        return md5;
    }
    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public FindPasswordBaseReqBean getBody() {
        return body;
    }
    public void setBody(FindPasswordBaseReqBean body) {
        this.body = body;
    }
}
