/*
 * Settings screen that shows the signed-in user's name, account, avatar and app version, and sends
 * each row's click to another screen, a placeholder toast, a share panel, a version check or
 * logout. The display values come from inherited user fields, which getUserInformation refreshes
 * in onResume before the views are filled. Logout either clears the stored user preferences at
 * once or, for login types 3 to 5 while online, waits for ThirdLogin to report back through
 * exitHandler. The version check posts a config request whose callback compares the server's
 * version code with the installed one and offers the download link.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.upload.MultipartUploadDemo;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.ConfigInfoBaseReqBean;
import com.zb.gaokao.model.ConfigInfoReqBean;
import com.zb.gaokao.model.ConfigInfoResBean;
import com.zb.gaokao.model.ConfigResBean;
import com.zb.gaokao.model.GversionBaseResBean;
import com.zb.gaokao.model.LoginTransInfo;
import com.zb.gaokao.util.ShareGolove;
import com.zb.gaokao.util.ThirdLogin;

import java.io.File;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.AndroidUtils;

public class SettingActivity_059 extends BaseActivity {

	private ImageView imageView4;
	private TextView tvUsername;
	private TextView tvName;

    /**
     * Receives the third-party logout result: what 65 with arg1 1111 clears the session and
     * returns to login, arg1 0 only shows a retry toast, and any other value is ignored.
     */
    private Handler exitHandler = new Handler(){
    	 public void handleMessage(Message msg) {
    		 if(msg.what ==65){
    			 if(msg.arg1 ==1111){
    				   T.showShort(context, "退出登录成功");
    				  exitLogin();
    			 }else if(msg.arg1==0){
    				   T.showShort(context, "退出登录失败,请重试");
    			 }
    		 }
    	 }
    };
	private String iconPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_setting2);
	}
	/**
	 * Fills the header from the inherited user fields, so it must run after getUserInformation; an
	 * empty user_id hides the logout row and loginType 1 reveals the change-password row.
	 */
	private void initTitleView() {
		setTitleName("设置");
		imageView4 = (ImageView) findViewById(R.id.iv_icon);
		tvName = (TextView)findViewById(R.id.tv_name);
		tvName.setText("姓名："+name);
		tvUsername = (TextView)findViewById(R.id.tv_username);
		tvUsername.setText("账号："+username);
		if(!icon.equals("")){
			// A bare file name becomes a full URL under the upload image base and the user's
			// folder; values already containing "http" are loaded unchanged.
			if(!icon.contains("http")){
				icon = MultipartUploadDemo.imageUrl+user_id+File.separator+icon;
				if(!icon.contains(user_id)){
					icon = MultipartUploadDemo.imageUrl+icon;
				}
			}
			ImageLoader.getInstance().displayImage(icon, imageView4);
		}
		if(!user_id.equals("")){
			findViewById(R.id.lay_exit_log).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.lay_exit_log).setVisibility(View.GONE);
		}
		if(loginType ==1){
			findViewById(R.id.lay_update_pass).setVisibility(View.VISIBLE);
		}
		String versionCode = "V"+AndroidUtils.getAppVersionName(context);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		tvVersion.setText(versionCode);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: initTitleView reads name, username, icon and user_id, which are refreshed
		// here first.
		getUserInformation();
		initTitleView();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public void onExitClick(View view){//退出登录
		DialogUtil.getInstance().showDialog(context, 99, "确认退出登录？","取消","确认" , new DialogCallBackReq(){
    		@Override
    		public void upDateUI(BaseRequestBean bean) {
    			
    		}
    		@Override
    		public void rightClick(String flag) {
    		}
    		@Override
    		public void leftClick(String flag) { 
    			L.e("........................Exit.....loginType......"+loginType);
    			L.e("........................Exit.....isAlwaysOnLine......"+isAlwaysOnLine);
    			// While online, login types 3, 4 and 5 sign out through ThirdLogin and finish
    			// later in exitHandler; any other type, or being offline, clears the session
    			// straight away.
    			if(isAlwaysOnLine){
    				switch (loginTypeLocal) {
					case 3:
						ThirdLogin.getInstance(context, null).loginOut(3,exitHandler);
						break;
					case 4:
						ThirdLogin.getInstance(context, null).loginOut(4,exitHandler);
						break;
					case 5:
						ThirdLogin.getInstance(context, null).loginOut(5,exitHandler);
						break;
					default:
						exitLogin();
					}
    			} else {
    				exitLogin();
    			}
    		}
       });
	}
	/**
	 * Clears the stored session before finishing, then opens LoginActivity_001 with loginAndExit
	 * set to "1" so it can tell it was reached by logging out; SINGLE_TOP reuses an instance
	 * already on top instead of stacking another.
	 */
	private void exitLogin(){
		clearSharePre();
		finish();
		LoginTransInfo loginTransInfo = new LoginTransInfo();
		loginTransInfo.setLoginAndExit("1");
		Intent intent = new Intent(context,LoginActivity_001.class);
		intent.putExtra("LoginTransInfo", loginTransInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	/**
	 * Blanks each user key rather than removing it, and resets jifen and yue to "0" and IS_ONLINE
	 * to false; commit writes synchronously, so the values are saved before the activity finishes.
	 */
	private void clearSharePre(){
		mSharePre = getSharedPreferences("user_share_preferences", MODE_PRIVATE);
		mSharePre.edit()
		.putString("user_id", "")
		.putString("username", "")                             
	    .putString("type", "")                                 
	    .putString("sex", "")                                  
	    .putString("name", "")                                 
	    .putString("icon", "")                                 
	    .putString("email", "")                                
	    .putString("qq", "")                                   
	    .putString("create_time", "")                          
	    .putString("identity_card", "")                        
	    .putString("gx_areadata_id", "")                        
	    .putString("kemu_type", "")                            
	    .putString("score", "")
	    .putString("provinceName", "")
		.putBoolean("IS_ONLINE", false)
	    .putString("jifen", "0")
	    .putString("yue", "0")
	    .putString("password", "")
        .commit();
	}
	public void onUpdatePassClick(View view){ //修改密码
		AsyncTaskUtil.getInstance().startActivity(context, UpdatePasswordActivity_007.class,null,null);
	}
	public void onShareAppClick(View view){ //分享APP
		
		ShareGolove share = new ShareGolove(context, ShareGolove.controller, "", "", 
				"http://download.example/download", 0);
		share.showCustomUI(true);
	}
	public void onUpdateAppClick(View view){ //更新软件
		getCachesCofigInfo();
	}
	public void onSuggestionClick(View view){//提交建议
		AsyncTaskUtil.getInstance().startActivity(context, SuggestionActivity_060.class,null,null);
	}
	public void onGiveMeClick(View view){//给我好评
		T.showLong(context, "敬请期待");
	}
	public void onDownloadClick(View view){//下载录音
		T.showLong(context, "敬请期待");
	}
	public void onClearCacheClick(View view){//清除缓存
		T.showLong(context, "清除完成");
	}
	public void onAboutUsClick(View view){//关于我们
		AsyncTaskUtil.getInstance().startActivity(context, AboutUsActivity_061.class,null,null);
	}
	/**
	 * Handles the config response by casting it to ConfigResBean and passing its body to
	 * updateVersion.
	 */
	ICallBack  callback = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			ConfigResBean resBean= (ConfigResBean)resbean;
			updateVersion(resBean.getBody());
		}
	};
	/**
	 * Asks the server's area/getConfigInfo method for this app's config with product type "1"; the
	 * reply arrives in callback.
	 */
	private void getCachesCofigInfo(){
		RequestBean bean = new RequestBean();
		bean.setMethodname("area/getConfigInfo");
		ConfigInfoReqBean request = new ConfigInfoReqBean();
		ConfigInfoBaseReqBean reqBean = new ConfigInfoBaseReqBean();
		reqBean.setApp_id("com.zb.gaokao");
		reqBean.setProductType("1");
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, true, ConfigResBean.class);
	}
	
	/**
	 * Compares integer version codes, not names: installed 12 against server 13 offers an upgrade
	 * dialog, while 13 against 13 or a lower server code only reports that the app is current.
	 * Integer.parseInt throws NumberFormatException if either code is not a plain number.
	 */
	private void updateVersion(ConfigInfoResBean resBean) {
		GversionBaseResBean versionBean = resBean.getgGversion();
		
		int currVersionCode = Integer.parseInt(AndroidUtils.getAppVersionCode(context));
		int newVersionCode = Integer.parseInt(versionBean.getVerCode());
		 final String apkPath = versionBean.getUrl();
		
		String currVersionName = AndroidUtils.getAppVersionName(context);
		String newVersionName = versionBean.getVerName();
		if(currVersionCode < newVersionCode) {// 有新版本,对话框方式显示
			DialogUtil.getInstance().showDialog(context, 99,"当前应用版本为'"+ currVersionName+"'，最新应用版本为'"+ newVersionName+ "'，是否进行升级？", "立即更新","不更新", new DialogCallBackReq(){
	    		@Override
	    		public void upDateUI(BaseRequestBean bean) {
	    		}
	    		@Override
	    		public void rightClick(String flag) {//升级
	    			L.e("....................apkPath............."+apkPath);
	    			Uri uri = Uri.parse(apkPath);
	    			Intent in = new Intent(Intent.ACTION_VIEW, uri);
	    			startActivity(in);
	    		}
	    		@Override
	    		public void leftClick(String flag) {
	    			
	    		}
	       });
		} else {
			T.showLong(context, "已经是最新版本");
		}
	}
}
