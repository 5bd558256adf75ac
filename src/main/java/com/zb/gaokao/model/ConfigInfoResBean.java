/*
 * Bundles the configuration reply: one version record, a list of URL entries and a list of
 * start-image settings. It is nested as the body of ConfigResBean.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取配置信息
 */
public class ConfigInfoResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private GversionBaseResBean gGversion = new GversionBaseResBean();
    @Expose
    private List<ListUrlBaseResBean> listUrl = new ArrayList<ListUrlBaseResBean>();
    @Expose
    private List<GappStartImgConfigBaseResBean> listGGappStartImgConfig  = new ArrayList<GappStartImgConfigBaseResBean>();

    public GversionBaseResBean getgGversion() {
        return gGversion;
    }
    public void setgGversion(GversionBaseResBean gGversion) {
        this.gGversion = gGversion;
    }
    public List<ListUrlBaseResBean> getListUrl() {
        return listUrl;
    }
    public void setListUrl(List<ListUrlBaseResBean> listUrl) {
        this.listUrl = listUrl;
    }
    public List<GappStartImgConfigBaseResBean> getListGGappStartImgConfig() {
        return listGGappStartImgConfig;
    }
    public void setListGGappStartImgConfig(List<GappStartImgConfigBaseResBean> listGGappStartImgConfig) {
        this.listGGappStartImgConfig = listGGappStartImgConfig;
    }

}
