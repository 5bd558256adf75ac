/*
 * Personal-center screen that loads the signed-in user's profile from the server and offers
 * portrait replacement, links to sub-setting screens, cache clearing, an update check and logout.
 * onCreate calls initViews, which calls fetchUserInfo; its callback fills the shared uib field and
 * the text views, and uib is later read by onDetailClick and submitImgPath, so both depend on that
 * first fetch having completed. A new portrait goes through two activity results (code 1 saves and
 * crops, code 2 shows and uploads), and the upload sets a preference flag that makes onResume
 * fetch the profile again. onResume binds and onPause unbinds the chat service, whose binder fills
 * mXxService for logout.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.oblaria.bean.CheckVersionInfoBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.activity.BaseActivity;
import com.selrelio.activity.LoginActivity;
import com.selrelio.app.XXApp;
import com.selrelio.service.XXService;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.zb.gaokao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.PhotoPopupWindow;

public class PersonalSettingsActivity extends BaseActivity {
	/**
	 * Log tag shared by the section and detail click handlers.
	 */
	protected String TAG = "PersonalInfoActivity";
	private ViewGroup mLayoutPersonalInfo;
	private ViewGroup mLayoutPersonalInfoDetail;
	private ViewGroup mLayoutSystemSettings;
	private ViewGroup mLayoutSystemSettingsDetail;
	private ViewGroup mLayoutHelpandAdvice;
	private ViewGroup mLayoutHelpandAdviceDetail;
	private TextView mTxtTitleName;
	private TextView mTxtNickname;
	/**
	 * Profile returned by the last user-info fetch; null until the callback has run, and handed as
	 * the "uib" extra to the edit screens.
	 */
	private UserInfoBean uib;

	private TextView mTxtName;
	private TextView mTxtBirthday;
	private TextView mTxtConstellation;
	private TextView mTxtSignature;
	/**
	 * Zodiac sign computed in the profile callback from dateString.
	 */
	protected String cons;
	protected String dateString;
	private String signature;
	private ImageView portrait;
	/**
	 * Created on the first portrait tap and reused for later taps, so the dismiss listener is
	 * attached only once.
	 */
	private PhotoPopupWindow pop;
	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; logout checks it for null
	 * because the service may not be bound yet.
	 */
	private XXService mXxService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings);
		((TextView) findViewById(R.id.ivTitleName))
				.setText(R.string.persionalCenterCH);
		((TextView) findViewById(R.id.title_name_en))
				.setText(R.string.persionalCenterEN);

		mLayoutPersonalInfo = (ViewGroup) findViewById(R.id.personal_infomation);
		mLayoutPersonalInfoDetail = (ViewGroup) findViewById(R.id.personal_infomation_detail);
		mLayoutSystemSettings = (ViewGroup) findViewById(R.id.system_settings);
		mLayoutSystemSettingsDetail = (ViewGroup) findViewById(R.id.system_settings_detail);
		mLayoutHelpandAdvice = (ViewGroup) findViewById(R.id.help_and_advice);
		mLayoutHelpandAdviceDetail = (ViewGroup) findViewById(R.id.help_and_advice_detail);
		
		mTxtTitleName = (TextView) findViewById(R.id.name);
		mTxtNickname = (TextView) findViewById(R.id.nickname);
		
		portrait = (ImageView) findViewById(R.id.portrait);
		
		
		portrait.setClickable(true);
		// Tapping the portrait opens a full-screen photo popup and fades the shadow view in; the
		// dismiss listener fades it back out, so the two alpha animations must stay paired.
		portrait.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d("psn", "on Click img");
				if (pop == null) {
					pop = new PhotoPopupWindow(
							getWindow(),PersonalSettingsActivity.this
							, findViewById(R.id.personal_infomation), true);
					pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
					pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							findViewById(R.id.shadow).animate().alpha(0);
						}
					});
				}
				pop.showPopWindow();
				findViewById(R.id.shadow).animate().alpha(1);// 阴影动画
			}
		});

		// 显示答题总积分
		TextView score = (TextView) findViewById(R.id.answerScore);
		// Shows the cached score at once (0 if never stored); checkForUpdate later overwrites both
		// the view and the stored value.
		score.setText(PreferenceUtils.getPrefInt(this, 
				"jifen", 0) + "");
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalSettingsActivity.this,
						ScoreBoardActivity.class));
			}
		});

		// Must run after the header views above are looked up, because it starts the profile fetch
		// whose callback writes into them.
		initViews();
	}

	/**
	 * Two-stage portrait flow: code 1 takes a bitmap from the "data" extra, writes it to a file
	 * and asks the system crop activity to cut it; code 2 takes the cropped bitmap, shows it,
	 * saves it and uploads it. Non-OK results skip both stages.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		Log.d("psn", "--0--resultCode == " + resultCode);  
		if (resultCode == android.app.Activity.RESULT_OK) {  
			if (requestCode == 1) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Without mounted external storage the bitmap cannot be written, so the crop
					// stage is never started.
					String state = Environment.getExternalStorageState();
					if (!state.equals(Environment.MEDIA_MOUNTED)) {
						Log.i("TestFile", "SD card is not avaiable/writeable right now.");
						return;
					}
					Bitmap bitmap = data.getParcelableExtra("data");
					FileOutputStream b = null;
					// Argument 1 is the same value used in the code 2 branch, so both stages
					// obtain their file through the same helper call.
					File file = AndroidUtils.getOutputMediaFile(1);
					try {  
						b = new FileOutputStream(file);  
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件  
					} catch (FileNotFoundException e) {
						e.printStackTrace();  
					} finally{  
						try {  
							if (b != null) {
								b.flush();  
								b.close();  
							}
						} catch (IOException e) {  
							e.printStackTrace();  
						}  
					}
					Intent intent =new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(Uri.fromFile(file),"image/*");
					intent.putExtra("crop", true);
					// aspectX aspectY 是宽高的比例
					intent.putExtra("aspectX",1);
					intent.putExtra("aspectY", 1);
					// outputX,outputY 是剪裁图片的宽高
					intent.putExtra("outputX", 150);
					intent.putExtra("outputY", 150);
					intent.putExtra("return-data", true);
					intent.putExtra("noFaceDetection", true); //no face detection
					startActivityForResult(intent, 2);
				}
			}
			else if(requestCode == 2){
				// 剪切完成后显示、保存并上传头像
				Log.d("psn", "--1.2--使用相册中的图片");
				/* 取得剪切返回的图片 */
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The cropped bitmap is shown immediately, before the upload, so the screen
					// updates even if the request later fails.
					Bitmap bmp = extras.getParcelable("data");
					portrait.setImageBitmap(bmp);
					try {
						File image = AndroidUtils.getOutputMediaFile(1);
						java.io.FileOutputStream fos = new FileOutputStream(image);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						submitImgPath(image);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);  
	}

	/**
	 * Builds the registration request with the current profile fields in the query string and the
	 * portrait file attached. Only realName and sex are URL-encoded, so a name such as "张三" is
	 * percent-encoded as UTF-8 while username, password and birthday go in as they are. Needs uib
	 * to be loaded; the encode call can throw, and the exception is only printed, leaving the
	 * method name unset.
	 */
	private void submitImgPath(File file) {
		RequestBean rb = new RequestBean();
		String path = file.getAbsolutePath();
		try {
			rb.setMethodname("/registerController.do" 
					+ "?username=" + uib.getUserName() 
					+ "&realName=" + URLEncoder.encode(uib.getRealName(),"utf-8") 
					+ "&password=" + uib.getPassword() 
					+ "&birthday=" + uib.getBirthday() 
					+ "&sex=" + URLEncoder.encode(uib.getSex(),"utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		rb.setFilePath(path);
		AsyncTaskUtil.getInstance().executeInterface(
				this, PersonalSettingsActivity.class,rb, null, null,true
				,RegisterInfoResBean.class);
		//标识需要同步数据
		PreferenceUtils.setPrefBoolean(this, "flag_userinfo_update", true);
		PreferenceUtils.setPrefBoolean(this, "flag_portrait_img_update", true);
	}

	public void onImgBack(View v) {
		switch (v.getId()) {
			// This button also finishes the static instance of PsnHomePageAddPicActivity, closing
			// both screens together.
			case R.id.more:
				Log.d("psn", "--2--img_btn_backtoPsnHome");
				finish();
				PsnHomePageAddPicActivity.instance.finish();
				break;
			case R.id.imgbtn_back:
				Log.d("psn", "--1--imgbtn_back");
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Accordion behaviour: opening one section shows its detail and collapses the other two, while
	 * tapping a detail title collapses only that section. Each section has a summary row and a
	 * detail panel, and exactly one of the two is visible.
	 */
	public void hideOrShowDetail(View v) {
		switch (v.getId()) {
			case R.id.personal_infomation:
				showPersonalInfoDetail();
				Log.d(TAG, "into OnClick_1");
				hideSystemSettingsDetail();
				hideHelpAndAdviceDetail();
				break;
			case R.id.personal_infomation_detail_title:
				hidePersonalInfoDetail();
				Log.d(TAG, "into OnClick_12");
				break;

			case R.id.system_settings:
				showSystemSettingsDetail();
				Log.d(TAG, "into OnClick_2");
				hidePersonalInfoDetail();
				hideHelpAndAdviceDetail();
				break;
			case R.id.system_settings_detail_title:
				hideSystemSettingsDetail();
				Log.d(TAG, "into OnClick_22");
				break;

			case R.id.help_and_advice:
				showHelpAndAdviceDetail();
				Log.d(TAG, "into OnClick_3");
				hidePersonalInfoDetail();
				hideSystemSettingsDetail();
				break;
			case R.id.help_and_advice_detail_title:
				hideHelpAndAdviceDetail();
				Log.d(TAG, "into OnClick_32");
				break;
		}
	}

	private void hideHelpAndAdviceDetail() {
		mLayoutHelpandAdvice.setVisibility(View.VISIBLE);
		mLayoutHelpandAdviceDetail.setVisibility(View.GONE);
	}

	private void showHelpAndAdviceDetail() {
		mLayoutHelpandAdvice.setVisibility(View.GONE);
		mLayoutHelpandAdviceDetail.setVisibility(View.VISIBLE);
	}

	private void hideSystemSettingsDetail() {
		mLayoutSystemSettings.setVisibility(View.VISIBLE);
		mLayoutSystemSettingsDetail.setVisibility(View.GONE);
	}

	private void showSystemSettingsDetail() {
		mLayoutSystemSettings.setVisibility(View.GONE);
		mLayoutSystemSettingsDetail.setVisibility(View.VISIBLE);
	}

	private void showPersonalInfoDetail() {
		mLayoutPersonalInfo.setVisibility(View.GONE);
		mLayoutPersonalInfoDetail.setVisibility(View.VISIBLE);
	}

	private void hidePersonalInfoDetail() {
		mLayoutPersonalInfo.setVisibility(View.VISIBLE);
		mLayoutPersonalInfoDetail.setVisibility(View.GONE);
	}

	// 版本检查更新
	private void checkForUpdate() {
		RequestBean rb = new RequestBean();
		String username = PreferenceUtils.getPrefString(this,
				"account", "");
		rb.setMethodname("/carouseldiagram/getConfig1/A1001/" + username);

		AsyncTaskUtil.getInstance().executeInterface(this,
				FriendListActivity.class, rb, null, dataCallabck, true,
				CarouseldiagramListBean.class);
	}

	// 版本检查回调
	private ICallBack dataCallabck = new ICallBack() {

		// Stores the returned score, then compares the first version entry with the installed
		// version code. For example, installed 5 and server 7 shows the update dialog, whose right
		// button opens the entry's download path; installed 7 and server 7 shows the
		// already-up-to-date toast. An empty version list does nothing further, and a non-numeric
		// score or code makes parseInt throw.
		@Override
		public void updateUI(Object resbean) {
			final CarouseldiagramListBean carouseDiagramListBean = (CarouseldiagramListBean) resbean;
			final int versionCode;
			TextView score = (TextView) findViewById(R.id.answerScore);
			score.setText(carouseDiagramListBean.getScore());
			PreferenceUtils.setPrefInt(PersonalSettingsActivity.this, 
					"jifen", Integer.parseInt(carouseDiagramListBean.getScore()));

			List<CheckVersionInfoBean> versionInfos = carouseDiagramListBean.getCmversionList();
			if (versionInfos.size() > 0) {
				final CheckVersionInfoBean versionInfo = versionInfos.get(0);
				String code = versionInfo.getCode();
				versionCode = Integer.parseInt(code);
				int currentAppVersionCode = Integer.parseInt(AndroidUtils.getAppVersionCode(PersonalSettingsActivity.this));
				if (currentAppVersionCode < versionCode) {
					DialogUtil.getInstance().showDialog(PersonalSettingsActivity.this, 99,
							versionInfo.getMsg(), "立即更新", "不更新", new DialogCallBackReq() {
						
						@Override
						public void upDateUI(BaseRequestBean bean) {
						}
						
						@Override
						public void rightClick(String flag) {
							Uri uri = Uri.parse(versionInfo.getPath());
							Intent in = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(in);
						}
						
						@Override
						public void leftClick(String flag) {
						}
					});
				} else{
					T.showLong(PersonalSettingsActivity.this, "已是最新版本");
				}
			}
		}
	};
	
	/**
	 * Each profile-editing screen receives the current uib in the "uib" extra; the
	 * message-settings, blocked-list, feedback and rating screens get no extras. The birthday and
	 * constellation rows share one destination because the sign is derived from the birth date.
	 */
	public void onDetailClick(View v) {
		Bundle bd = new Bundle();
		bd.putSerializable("uib", uib);
		switch (v.getId()) {
		case R.id.name_detail:
			Log.d(TAG, "into name detail");
			Intent intentModifyName = new Intent(this, PersonalSettingsModifyNameActivity.class);
			intentModifyName.putExtras(bd);
			startActivity(intentModifyName);
			break;
		case R.id.birthday_detail:
		case R.id.constellation_detail:
			Intent intentDateOfBirth2 = new Intent(this, PersonalSettingsDateOfBirthActivity.class);
			intentDateOfBirth2.putExtras(bd);
			startActivity(intentDateOfBirth2);
			break;
		case R.id.signature_detail:
			Log.d(TAG, "into signature detail");
			Intent intentSignature = new Intent(this, PersonalSettingsModifySignatureActivity.class);
			intentSignature.putExtras(bd);
			startActivity(intentSignature);
			break;
		case R.id.message_settings_detail:
			Intent intentMsgSetting = new Intent(this, PersonalSettingsMessageSettingsActivity.class);
			startActivity(intentMsgSetting);
			break;
		case R.id.password_modify_detail:
			Log.d(TAG, "into change password detail");
			Intent intentChangePwd = new Intent(this, PersonalSettingsChangePasswordActivity.class);
			intentChangePwd.putExtras(bd);
			startActivity(intentChangePwd);
			break;
		case R.id.cache_cleaner_detail:
			DialogUtil.getInstance().showDialog(PersonalSettingsActivity.this, 99,
					"缓存清理", "根据缓存文件的大小，清理时间从几秒钟到几分钟不等，请耐心等待",
					"清除", "取消", new DialogCallBackReq() {
				@Override
				public void upDateUI(BaseRequestBean bean) {}
				@Override
				public void rightClick(String flag) {
					// Clears both the disk and memory caches of the image loader; the dialog text
					// warns this may take from seconds to minutes.
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();
				}
				@Override
				public void leftClick(String flag) {}
			});
			break;
		case R.id.black_list_detail:
			Log.d(TAG, "into black list detail");
			Intent intentBlackList = new Intent(this, BlockedListActivity.class);
			startActivity(intentBlackList);
			break;
		case R.id.feedback_detail:
			Log.d(TAG, "into feedback detail");
			Intent intentFeedback = new Intent(this, PersonalSettingsFeedbackActivity.class);
			startActivity(intentFeedback);
			break;
		case R.id.software_score_detail:
			Intent intentSoftwareScore = new Intent(this,PersonalSettingsSoftwareScoreActivity.class);
			startActivity(intentSoftwareScore);
			break;
		case R.id.update_version_detail:
			checkForUpdate();
			break;
		case R.id.exit_account_detail:
			// Characters 0 to 5 are the Chinese line; the span from index 6 to the end enlarges
			// "\nConfirm Quit" to 16 dp, e.g. 32 px at a density of 2.0.
			SpannableString mSpannableString = new SpannableString("确认退出登录\nConfirm Quit");
			mSpannableString.setSpan(new AbsoluteSizeSpan((int) (16 * getResources().getDisplayMetrics().density)), 
					6, mSpannableString.length(), 33 /* Spannable.SPAN_EXCLUSIVE_EXCLUSIVE */);
			DialogUtil.getInstance().showDialog(this, 99, mSpannableString, "确定", "取消", new DialogCallBackReq() {
				@Override
				public void upDateUI(BaseRequestBean bean) {}
				@Override
				public void rightClick(String flag) {
					// Logout order: stop the bound service session if any, erase the stored
					// password so no automatic sign-in uses it, close every activity, then open
					// the login screen.
					XXService service = mXxService;
					if (service != null) {
						service.logout();
					}
					PreferenceUtils.setPrefString(PersonalSettingsActivity.this, 
							"password", "");
					//关闭所有界面后回到登录界面
					XXApp xxapp = (XXApp) getApplication();
					xxapp.finishAll();
					startActivity(new Intent(PersonalSettingsActivity.this, LoginActivity.class));
				}
				@Override
				public void leftClick(String flag) {}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bound on every resume and unbound on every pause, so mXxService is only usable while the
		// screen is in the foreground.
		bindXMPPService();
		if (PreferenceUtils.getPrefBoolean(this, 
				"flag_userinfo_update", false)) {
			// Re-fetch only when another screen or the upload marked the profile as changed; the
			// flag is cleared straight away so later resumes do not fetch again.
			fetchUserInfo();
			PreferenceUtils.setPrefBoolean(this, 
					"flag_userinfo_update", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unbindXMPPService();
	}

	/**
	 * unbindService throws IllegalArgumentException when the connection is not bound; catching it
	 * lets onPause run even if binding never happened.
	 */
	private void unbindXMPPService() {
		try {
			unbindService(mServiceConnection);
			L.i(LoginActivity.class, "[SERVICE] Unbind");
		} catch (IllegalArgumentException e) {
			L.e(LoginActivity.class, "Service wasn't bound!");
		}
	}

	private void bindXMPPService() {
		L.i(LoginActivity.class, "[SERVICE] Unbind");
		bindService(new Intent(this, XXService.class), mServiceConnection,
				3);
	}

	ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			mXxService = ((XXService.XXBinder) binder).getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	private void initViews() {
		mTxtName = (TextView) findViewById(R.id.txt_name);
		mTxtBirthday = (TextView) findViewById(R.id.txt_birthday);
		mTxtConstellation = (TextView) findViewById(R.id.txt_constellation);
		mTxtSignature = (TextView) findViewById(R.id.txt_signature);

		fetchUserInfo();
	}

	private ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object returnbean) {
			// Birthday is read as epoch milliseconds and formatted as yyyy-MM-dd in the device
			// time zone, and the sign is computed from that string. A non-numeric birthday makes
			// parseLong throw before any view is updated.
			UserInfoResBean rspb = (UserInfoResBean) returnbean;
			uib = rspb.getUserInfo();
			
			dateString = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(Long.parseLong(uib.getBirthday())));
			Log.d("psn", "Birthday()=" + dateString);
			cons = Utils.getConstellation(dateString);
			
			mTxtName.setText(uib.getRealName());
			Log.d("psn", "uib.getBirthday()=" + uib.getBirthday());
			mTxtBirthday.setText(dateString);
			mTxtConstellation.setText(cons);
			// A null note becomes an empty signature for the detail row; the header nickname below
			// is set from the raw note.
			signature = (null == uib.getNote()) ? new String("") :
				new String(uib.getNote());
			mTxtSignature.setText(signature);
			
			mTxtTitleName.setText(uib.getRealName());
			mTxtNickname.setText(uib.getNote());
			
			// The portrait path from the server is relative and is joined to the base URL before
			// loading.
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+uib.getPath(), portrait);
		}
	};

	/**
	 * Requests the profile for the stored account name, or an empty name if none is stored, and
	 * hands the reply to callback, which fills uib and the views.
	 */
	private void fetchUserInfo() {
		RequestBean rb = new RequestBean();
		String username = PreferenceUtils.getPrefString(this,
				"account", "");
		rb.setMethodname("/user/getUserInfo/" + username);
		Log.d("psn", "--username:"+username+",this:"+this);
		AsyncTaskUtil.getInstance().executeInterface(this,
				PersonalSettingsActivity.class, rb, null, callback, true,
				UserInfoResBean.class);
	}
}
