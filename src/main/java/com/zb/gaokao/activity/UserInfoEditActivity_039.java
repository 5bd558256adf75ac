/*
 * Shows the user's name, school and portrait from the preferences in mSharePre and lets each one
 * be changed. Name and school go through EditStrActivity, and the text it returns is written to
 * the row being edited and to the preference key that editStr remembered. A picked portrait is
 * turned into a file path and uploaded by MultipartUploadDemo on a worker thread, which reports
 * back through handler. On success the file name is sent to guser/editMyInfo, and the icon
 * preference is saved only when iconCallback runs.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.upload.MultipartUploadDemo;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.EditMyInfoBaseReqBean;
import com.zb.gaokao.model.EditMyInfoReqBean;
import com.zb.gaokao.model.EditStrTransBean;

import java.io.File;

/**
 * 个人资料：修改姓名、毕业学校(EditStrActivity 提交 guser/editMyInfo),上传头像(OSS 分段上传到
 * user_id/文件名,再以 guser/editMyInfo 记下文件名;我的页面据此拼出头像地址)
 */
public class UserInfoEditActivity_039 extends BaseActivity implements View.OnClickListener {
	/** MultipartUploadDemo 上传时使用 */
	public static OSSService ossService;
	/**
	 * Request code for the gallery pick, kept apart from the code used for EditStrActivity.
	 */
	private static final int REQUEST_PICK_ICON = 3901;
	private TextView tvName, tvSchool, tvEditing;
	private ImageView ivUserIcon;
	/**
	 * editKey and tvEditing remember which field editStr opened, so onActivityResult knows where
	 * the returned text belongs.
	 */
	private String editKey;
	/**
	 * iconPath is read later by handler on the main thread to show the local file, and iconName is
	 * read by iconCallback when it saves the preference.
	 */
	private String iconPath;
	private String iconName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_user_info_edit);
		setTitleName("个人资料");
		btnRightGone();
		// Filled in here so that MultipartUploadDemo can use the static field during the upload.
		ossService = OSSServiceProvider.getService();
		ossService.setApplicationContext(getApplicationContext());
		tvName = (TextView) findViewById(R.id.tv_name);
		tvSchool = (TextView) findViewById(R.id.tv_school);
		ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
		tvName.setText(mSharePre.getString("name", ""));
		tvSchool.setText(mSharePre.getString("midSchoolName", ""));
		// 文件名前加图片地址和 user_id,同我的页面
		ImageLoader.getInstance().displayImage(icon.equals("") || icon.contains("http") ? icon : MultipartUploadDemo.imageUrl + user_id + File.separator + icon, ivUserIcon);
		findViewById(R.id.lay_name).setOnClickListener(this);
		findViewById(R.id.lay_school).setOnClickListener(this);
		findViewById(R.id.lay_icon).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_name:
			editStr("STR_TYPE_NAME", "姓名", "name", tvName);
			break;
		case R.id.lay_school:
			editStr("STR_TYPE_SCHOOL", "毕业学校", "midSchoolName", tvSchool);
			break;
		case R.id.lay_icon:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK_ICON);
			break;
		}
	}

	private void editStr(String type, String titleName, String key, TextView tv) {
		// The current text of the row is passed in, so the editor opens with the existing value.
		EditStrTransBean transBean = new EditStrTransBean();
		transBean.setType(type);
		transBean.setTitleName(titleName);
		transBean.setStr(tv.getText().toString());
		editKey = key;
		tvEditing = tv;
		Intent intent = new Intent(this, EditStrActivity.class);
		intent.putExtra("EditStrTransBean", transBean);
		// The same constant serves as the request code here and as the result code checked in
		// onActivityResult.
		startActivityForResult(intent, EditStrActivity.RESULT_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on the result code only, not the request code. The text is saved locally and is
		// not sent to the server.
		if (resultCode == EditStrActivity.RESULT_CODE && data != null) {
			String str = data.getStringExtra("EditStrTransBeanStr");
			tvEditing.setText(str);
			mSharePre.edit().putString(editKey, str).commit();
		} else if (requestCode == REQUEST_PICK_ICON && resultCode == RESULT_OK && data != null) {
			iconPath = getImagePath(data.getData());
			// The upload runs off the main thread, and its outcome comes back through handler.
			new Thread(new Runnable() {
				public void run() {
					new MultipartUploadDemo(iconPath, UserInfoEditActivity_039.this, handler).show();
				}
			}).start();
		}
	}

	/** 图库返回的 content:// 地址换成文件路径 */
	private String getImagePath(Uri uri) {
		// Asks the media provider for the DATA column of the first row.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			// With no cursor, the path part of the URI is used as it is.
			return uri.getPath();
		}
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}

	/**
	 * Created with the default Looper of the thread that constructs the activity, so its messages
	 * are handled on that thread and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MultipartUploadDemo.showImageTag) {
				// 上传成功后显示所选图片,并把文件名记为头像
				ImageLoader.getInstance().displayImage("file://" + iconPath, ivUserIcon);
				// On success, msg.obj carries the uploaded file name that the server stores as
				// icon.
				iconName = (String) msg.obj;
				RequestBean rb = new RequestBean();
				rb.setMethodname("guser/editMyInfo");
				EditMyInfoReqBean request = new EditMyInfoReqBean();
				EditMyInfoBaseReqBean reqBean = new EditMyInfoBaseReqBean();
				reqBean.setUser_id(user_id);
				reqBean.setIcon(iconName);
				request.setBody(reqBean);
				rb.setBsrqBean(request);
				AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, iconCallback, true, ResponseBean.class);
			} else if (msg.what == MultipartUploadDemo.uploadFailTag) {
				// On failure, no request is made and the old portrait and preference stay.
				T.showShort(context, "头像上传失败");
			}
		}
	};

	private ICallBack iconCallback = new ICallBack() {
		public void updateUI(Object resbean) {
			// The preference changes only after the server call returns, so the profile screen
			// keeps the old file name if the call never completes.
			mSharePre.edit().putString("icon", iconName).commit();
		}
	};
}
