/*
 * Shows a two-level list for the simulated application, with schools as groups and each school's
 * majors as children, and marks what the user has already chosen. The choice is held in a
 * PostSimulateRegisterInfo: the chosen school's group position, or -1 for none, and up to five
 * major child positions, which decide the red "已选" and "第N专业" labels. Taps on a school's button
 * and checks on a major's box are not acted on here but sent to a ChooseAdmitOnClickListener. The
 * caller updates the choice through setRegisterBean, which redraws every row. The bean must be set
 * before rows are drawn, and the listener before taps are reported.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.PostSimulateRegisterInfo;
import com.zb.gaokao.model.SelectSchMajMajorBaseResBean;
import com.zb.gaokao.model.SelectSchMajSchoolBaseResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：ExpandableListView是扩展了ListView，内容显示分为两部分：第一级类别和第二级内容显示</p><br>
 */
public class SelectSchoolMajorListExpAdapter extends BaseExpandableListAdapter {

	/**
	 * Group data, where each school carries its own major list, which serves as the child data.
	 */
	private List<SelectSchMajSchoolBaseResBean> parents = null;

	private ChooseAdmitOnClickListener chooseAdmitListener;
    
	private Context context;
	
	/**
	 * Read on every group and child bind, so it must not be null once the list is shown.
	 */
	private PostSimulateRegisterInfo registerBean;
 
    public SelectSchoolMajorListExpAdapter(Context cxt, List<SelectSchMajSchoolBaseResBean>  
    parents,PostSimulateRegisterInfo bean) {  
        context = cxt;  
        this.parents = parents;
        this.registerBean = bean;
    }  
    
    /**
	 * 往结尾添加数据
	 * @param list
	 */
	public void addData(List<SelectSchMajSchoolBaseResBean> list) {
		// Creates the group list when there is none, then appends and redraws, and a null argument
		// makes addAll throw.
		if (this.parents==null) {
			this.parents = new ArrayList<SelectSchMajSchoolBaseResBean>();
		}
		this.parents.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 往开头添加数据
	 * @param list
	 */
	public void addDataAtFront(List<SelectSchMajSchoolBaseResBean> list) {
		// Puts the new schools first and the old ones after, so old [A,B] plus [C] gives [C,A,B].
		List<SelectSchMajSchoolBaseResBean> originList = this.parents;
		this.parents = new ArrayList<SelectSchMajSchoolBaseResBean>();
		this.parents.addAll(list);
		if (originList != null) {
			this.parents.addAll(originList);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 替换数据
	 * @param list
	 */
	public void replaceData(List<SelectSchMajSchoolBaseResBean> list) {
		// Stores the list by reference, and a null list makes getGroupCount throw.
		this.parents = list;
		notifyDataSetChanged();
	}
    
	/**
	 * 批次选择监听器
	 * @param listener
	 */
	public void getChooseAdmitListener(ChooseAdmitOnClickListener listener) {
		// Stores the listener for both callbacks, and until it is set, button taps and checkbox
		// changes are ignored.
		chooseAdmitListener = listener;
	}
	
	/**
	 * 设置已选院校专业信息
	 * @param bean
	 */
	public void setRegisterBean(PostSimulateRegisterInfo bean) {
		// Redrawing is needed because every label and check state is derived from this bean on
		// bind.
		this.registerBean = bean;
		this.notifyDataSetChanged();
	}
	
	/**
	 * onChooseAdmitClick reports a tap on a school's choose button with the current type, and
	 * onChooseMajorChecked reports a check change on a major row.
	 */
	public interface ChooseAdmitOnClickListener {
    	void onChooseAdmitClick(String type,TextView chooseAdmit,int groupPosition);
    	void onChooseMajorChecked(CheckBox checkBox,boolean isChecked,int groupPosition,int childPosition);
    }
	
    public Object getChild(int groupPosition, int childPosition) {  
        // Indexes straight into the school's major list, so both positions must be in range.
        return parents.get(groupPosition).getMajorList().get(childPosition);  
    }  
 
    public long getChildId(int groupPosition, int childPosition) {  
        return childPosition;  
    }  
  
    public View getChildView(final int groupPosition, final int childPosition,  
            boolean isLastChild, View convertView, ViewGroup parent) {  
    	// A new view is inflated on every call and convertView is ignored, so no state from
    	// another row can carry over.
    	View newView = LayoutInflater.from(context).inflate(R.layout.j_item_select_sch_maj_major, null);
		
		//第二层内容
    	TextView tvMajorName = (TextView) newView.findViewById(R.id.tv_major_name);
    	TextView tvAbout = (TextView) newView.findViewById(R.id.tv_major_about);
    	final CheckBox cbChooseMaj = (CheckBox) newView.findViewById(R.id.cb_choose_major);
		
		SelectSchMajMajorBaseResBean bean = parents.get(groupPosition).getMajorList().get(childPosition);
		tvMajorName.setText(Util.convertNullToOhter(bean.getMajorName())+"(招"+Util.convertNullToOhter(bean.getAdmitType())+"考生)");
		tvAbout.setText(Util.convertNullToOhter(bean.getYear())+" 计划：计划 "+
		Util.convertNullToOhter(bean.getPlanNum())+"人\\学制 "+
		Util.convertNullToOhter(bean.getPeriodYear())+"年\\学费 "+
		Util.convertNullToOhter(bean.getStuFee()));
		bean.getIsSelect();
		// Every row first gets the unselected look and is then overridden below if it matches a
		// chosen slot.
		cbChooseMaj.setChecked(false);
		cbChooseMaj.setClickable(true);
		cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
		cbChooseMaj.setText("选为专业");
		// A child is marked only if its school is the chosen group and its position equals one of
		// the five slots. The checks run in order 1 to 5, so if one child matches slots 1 and 3,
		// the label ends as "第3专业". Marked boxes are made unclickable so a chosen major can't be
		// toggled from here.
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition
				&& childPosition==this.registerBean.getMajChildPosition1()) {//第1专业
			cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_red));
			cbChooseMaj.setText("第1专业");
			cbChooseMaj.setChecked(true);
			cbChooseMaj.setClickable(false);
		}
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition
				&& childPosition==this.registerBean.getMajChildPosition2()) {//第2专业
			cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_red));
			cbChooseMaj.setText("第2专业");
			cbChooseMaj.setChecked(true);
			cbChooseMaj.setClickable(false);
		}
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition
				&& childPosition==this.registerBean.getMajChildPosition3()) {//第3专业
			cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_red));
			cbChooseMaj.setText("第3专业");
			cbChooseMaj.setChecked(true);
			cbChooseMaj.setClickable(false);
		}
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition
				&& childPosition==this.registerBean.getMajChildPosition4()) {//第4专业
			cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_red));
			cbChooseMaj.setText("第4专业");
			cbChooseMaj.setChecked(true);
			cbChooseMaj.setClickable(false);
		}
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition
				&& childPosition==this.registerBean.getMajChildPosition5()) {//第5专业
			cbChooseMaj.setBackgroundColor(context.getResources().getColor(R.color.btn_red));
			cbChooseMaj.setText("第5专业");
			cbChooseMaj.setChecked(true);
			cbChooseMaj.setClickable(false);
		}
		// The listener is attached after setChecked, so the binding steps above never fire it, and
		// only a user change reaches the callback.
		cbChooseMaj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (chooseAdmitListener != null) {
					chooseAdmitListener.onChooseMajorChecked(cbChooseMaj,isChecked, groupPosition, childPosition);
				}
			}
		});
		return newView;  
    }  
  
    public int getChildrenCount(int groupPosition) {  
        // Each school's major list must be non-null, or expanding the group throws.
        return parents.get(groupPosition).getMajorList().size();  
    }  
 
    public Object getGroup(int groupPosition) {  
        return parents.get(groupPosition);  
    }  
  
    public int getGroupCount() {  
        // Throws if no group list has been set.
        return parents.size();  
    }  
 
    public long getGroupId(int groupPosition) {  
        return groupPosition;  
    }  
   
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {  
    	// The type is read from the bean when the row is built and is used in the button text, so
    	// type "A" shows "选为A志愿".
    	String type = registerBean.getType();
    	View newView = LayoutInflater.from(context).inflate(R.layout.j_item_select_sch_maj_school, null);
		
		//第一层内容
		TextView tvSchoolName = (TextView) newView.findViewById(R.id.tv_school_name);
		TextView tvArea = (TextView) newView.findViewById(R.id.tv_area);
		TextView tvPercent = (TextView) newView.findViewById(R.id.tv_percent);
		TextView tvXueKe = (TextView) newView.findViewById(R.id.tv_xueke);
		TextView tvCengCi = (TextView) newView.findViewById(R.id.tv_cengci);
		TextView tvPlanCount = (TextView) newView.findViewById(R.id.tv_plan_count);
		final TextView btnChooseAdmit = (TextView) newView.findViewById(R.id.btn_choose_admit);
		CheckBox box = (CheckBox) newView.findViewById(R.id.cb_check_maj);
		//选为志愿
		btnChooseAdmit.setText("选为"+type+"志愿");
		btnChooseAdmit.setTextAppearance(context, R.style.text_blue_28px);
		// Only the chosen school's button switches to the "已选为" text and the red style, and -1
		// means no school is chosen yet.
		if (-1!=this.registerBean.getSchGroupPosition() && this.registerBean.getSchGroupPosition()==groupPosition) {
			btnChooseAdmit.setText("已选为"+type+"志愿");
			btnChooseAdmit.setTextAppearance(context, R.style.text_red_28px);
		}
		
		SelectSchMajSchoolBaseResBean bean = parents.get(groupPosition);
		tvSchoolName.setText(Util.convertNullToOhter(bean.getId())+" "+Util.convertNullToOhter(bean.getName()));
		// A percent value of 85 is shown as "录取概率：85%".
		tvPercent.setText("录取概率："+Util.convertNullToOhter(bean.getPercent())+"%");
		tvPlanCount.setText(Util.convertNullToOhter(bean.getYear())+" 计划："+Util.convertNullToOhter(bean.getPlanNum())+"人");
		tvArea.setText("地区："+Util.convertNullToOhter(bean.getProvinceName()));
		tvXueKe.setText("学科范围："+Util.convertNullToOhter(bean.getXueKe()));
		tvCengCi.setText("办学层次："+Util.convertNullToOhter(bean.getSchLevel()));
		// The type is read from registerBean again at click time, so a bean replaced after the row
		// was drawn still reports its current type.
		btnChooseAdmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chooseAdmitListener != null) {
					chooseAdmitListener.onChooseAdmitClick(registerBean.getType(),btnChooseAdmit, groupPosition);
				}
			}
		});
		return newView; 
    }  
  
    public boolean hasStableIds() {  
        return true;  
    }  
  
    public boolean isChildSelectable(int groupPosition, int childPosition) {  
        return true;  
    }


}
