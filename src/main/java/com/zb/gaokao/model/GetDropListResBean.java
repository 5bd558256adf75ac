/*
 * Reply for the full drop-down query, whose body holds GetDropListBaseResBean items. The list is
 * empty until it is deserialized or set, and the setter keeps the given list reference.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询全部下拉列表
 */
public class GetDropListResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /**--响应*/
    @Expose
    private List<GetDropListBaseResBean> body = new ArrayList<GetDropListBaseResBean>();

    public List<GetDropListBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<GetDropListBaseResBean> body) {
        this.body = body;
    }

}
