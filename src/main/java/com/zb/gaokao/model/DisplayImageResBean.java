/*
 * Carousel image reply whose body lists DisplayImageBaseResBean entries. The list starts empty, so
 * an absent or empty reply loops zero times instead of failing on null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取轮播图
 */
public class DisplayImageResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<DisplayImageBaseResBean> body = new ArrayList<DisplayImageBaseResBean>();

    public List<DisplayImageBaseResBean> getBody() {
        return body;
    }

    public void setBody(List<DisplayImageBaseResBean> body) {
        this.body = body;
    }
}
