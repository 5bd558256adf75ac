/*
 * Searches for one school's estimated scores and shows the result as a card. The art and science
 * buttons set the inherited kemu_type field. onSchoolSearchClick then sends it to AsyncTaskUtil
 * together with the typed name, gx_areadata_id and currentYear. AsyncTaskUtil hands the response
 * to callbcak. The callback fills the card, loads the school badge and shows the note, which links
 * to the introduction screen. It also wires a follow toggle whose current value lives in the
 * shared state field.
 */
package com.zb.gaokao.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolEstimateScoresBaseReqBean;
import com.zb.gaokao.model.SchoolEstimateScoresBaseResBean;
import com.zb.gaokao.model.SchoolEstimateScoresReqBean;
import com.zb.gaokao.model.SchoolEstimateScoresResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.util.Util;

import java.io.File;

public class UnScoreChooseStu_052 extends BaseActivity {


	private EditText schoolName;
	private Button btnArt;
	private Button btnSci;
	private RelativeLayout laySchool;
	private TextView tvContent;
	private LinearLayout layFocus;
	private TextView tvFocus;
	private ImageView ivFocus;

	private String schoolUserName;
	/**
	 * "0" means the school is followed and any other value means it is not. The field is shared by
	 * the callback and the follow click listener, so each click flips the value set by the last
	 * search.
	 */
	private String state;
	private String titleName;
	private String schoolheadUrl;
	private SharedPreferences mSharePre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_un_score_choose_stu);

		getBundleData();
		initView();
	}

	private void getBundleData(){
		Bundle b = getIntent().getExtras();
		if(b != null && b.containsKey("titleName")) {
			// Falls back to a default title when the intent carries no "titleName" extra.
			setTitleName(b.getString("titleName"));
		}  else{
			setTitleName("选院校估考分");
		}
	}

	private void initView() {
		schoolName = (EditText) findViewById(R.id.et_school_name);
		btnArt = (Button) findViewById(R.id.btn_art_choose);
		btnSci = (Button) findViewById(R.id.btn_sci_choose);
		laySchool = (RelativeLayout) findViewById(R.id.lay_school);
		tvContent = (TextView) findViewById(R.id.tv_content);
		layFocus = (LinearLayout) findViewById(R.id.lay_focus);
		ivFocus = (ImageView) findViewById(R.id.iv_focus);
		tvFocus = (TextView) findViewById(R.id.tv_focus);

		// Selects the button matching the inherited kemu_type. "1" picks art; any other value,
		// null included, picks science, and that click also rewrites kemu_type to "2".
		if("1".equals(kemu_type)){
			onArtClick(btnArt);
		}else{
			onSciClick(btnSci);
		}
	}

	/**
	 * Highlights art, greys science and sets kemu_type to "1", the value the next search sends.
	 */
	public void onArtClick(View v) {
		btnArt.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		btnArt.setTextAppearance(context, R.style.text_white_30px);
		btnSci.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
		btnSci.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "1";
	}

	public void onSciClick(View v) {
		btnSci.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		btnSci.setTextAppearance(context, R.style.text_white_30px);
		btnArt.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
		btnArt.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "2";
	}

	public void onLayDeleteClick(View v) {
		schoolName.setText("");
		schoolName.clearFocus();
		// btnClose is inherited; it is hidden once the field has been cleared.
		btnClose.setVisibility(View.GONE);
	}

	public void onSchoolSearchClick(View v) {
		schoolUserName = schoolName.getText().toString().trim();
		// The name is trimmed first, so input of only spaces counts as empty and shows a toast
		// without sending a request.
		if("".equals(schoolUserName)){
			T.showShort(context, "请输入要查询的院校名称");
		}else{
			RequestBean rb = new RequestBean();
			rb.setMethodname("specialtyscores/getSchoolEstimateScores");
			SchoolEstimateScoresReqBean request = new SchoolEstimateScoresReqBean();

			SchoolEstimateScoresBaseReqBean reqBean = new SchoolEstimateScoresBaseReqBean();
			reqBean.setKemu_type(kemu_type);
			reqBean.setProvinceId(gx_areadata_id);
			reqBean.setYear(currentYear);

			reqBean.setName(schoolUserName);

			request.setBody(reqBean);
			request.setMd5("ssss");
			rb.setBsrqBean(request);

			// The reply is parsed into SchoolEstimateScoresResBean and delivered to
			// callbcak.updateUI.
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callbcak, true, SchoolEstimateScoresResBean.class);
		}
	}

	ICallBack callbcak = new ICallBack(){
		@Override
		public void updateUI(Object resbean) {
			final SchoolEstimateScoresResBean resBean = (SchoolEstimateScoresResBean) resbean;
			// A response without a body leaves the screen exactly as it was.
			if(resBean.getBody() != null){
				final ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon_school);
				final SchoolEstimateScoresBaseResBean itemBean = resBean.getBody();
				final Drawable checked = getResources().getDrawable(R.drawable.ss_yesstar);
				final Drawable normal = getResources().getDrawable(R.drawable.ss_nostar);
				// The state is first passed through Util.convertNullToZero. Only exactly "0" is
				// treated as followed; any other value is written back into itemBean as "1".
				state = Util.convertNullToZero(itemBean.getState());

				if("0".equals(state)){
					itemBean.setState("0");
					tvFocus.setText("已关注");
					ivFocus.setBackground(checked);
				}else{
					itemBean.setState("1");
					tvFocus.setText("关注");
					ivFocus.setBackground(normal);
				}

				// The listener is replaced on every search, so it always acts on the latest
				// itemBean and Drawables.
				layFocus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// With no saved user_id, the click stores login_tag "2" and opens the
						// login screen instead of toggling.
						if (Util.getShareData(context, "user_id").equals("")) {
							Util.saveShareData(context, "login_tag", "2");
							AsyncTaskUtil.getInstance().startActivity(context, LoginActivity_001.class, null,
									null);
						} else {
							if("0".equals(state)){
								T.showShort(context, "取消关注");
								// Unfollowing sends "1" as the fourth argument and following sends
								// "0". Neither call passes a callback, so the icon and label
								// change at once, without waiting for the request.
								Util.requestMyCollect(context, "",
										itemBean.getId(), "0", "1", null);
								state = "1";
								itemBean.setState("1");
								ivFocus.setBackground(normal);
								tvFocus.setText("关注");
							} else{
								T.showShort(context, "关注");
								Util.requestMyCollect(context, "",
										itemBean.getId(), "0", "0", null);
								state = "0";
								itemBean.setState("0");
								ivFocus.setBackground(checked);
								tvFocus.setText("已关注");
							}
						}
					}
				});

				ImageView ivHead = (ImageView) findViewById(R.id.imageView2);
				TextView tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
				TextView tvDepartName = (TextView) findViewById(R.id.tv_depart_name);
				TextView tvXueKE = (TextView) findViewById(R.id.tv_xue_ke);
				TextView tvMasterPoint = (TextView) findViewById(R.id.tv_master_point);
				TextView tvDoctorPoint = (TextView) findViewById(R.id.tv_doctor_point);

				// The preferences are opened once, on the first response, and then reused.
				if(mSharePre == null){
					mSharePre = getSharedPreferences("user_share_preferences",0);
				}
				schoolheadUrl = mSharePre.getString("URL_TOUXIANG_SHARE_HTML", "");
				// The badge URL is the stored base, then the id, a separator, the id again and
				// ".png"; for id 42 this gives <base>42/42.png.
				ImageLoader.getInstance().displayImage(schoolheadUrl + itemBean.getId() + File.separator + itemBean.getId() + ".png", ivHead);

				tvSchoolName.setText(Util.convertNullToOhter(resBean.getBody().getName()));
				tvDepartName.setText("隶属："+Util.convertNullToOhter(resBean.getBody().getDepartName()));
				tvXueKE.setText("重点学科数："+Util.convertNullToOhter(resBean.getBody().getVipXueKeNumber()));
				tvMasterPoint.setText("硕士点数："+Util.convertNullToOhter(resBean.getBody().getMasterPoints()));
				tvDoctorPoint.setText("博士点数："+Util.convertNullToOhter(resBean.getBody().getDoctorPoints()));

				// Without a note the introduction row keeps its previous visibility, but its text
				// is hidden and its click target from any earlier search is cleared.
				if(resBean.getBody().getNote() != null){
					// Each full-width semicolon becomes a blank line and any literal "null" text
					// becomes "--", so "A；null" is shown as "A", a blank line, then "--".
					String content = resBean.getBody().getNote().replace("；","\n\n").replace("null", "--");
					tvContent.setText(content);
					laySchool.setVisibility(View.VISIBLE);
					tvContent.setVisibility(View.VISIBLE);

					laySchool.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							SchoolIntroductionTransBean schoolTransBean = new SchoolIntroductionTransBean();
							schoolTransBean.setId(itemBean.getId());
							schoolTransBean.setSchoolName(itemBean.getName());
							// The state passed reflects any follow toggles since the search,
							// because both listeners share the same itemBean.
							schoolTransBean.setState(itemBean.getState());
							Bundle b = new Bundle();
							b.putSerializable("SchoolIntroductionTransBean",
									schoolTransBean);

							AsyncTaskUtil.getInstance().startActivity(context, SchoolIntroductionActivity_033.class, null,
									b);
						}
					});
				}else{
					tvContent.setText("");
					tvContent.setVisibility(View.GONE);
					laySchool.setOnClickListener(null);
				}
			}
		}
	};
}
