/*
 * Holds the two string parameters of the version lookup, which Gson serializes through @Expose. It
 * is sent as the body of ConfigInfoReqBean, and both fields stay null until set, with no checks.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 获取版本信息
 */
public class ConfigInfoBaseReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    /** ---请求 */
    @Expose
    private String app_id; //app版本号
    @Expose
    private String productType; //app身份唯一标志
    public String getApp_id() {
        return app_id;
    }
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
    public String getProductType() {
        return productType;
    }
    public void setProductType(String productType) {
        this.productType = productType;
    }

}
