/*
 * Describes one major in a school-and-major lookup result and is the element type of specialtyList
 * in ChooseSchMajSchBaseResBean. Every field is a Gson-exposed string, including counts, fees,
 * scores and the follow flag, so consumers must parse or compare the text themselves.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

public class ChooseSchMajMajBaseResBean extends BaseResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private String id; //关注专业ID
    @Expose
    private String majorName; //专业名称
    @Expose
    private String stuType; //文科（理科）显示不同的条件筛选数据
    @Expose
    private String majorCode; //专业代码
    /**
     * year is text, so comparing years as strings only orders them correctly while every value has
     * the same number of digits.
     */
    @Expose
    private String year; //专业的年份
    /**
     * planCount, schoolPeriod and schoolFee are free text, and this class fixes no unit or numeric
     * format for them.
     */
    @Expose
    private String planCount; //计划人数
    @Expose
    private String schoolPeriod; //学制
    @Expose
    private String schoolFee; //学费
    /**
     * The three admission score fields are independent strings, and no ordering or relation
     * between them is enforced here. A null or non-numeric value must be handled by whatever code
     * parses it.
     */
    @Expose
    private String admitSum1; //录取成绩
    @Expose
    private String admitSum2; //录取成绩
    @Expose
    private String admitSum3; //录取成绩
    /**
     * Compare isFocus as text. A value outside the codes noted beside it passes through unchanged,
     * because nothing here checks it.
     */
    @Expose
    private String isFocus; //是否关注    是否关注。 1 关注     2 取消关注

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getStuType() {
        return stuType;
    }

    public void setStuType(String stuType) {
        this.stuType = stuType;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public String getSchoolPeriod() {
        return schoolPeriod;
    }

    public void setSchoolPeriod(String schoolPeriod) {
        this.schoolPeriod = schoolPeriod;
    }

    public String getSchoolFee() {
        return schoolFee;
    }

    public void setSchoolFee(String schoolFee) {
        this.schoolFee = schoolFee;
    }

    public String getAdmitSum1() {
        return admitSum1;
    }

    public void setAdmitSum1(String admitSum1) {
        this.admitSum1 = admitSum1;
    }

    public String getAdmitSum2() {
        return admitSum2;
    }

    public void setAdmitSum2(String admitSum2) {
        this.admitSum2 = admitSum2;
    }

    public String getAdmitSum3() {
        return admitSum3;
    }

    public void setAdmitSum3(String admitSum3) {
        this.admitSum3 = admitSum3;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
