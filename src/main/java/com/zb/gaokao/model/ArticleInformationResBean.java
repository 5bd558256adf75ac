/*
 * Receives the article reply as three lists that all start empty. If a key is absent from the
 * reply, the getter returns an empty list rather than null, because Gson keeps the initial value.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章信息类型
 */
public class ArticleInformationResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private List<ArticleInformationInfo> body = new ArrayList<ArticleInformationInfo>();
    @Expose
    private List<ArticleInformationInfo> detailsList = new ArrayList<ArticleInformationInfo>();
    /**
     * Holds ArticleInfo items, a different element type from the other two lists. Each setter
     * keeps the caller's list reference, so later changes to that list show here.
     */
    @Expose
    private List<ArticleInfo> articleList= new ArrayList<ArticleInfo>();
    public List<ArticleInformationInfo> getBody() {
        return body;
    }
    public void setBody(List<ArticleInformationInfo> body) {
        this.body = body;
    }
    public List<ArticleInformationInfo> getDetailsList() {
        return detailsList;
    }
    public void setDetailsList(List<ArticleInformationInfo> detailsList) {
        this.detailsList = detailsList;
    }
    public List<ArticleInfo> getArticleList() {
        return articleList;
    }
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

}
