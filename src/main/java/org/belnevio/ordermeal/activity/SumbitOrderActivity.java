/*
 * Collects delivery details for a cart order and hands them back to the calling screen as an
 * activity result. On creation it requests business info (code 6) to fill the order user name. It
 * pre-fills phone and address from the first entry of the shared static
 * MainTabActivity.contactWaylist, and shows the item count and total of mCartList. A radio group
 * switches between immediate and scheduled delivery; scheduled delivery opens a 24-hour time
 * picker whose choice is written as the stored date plus HH:mm. Submitting checks phone and
 * address, packs a SubmitOrderReqBean under the key "bean", sets result code 1 and finishes.
 */
package org.belnevio.ordermeal.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoReqBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.android.ordermeal.bean.submitorder.SubmitOrderReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.text.SimpleDateFormat;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.DateUtil;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class SumbitOrderActivity extends BaseActivity {

	private EditText telephone = null;

	private EditText address = null;

	private EditText note = null;

	private TextView orderUser = null;

	private Button addContactbButton = null;

	private Button submitButton = null;

	/**
	 * 联系电话，联系地址
	 */
	private List<ContactWayReqBean> contactWaylist = null;

	/**
	 * Fills the phone and address fields from the contact chosen in the contact-way dialog; its
	 * two click callbacks do nothing here.
	 */
	private DialogCallBackReq callBack = null;

	/**
	 * 时间选择
	 */
	private RadioGroup timeGroup = null;

	private RadioButton timeNow = null;

	private RadioButton timePush = null;

	/**
	 * Shows the scheduled time; its text, not timePushString, is what goes into the request when a
	 * scheduled order is submitted.
	 */
	private TextView pushTimeEditText = null;

	/** 预定时间选择布局 * */
	private LinearLayout timePushLay = null;

	private ImageView timePushLay_line;
	/**
	 * Set only by the radio group listener; when true, the submit handler requires a scheduled
	 * time and sends it.
	 */
	private Boolean flag = false;// false表示立即送餐
	/**
	 * Id passed to showDialog; onCreateDialog builds the picker for it once, and onPrepareDialog
	 * refreshes it before every show.
	 */
	static final private int TIMEPICKER_DIALOG = 0;

	/**
	 * Seeds the picker together with minutePush: both are set from the current time on each click
	 * of the time field and overwritten with the picked values in onTimeSet.
	 */
	private int hour = 0;

	private int minutePush = 0;

	private String mhourString = null;

	private String mminuteString = null;
	/**
	 * Date prefix read from the preference key "datatime"; if none is stored it is empty and the
	 * picked time text starts with a space.
	 */
	private String date = null;

	private String timePushString = null;
	private SharedPreferences sharedPreferences = null;
	TimePickerDialog timePickerDialog = null;
	// 设置时间格式
	SimpleDateFormat simpleDateFormat = null;
	/**
	 * Business info from the code 6 response; only its business name is used, for the order user
	 * field.
	 */
	private BusinessInfoResBean bean = null;

	private TextView totalNumber = null;
	private TextView totalMoney = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.submit_order);
		setTitleName("送餐信息");
		// Runs before getData, which puts username into the request.
		getUserInformation();
		OrderMealsApplication.getInstance().addActivity(this);
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		// The business info request is asynchronous, so orderUser is filled later by callBack2 and
		// can still be empty if the user submits first.
		getData();
		sharedPreferences = getSharedPreferences("User_Informations",
				MODE_PRIVATE);
		date = sharedPreferences.getString("datatime", "");
		// Shared static list, also replaced by UserInfoActivity after each business-info load; it
		// must be non-null here because size() is called on it below.
		contactWaylist = MainTabActivity.contactWaylist;
		telephone = (EditText) findViewById(R.id.telephone);
		address = (EditText) findViewById(R.id.address);
		orderUser = (TextView) findViewById(R.id.order_user11);
		timePushLay = (LinearLayout) findViewById(R.id.time_push_layout);
		timePushLay_line = (ImageView) findViewById(R.id.time_push_layout_line);
		timeGroup = (RadioGroup) findViewById(R.id.time_radiogroup);
		timeNow = (RadioButton) findViewById(R.id.time_now);
		timePush = (RadioButton) findViewById(R.id.time_push);
		pushTimeEditText = (TextView) findViewById(R.id.time_push_value);

		totalNumber = (TextView) findViewById(R.id.totalNumber);
		totalMoney = (TextView) findViewById(R.id.totalMoney);

		timeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						if (arg1 == timeNow.getId()) {
							timePushLay.setVisibility(View.GONE);
							timePushLay_line.setVisibility(View.GONE);
							timePushString = null;
							flag = false;
						} else if (arg1 == timePush.getId()) {
							timePushLay.setVisibility(View.VISIBLE);
							pushTimeEditText.setText(DateUtil.getFormatTime());
							timePushLay_line.setVisibility(View.VISIBLE);
							flag = true;
						}
					}
				});
		pushTimeEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Seeds the picker with the current hour and the value of
				// DateUtil.getFormatSecend() before showing it, so each open starts from now
				// rather than from the last pick; either string that is not an integer throws
				// NumberFormatException.
				hour = Integer.parseInt(DateUtil.getFormatHour());
				minutePush = Integer.parseInt(DateUtil.getFormatSecend());
				showDialog(TIMEPICKER_DIALOG);

			}
		});

		note = (EditText) findViewById(R.id.note);

		// Both totals are computed once here and do not follow later cart changes.
		totalNumber.setText(getNumber());
		totalMoney.setText(getPrice());

		// Pre-fills the first saved contact; with an empty list both fields start blank and must
		// be typed.
		if (contactWaylist.size() > 0) {
			telephone.setText(contactWaylist.get(0).getBusinessTelephone());
			address.setText(contactWaylist.get(0).getBusinessAddress());
		} else {
			telephone.setText("");
			address.setText("");
		}
		callBack = new DialogCallBackReq() {

			@Override
			public void upDateUI(BaseRequestBean bean) {
				ContactWayReqBean contactWayReqBean = (ContactWayReqBean) bean;
				telephone.setText(contactWayReqBean.getBusinessTelephone());
				address.setText(contactWayReqBean.getBusinessAddress());
			}

			@Override
			public void rightClick(String info) {
			}

			@Override
			public void leftClick(String info) {
			}
		};
		addContactbButton = (Button) findViewById(R.id.sumb_orderButton);
		// Lets the user pick another saved contact from the shared list; the choice comes back
		// through callBack.upDateUI.
		addContactbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil
						.getInstance()
						.showContactWayDialog(
								SumbitOrderActivity.this,
								SumbitOrderActivity.this.contactWaylist,
								callBack);
			}
		});

		submitButton = (Button) findViewById(R.id.dialog_btn1);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Phone and address must both be non-blank after trimming; otherwise a toast is
				// shown and no result is returned.
				if (telephone.getText().toString().trim().equals("")
						|| address.getText().toString().trim().equals("")) {
					Toast.makeText(SumbitOrderActivity.this, "请输入完整信息",
							Toast.LENGTH_SHORT).show();
				} else {
					// Both branches build the same bean, but only the scheduled one sets the time,
					// taken from the displayed text.
					if (flag) {
						// 预定时间
						if (pushTimeEditText.getText() == null
								|| pushTimeEditText.getText().toString()
										.equals("")) {
							Toast.makeText(SumbitOrderActivity.this, "请输入预定餐时间",
									Toast.LENGTH_SHORT).show();
						} else {
							SubmitOrderReqBean bean = new SubmitOrderReqBean();
							bean.setUserTelephone(telephone.getText()
									.toString().trim());
							bean.setUserAddress(address.getText().toString()
									.trim());
							bean.setTime(pushTimeEditText.getText().toString());
							bean.setNote(note.getText().toString().trim());
							bean.setOrderUser(orderUser.getText().toString()
									.trim());
							Bundle bundle = new Bundle();
							bundle.putSerializable("bean", bean);
							Intent intent = new Intent(SumbitOrderActivity.this,
									MainCartActivity.class);
							intent.putExtras(bundle);
							// Result code 1 with the bean under "bean" is how the caller receives
							// the order details; finish() then returns to it.
							setResult(1, intent);
							finish();
						}

					} else {
						// 立即送餐
						SubmitOrderReqBean bean = new SubmitOrderReqBean();
						bean.setUserTelephone(telephone.getText().toString()
								.trim());
						bean.setUserAddress(address.getText().toString().trim());
						bean.setNote(note.getText().toString().trim());
						bean.setOrderUser(orderUser.getText().toString().trim());
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", bean);
						Intent intent = new Intent(SumbitOrderActivity.this,
								MainCartActivity.class);
						intent.putExtras(bundle);
						setResult(1, intent);
						finish();
					}
				}
			}

		});
	}

	/**
	 * Sums the quantity string of every mCartList item: quantities "2" and "3" give "5". A null or
	 * empty cart returns "0", and a quantity that is not an integer throws NumberFormatException.
	 */
	protected String getNumber() {
		if (mCartList == null || mCartList.size() <= 0) {
			return "0";
		}

		int tNumber = 0;
		for (int i = 0; i < mCartList.size(); i++) {
			MenuResListBean bean = mCartList.get(i);
			int number = Integer.valueOf(bean.getNumber());
			tNumber += number;
		}
		return new StringBuilder().append(tNumber).toString();
	}

	/**
	 * Adds price times quantity per item as a float: "12.5" × 2 plus "8" × 1 gives 33.0, returned
	 * as "33.0". A null or empty cart returns "0" with no decimal part.
	 */
	protected String getPrice() {
		if (mCartList == null || mCartList.size() <= 0) {
			return "0";
		}

		float tPrice = 0;
		for (int i = 0; i < mCartList.size(); i++) {
			MenuResListBean bean = mCartList.get(i);
			float price = Float.valueOf(bean.getPrice());
			int number = Integer.valueOf(bean.getNumber());
			tPrice += price * number;
		}
		return new StringBuilder().append(tPrice).toString();

	}

	/**
	 * 友盟分析
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 获取数据 */
	private void getData() {
		// Business code 6 with flag 0 asks for the user's business info; the response is parsed as
		// BusinessInfoResBean and delivered to callBack2.
		BusinessInfoReqBean bean = new BusinessInfoReqBean();
		bean.setBusinessCode("6");
		bean.setFlag("0");
		bean.setUserName(username);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack2.forRequest(bean), false, BusinessInfoResBean.class);
	}

	ICallBack callBack2 = new ICallBack() {

		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// Keeps the whole response but shows only its business name as the order user.
			bean = (BusinessInfoResBean) resultBean;
			orderUser.setText(bean.getBusinessName());

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only TIMEPICKER_DIALOG builds a dialog; any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case TIMEPICKER_DIALOG: {
			System.out.println("hour=" + hour + "minutePush=" + minutePush);
			// The final true makes the picker use 24-hour format.
			timePickerDialog = new TimePickerDialog(SumbitOrderActivity.this,
					mTimeSetListener, hour, minutePush, true);
			// Passing the dialog itself as the positive listener keeps TimePickerDialog's own
			// handling, which reports the picked time to mTimeSetListener; the negative button
			// only closes the dialog.
			timePickerDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
					timePickerDialog);
			timePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			dialog = timePickerDialog;
			break;
		}
		}
		return dialog;
	}

	private final TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// 判断小时是否小于10 是则在小时前面拼接0 否则直接赋值
			if (hourOfDay < 10) {
				mhourString = "0" + hourOfDay;
			} else {
				mhourString = "" + hourOfDay;
			}
			// 判断分钟是否小于10 是则在分钟前面拼接0 否则直接赋值
			if (minute < 10) {
				mminuteString = "0" + minute;
			} else {
				mminuteString = "" + minute;
			}
			// The picked values are kept, but the time field's click listener resets both to the
			// current time before the next show.
			hour = hourOfDay;
			minutePush = minute;
			// Hour 9 and minute 5 give date + " 09:05"; this text is shown in the time field, and
			// submit sends it.
			timePushString = date + " " + mhourString + ":" + mminuteString;
			System.out.println(timePushString);
			pushTimeEditText.setText(timePushString);
		}
	};

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case TIMEPICKER_DIALOG:
			((TimePickerDialog) dialog).updateTime(hour, minutePush);
			break;
		}
	}
}
