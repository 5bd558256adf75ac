/*
 * Holds the home page query parameters as four Gson-exposed strings. It is sent as the body of
 * HomeInfoReqBean, and none of the fields is checked or defaulted here.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 首页-首页信息
 */
public class HomeInfoBaseReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    /** ---请求 */
    @Expose
    private String user_id; //用户id
    @Expose
    private String gx_areadata_id; //省份id
    @Expose
    private String kemu_type; //科目类型
    /**
     * score is carried as text, so a value such as "612" reaches the server unparsed. A null score
     * is left out of the JSON under Gson's default null handling.
     */
    @Expose
    private String score; //高考分数

    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getGx_areadata_id() {
        return gx_areadata_id;
    }
    public void setGx_areadata_id(String gx_areadata_id) {
        this.gx_areadata_id = gx_areadata_id;
    }
    public String getKemu_type() {
        return kemu_type;
    }
    public void setKemu_type(String kemu_type) {
        this.kemu_type = kemu_type;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }


}
