/*
 * Settings screen that lets the user store a refresh interval, see and clear the size of an image
 * cache folder, and switch push delivery on or off. onCreate loads saved values from two
 * preference files, fills the views and wires the listeners. The cache label is filled by
 * initCache, which reads the folder size and makes sure the folder exists. Clearing goes through a
 * confirmation dialog whose callback calls cleanCache, which deletes the folder and, on success,
 * calls initCache again to refresh the label and recreate the folder. The push switch writes "yes"
 * or "no" under PREFS_DAYS so its state survives restarts.
 */
package org.belnevio.ordermeal.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.ordermeal.bean.BaseRequestBean;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.SlipButton;

/**
 * 设置
 */
public class MainSetting extends BaseActivity implements View.OnClickListener {
	public static final String PREFS_NAME = "JPUSH_EXAMPLE";
	/**
	 * Key holding "yes" or "no" for the push switch; a missing value reads back as "" and is
	 * treated as on.
	 */
	public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;
	private EditText editText = null;
	private RelativeLayout cleanCache = null;
	private Button setTime = null;
	private TextView cacheUsed = null;
	private SharedPreferences sharedPreferences = null;
	private SlipButton pushBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_setting);
		OrderMealsApplication.getInstance().addActivity(this);

		// Mode 0 is private mode, so the file belongs to this app alone.
		mSettings = getSharedPreferences(PREFS_NAME, 0);

		setTitleName("设置");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		editText = (EditText) findViewById(R.id.editText);
		sharedPreferences = getSharedPreferences("User_Informations", 0);
		// Falls back to 10 when no interval has been saved yet; the value is only written back
		// from the setTime button.
		int time = sharedPreferences.getInt("refresh_time", 10);
		editText.setText(time + "");
		cacheUsed = (TextView) findViewById(R.id.cacheUsed);
		cleanCache = (RelativeLayout) findViewById(R.id.cleanCache);
		cleanCache.setOnClickListener(this);
		initCache();

		setTime = (Button) findViewById(R.id.setTime);
		setTime.setOnClickListener(this);
		pushBtn = (SlipButton) findViewById(R.id.pushBtn);
		String buffer = mSettings.getString(PREFS_DAYS, "");

		// An empty value means the switch was never changed, so push defaults to on, the same as
		// an explicit "yes".
		if (buffer.equals("") || buffer.equals("yes")) {
			pushBtn.setChecked(true);
		} else {
			pushBtn.setChecked(false);
		}
		pushBtn.setOnChangedListener("push", new SlipButton.OnChangedListener() {

			@Override
			public void OnChanged(String names, boolean checkState) {
				// When switched on, the set holds days 0 through 6, so all seven days are passed;
				// when switched off, it stays empty.
				Set<Integer> days = new HashSet<Integer>();
				String isPushflag = "";
				if (checkState) {
					for (int i = 0; i < 7; i++) {
						days.add(i);
					}
					isPushflag = "yes";
					JPushInterface.setPushTime(
							getApplicationContext(), days, 0, 0);
				} else {
					// 空的日期集合表示不接收推送
					isPushflag = "no";
					JPushInterface.setPushTime(
							getApplicationContext(), days, 0, 0);
				}
				// commit writes synchronously, so the flag is on disk before the listener returns.
				mEditor = mSettings.edit();
				mEditor.putString(PREFS_DAYS, isPushflag);
				mEditor.commit();
			}
		});
	}

	/**
	 * Only upDateUI acts: it runs cleanCache after the dialog is confirmed, and the two button
	 * callbacks do nothing here.
	 */
	DialogCallBackReq callBack = new DialogCallBackReq() {

		@Override
		public void upDateUI(BaseRequestBean bean) {
			cleanCache();
		}

		@Override
		public void leftClick(String implName) {

		}

		@Override
		public void rightClick(String implName) {

		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// umeng 统计
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng 统计
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cleanCache:
			DialogUtil.getInstance().showDialog(this, 98,
					"您确认要清空缓存吗", "确认", "取消", callBack);
			break;
		case R.id.setTime:
			// Rejects blank input and the literal "0" before parsing; "00" passes this check
			// because only the trimmed string is compared.
			if (editText.getText().toString().trim().equals("")
					|| editText.getText().toString().trim().equals("0")) {
				Toast.makeText(this, "设定失败，设置时间不能为0和空", Toast.LENGTH_SHORT)
						.show();
			} else {
				int time = Integer.valueOf(editText.getText().toString()
						.trim());
				// Stored under the same key that onCreate reads, so the next opening of this
				// screen shows the new value.
				sharedPreferences.edit().putInt("refresh_time", time).commit();
				Toast.makeText(this, "设定成功", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	/**
	 * 缓存使用大小显示
	 */
	private void setCacheSize() {
		DecimalFormat dt = (DecimalFormat) DecimalFormat.getInstance();
		dt.applyPattern("0.0");
		try {
			float size = getCacheSize();

			// Sizes are in MB. A size of 0 shows 0.0MB, anything up to 0.1 (say 0.03) is shown as
			// 0.1MB so a nonempty cache never reads zero, and 2.46 shows 2.5MB under the 0.0
			// pattern.
			if (size == 0) {
				cacheUsed.setText("已使用0.0MB");
			} else if (size <= 0.1F) {
				cacheUsed.setText("已使用0.1MB");
			} else {
				cacheUsed.setText("已使用" + dt.format(size) + "MB");
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyLog.log("获取缓存大小失败");
		}
	}

	/**
	 * 获取缓存大小
	 * 
	 * @return 缓存大小（MB）
	 */
	private float getCacheSize() {
		float cacheSize = 0.0f;

		File file = new File("/data/data/com.zb.gaokao/image/");

		try {
			// Bytes are divided by 1024 twice, so 3,145,728 bytes gives 3.0; any exception leaves
			// the result at 0.
			cacheSize = this.getFileSize(file) / 1024f / 1024f;
		} catch (Exception e) {
			e.printStackTrace();
			MyLog.log("获取缓存大小失败");
		}

		return cacheSize;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param f 目录
	 * 
	 * @return 文件大小
	 */
	public long getFileSize(File f) throws Exception {
		long size = 0;
		// listFiles returns null when the path is missing or is not a directory, so that path
		// contributes 0.
		File flist[] = f.listFiles();
		if (flist == null)
			return size;
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				// Recurses into subfolders so nested files are counted; only file lengths are
				// summed, not directory entries.
				size = size + getFileSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * 清空缓存
	 */
	private void cleanCache() {
		File file = new File("/data/data/com.zb.gaokao/image/");
		boolean isSuccess = Utils.delete(file);
		if (isSuccess) {
			Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
			initCache();
		} else {

			// If deletion reports failure but the folder now measures empty or missing, the result
			// is still shown as success.
			if (getCacheSize() <= 0) {
				Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "清除失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 初始化缓存，用于获取缓存大小并显示，检查缓存文件夹是否存在，
	 * 
	 * 不存在时在/data/data/com.zb.gaokao/中创建缓存文件夹
	 */
	private void initCache() {
		// Measures before the existence check, so a missing folder first shows 0.0MB and is then
		// created.
		setCacheSize();
		boolean isExist = Utils.isFolderExist("/data/data/com.zb.gaokao/",
				"image/");
		boolean isSuccess;
		if (!isExist) {
			isSuccess = Utils.createSDDir("/data/data/com.zb.gaokao/",
					"image/");
			if (!isSuccess) {
				MyLog.log("缓存文件夹创建失败--MC10086Cache");
			} else {
				MyLog.log("缓存文件夹创建成功--MC10086Cache");
			}
		} else {
			MyLog.log("缓存文件夹已存在--MC10086Cache");
		}
	}

}
