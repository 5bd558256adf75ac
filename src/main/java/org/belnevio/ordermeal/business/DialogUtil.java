/*
 * Builds and shows the app's pop-up dialogs from one shared instance reached through getInstance.
 * These include tip and confirm boxes, order and contact forms, business, city, menu and province
 * pickers, wheel pickers and version-update prompts. Each show method creates a new dialog, stores
 * it in one of two shared slots (alertDialog for the tip, login and version boxes, dialog for the
 * rest), sets a layout into its window and wires click listeners. A listener gathers the user's
 * input or tapped row and hands it to the caller's DialogCallBackReq, DialogCallBackRes or
 * ScoreChooseCallBack, often with an integer code. It then usually closes the dialog through
 * dismissAlertDialog or dismissDialog. Because the slots and many view fields are shared, showing
 * a newer dialog changes what older listeners and the dismiss helpers reach.
 */
package org.belnevio.ordermeal.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.checkversion.CheckVersionReqBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menulist.MenuResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.android.ordermeal.bean.submitorder.SubmitOrderReqBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.DropListAdapter;
import com.zb.gaokao.adapter.ProvinceGridViewAdapter;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.util.ScoreChooseCallBack;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.belnevio.ordermeal.adapter.MyAllMenuAdapter;
import org.belnevio.ordermeal.adapter.MyBusinessAdapter;
import org.belnevio.ordermeal.adapter.MyCityAdapter;
import org.belnevio.ordermeal.adapter.MyContactWayAdapter;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.DialogCallBackRes;
import org.belnevio.ordermeal.userface.MyDialogInterFace;
import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class DialogUtil implements MyDialogInterFace {
	/**
	 * Lazily created instance shared by all callers; only getInstance assigns it.
	 */
	private static DialogUtil singletonGeneralUtil = null;
	/**
	 * Slot for the AlertDialog-based boxes (tips, login, version checks); dismissAlertDialog only
	 * closes whatever this holds at that moment.
	 */
	public AlertDialog alertDialog = null;
	/**
	 * Slot for the plain Dialog-based forms and pickers; dismissDialog closes only its current
	 * occupant, and the tip box's codes 1, 2, 98 and 99 also close it.
	 */
	public Dialog dialog = null;
	/**
	 * Order form inputs kept as fields, so the confirm listener reads the views from the latest
	 * showSubmitOrderDialog call.
	 */
	EditText telephone = null;
	EditText address = null;
	EditText note = null;
	TextView noticeTextView = null;
	
	/**
	 * Inputs of the add-contact form, read by its confirm listener at click time.
	 */
	private EditText addtelphone = null;
	private EditText addAddress = null;
	/**
	 * Used by both showBusinessDialog overloads and by showCityDialog, so it points at the list of
	 * whichever of them ran last.
	 */
	ListView businessListView = null;
	private Button cancel = null;
	private Button goToMap = null;
	private Button btnCancel;
	private Button btnConfirm;
	ListView cityListView = null;
	private DropListAdapter dropListAdapter;
	private DropListBaseResBean itemBean = null;
	/**
	 * Single wheel of showDropListDialog; the three below belong to showScoreListDialog and are
	 * read by its confirm listener.
	 */
	private WheelView wvList;
	private WheelView wvList1;
	private WheelView wvList2;
	private WheelView wvList3;
	/**
	 * Never reassigned in this class, so every callback that receives it gets -1.
	 */
	private int position = -1;
	private ListView listViewContact = null;
	private Button dialog_btn_right;
	private Button dialog_btn_left;
	
	TextView delectTextView = null;
	/**
	 * Auth dialog state stored for its listener, which reads these fields at click time rather
	 * than captured parameters; a later showAuthDialog call changes what an earlier dialog's right
	 * button does.
	 */
	private String mAuthState = null;
	private Context mCon = null;
	private String mAuthtel = null;
	ListView menuListView = null;
	
	/**
	 * Double-checked creation: the unlocked test skips the lock once the instance exists. The
	 * second test, under the class lock, keeps two threads that both saw null from each creating
	 * one.
	 */
	public static DialogUtil getInstance() {
		if (singletonGeneralUtil == null) {
			synchronized (DialogUtil.class) {
				if (singletonGeneralUtil == null) {
					singletonGeneralUtil = new DialogUtil();
				}
			}
		}
		return singletonGeneralUtil;
	}
	

	/**
	 * 通用提示对话框
	 * @param con
	 * @param dCode
	 * @param dMessage
	 * @param msgDetail
	 * @param btnRight
	 * @param btnLeft
	 * @param callBack
	 */
	public void showDialog(Context con, final int dCode, String dMessage, String msgDetail, String btnRight, String btnLeft, final DialogCallBackReq callBack) {
		// Both overloads write the same message_detail view, so msgDetail replaces the dMessage
		// text the six-argument version put there.
		showDialog (con, dCode, dMessage, btnRight, btnLeft, callBack);
		// The delegate has just assigned alertDialog, so this looks up the view inside the box it
		// created.
		if (alertDialog != null) {
			TextView messageDetail = (TextView)alertDialog.getWindow().findViewById(R.id.message_detail);
			messageDetail.setText(msgDetail);
		}
	}
	
	/**
	 * 显示我的登陆
	 * @param context
	 */
	public void showLoginDialog(Context context) {
		// Closes a still-visible box in the shared slot before replacing it, so only one
		// AlertDialog from this class stays on screen.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// The window's content is replaced after show, so the about layout takes the place of the
		// builder's default view.
		window.setContentView(R.layout.about);
	}
	
	/**
	 * 通用提示对话框
	 * @param con
	 * @param callBack
	 */
	@Override
	public void showDialog(Context con, final int dCode, CharSequence dMessage, String btnRight, String btnLeft, final DialogCallBackReq callBack) {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		
		alertDialog = new AlertDialog.Builder(con).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_for_tip2);
		Button btn1 = (Button) window.findViewById(R.id.dialog_btn1);
		Button btn2 = (Button) window.findViewById(R.id.dialog_btn2);
		TextView message = (TextView)window.findViewById(R.id.message_detail);
		View btn1_parent = window.findViewById(R.id.dialog_btn1_parent);
		
		// A null or empty left label hides the whole left button container, giving a one-button
		// box; passing "" for btnLeft leaves only the right button labelled btnRight.
		if (btnLeft == null || "".equals(btnLeft)) {
			btn1_parent.setVisibility(View.GONE);
		} else {
			btn1.setText(btnLeft);
		}
		
		btn2.setText(btnRight);
		message.setText(dMessage);
		// Left button: for dCode 1 it also closes the Dialog slot and sends upDateUI(null) first.
		// Every code then closes the tip and calls leftClick with the code as text, so 1 becomes
		// "1".
		btn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (dCode) {
					case 1:
						dismissDialog();
						if (callBack != null) {
							callBack.upDateUI(null);
						}
						break;
				}
				dismissAlertDialog();
				if (callBack != null) {
					callBack.leftClick(dCode + "");
				}
			}
		});
		
		// Right button: codes 1 and 98 close the Dialog slot and call upDateUI(null), codes 2 and
		// 99 only close it, and other codes leave it open. All codes then close the tip and pass
		// the code as text to rightClick, so 98 becomes "98".
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (dCode) {
					case 1:
						dismissDialog();
						if (callBack != null) {
							callBack.upDateUI(null);
						}
						break;
					case 2:
						dismissDialog();
						break;
					case 98:
						dismissDialog();
						callBack.upDateUI(null);
						break;
					case 99:
						dismissDialog();
						break;
					default:
						
						break;
				}
				// The tip is closed before rightClick runs, so a callback that opens a new
				// AlertDialog into the slot is not closed by this dismiss.
				dismissAlertDialog();
				if (callBack != null) {
					callBack.rightClick(dCode + "");
				}
			}
		});
	}
	
	@Override
	public void showSubmitOrderDialog(final Context con,
			final DialogCallBackReq callBack) {

		// Replaces the Dialog slot without closing a dialog already in it, so a later
		// dismissDialog reaches only this form.
		dialog = new Dialog(con);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_submit_order);
		// Colour 0 is fully transparent, so only the layout's own background is drawn around the
		// form.
		window.setBackgroundDrawable(new ColorDrawable(0));
		telephone = (EditText) window.findViewById(R.id.telephone);
		address = (EditText) window.findViewById(R.id.address);
		note = (EditText) window.findViewById(R.id.note);
		noticeTextView = (TextView) window.findViewById(R.id.notice2);
		
		// Prefills from the private User_Informations preferences (mode 0); missing keys fall back
		// to empty strings and leave the fields blank.
		SharedPreferences sharedPreferences = con.getSharedPreferences("User_Informations", 0);
		String tel = sharedPreferences.getString("telephone", "");
		String add = sharedPreferences.getString("address", "");
		String notes = sharedPreferences.getString("note", "");
		telephone.setText(tel);
		address.setText(add);
		// The saved note is appended to the notice label's existing text, not put into the note
		// input, which starts empty.
		noticeTextView.setText(noticeTextView.getText()+notes);
		
		
		Button btn1 = (Button) window.findViewById(R.id.dialog_btn1);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Telephone and address must be non-blank after trimming; otherwise a toast asks
				// for complete information and the form stays open. The note may be empty.
				if (telephone.getText().toString().trim().equals("")
						|| address.getText().toString().trim().equals("")) {
					Toast.makeText(con, "请输入完整信息", Toast.LENGTH_SHORT).show();
				} else {
					SubmitOrderReqBean bean = new SubmitOrderReqBean();
					bean.setUserTelephone(telephone.getText().toString().trim());
					bean
							.setUserAddress(address.getText().toString().trim());
					bean.setNote(note.getText().toString().trim());
					// The bean is handed over before dismissal, carrying the trimmed values copied
					// out of the views.
					callBack.upDateUI(bean);
					DialogUtil.this.dismissDialog();
				}

			}
		});
		Button btn2 = (Button) window.findViewById(R.id.dialog_btn2);
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.this.dismissDialog();
			}
		});
	}
	@Override
	public void showAddContactWayDialog(final Context con,
			final DialogCallBackReq callBack) {
		
		dialog = new Dialog(con);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_add_contact_way);
		window.setBackgroundDrawable(new ColorDrawable(0));
		addtelphone = (EditText) window.findViewById(R.id.telphone);
		addAddress = (EditText) window.findViewById(R.id.address);
		dialog_btn_right = (Button) window.findViewById(R.id.dialog_btn_right);
		dialog_btn_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Both trimmed fields are required; with either one blank the toast shows and no
				// ContactWayReqBean is sent.
				if (addtelphone.getText().toString().trim().equals("")
						|| addAddress.getText().toString().trim().equals("")) {
					Toast.makeText(con, "请输入完整的信息", Toast.LENGTH_SHORT).show();
				} else {
					ContactWayReqBean bean = new ContactWayReqBean();
					bean.setBusinessTelephone(addtelphone.getText().toString().trim());
					bean.setBusinessAddress(addAddress.getText().toString().trim());
					callBack.upDateUI(bean);
					DialogUtil.this.dismissDialog();
				}
			}
		});
		dialog_btn_left = (Button) window.findViewById(R.id.dialog_btn_left);
		dialog_btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DialogUtil.this.dismissDialog();
			}
		});
		
	}

	@Override
	public void showBusinessDialog(Context con,
			final List<MenuTypeItemResBean> list, final DialogCallBackRes callBack) {
		dialog = new Dialog(con);
		dialog.show();
		// Back key can close this picker; unlike the wheel pickers it has no lock against
		// dismissal.
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_business_show);
		window.setBackgroundDrawable(new ColorDrawable(0));
		businessListView = (ListView) window.findViewById(R.id.business_list);
		final MyBusinessAdapter adapter = new MyBusinessAdapter(con);
		adapter.setData(list);
		businessListView.setAdapter(adapter);
		businessListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Code 1 marks a chosen business. The row position indexes the same list given to
				// the adapter, so list.get(arg2) is the tapped row.
				callBack.upDateUI(list.get(arg2), 1);
				if (adapter != null) {
					// Adapter bitmaps are released when a row is picked or the map is chosen; the
					// cancel button in this overload only closes the dialog.
					adapter.clearBitmap();
				}
				DialogUtil.this.dismissDialog();
			}
		});
		cancel = (Button) window.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DialogUtil.this.dismissDialog();
			}
		});
		goToMap = (Button) window.findViewById(R.id.goToMap);
		goToMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (adapter != null) {
					adapter.clearBitmap();
				}
				// Code 2 with a null payload asks the caller to go to the map instead of taking a
				// business.
				callBack.upDateUI(null, 2);
				DialogUtil.this.dismissDialog();
			}
		});
	}
	
	@Override
	public void showCityDialog(Context con,
			final List<MenuTypeItemResBean> list, 
			final DialogCallBackRes callBack) {
		dialog = new Dialog(con);
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		// Both the back key and a touch outside close the city list without a callback.
		dialog.setCanceledOnTouchOutside(true);
		window.setContentView(R.layout.dialog_city_show);
		window.setBackgroundDrawable(new ColorDrawable(0));
		businessListView = (ListView) window.findViewById(R.id.city_list);
		MyCityAdapter myCityAdapter = new MyCityAdapter(con, list);
		businessListView.setAdapter(myCityAdapter);
		businessListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Code 3 marks a city choice, taken from the same list the adapter shows.
				callBack.upDateUI(list.get(arg2),3);
				DialogUtil.this.dismissDialog();
			}
		});
		
	}

	@Override
	public void showDropListDialog(String titleName, Context context,
			final List<DropListBaseResBean> list,
			final DialogCallBackRes callBack) {
		
		// Closes a visible dialog in the slot first, so wheel pickers never stack on an open one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new Dialog(context);
		// The theme is set on the dialog's context before show and before the content view is set.
		dialog.getContext().setTheme(R.style.DialogStyle); // 显示的主题
		// Back key and outside touches are both off, so only the cancel or confirm button closes
		// the picker.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		LayoutParams lp = dialog.getWindow().getAttributes();
		// Full display width with bottom gravity turns the dialog into a strip along the screen's
		// lower edge; the attributes are applied before setContentView.
		lp.width = wm.getDefaultDisplay().getWidth(); // 设置宽度
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置底部
		Window window = dialog.getWindow();
		window.setAttributes(lp);
		window.setContentView(R.layout.j_dialog_for_drop_list);
		
		wvList = (WheelView) window.findViewById(R.id.wv_conetent);
		btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
		btnCancel = (Button) window.findViewById(R.id.btn_cancel);
		// 取消 or 完成
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.this.dismissDialog();
			}
		});
		wvList.setViewAdapter(new ArrayWheelAdapter<DropListBaseResBean>(context, list));
		
		
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// With a null or empty list, confirm just closes. Otherwise the item at the
				// wheel's current index is sent with code 3 and position -1, so a wheel stopped at
				// index 2 sends list.get(2).
				if (list != null && list.size() > 0) {
					DropListBaseResBean itemBean = list.get(wvList
							.getCurrentItem());
					callBack.upDateUI(itemBean, 3, position);
				}
				DialogUtil.this.dismissDialog();
			}
		});
	}

	@Override
	public void selectProvinceDialog(String titleName, Context context,
			final List<DropListBaseResBean> list,
			final DialogCallBackRes callBack) {
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if(list == null && list.size() == 0){
		dialog.dismiss();
		}
		dialog = new Dialog(context);
		// Unlike the wheel pickers, this uses AlertDialogStyle and takes the full display width
		// and height, centred, so the province grid fills the screen.
		dialog.getContext().setTheme(R.style.AlertDialogStyle); // 显示的主题
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth(); // 设置宽度
		lp.height = wm.getDefaultDisplay().getHeight();
		lp.gravity = Gravity.CENTER; // 居中
		Window window = dialog.getWindow();
		window.setAttributes(lp);
		
		window.setContentView(R.layout.dialog_select_province);
		TextView tvTitle = (TextView) window.findViewById(R.id.tv_title_name);
		tvTitle.setText(titleName);
		ImageView btnCancel = (ImageView) window.findViewById(R.id.btn_close);
		GridView gvProvinceContent = (GridView) window.findViewById(R.id.gv_province_content);
		final ProvinceGridViewAdapter provinceAdapter = new ProvinceGridViewAdapter(context, list);
		gvProvinceContent.setAdapter(provinceAdapter);
		
		// 取消
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.this.dismissDialog();
			}
		});
		
		gvProvinceContent.setOnItemClickListener(new  OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The item comes from the grid's adapter rather than the list parameter, so it is
				// whatever ProvinceGridViewAdapter returns for that cell, cast to
				// DropListBaseResBean.
				DropListBaseResBean itemBean = (DropListBaseResBean) arg0.getAdapter().getItem(arg2);
				// Same code 3 and position -1 as showDropListDialog, so a caller can handle both
				// pickers in one branch.
				callBack.upDateUI(itemBean, 3, position);
				DialogUtil.this.dismissDialog();
				
			}
		});
	}
	
	@Override
	public void selectTestDialog(Context context) {
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
		dialog = new Dialog(context);
		// Same full-screen frame as the province picker, but with a fixed layout and no data or
		// callback; the close image is its only action.
		dialog.getContext().setTheme(R.style.AlertDialogStyle); // 显示的主题
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth(); // 设置宽度
		lp.height = wm.getDefaultDisplay().getHeight();
		lp.gravity = Gravity.CENTER; // 居中
		Window window = dialog.getWindow();
		window.setAttributes(lp);
		
		window.setContentView(R.layout.dialog_test_province);
		ImageView btnteseCancel = (ImageView) window.findViewById(R.id.btn_ss_close);		
		
		// 取消
		btnteseCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.this.dismissDialog();
			}
		});
	}

	@Override
	public void showScoreListDialog(
			String titleName, 
			Context context,
			final List<DropListBaseResBean> fstList, 
			final List<DropListBaseResBean> secList,
			final List<DropListBaseResBean> thirdList,
			final ScoreChooseCallBack callBack) {
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new Dialog(context);
		dialog.getContext().setTheme(R.style.DialogStyle); // 显示的主题
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth(); // 设置宽度
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置底部
		Window window = dialog.getWindow();
		window.setAttributes(lp);
		window.setContentView(R.layout.j_dialog_for_score_drop_list);
		
		wvList1 = (WheelView) window.findViewById(R.id.wv_conetent1);
		wvList2 = (WheelView) window.findViewById(R.id.wv_conetent2);
		wvList3 = (WheelView) window.findViewById(R.id.wv_conetent3);
		btnConfirm = (Button) window.findViewById(R.id.btn_queding);
		btnCancel = (Button) window.findViewById(R.id.btn_quxiao);
		
		wvList1.setViewAdapter(new ArrayWheelAdapter<DropListBaseResBean>(context, fstList));
		wvList2.setViewAdapter(new ArrayWheelAdapter<DropListBaseResBean>(context, secList));
		wvList3.setViewAdapter(new ArrayWheelAdapter<DropListBaseResBean>(context, thirdList));
		// Each wheel starts at index 5, so when each list holds at least six entries, confirming
		// without scrolling sends the sixth entry of each.
		wvList1.setCurrentItem(5);
		wvList2.setCurrentItem(5);
		wvList3.setCurrentItem(5);
		
		// 取消
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogUtil.this.dismissDialog();
			}
		});
		
		// Precondition: each list must be non-null and hold an entry at its wheel's current index
		// when confirm is pressed, since each get uses that index directly.
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DropListBaseResBean fstBean = (DropListBaseResBean)fstList.get(wvList1.getCurrentItem());
				DropListBaseResBean secBean = (DropListBaseResBean)secList.get(wvList2.getCurrentItem());
				DropListBaseResBean thirdBean = (DropListBaseResBean)thirdList.get(wvList3.getCurrentItem());
				// All three picks go out in one ScoreChooseCallBack call with code 3 and position
				// -1.
				callBack.upDateUI(fstBean, secBean, thirdBean, 3, position);
				DialogUtil.this.dismissDialog();
			}
		});
	}

	@Override
	public void showBusinessDialog(Context con, final LoginResBean bean,
			final DialogCallBackRes callBack) {
		// Same layout and codes as the list overload, but rows come from bean.getList(), and the
		// map button returns the whole LoginResBean with code 2 instead of null.
		dialog = new Dialog(con);
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_business_show);
		window.setBackgroundDrawable(new ColorDrawable(0));
		businessListView = (ListView) window.findViewById(R.id.business_list);
		final MyBusinessAdapter adapter = new MyBusinessAdapter(con);
		adapter.setData(bean.getList());
		businessListView.setAdapter(adapter);
		businessListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				callBack.upDateUI(bean.getList().get(arg2), 1);
				DialogUtil.this.dismissDialog();
			}
		});
		// Here cancel and map release adapter bitmaps while a row pick does not, the reverse of
		// the list overload's cancel.
		cancel = (Button) window.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (adapter != null) {
					adapter.clearBitmap();
				}
				DialogUtil.this.dismissDialog();
			}

		});
		goToMap = (Button) window.findViewById(R.id.goToMap);
		goToMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (adapter != null) {
					adapter.clearBitmap();
				}
				callBack.upDateUI(bean, 2);
				DialogUtil.this.dismissDialog();
			}
		});
	}
	
	@Override
	public void showContactWayDialog(Context con,
			final List<ContactWayReqBean> arrayList,
			final DialogCallBackReq callBack) {
		// Opens without closing a dialog already in the slot; the left button only closes this
		// list.
		dialog = new Dialog(con);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.select_contact);
		window.setBackgroundDrawable(new ColorDrawable(0));
		listViewContact = (ListView) window.findViewById(R.id.select_contactList);
		dialog_btn_left = (Button) window.findViewById(R.id.dialog_btn_left);
		dialog_btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DialogUtil.this.dismissDialog();
			}
		});
		MyContactWayAdapter adapter = new MyContactWayAdapter(con, arrayList);
		listViewContact.setAdapter(adapter);
		listViewContact.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped contact bean goes to the DialogCallBackReq unchanged; this callback
				// takes no code.
				callBack.upDateUI(arrayList.get(arg2));
				DialogUtil.this.dismissDialog();
			}
		});
	}
	
	@Override
	public void showDelectOrderBillDialog(Context con,
			final DialogCallBackRes callBack) {
		dialog = new Dialog(con);
		dialog.show();
		// Touching outside closes it without any callback, so the caller hears only about the
		// delete tap.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(R.layout.delcet_order);
		delectTextView = (TextView) window.findViewById(R.id.delect_order);
		delectTextView.setFocusable(true);
		delectTextView.setClickable(true);
		// The text view acts as the only button: it is made focusable and clickable, then sends
		// code 0 with a null payload.
		delectTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.upDateUI(null,0);
				DialogUtil.this.dismissDialog();
			}
		});
		
	}
	
	/**
	 * 认证提示框
	 * @param con
	 * @param authState 是否认证("1"为已认证)
	 * @param authtel 认证电话
	 */
	@Override
	public void showAuthDialog(Context con, String authState, String authtel) {
		// Parameters are copied into fields because the right-button listener reads mAuthtel, mCon
		// and mAuthState rather than captured locals.
		mAuthtel = authtel;
		mCon = con;
		dialog = new Dialog(con);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(R.layout.dialog_for_tip);
		Button btn1 = (Button) window.findViewById(R.id.dialog_btn1);
		Button btn2 = (Button) window.findViewById(R.id.dialog_btn2);
		TextView message = (TextView)window.findViewById(R.id.message);
		String txt = null;
		
		// Only the exact string "1" counts as verified; null or any other value shows the
		// unverified text and the verify button.
		if ("1".equals(authState)) {
			txt = "认证商户，请放心订餐！";
		} else {
			txt = "未认证商户，信息是由网友上传，菜单可能存在偏差。需要用户电话订餐。" + 
					"商家可以点击我要认领，进行商家认证。只需一个短信哦！";
		}
		message.setText(txt);
		mAuthState = authState;
		// Verified: the left container is hidden and the right button just closes. Otherwise the
		// left button closes and the right one starts verification.
		if ("1".equals(authState)) {
			window.findViewById(R.id.dialog_btn1_parent).setVisibility(View.GONE);
			btn2.setText("关闭");
		} else {
			btn1.setText("关闭");
			btn2.setText("我要认证");
		}
		
		btn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismissDialog();
			}
		});
		
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if ("1".equals(mAuthState)) {
					dismissDialog();
				} else {
					// Opens an SMS to the stored number with a fill-in template; the dialog stays
					// open afterwards, unlike the verified branch.
					AppUtil.sendSMS(mCon, mAuthtel, "请发送商家的店铺名称（），电话号码（），联系人（），身份证号码或者营业执照号进行认证（）。短信发送系统后24小时内完成认证。内容填写到括号内即可。");
				}
			}
		});
	}
	
	/**
	 * 菜单选择
	 */
	@Override
	public void showAllMenuDialog(Context con, final MenuResBean bean,
			final DialogCallBackRes callBack) {
		dialog = new Dialog(con);
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.all_menu);
		window.setBackgroundDrawable(new ColorDrawable(0));
		menuListView = (ListView) window.findViewById(R.id.add_menu_list);
		MyAllMenuAdapter menuAdapter = new MyAllMenuAdapter(con, bean.getList());
		menuListView.setAdapter(menuAdapter);
		menuListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Code 0 with the menu item at the tapped row; rows index bean.getList(), the same
				// list given to MyAllMenuAdapter.
				callBack.upDateUI(bean.getList().get(arg2), 0);
				DialogUtil.this.dismissDialog();
			}
		});
	}

	/**
	 * 版本更新，强制更新
	 */
	@Override
	public void showCheckVersionDialog( 
			Context con, final boolean isMust, 
			final DialogCallBackReq callBack) {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(con).create();
		// setCancelable(false) blocks the back key, so the user must pick one of the two buttons.
		alertDialog.setCancelable(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_for_tip);
		Button btn1 = (Button) window.findViewById(R.id.dialog_btn1);
		Button btn2 = (Button) window.findViewById(R.id.dialog_btn2);
		TextView message = (TextView)window.findViewById(R.id.message);
		message.setText("系统检测到有新版本，是否更新？");
		// Only the right label depends on isMust: exit when the update is forced, update later
		// when it is optional.
		if (isMust) {
			btn1.setText("立即更新");
			btn2.setText("退出");
		} else {
			btn1.setText("立即更新");
			btn2.setText("稍后更新");
		}
		// Update now always sends mustUpdate "1", whether or not the update is forced, then closes
		// the box.
		btn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CheckVersionReqBean bean = new CheckVersionReqBean();
				bean.setMustUpdate("1");
				callBack.upDateUI(bean);
				dismissAlertDialog();
			}
		});
		// Closes first; a forced update ends the app through OrderMealsApplication.exit with no
		// callback, while an optional one reports "2" to the caller.
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismissAlertDialog();
				if (isMust) {
					OrderMealsApplication.getInstance().exit();
				} else {
					CheckVersionReqBean bean = new CheckVersionReqBean();
					bean.setMustUpdate("2");
					callBack.upDateUI(bean);
				}
			}
		});
	}
	
	/**
	 * 版本更新，强制更新
	 */
	@Override
	public void showCheckVersionDialog(
			Context con, 
			final boolean isMust, 
			String message, 
			final DialogCallBackReq callBack) {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(con).create();
		alertDialog.setCancelable(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// Same flow as the other overload, but with the dialog_btn2 layout and caller-supplied
		// text.
		window.setContentView(R.layout.dialog_btn2);
		Button btn1 = (Button) window.findViewById(R.id.dialog_btn1);
		Button btn2 = (Button) window.findViewById(R.id.dialog_btn2);
		TextView messageText = (TextView)window.findViewById(R.id.message);
		// Each "@" becomes a line break, so "Fixes@Speedups" shows on two lines.
		messageText.setText(message.replace("@", "\n"));
		if (isMust) {
			btn1.setText("立即更新");
			btn2.setText("退出");
		} else {
			btn1.setText("立即更新");
			btn2.setText("取消");
		}
		
		// Button handling matches the other overload: "1" for update now, and exit or "2" for the
		// right button depending on isMust.
		btn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CheckVersionReqBean bean = new CheckVersionReqBean();
				bean.setMustUpdate("1");
				callBack.upDateUI(bean);
				dismissAlertDialog();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismissAlertDialog();
				if (isMust) {
					OrderMealsApplication.getInstance().exit();
				} else {
					CheckVersionReqBean bean = new CheckVersionReqBean();
					bean.setMustUpdate("2");
					callBack.upDateUI(bean);
				}
			}
		});
	}
	
	/**
	 * Does nothing when the slot is empty or already hidden, so listeners can call it after other
	 * code has closed the box.
	 */
	private void dismissAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Used by every Dialog-based listener and by the tip box's code branches. It closes whichever
	 * Dialog the slot holds now, which after a newer show call is that newer one.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
