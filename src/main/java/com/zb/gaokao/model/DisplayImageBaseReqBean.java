/*
 * Holds the single area id for the carousel image query. It implements Serializable directly
 * rather than extending BaseRequestBean, so it carries none of that base class's members.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 获取轮播图
 */
public class DisplayImageBaseReqBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**---请求*/
    @Expose
    private String areadataId; //areadataId：所选科目的id

    public String getAreadataId() {
        return areadataId;
    }

    public void setAreadataId(String areadataId) {
        this.areadataId = areadataId;
    }



}
