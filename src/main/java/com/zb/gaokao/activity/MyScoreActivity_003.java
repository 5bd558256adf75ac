/*
 * Lets the user enter an exam score, pick art or science and choose a region, then saves these to
 * the server. onResume copies the last values held in base-class fields (kemu_type, score,
 * provinceName, gx_areadata_id) into the views, and the toggle handlers and the province dialog
 * callback write those same fields back. onSaveClick validates the fields and sends them. On a
 * response, the callback stores them in shared preferences and, if a ScoreChooseSchTransBean was
 * passed in, opens its target class with the incoming bundle before the screen closes.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zb.gaokao.model.ScoreChooseSchTransBean;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

public class MyScoreActivity_003 extends BaseActivity {

	private Button btnArt;
	private Button btnSci;
	private TextView tvArea;
	private EditText etScore;
	private ScoreChooseSchTransBean transBean;
	/**
	 * The bundle received from the caller, forwarded unchanged to the next screen after saving.
	 */
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the incoming extras before the layout is set; this step touches no views.
		getTransData();
		setContentViewItem(R.layout.j_activity_my_score);
		getUserInformation();
		initView();
	}

	private void initView() {
		setTitleName("我的成绩");
		btnRightGone();
		btnArt = (Button) findViewById(R.id.btn_art_choose);
		btnSci = (Button) findViewById(R.id.btn_sci_choose);
		etScore = (EditText) findViewById(R.id.et_score);
		tvArea = (TextView) findViewById(R.id.tv_area_choose);
	}

	@Override
	protected void onResume() {
		// Any kemu_type other than "2", including an empty one, falls back to art. Because the
		// click handlers also rewrite kemu_type, it ends up as "1" or "2" after resume.
		if ("2".equals(kemu_type)) {
			onSciClick(btnSci);
		} else {
			onArtClick(btnArt);
		}

		if (!"".equals(score)) {
			etScore.setText(score);
		}

		// The area label is filled only when both the name and the id are non-empty, so a half-set
		// region keeps the layout's default text.
		if (!"".equals(provinceName)&&!"".equals(gx_areadata_id)) {
			tvArea.setText(provinceName);
		}
		super.onResume();
	}

	private void getTransData() {
		Intent intent = getIntent();
		// Accepts the transfer bean either inside a nested "bundle" extra or directly among the
		// intent extras. In the first case the nested bundle is the one kept and later forwarded.
		if (intent != null && intent.hasExtra("bundle")) {
			bundle = intent.getBundleExtra("bundle");
			transBean = (ScoreChooseSchTransBean) bundle.getSerializable(
					"ScoreChooseSchTransBean");

		} else {
			bundle = getIntent().getExtras();
			if (bundle != null) {
				if (bundle.containsKey("ScoreChooseSchTransBean")) {
					transBean = (ScoreChooseSchTransBean) bundle
							.getSerializable("ScoreChooseSchTransBean");
				}
			}
		}
	}

	public void onAreaChooseClick(View v) {
		DialogUtil.getInstance().selectProvinceDialog("请选择院校归属地", context,
				proLists, proCall);
	}

	/**
	 * Art and science handlers mirror each other: the chosen button gets the title colour and
	 * white text, and the other gets gray.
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

	public void onSaveClick(View v) {
		score = new String(etScore.getText().toString().trim());

		// Checks run in order: empty score first, then a missing region id or name, then region id
		// "1" or the nationwide name, which is refused with a prompt to pick a specific region.
		if (score.equals("") || score == null) {
			T.showShort(context, "请输入你的成绩");
		} else if (gx_areadata_id.equals("") || provinceName.equals("")) {
			T.showShort(context, "请选择地区");
		} else if(gx_areadata_id.equals("1")||provinceName.equals("全国范围")){
			T.showShort(context, "请选择所在地区");
		}else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("myscore/editMyScore");
			EditMyScoreReqBean request = new EditMyScoreReqBean();
			request.setMd5("aaaaa");
			EditMyScoreBaseReqBean reqBean = new EditMyScoreBaseReqBean();
			reqBean.setKemu_type(kemu_type);
			reqBean.setUser_id(user_id);
			reqBean.setScore(score);
			// type and sex are base-class fields that this class never sets; type is sent with the
			// request, while sex is only written locally in the callback.
			reqBean.setType(type);
			reqBean.setGx_areadata_id(gx_areadata_id);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, callback, true, ResponseBean.class);
		}
	}

	DialogCallBackRes proCall = new DialogCallBackRes() {

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {

		}

		// Records the picked province as both id and display name; onSaveClick validates these
		// fields and onResume shows them.
		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {
			proBean = dropListBaseResBean;
			gx_areadata_id = dropListBaseResBean.getId();
			provinceName = dropListBaseResBean.getName();
			tvArea.setText(proBean.getName());
		}
	};

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// The response content is not inspected, so any response causes the values to be saved
			// locally. commit writes synchronously before the next screen opens.
			mSharePre
					.edit()
					.putString("sex", sex)
					.putString("kemu_type", kemu_type)
					.putString("provinceName", provinceName)
					.putString("gx_areadata_id", gx_areadata_id)
					.putString("score", score)
					.commit();
			// Without a transfer bean the screen just closes. With one, it goes on to that bean's
			// target screen and passes the caller's bundle along.
			if (transBean != null) {
				AsyncTaskUtil.getInstance().startActivity(context,
						transBean.getToClass(), null, bundle);
			}
			finish();
		}
	};
}
