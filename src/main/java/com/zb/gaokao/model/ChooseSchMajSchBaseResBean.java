/*
 * Describes one school in the school-and-major lookup together with the majors it offers, nested
 * as a list of ChooseSchMajMajBaseResBean. ChooseSchMajSchResBean carries a list of these, so a
 * reply forms a two-level tree of schools, then majors. Every scalar field is a Gson-exposed
 * string.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchMajSchBaseResBean extends BaseResponseBean {
    private static final long serialVersionUID = 1L;
    /** ---响应 */
    @Expose
    private String id; //关注学校ID
    @Expose
    private String schName; //学校名称
    @Expose
    private String schCode; //学校代码
    /**
     * percent stays text, so any numeric use needs parsing and a null check; nothing here
     * validates its format.
     */
    @Expose
    private String percent; //录取率 （%）
    @Expose
    private String year; //学校的年份
    /**
     * Gson maps the JSON key by field name, so the key on the wire is planCoutn. Renaming the
     * field would change the key the server has to send.
     */
    @Expose
    private String planCoutn; //招生计划人数
    @Expose
    private String xueke; //学科
    @Expose
    private String address; //通讯地址
    @Expose
    private String schType; //办学性质 （民办、私立、公办）
    @Expose
    private String schCengCi; //学校层次
    /**
     * As in the major bean, the three admission scores are separate strings, and no relation
     * between them is kept.
     */
    @Expose
    private String admitSum1; //录取成绩
    @Expose
    private String admitSum2; //录取成绩
    @Expose
    private String admitSum3; //录取成绩
    /**
     * isFocus is compared as text, and unknown values pass through unchecked.
     */
    @Expose
    private String isFocus; //是否关注    是否关注   1 关注     2 取消关注
    /**
     * This list starts empty, so a school with no majors, or JSON without this key, yields an
     * empty list rather than null. setSpecialtyList stores the given reference as is.
     */
    @Expose
    private List<ChooseSchMajMajBaseResBean> specialtyList = new ArrayList<ChooseSchMajMajBaseResBean>();
    public List<ChooseSchMajMajBaseResBean> getSpecialtyList() {
        return specialtyList;
    }
    public void setSpecialtyList(List<ChooseSchMajMajBaseResBean> specialtyList) {
        this.specialtyList = specialtyList;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSchName() {
        return schName;
    }
    public void setSchName(String schName) {
        this.schName = schName;
    }
    public String getSchCode() {
        return schCode;
    }
    public void setSchCode(String schCode) {
        this.schCode = schCode;
    }
    public String getPercent() {
        return percent;
    }
    public void setPercent(String percent) {
        this.percent = percent;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String getPlanCoutn() {
        return planCoutn;
    }
    public void setPlanCoutn(String planCoutn) {
        this.planCoutn = planCoutn;
    }
    public String getXueke() {
        return xueke;
    }
    public void setXueke(String xueke) {
        this.xueke = xueke;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getSchType() {
        return schType;
    }
    public void setSchType(String schType) {
        this.schType = schType;
    }
    public String getSchCengCi() {
        return schCengCi;
    }
    public void setSchCengCi(String schCengCi) {
        this.schCengCi = schCengCi;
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
