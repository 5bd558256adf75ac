/*
 * Outer configuration reply whose body, a ConfigInfoResBean, is created up front. getBody()
 * therefore returns a usable object even before any data arrives.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 获取配置信息
 */
public class ConfigResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private ConfigInfoResBean body = new ConfigInfoResBean();

    public ConfigInfoResBean getBody() {
        return body;
    }

    public void setBody(ConfigInfoResBean body) {
        this.body = body;
    }



}
