/*
 * Lets the user fill in up to five simulated college choices, labelled A to E, each with a school
 * and five majors, and submit them as one request. Each slot's choose handler sends its
 * PostSimulateRegisterInfo to SelectSchollMajorActivity_026 with a slot-specific request code.
 * onActivityResult takes the returned object in its place and copies its school and major names
 * into that slot's labels. The add buttons reveal the next slot only once the current slot has a
 * school id, and the radio groups switch each slot's flag between "1" and "0". onCommitClick sends
 * the slots that have a school id, provided slot A has one; when the callback runs, it opens
 * GenerateVolunterTableActivity_027 and closes this screen.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.PiCiTransBean;
import com.zb.gaokao.model.PostSimulateRegisterBaseReqBean;
import com.zb.gaokao.model.PostSimulateRegisterInfo;
import com.zb.gaokao.model.PostSimulateRegisterReqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校志愿模拟填报
 */
public class SimulateSchoolRegister_025 extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Kept so that onResetClick and the commit callback can pass the same extras on to the next
	 * screen.
	 */
	private Bundle bundle;
	/**
	 * Batch data from the previous screen. It stays null when the extra is absent, yet
	 * initTitleView and onCommitClick read it without a null check.
	 */
	private PiCiTransBean transBean;
	private LinearLayout layA, layB, layC, layD, layE;
	private TextView tvSchA, tvSchB, tvSchC, tvSchD, tvSchE;
	private TextView tvMajA_1, tvMajA_2, tvMajA_3, tvMajA_4, tvMajA_5;
	private TextView tvMajB_1, tvMajB_2, tvMajB_3, tvMajB_4, tvMajB_5;
	private TextView tvMajC_1, tvMajC_2, tvMajC_3, tvMajC_4, tvMajC_5;
	private TextView tvMajD_1, tvMajD_2, tvMajD_3, tvMajD_4, tvMajD_5;
	private TextView tvMajE_1, tvMajE_2, tvMajE_3, tvMajE_4, tvMajE_5;
	/**
	 * One object per slot. initView replaces these nulls with fresh objects, and onActivityResult
	 * later replaces them with the objects returned by the selection screen.
	 */
	private PostSimulateRegisterInfo itemA = null;
	private PostSimulateRegisterInfo itemB = null;
	private PostSimulateRegisterInfo itemC = null;
	private PostSimulateRegisterInfo itemD = null;
	private PostSimulateRegisterInfo itemE = null;

	/**
	 * Label for kemu_type: "文科" for "1", "理科" for "2", otherwise "--".
	 */
	private String kemuTypeStr;
	/**
	 * Each code ties a result from the selection screen to one slot; onActivityResult switches on
	 * these values.
	 */
	public static final int ITEM_A_REQUEST_CODE = 101;
	public static final int ITEM_B_REQUEST_CODE = 102;
	public static final int ITEM_C_REQUEST_CODE = 103;
	public static final int ITEM_D_REQUEST_CODE = 104;
	public static final int ITEM_E_REQUEST_CODE = 105;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. transBean must be read before initTitleView builds the title from it.
		// getUserInformation runs before initTitleView, which reads kemu_type, score, provinceName
		// and currentYear. The layout must be set before any findViewById call.
		super.onCreate(savedInstanceState);
		getBundleData();
		getUserInformation();
		setContentViewItem(R.layout.j_activity_simulate_school_register);
		initTitleView();
		initView();
	}

	/**
	 * 获取从上级页面传递过来的数据
	 */
	private void getBundleData() {
		// getExtras returns null when the intent carries no extras, so both checks are needed
		// before reading.
		bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("PiCiTransBean")) {
			this.transBean = (PiCiTransBean) bundle.getSerializable("PiCiTransBean");
		}
	}

	private void initTitleView() {
		setTitleName("院校志愿模拟填报");
		kemuTypeStr = "--";
		if (kemu_type.equals("1")) {
			kemuTypeStr = "文科";
		} else if (kemu_type.equals("2")) {
			kemuTypeStr = "理科";
		}  
		((TextView) findViewById(R.id.tv_score_type)).setText(score);
		((TextView) findViewById(R.id.tv_ss_kemu)).setText("分，科类：" + kemuTypeStr );
		((TextView) findViewById(R.id.tv_title))
				.setText(new StringBuilder(String.valueOf(provinceName)).append(" ")
						.append(currentYear).append("年 ")
						.append(transBean.getPi_ci_type()).append(" 第")
						.append(transBean.getPi_ci()).append("批 院校志愿模拟填报").toString());
	}

	private void initView(){
		layA = (LinearLayout)findViewById(R.id.lay_A);
		layB = (LinearLayout)findViewById(R.id.lay_B);
		layC = (LinearLayout)findViewById(R.id.lay_C);
		layD = (LinearLayout)findViewById(R.id.lay_D);
		layE = (LinearLayout)findViewById(R.id.lay_E);
		// Only A to D have add buttons, because each one reveals the slot after it and E is the
		// last slot.
		findViewById(R.id.a_tv_add).setOnClickListener(this);
		findViewById(R.id.b_tv_add).setOnClickListener(this);
		findViewById(R.id.c_tv_add).setOnClickListener(this);
		findViewById(R.id.d_tv_add).setOnClickListener(this);
		((RadioGroup)findViewById(R.id.a_rg_adapter)).setOnCheckedChangeListener(this);
		((RadioGroup)findViewById(R.id.b_rg_adapter)).setOnCheckedChangeListener(this);
		((RadioGroup)findViewById(R.id.c_rg_adapter)).setOnCheckedChangeListener(this);
		((RadioGroup)findViewById(R.id.d_rg_adapter)).setOnCheckedChangeListener(this);
		((RadioGroup)findViewById(R.id.e_rg_adapter)).setOnCheckedChangeListener(this);
		tvSchA = (TextView)findViewById(R.id.a_tv_schoolName);
		tvSchB = (TextView)findViewById(R.id.b_tv_schoolName);
		tvSchC = (TextView)findViewById(R.id.c_tv_schoolName);
		tvSchD = (TextView)findViewById(R.id.d_tv_schoolName);
		tvSchE = (TextView)findViewById(R.id.e_tv_schoolName);
		tvMajA_1 = (TextView)findViewById(R.id.a_tv_major1);
		tvMajA_2 = (TextView)findViewById(R.id.a_tv_major2);
		tvMajA_3 = (TextView)findViewById(R.id.a_tv_major3);
		tvMajA_4 = (TextView)findViewById(R.id.a_tv_major4);
		tvMajA_5 = (TextView)findViewById(R.id.a_tv_major5);
		tvMajB_1 = (TextView)findViewById(R.id.b_tv_major1);
		tvMajB_2 = (TextView)findViewById(R.id.b_tv_major2);
		tvMajB_3 = (TextView)findViewById(R.id.b_tv_major3);
		tvMajB_4 = (TextView)findViewById(R.id.b_tv_major4);
		tvMajB_5 = (TextView)findViewById(R.id.b_tv_major5);
		tvMajC_1 = (TextView)findViewById(R.id.c_tv_major1);
		tvMajC_2 = (TextView)findViewById(R.id.c_tv_major2);
		tvMajC_3 = (TextView)findViewById(R.id.c_tv_major3);
		tvMajC_4 = (TextView)findViewById(R.id.c_tv_major4);
		tvMajC_5 = (TextView)findViewById(R.id.c_tv_major5);
		tvMajD_1 = (TextView)findViewById(R.id.d_tv_major1);
		tvMajD_2 = (TextView)findViewById(R.id.d_tv_major2);
		tvMajD_3 = (TextView)findViewById(R.id.d_tv_major3);
		tvMajD_4 = (TextView)findViewById(R.id.d_tv_major4);
		tvMajD_5 = (TextView)findViewById(R.id.d_tv_major5);
		tvMajE_1 = (TextView)findViewById(R.id.e_tv_major1);
		tvMajE_2 = (TextView)findViewById(R.id.e_tv_major2);
		tvMajE_3 = (TextView)findViewById(R.id.e_tv_major3);
		tvMajE_4 = (TextView)findViewById(R.id.e_tv_major4);
		tvMajE_5 = (TextView)findViewById(R.id.e_tv_major5);
		// Every slot starts with flag "1", the same value onCheckedChanged sets for a yes button,
		// so a slot whose radio group is never touched is sent with "1".
		itemA = new PostSimulateRegisterInfo();
		itemB = new PostSimulateRegisterInfo();
		itemC = new PostSimulateRegisterInfo();
		itemD = new PostSimulateRegisterInfo();
		itemE = new PostSimulateRegisterInfo();
		itemA.setFlag("1");
		itemB.setFlag("1");
		itemC.setFlag("1");
		itemD.setFlag("1");
		itemE.setFlag("1");
	}
	
	/**
	 * The public (View) signature is the one an android:onClick layout attribute needs; nothing in
	 * this class calls these handlers.
	 */
	public void onAItemChooseClick(View v){
		// The slot letter is stored on the object before it is sent, so the selection screen
		// receives it with the rest of the slot's data.
		itemA.setType("A");
		chooseAdmitData(itemA, ITEM_A_REQUEST_CODE);
	}

	public void onBItemChooseClick(View v){
		itemB.setType("B");
		chooseAdmitData(itemB, ITEM_B_REQUEST_CODE);
	}
	
	public void onCItemChooseCLick(View v){
		itemC.setType("C");
		chooseAdmitData(itemC, ITEM_C_REQUEST_CODE);
	}
	
	public void onDItemChooseClick(View v){
		itemD.setType("D");
		chooseAdmitData(itemD, ITEM_D_REQUEST_CODE);
	}
	
	public void onEItemChooseClick(View v){
		itemE.setType("E");
		chooseAdmitData(itemE, ITEM_E_REQUEST_CODE);
	}
	
	/**
	 * The slot's current object goes out as a Serializable extra under the same key that
	 * onActivityResult reads back. The request code then routes the result to the right slot.
	 */
	private void chooseAdmitData(PostSimulateRegisterInfo itemBean, int requestCode){
		Intent intent = new Intent(context, SelectSchollMajorActivity_026.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("PostSimulateRegisterInfo", itemBean);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 is handled. Any other code, such as a back press on the selection
		// screen, leaves every slot and label as it was.
		if (resultCode == 100) {
			switch (requestCode) {
			case ITEM_A_REQUEST_CODE:
				// The returned object replaces the slot's object, so from here on its flag and
				// type are whatever the selection screen sent back.
				itemA = (PostSimulateRegisterInfo) data.getSerializableExtra("PostSimulateRegisterInfo");
				L.e( "...............itemA.................." + itemA.getColiect_name());
				L.e("...............itemA.................." + itemA.getSpecialty_name_1());
				setRegisterAText(itemA);
			break;
			case ITEM_B_REQUEST_CODE:
				itemB = (PostSimulateRegisterInfo) data.getSerializableExtra("PostSimulateRegisterInfo");
				L.e("...............itemB.................." + itemB.getColiect_name());
				L.e("...............itemB.................." + itemB.getSpecialty_name_1());
				setRegisterBText(itemB);
			break;
			case ITEM_C_REQUEST_CODE:
				itemC = (PostSimulateRegisterInfo) data.getSerializableExtra("PostSimulateRegisterInfo");
				L.e("...............itemC.................." + itemC.getColiect_name());
				L.e("...............itemC.................." + itemC.getSpecialty_name_1());
				setRegisterCText(itemC);
			break;
			case ITEM_D_REQUEST_CODE :
				itemD = (PostSimulateRegisterInfo) data.getSerializableExtra("PostSimulateRegisterInfo");
				L.e("...............itemC.................." + itemC.getColiect_name());
				L.e("...............itemC.................." + itemC.getSpecialty_name_1());
				setRegisterDText(itemD);
				break;
			case ITEM_E_REQUEST_CODE :
				itemE = (PostSimulateRegisterInfo) data.getSerializableExtra("PostSimulateRegisterInfo");
				L.e("...............itemC.................." + itemC.getColiect_name());
				L.e("...............itemC.................." + itemC.getSpecialty_name_1());
				setRegisterEText(itemE);
				break;
			default:
				break;
			}
		}
		// The superclass receives every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Majors 1 to 5 are written as given, so an empty name clears the label.
	 */
	private void setRegisterAText(PostSimulateRegisterInfo itemA ) {
		tvSchA.setText(itemA.getColiect_name());
		tvMajA_1.setText(itemA.getSpecialty_name_1());
		tvMajA_2.setText(itemA.getSpecialty_name_2());
		tvMajA_3.setText(itemA.getSpecialty_name_3());
		tvMajA_4.setText(itemA.getSpecialty_name_4());
		tvMajA_5.setText(itemA.getSpecialty_name_5());
	}
	
	/**
	 * Same mapping as setRegisterAText, applied to slot B's labels; C, D and E follow the same
	 * pattern below.
	 */
	private void setRegisterBText(PostSimulateRegisterInfo itemB) {
		tvSchB.setText(itemB.getColiect_name());
		tvMajB_1.setText(itemB.getSpecialty_name_1());
		tvMajB_2.setText(itemB.getSpecialty_name_2());
		tvMajB_3.setText(itemB.getSpecialty_name_3());
		tvMajB_4.setText(itemB.getSpecialty_name_4());
		tvMajB_5.setText(itemB.getSpecialty_name_5());
	}
	
	private void setRegisterCText(PostSimulateRegisterInfo itemC) {
		tvSchC.setText(itemC.getColiect_name());
		tvMajC_1.setText(itemC.getSpecialty_name_1());
		tvMajC_2.setText(itemC.getSpecialty_name_2());
		tvMajC_3.setText(itemC.getSpecialty_name_3());
		tvMajC_4.setText(itemC.getSpecialty_name_4());
		tvMajC_5.setText(itemC.getSpecialty_name_5());
	}
	
	private void setRegisterDText(PostSimulateRegisterInfo itemD) {
		tvSchD.setText(itemD.getColiect_name());
		tvMajD_1.setText(itemD.getSpecialty_name_1());
		tvMajD_2.setText(itemD.getSpecialty_name_2());
		tvMajD_3.setText(itemD.getSpecialty_name_3());
		tvMajD_4.setText(itemD.getSpecialty_name_4());
		tvMajD_5.setText(itemD.getSpecialty_name_5());
	}
	
	private void setRegisterEText(PostSimulateRegisterInfo itemE) {
		tvSchE.setText(itemE.getColiect_name());
		tvMajE_1.setText(itemE.getSpecialty_name_1());
		tvMajE_2.setText(itemE.getSpecialty_name_2());
		tvMajE_3.setText(itemE.getSpecialty_name_3());
		tvMajE_4.setText(itemE.getSpecialty_name_4());
		tvMajE_5.setText(itemE.getSpecialty_name_5());
	}
	
	public void onPiCiChooseClick(View v) {
		// Opens the auto-recommend screen with no data or extras.
		AsyncTaskUtil.getInstance().startActivity(context, SchoolAutoRecommendActivity_044.class, null, null);
	}

	/**
	 * Closes this instance and starts a new one with the same bundle. The new screen has the same
	 * batch but fresh, empty slots, so every choice made here is discarded.
	 */
	public void onResetClick(View v) {
		this.finish();
		AsyncTaskUtil.getInstance().startActivity(context, SimulateSchoolRegister_025.class, null, bundle);
	}
	
	/**
	 * Runs once the commit request completes. It forwards the original bundle to the
	 * volunteer-table screen and closes this one, so going back does not return to the filled
	 * form.
	 */
	ICallBack callback = new ICallBack() {
		@Override   
		public void updateUI(Object resbean) {
			AsyncTaskUtil.getInstance().
				startActivity(context, GenerateVolunterTableActivity_027.class, null, bundle);
			finish();
		}
	};

	public void onCommitClick(View v) {
		RequestBean bean = new RequestBean();
		bean.setMethodname("mysimulateregister/postMySimulateRegister");
		PostSimulateRegisterReqBean request = new PostSimulateRegisterReqBean();
		PostSimulateRegisterBaseReqBean reqBean = new PostSimulateRegisterBaseReqBean();
		List<PostSimulateRegisterInfo> reqList = new ArrayList<PostSimulateRegisterInfo>();
		// Slots B to E are only considered when A has a non-empty school id. Examples: A and C
		// filled gives the list [A, C]; only B filled sends nothing and shows the toast.
		if (itemA != null && itemA.getColiect_id() != null && !itemA.getColiect_id().equals("")) {
			reqList.add(itemA);

			if (itemB != null && itemB.getColiect_id() != null && !itemB.getColiect_id().equals("")) {
				reqList.add(itemB);
			}
			if (itemC != null && itemC.getColiect_id() != null && !itemC.getColiect_id().equals("")) {
				reqList.add(itemC);
			}
			if (itemD != null && itemD.getColiect_id() != null && !itemD.getColiect_id().equals("")) {
				reqList.add(itemD);
			}
			if (itemE != null && itemE.getColiect_id() != null && !itemE.getColiect_id().equals("")) {
				reqList.add(itemE);
			}
			// The body carries the selected slots plus kemu_type, the batch number, score and
			// user_id.
			reqBean.setGenerateList(reqList);
			reqBean.setKemu(kemu_type);
			reqBean.setPi_ci(transBean.getPi_ci());
			reqBean.setScore(score);
			reqBean.setUser_id(user_id);
			request.setBody(reqBean);
			// 设置Post数据
			bean.setBsrqBean(request);
			// callback is the ICallBack defined above; it moves on to the volunteer-table screen.
			AsyncTaskUtil.getInstance().executeInterface(context, null,	bean, null, callback, true, ResponseBean.class);
		} else {
			T.showShort(context, "请至少填报一个志愿");
		}
	}

	@Override
	public void onClick(View arg0) {
		// Each add button checks the slot it belongs to. For example, tapping a_tv_add while
		// itemA's school id is "" shows the "select A first" toast and leaves layB as it is.
		switch (arg0.getId()) {
		case R.id.a_tv_add :
			if(itemA.getColiect_id() != null && !"".equals(itemA.getColiect_id())) {
				layB.setVisibility(View.VISIBLE);
			}else {
				T.showShort(context, "请先选择A志愿");
			}
			
			break;
		case R.id.b_tv_add :
			if(itemB.getColiect_id() != null && !"".equals(itemB.getColiect_id())) {
				layC.setVisibility(View.VISIBLE);
			}else {
				T.showShort(context, "请先选择B志愿");
			}
			
			break;
		case R.id.c_tv_add :
			if(itemC.getColiect_id() != null && !"".equals(itemC.getColiect_id())) {
				layD.setVisibility(View.VISIBLE);
			}else {
				T.showShort(context, "请先选择C志愿");
			}
			break;
		case R.id.d_tv_add :
			if(itemD.getColiect_id() != null && !"".equals(itemD.getColiect_id())) {
				layE.setVisibility(View.VISIBLE);
			}else {
				T.showShort(context, "请先选择D志愿");
			}
		break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// For each slot, its yes button sets flag "1"; any other checked id in that group sets
		// "0".
		switch (arg0.getId()) {
		case R.id.a_rg_adapter :
			if(arg1 == R.id.a_rb_yes) {
				itemA.setFlag("1");
			}else {
				itemA.setFlag("0");
			}
		break;
		
		case R.id.b_rg_adapter :
			if(arg1 == R.id.b_rb_yes) {
				itemB.setFlag("1");
			}else {
				itemB.setFlag("0");
			}
		break;
		
		case R.id.c_rg_adapter :
			if(arg1 == R.id.c_rb_yes) {
				itemC.setFlag("1");
			}else {
				itemC.setFlag("0");
			}
		break;
		
		case R.id.d_rg_adapter :
			if(arg1 == R.id.d_rb_yes) {
				itemD.setFlag("1");
			}else {
				itemD.setFlag("0");
			}
		break;
		case R.id.e_rg_adapter :
			if(arg1 == R.id.e_rb_yes) {
				itemE.setFlag("1");
			}else {
				itemE.setFlag("0");
			}
		break;
		}
	}
}
