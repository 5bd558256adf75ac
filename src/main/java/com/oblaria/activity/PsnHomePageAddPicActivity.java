/*
 * Shows the signed-in user's profile header and a grid of their photos, and uploads a newly picked
 * or captured picture. Profile fields and the account come from preferences in initContentView,
 * which onCreate runs before the first photo request so that the request carries the account.
 * fetchUserPhotos stores its refresh state in mGridViewRefeshState before sending. The shared
 * photoCallBack reads that state to replace, prepend or append the grid data. After a successful
 * upload, uploadCallback reloads state "0" for today's date. The three radio buttons switch
 * between normal mode, delete mode and the photo popup, and move the indicator under the clicked
 * button.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.view.PhotoPopupWindow;

public class PsnHomePageAddPicActivity extends BaseActivity implements View.OnClickListener {
	private GridView gridview;
	private RadioGroup buttonGroup;
	private Button button1;
	private Button button2;
	private Button button3;
	private View indicator;
	private PhotoPopupWindow pop;

	/**
	 * Holds the most recently created instance, so other code can reach this activity statically.
	 */
	public static PsnHomePageAddPicActivity instance;
	private ImageView portrait;
	private String account;
	/**
	 * Records how the next photo response should be merged: "0" replaces, "1" prepends and "2"
	 * appends.
	 */
	private String mGridViewRefeshState = "0";

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.psn_homepage_addpic);
		instance = this;
		this.initContentView();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		fetchUserPhotos("0", sdf.format(new Date()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the grid to non-deletable mode and the indicator to the first button each time
		// the screen returns. Before the first photo response there is no adapter, so this does
		// nothing.
		onClick(button1);
		// The flag is cleared after the reload, so a portrait change triggers just one fetch of
		// the user info.
		if (PreferenceUtils.getPrefBoolean(PsnHomePageAddPicActivity.this, "flag_portrait_img_update", false)) {
			Log.d("merry", "用户修改过图像，重新加载");
			fetchUserInfo(account);
			PreferenceUtils.setPrefBoolean(PsnHomePageAddPicActivity.this, "flag_portrait_img_update", false);
		}
	}

	public void onImgBack(View view) {
		// Only the back image button closes the screen; other views routed here are ignored.
		if (view.getId() == R.id.imgbtn_back) {
			super.onBackPressed();
		}
	}

	private void initContentView() {
		indicator = this.findViewById(R.id.indicator);
		account = PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "account", "");
		buttonGroup = (RadioGroup) this.findViewById(R.id.buttonGroup);
		button1 = (RadioButton) this.findViewById(R.id.button1);
		button2 = (RadioButton) this.findViewById(R.id.button2);
		button3 = (RadioButton) this.findViewById(R.id.button3);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);

		gridview = (GridView) this.findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Opens the full-screen pager with the path of every photo in the adapter and the
				// tapped position. For example, tapping the third cell passes position 2.
				AlbumAdapter adapter1 = (AlbumAdapter) gridview.getAdapter();
				ArrayList<String> data = new ArrayList<String>();
				for (PhoneInfoBean pib : adapter1.getPhoneList()) {
					data.add(pib.getPath());
				}
				if (adapter1 != null) {
					Intent in = new Intent(PsnHomePageAddPicActivity.this, ViewPagerActivity.class);
					in.putStringArrayListExtra("photos", data);
					in.putExtra("position", position);
					startActivity(in);
				}
			}
		});

		// Checks the first radio button to match the initial non-deletable mode.
		buttonGroup.check(R.id.button1);

		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.persionalCenterCH);
		((TextView) findViewById(R.id.title_name_en)).setText(R.string.persionalCenterEN);
		TextView score = (TextView) findViewById(R.id.answerScore);
		// The score is stored as an int and shown as text. It is 0 when the "jifen" key is absent.
		score.setText(PreferenceUtils.getPrefInt(PsnHomePageAddPicActivity.this, "jifen", 0) + "");
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PsnHomePageAddPicActivity.this, ScoreBoardActivity.class));
			}
		});

		ImageView portrait = (ImageView) findViewById(R.id.portrait);
		TextView name = (TextView) findViewById(R.id.name);
		TextView nickName = (TextView) findViewById(R.id.nickname);
		// The stored portrait value is a relative path and is appended to the server base URL.
		String path = HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "portrait", "");
		ImageUtils.loadLogo(path, portrait);

		name.setText(PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "realname", ""));
		nickName.setText(PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "note", ""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns without uploading when no result intent came back, which includes a cancelled
		// picker.
		if (null == data) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			String picturePath = null;
			// Request code 2 prefers an "output" Uri extra and uses its path. Otherwise it reads
			// the file path from the MediaStore DATA column of the returned content Uri.
			if (requestCode == 2) {
				Bundle extras = data.getExtras();
				if (extras != null || data.getData() != null) {
					Uri photo = data.getParcelableExtra("output");
					if (photo == null) {
						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
						cursor.close();
					} else {
						picturePath = photo.getPath();
					}
				}
			} else if (requestCode == 1) {
				// Request code 1 expects a Bitmap in the "data" extra. It writes that Bitmap as a
				// JPEG at quality 100 to a new media file, whose path is then uploaded. It returns
				// early if external storage is not mounted.
				Bundle extras = data.getExtras();
				if (extras != null) {
					String sdStatus = Environment.getExternalStorageState();
					if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
						Log.i("TestFile", "SD card is not avaiable/writeable right now.");
						return;
					}
					Bitmap photo = data.getParcelableExtra("data");
					// 创建文件
					File file = AndroidUtils.getOutputMediaFile(1);
					picturePath = file.getAbsolutePath();
					FileOutputStream b = null;
					try {
						b = new FileOutputStream(file);
						photo.compress(Bitmap.CompressFormat.JPEG, 100, b);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							// The stream is flushed and closed in finally, so the file is complete
							// before the upload reads it.
							if (b != null) {
								b.flush();
								b.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			MyLog.log("kobe3", picturePath);
			RequestBean reqBean = new RequestBean();
			// The username goes in the request path as a query parameter, and the local file path
			// is attached for upload.
			reqBean.setMethodname("/photoController.do?username=" + account);
			reqBean.setFilePath(picturePath);
			AsyncTaskUtil.getInstance().executeInterface(PsnHomePageAddPicActivity.this, PsnHomePageAddPicActivity.class, reqBean, null, uploadCallback, true,
					RegisterInfoResBean.class);
		}
	}

	public void onButtonClick(View view) {
		int id_t = view.getId();
		switch (id_t) {
		case R.id.more:
			startActivity(new Intent(PsnHomePageAddPicActivity.this, PersonalSettingsActivity.class));
			break;


		default:
			break;
		}
	}

	// 执行上传文件操作
	ICallBack uploadCallback = new ICallBack() {

		public void updateUI(Object resbean) {
			Toast.makeText(PsnHomePageAddPicActivity.this, "上传成功", 0).show();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Refreshes in replace mode ("0") so the new photo appears in a freshly loaded list.
			fetchUserPhotos("0", sdf.format(new Date()));
		}
	};

	/**
	 * Asks the server for the given user's profile; userInfoCallback handles the result.
	 */
	private void fetchUserInfo(String fusername) {
		RequestBean reqBean1 = new RequestBean();
		reqBean1.setMethodname("/user/getUserInfo/" + fusername);
		AsyncTaskUtil.getInstance().executeInterface(PsnHomePageAddPicActivity.this, PsnHomePageAddPicActivity.class, reqBean1, null, userInfoCallback, true, UserInfoResBean.class);
	}

	ICallBack userInfoCallback = new ICallBack() {
		public void updateUI(Object resbean) {
			ImageView portrait = (ImageView) findViewById(R.id.portrait);
			TextView name = (TextView) findViewById(R.id.name);
			TextView nickName = (TextView) findViewById(R.id.nickname);
			UserInfoResBean rspb = (UserInfoResBean) resbean;
			UserInfoBean uib = rspb.getUserInfo();
			name.setText(uib.getRealName());
			nickName.setText(uib.getNote());
			// Saving the new portrait path keeps later initContentView calls in step with the
			// server.
			PreferenceUtils.setPrefString(PsnHomePageAddPicActivity.this, "portrait", uib.getPath());
			ImageUtils.loadLogo(HttpConnManager.URL_BASE + uib.getPath(), portrait);
		}
	};

	private void fetchUserPhotos(String state, String date) {
		// Set before the request is sent, because the asynchronous callback reads it later to pick
		// a merge mode.
		mGridViewRefeshState = state;
		RequestBean reqBean = new RequestBean();
		reqBean.setMethodname("/photoController/getUserPhone/" + state + "/" + date);
		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		reqBean.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(PsnHomePageAddPicActivity.this, PsnHomePageAddPicActivity.class, reqBean, null, photoCallBack, true, PhoneInfoResBean.class);
	}

	private ICallBack photoCallBack = new ICallBack() {
		public void updateUI(Object resbean) {
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			// A null response leaves the grid unchanged.
			if (rspb != null) {
				AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
				// The first response builds the adapter from the whole response, whatever the
				// state. Later responses merge only the phone list. A state other than "0", "1" or
				// "2" changes nothing.
				if (adapter == null) {
					adapter = new AlbumAdapter(PsnHomePageAddPicActivity.this, rspb);
					gridview.setAdapter(adapter);
				} else {
					if (mGridViewRefeshState.equals("0")) {
						adapter.replaceData(rspb.getPhoneList());
					} else if (mGridViewRefeshState.equals("1")) {
						adapter.addDataAtFront(rspb.getPhoneList());
					} else if (mGridViewRefeshState.equals("2")) {
						adapter.addData(rspb.getPhoneList());
					}
				}
			}
		}
	};

	private void showPopWindow() {
		// The popup is created once and reused on later clicks.
		if (pop == null) {
			pop = new PhotoPopupWindow(this.getWindow(), PsnHomePageAddPicActivity.this, null, false);
			pop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		}

		// Anchored to the bottom of the window and raised 70 pixels, above the button row.
		pop.showAtLocation((View) findViewById(R.id.buttonGroup), Gravity.BOTTOM, 0, 70);
	}

	@Override
	public void onClick(View v) {
		AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		// With no adapter yet, clicks neither change mode nor move the indicator.
		if (adapter != null) {
			switch (v.getId()) {
			case R.id.button1:
				adapter.setDeletable(false);
				break;
			case R.id.button2:
				adapter.setDeletable(true);
				break;
			case R.id.button3:
				MyLog.log("kobe4", "takePhoto click");
				adapter.setDeletable(false);
				showPopWindow();
				break;
			}
			// Moves the indicator to the clicked button's left edge.
			indicator.setX(v.getX());
		}
	}

}
