/*
 * Carries the query parameters of an article list request as four Gson-exposed string fields. It
 * travels as the body of ArticleInformationReqBean, and nothing here checks or defaults any value.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 文章信息类型
 */
public class ArticleInformationBaseReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private String type;  //类型 //type:1首页2高考资讯3往届回放
    /**
     * Codes travel as text, so "0" and 0 are different values. A field left null is omitted from
     * the JSON under Gson's default null handling.
     */
    @Expose
    private String fstate;  //状态 //0，1           0：所有分类 的大图加列表，1：选中某个具体分类，只传详情
    @Expose
    private String fid; //类型Id 当type=2时，需要细分 //fid 所有类型=0，选中某个具体类型，传具体id（包含二级id）
    @Expose
    private String fenleiId; //0，1，2 类型二级ID 当type=2时，需要细分
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getFstate() {
        return fstate;
    }
    public void setFstate(String fstate) {
        this.fstate = fstate;
    }
    public String getFid() {
        return fid;
    }
    public void setFid(String fid) {
        this.fid = fid;
    }
    public String getFenleiId() {
        return fenleiId;
    }
    public void setFenleiId(String fenleiId) {
        this.fenleiId = fenleiId;
    }



}
