/*
 * Describes one major under a suggested school in the generated preference list and is carried in
 * the specialtyList of GenerateVolunterBaseResBean. All fields are Gson-exposed strings with no
 * checks.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 参考的专业信息
 */
public class GenerateVolunterMajorInfo extends BaseRequestBean {
    private static final long serialVersionUID = 1L;
    /**响应 */
    @Expose
    private String specialtyCode; //专业代码
    @Expose
    private String specialtyName; //专业名称
    /**
     * studentNumber is text, so a text sort puts "10" before "2". Parse it when order matters.
     */
    @Expose
    private String studentNumber; //序号
    @Expose
    private String studentType;//科目类别
    /**
     * This planNumber belongs to one major, while the parent school bean has its own planNumber.
     * This class does not relate or sum the two.
     */
    @Expose
    private String planNumber;//计划招生
    /**
     * commonStuNum is exposed like the other fields, so Gson reads and writes it under exactly
     * this key.
     */
    @Expose
    private String commonStuNum;
    public String getSpecialtyName() {
        return specialtyName;
    }
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }
    public String getStudentType() {
        return studentType;
    }
    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }
    public String getStudentNumber() {
        return studentNumber;
    }
    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }
    public String getSpecialtyCode() {
        return specialtyCode;
    }
    public void setSpecialtyCode(String specialtyCode) {
        this.specialtyCode = specialtyCode;
    }
    public String getPlanNumber() {
        return planNumber;
    }
    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }
    public String getCommonStuNum() {
        return commonStuNum;
    }
    public void setCommonStuNum(String commonStuNum) {
        this.commonStuNum = commonStuNum;
    }


}
