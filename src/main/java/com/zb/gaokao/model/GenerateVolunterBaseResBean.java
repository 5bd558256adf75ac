/*
 * Describes one suggested school in the generated preference list, with its majors nested in
 * specialtyList. Although it extends BaseRequestBean, it serves as the element type of the body in
 * GenerateVolunterResBean. Every scalar field is a Gson-exposed string.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 参考院校
 */
public class GenerateVolunterBaseResBean extends BaseRequestBean {
    private static final long serialVersionUID = 1L;

    /**响应 */
    @Expose
    private String gxCode; //志愿代码
    @Expose
    private String gxName;//志愿名称
    @Expose
    private String gxFeatures;//学校特色
    @Expose
    private String planNumber;//计划招生
    @Expose
    private String schoolType;//学校类型
    /**
     * isRegulate is a plain string that is not parsed here, so callers decide how to read it.
     */
    @Expose
    private String isRegulate;//是否可以调剂
    /**
     * type is compared as text against the codes noted beside it. Nothing here rejects other
     * values, so code that groups entries by type needs its own default case.
     */
    @Expose
    private String type;//type =  1 冲,2 稳,3 保
    /**
     * This list starts empty and is replaced by reference in setSpecialtyList. A school entry
     * without majors gives an empty list.
     */
    @Expose
    private List<GenerateVolunterMajorInfo> specialtyList  = new ArrayList<GenerateVolunterMajorInfo>();
    public String getSchoolType() {
        return schoolType;
    }
    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public List<GenerateVolunterMajorInfo> getSpecialtyList() {
        return specialtyList;
    }
    public void setSpecialtyList(List<GenerateVolunterMajorInfo> specialtyList) {
        this.specialtyList = specialtyList;
    }
    public String getGxCode() {
        return gxCode;
    }
    public void setGxCode(String gxCode) {
        this.gxCode = gxCode;
    }
    public String getGxName() {
        return gxName;
    }
    public void setGxName(String gxName) {
        this.gxName = gxName;
    }
    public String getGxFeatures() {
        return gxFeatures;
    }
    public void setGxFeatures(String gxFeatures) {
        this.gxFeatures = gxFeatures;
    }
    public String getPlanNumber() {
        return planNumber;
    }
    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }
    public String getIsRegulate() {
        return isRegulate;
    }
    public void setIsRegulate(String isRegulate) {
        this.isRegulate = isRegulate;
    }
}
