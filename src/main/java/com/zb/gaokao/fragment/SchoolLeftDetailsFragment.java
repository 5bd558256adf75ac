/*
 * Fills a school introduction page from a SchoolIntroductionResBean. setData writes the background
 * image, HTML description, address, phone, follow state, type badges and counts into the views
 * that onCreateView looked up. setData can only run after onCreateView and while the fragment is
 * attached, since it uses both the view fields and getActivity(). The detail sections keep
 * whatever visibility the layout gives them until data arrives.
 */
package com.zb.gaokao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolIntroductionBaseResBean;
import com.zb.gaokao.model.SchoolIntroductionResBean;
import com.zb.gaokao.util.FocusCheckBoxCheckedChangeListener;
import com.zb.gaokao.util.Util;

public class SchoolLeftDetailsFragment extends Fragment{
	private ImageView ivSchoolBg;
	private TextView tvProperty1;
	private TextView tvProperty2;
	private TextView tvProperty3;
	private TextView tvProperty4;
	private CheckBox cbFocus;
	
	private TextView tvSchoolType;
	private TextView tvDepartName;
	private TextView tvVipXueKe;
	private TextView tvYuanShi;
	private TextView tvDoctorPoints;	
	private TextView tvMasterPoints;
	private WebView wvContent;
	
	private RelativeLayout layAddress;
	private RelativeLayout layTel;
	private TextView tvAddress;
	private TextView tvTel;
	private View line;
	
	/**
	 * Per-school background URL, built from a stored template whose "#" is replaced by the school
	 * id. For example, "bg/#.jpg" with id 12 gives "bg/12.jpg".
	 */
	private String schoolBgUrl;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.j_fragment_school_left_details, null);
		
		initView(view);
		
		return view;
	}

	private void initView(View view){
		ivSchoolBg = (ImageView)view.findViewById(R.id.iv_school_bg);
		tvProperty1 = (TextView)view.findViewById(R.id.tv_property1);
		tvProperty2 = (TextView)view.findViewById(R.id.tv_property2);
		tvProperty3 = (TextView)view.findViewById(R.id.tv_property3);
		tvProperty4 = (TextView)view.findViewById(R.id.tv_property4);
		cbFocus = (CheckBox)view.findViewById(R.id.tv_focus);
		tvSchoolType = (TextView)view.findViewById(R.id.tv_schoolType);
		tvDepartName = (TextView)view.findViewById(R.id.tv_departName);
		tvVipXueKe = (TextView)view.findViewById(R.id.tv_vip_xueke);
		tvYuanShi = (TextView)view.findViewById(R.id.tv_yuanshi);
		tvDoctorPoints = (TextView)view.findViewById(R.id.tv_doctor_points);		
		tvMasterPoints = (TextView)view.findViewById(R.id.tv_master_points);
		wvContent = (WebView) view.findViewById(R.id.wv_content);
		layAddress = (RelativeLayout)view.findViewById(R.id.lay_address);
		layTel = (RelativeLayout)view.findViewById(R.id.lay_tel);
		tvAddress = (TextView)view.findViewById(R.id.tv_address);
		tvTel = (TextView)view.findViewById(R.id.tv_tel);
		line = (View)view.findViewById(R.id.line);
	}
	
	public void setData(SchoolIntroductionResBean resBean){
		if(resBean.getBody() != null){
			SchoolIntroductionBaseResBean itemBean = resBean.getBody();
			if(itemBean != null){
				// With no stored template the URL is empty, and the background image stays in its
				// layout state.
				schoolBgUrl = getActivity().getSharedPreferences("user_share_preferences",
						0).getString("shcoolbgimage",
						"").replace("#", itemBean.getId());
				if(!TextUtils.isEmpty(schoolBgUrl)){
					ImageLoader.getInstance().displayImage(schoolBgUrl, ivSchoolBg);
					ivSchoolBg.setVisibility(View.VISIBLE);
				}				
				
				String about = Util.convertNullToOhter(itemBean.getAbout());
				wvContent.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8 
				// The description is loaded as inline HTML with no base URL, using UTF-8 both in
				// the MIME type and in the encoding argument.
				wvContent.loadDataWithBaseURL(null, about, "text/html; charset=UTF-8", "UTF-8", null);
				
				tvAddress.setText(Util.convertNullToOhter(itemBean.getAddress()));
				
				// Only a state of "1" marks the school as followed; any other value shows the
				// unfollowed text.
				String state = Util.convertNullToZero(itemBean.getState());
				if("1".equals(state)){
					cbFocus.setChecked(true);
					cbFocus.setText("已关注");
				}else{
					cbFocus.setChecked(false);
					cbFocus.setText("关注");
				}
				
				// The listener is attached after the checked state is set, so restoring the state
				// here does not fire it. The listener is given the school id to act on.
				FocusCheckBoxCheckedChangeListener checkedListener = new FocusCheckBoxCheckedChangeListener(getActivity(),resBean.getBody().getId());
				cbFocus.setOnCheckedChangeListener(checkedListener);
				
				
				String tag = Util.convertNullToOhter(itemBean.getTag());
				tvSchoolType.setText("类型：" + Util.convertNullToOhter(itemBean.getSchoolType()));
				tvDepartName.setText("隶属于：" + Util.convertNullToOhter(itemBean.getDepartName()));
				// Each badge is shown when the tag text contains its marker, so one tag string can
				// turn on several badges. No badge is hidden here.
				if(tag.contains("211")){
					tvProperty1.setVisibility(View.VISIBLE);
				}
				if(tag.contains("985")){
					tvProperty2.setVisibility(View.VISIBLE);
				}
				if(tag.contains("国")){
					tvProperty3.setVisibility(View.VISIBLE);
				}
				if(tag.contains("研")){
					tvProperty4.setVisibility(View.VISIBLE);
				}
				
				tvVipXueKe.setText("国家重点学科:" + Util.convertNullToOhter(itemBean.getVipXueKeNumber()));				
				tvYuanShi.setText("院士：" + Util.convertNullToOhter(itemBean.getYuanshi()));
				tvDoctorPoints.setText("博士点：" + Util.convertNullToOhter(itemBean.getDoctorPoints()));
				tvMasterPoints.setText("硕士点：" + Util.convertNullToOhter(itemBean.getMasterPoints()));
				tvTel.setText(Util.convertNullToOhter(itemBean.getTel()));
				
				// The description, the address and phone rows, and the divider are revealed only
				// after all their contents are set.
				wvContent.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
				layTel.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
			}
		}
	}

}
