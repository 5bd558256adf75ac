/*
 * Edits the user's exam score: subject type as art ("1") or science ("2"), home province from a
 * dialog, and the score typed in. onSaveClick checks the inputs in order and posts
 * myscore/editMyScore. On success the callback saves the values to the "user_share_preferences"
 * store, opens ChooseUserTypeActivity_004 and closes; the skip button opens that screen without
 * saving. The inherited fields kemu_type, gx_areadata_id, provinceName and score carry the state
 * between these handlers.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.EditMyScoreBaseReqBean;
import com.zb.gaokao.model.EditMyScoreReqBean;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

public class EditMyScoreActivity_041 extends BaseActivity {
	private TextView tvArea;
	private Button btnArt, btnSci;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_edit_score);
		initTitleView();
	}

	private void initTitleView() {
		setTitleName("我的成绩");
		btnArt = (Button) findViewById(R.id.btn_art_choose);
		btnSci = (Button) findViewById(R.id.btn_sci_choose);
		tvArea = (TextView) findViewById(R.id.tv_area_choose);
		// Any value other than "2" selects art, so after this kemu_type is "1" or "2"; equals is
		// called on kemu_type, so it must be non-null by now.
		if (kemu_type.equals("2")) {
			onSciClick(btnSci);
		} else {
			onArtClick(btnArt);
		}
	}

	/**
	 * Colours the art button as selected and the science button as unselected, and records the art
	 * code.
	 */
	public void onArtClick(View v) {
		btnArt.setBackgroundColor(getResources().getColor(
				R.color.title_bg_color));
		btnArt.setTextAppearance(context, R.style.text_white_30px);
		btnSci.setBackgroundColor(getResources().getColor(
				R.color.btn_gray_pressed));
		btnSci.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "1";
	}

	public void onSciClick(View v) {
		btnSci.setBackgroundColor(getResources().getColor(
				R.color.title_bg_color));
		btnSci.setTextAppearance(context, R.style.text_white_30px);
		btnArt.setBackgroundColor(getResources().getColor(
				R.color.btn_gray_pressed));
		btnArt.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "2";

	}

	public void onAreaChooseClick(View v) {
		DialogUtil.getInstance().selectProvinceDialog("请选择考生生源地", context,
				proLists, proCall);
	}

	public void onSkipClick(View v) {
		AsyncTaskUtil.getInstance().startActivity(context,
				ChooseUserTypeActivity_004.class, null, null);
		finish();
	}

	/**
	 * Only the three-argument callback does anything; the two-argument one is empty.
	 */
	DialogCallBackRes proCall = new DialogCallBackRes() {

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {

		}

		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {
			proBean = dropListBaseResBean;
			// Stores the picked province's id and name in the inherited fields that the save
			// checks and the stored profile use.
			gx_areadata_id = proBean.getId();
			provinceName = proBean.getName();
			tvArea.setText(proBean.getName());
		}
	};

	/**
	 * "650" gives true; "0", "-5", "6.5" and "99999999999" (past int range) give false.
	 */
	private boolean isPositiveInt(String s) {
		try {
			return Integer.parseInt(s) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void onSaveClick(View v) {
		// Text that is not an integer, or one outside int range, is treated as an invalid score.
		score = ((EditText) findViewById(R.id.et_score)).getText().toString()
				.trim() + "";
		// Checks run in order: empty score, non-positive score, no area, area id "1" (with its own
		// prompt), then empty subject type; only when all pass is the request sent.
		if (TextUtils.isEmpty(score)) {
			T.showShort(context, "请输入你的成绩");

		} else if (!isPositiveInt(score)) {
			T.showShort(context, "请输入你的成绩");

		} else if (gx_areadata_id == null || gx_areadata_id.equals("")) {
			T.showShort(context, "请选择地区");

		} else if (gx_areadata_id.equals("1")) {
			T.showShort(context, "请选择所在地区");
		} else if (TextUtils.isEmpty(kemu_type)) {
			T.showShort(context, "请选择科目类型");
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("myscore/editMyScore");
			// 请求基类
			EditMyScoreReqBean request = new EditMyScoreReqBean();
			request.setMd5("aaaaa");
			EditMyScoreBaseReqBean reqBean = new EditMyScoreBaseReqBean();
			reqBean.setKemu_type(kemu_type);
			reqBean.setUser_id(user_id);
			reqBean.setScore(score);
			// Type is always "0" for this request.
			reqBean.setType("0");
			reqBean.setGx_areadata_id(gx_areadata_id);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, callback, true, ResponseBean.class);
		}
	}

	/**
	 * Values are saved only after the server callback, so the stored copy matches what was sent.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			AsyncTaskUtil.getInstance().startActivity(context,
					ChooseUserTypeActivity_004.class, null, null);
			SharedPreferences myShared = getSharedPreferences(
					"user_share_preferences", Context.MODE_PRIVATE);
			myShared.edit().putString("kemu_type", kemu_type)
					.putString("score", score).putString("user_id", user_id)
					.putString("gx_areadata_id", gx_areadata_id)
					.putString("provinceName", provinceName).commit();
			finish();
		}
	};
}
