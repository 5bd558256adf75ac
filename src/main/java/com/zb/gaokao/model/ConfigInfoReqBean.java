/*
 * Version lookup request wrapper whose body is created eagerly. This lets getBody().setApp_id(...)
 * work on a new instance without a separate setBody call.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 获取版本信息
 */
public class ConfigInfoReqBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    /** ---请求 */
    @Expose
    private ConfigInfoBaseReqBean body = new ConfigInfoBaseReqBean();;

    public ConfigInfoBaseReqBean getBody() {
        return body;
    }
    public void setBody(ConfigInfoBaseReqBean body) {
        this.body = body;
    }

}
