/*
 * Holds the bill reply body as a list of GGbill that starts empty. The setter stores the given
 * reference as is and can also replace it with null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单消息
 */
public class BillResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    @Expose
    private List<GGbill> body = new ArrayList<GGbill>();

    public List<GGbill> getBody() {
        return body;
    }

    public void setBody(List<GGbill> body) {
        this.body = body;
    }

}
