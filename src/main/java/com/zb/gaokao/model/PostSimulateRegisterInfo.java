/*
 * Holds one application entry: a flag, a type, a college id and five specialty ids are @Expose
 * fields, while an id, display names and list positions sit beside them without the annotation.
 * With Gson set to require @Expose, only those eight annotated fields are written or read, and the
 * rest stay local to the object. The specialty ids, names and positions come in slots numbered 1
 * to 5 that are set and read one at a time, since no array or loop ties them together.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class PostSimulateRegisterInfo extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String flag; // 0表示全部志愿 1表示平行志愿 2表示高职志愿 
	@Expose
	private String type; //志愿类型
	@Expose
	private String coliect_id; //志愿填报院校ID
	@Expose
	private String specialty_id_1; //第一大类对应的志愿ID
	@Expose
	private String specialty_id_2;
	@Expose
	private String specialty_id_3;
	@Expose
	private String specialty_id_4;
	@Expose
	private String specialty_id_5;
	private String id; //自增id
	private String volunterName; //万无一失 平行志愿
	
	/**
	 * Each name field sits beside the id field with the same number; nothing in the class keeps
	 * the pair in step, so setting an id leaves its name unchanged.
	 */
	private String specialty_name_1; //第一大类的志愿名称
	private String specialty_name_2;
	private String specialty_name_3;
	private String specialty_name_4;
	private String specialty_name_5;
	private String coliect_name;
	
	/**
	 * These positions start at -1 rather than 0, so a slot that was never set cannot be mistaken
	 * for index 0 of a list.
	 */
	private int schGroupPosition = -1;
	private int majChildPosition1 = -1;
	private int majChildPosition2 = -1;
	private int majChildPosition3 = -1;
	private int majChildPosition4 = -1;
	private int majChildPosition5 = -1;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getColiect_id() {
		return coliect_id;
	}
	public void setColiect_id(String coliect_id) {
		this.coliect_id = coliect_id;
	}
	public String getSpecialty_id_1() {
		return specialty_id_1;
	}
	public void setSpecialty_id_1(String specialty_id_1) {
		this.specialty_id_1 = specialty_id_1;
	}
	public String getSpecialty_id_2() {
		return specialty_id_2;
	}
	public void setSpecialty_id_2(String specialty_id_2) {
		this.specialty_id_2 = specialty_id_2;
	}
	public String getSpecialty_id_3() {
		return specialty_id_3;
	}
	public void setSpecialty_id_3(String specialty_id_3) {
		this.specialty_id_3 = specialty_id_3;
	}
	public String getSpecialty_id_4() {
		return specialty_id_4;
	}
	public void setSpecialty_id_4(String specialty_id_4) {
		this.specialty_id_4 = specialty_id_4;
	}
	public String getSpecialty_id_5() {
		return specialty_id_5;
	}
	public void setSpecialty_id_5(String specialty_id_5) {
		this.specialty_id_5 = specialty_id_5;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getVolunterName() {
		return volunterName;
	}
	public void setVolunterName(String volunterName) {
		this.volunterName = volunterName;
	}
	public String getSpecialty_name_1() {
		return specialty_name_1;
	}
	public void setSpecialty_name_1(String specialty_name_1) {
		this.specialty_name_1 = specialty_name_1;
	}
	public String getSpecialty_name_2() {
		return specialty_name_2;
	}
	public void setSpecialty_name_2(String specialty_name_2) {
		this.specialty_name_2 = specialty_name_2;
	}
	public String getSpecialty_name_3() {
		return specialty_name_3;
	}
	public void setSpecialty_name_3(String specialty_name_3) {
		this.specialty_name_3 = specialty_name_3;
	}
	public String getSpecialty_name_4() {
		return specialty_name_4;
	}
	public void setSpecialty_name_4(String specialty_name_4) {
		this.specialty_name_4 = specialty_name_4;
	}
	public String getSpecialty_name_5() {
		return specialty_name_5;
	}
	public void setSpecialty_name_5(String specialty_name_5) {
		this.specialty_name_5 = specialty_name_5;
	}
	public String getColiect_name() {
		return coliect_name;
	}
	public void setColiect_name(String coliect_name) {
		this.coliect_name = coliect_name;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public int getSchGroupPosition() {
		return schGroupPosition;
	}
	public void setSchGroupPosition(int schGroupPosition) {
		this.schGroupPosition = schGroupPosition;
	}
	public int getMajChildPosition1() {
		return majChildPosition1;
	}
	public void setMajChildPosition1(int majChildPosition1) {
		this.majChildPosition1 = majChildPosition1;
	}
	public int getMajChildPosition2() {
		return majChildPosition2;
	}
	public void setMajChildPosition2(int majChildPosition2) {
		this.majChildPosition2 = majChildPosition2;
	}
	public int getMajChildPosition3() {
		return majChildPosition3;
	}
	public void setMajChildPosition3(int majChildPosition3) {
		this.majChildPosition3 = majChildPosition3;
	}
	public int getMajChildPosition4() {
		return majChildPosition4;
	}
	public void setMajChildPosition4(int majChildPosition4) {
		this.majChildPosition4 = majChildPosition4;
	}
	public int getMajChildPosition5() {
		return majChildPosition5;
	}
	public void setMajChildPosition5(int majChildPosition5) {
		this.majChildPosition5 = majChildPosition5;
	}
	
}
