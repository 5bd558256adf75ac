/*
 * Drop-down list reply holding DropListBaseResBean items. The list starts empty, and the setter
 * keeps the caller's reference, so outside changes to that list are visible here.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取下拉列表
 */
public class DropListResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    //====响应
    @Expose
    private List<DropListBaseResBean> body = new ArrayList<DropListBaseResBean>();

    public List<DropListBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<DropListBaseResBean> body) {
        this.body = body;
    }

}
