/*
 * Wraps an article query. The overridden md5 accessors keep the value in this class's own exposed
 * field, and body stays null until setBody supplies the parameters.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 文章信息类型
 */
public class ArticleInformationReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private String md5;
    @Expose
    private ArticleInformationBaseReqBean body;
    @Override
    public String getMd5() {
        return md5;
    }
    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public ArticleInformationBaseReqBean getBody() {
        return body;
    }
    public void setBody(ArticleInformationBaseReqBean body) {
        this.body = body;
    }
}
