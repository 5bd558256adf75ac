/*
 * Request wrapper for editing profile data. The md5 overrides keep the value in this class's own
 * exposed field, and body stays null until setBody supplies an EditMyInfoBaseReqBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class EditMyInfoReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private String md5;
    @Expose
    private EditMyInfoBaseReqBean body;
    @Override
    public String getMd5() {
        return md5;
    }
    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public EditMyInfoBaseReqBean getBody() {
        return body;
    }
    public void setBody(EditMyInfoBaseReqBean body) {
        this.body = body;
    }
}
