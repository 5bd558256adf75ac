/*
 * Shows a four-page swipeable guide whose closing behaviour depends on the integer "flag" extra
 * read at start. onCreate builds the page views, adds one indicator dot per page, places the start
 * button by screen size and wires the pager to GuidePageAdapter and GuidePageChangeListener. Flags
 * 0 and 1 use plain inflated layouts, and flag 2 uses the same layouts with images decoded from
 * disk. The start button, the close image and a rightward drag on the last page all react to flag.
 * With flag 1 they clear isFirstLogin in the User_Informations preferences, and the button and
 * close image also send a login whose callback opens MainTabActivity; with flags 0 and 2 they
 * finish.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.login.LoginReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.ArrayList;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.view.MyViewPager;
import org.belnevio.ordermeal.view.PagerAdapter;

/**
 * 产品介绍activity
 * 
 */
public class MyGuideViewActivity extends CommonActivity {
	private MyViewPager viewPager;// 页卡内容
	private ArrayList<View> pageViews;// 页卡图片
	private ImageView imageView;// 图片

	private Button toApp = null;

	private ViewGroup main;// 页卡
	private ViewGroup group;
	private ImageView[] imageViews;// 引导页数组
	
	/**
	 * Absolute paths of the four cached images that initViewPager2 decodes when flag is 2; path1
	 * fills the first page and path4 the last.
	 */
	private final String path1 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main1.jpg";
	private final String path2 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main2.jpg";
	private final String path3 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main3.jpg";
	private final String path4 = "/data/data/com.greenpoint.android.mc10086.activity/MC10086Cache/picture/main4.jpg";
	int flag = 0;// 取自Intent的"flag"：flag==1时，关闭引导页时记录已非首次登陆；flag==2时，显示缓存的图片并始终显示按钮
	
	private LayoutInflater inflater = null;
	private GuidePageAdapter adapter = null;
	/**
	 * Set in onCreate and again by each flag-1 close action; login() reads the stored latitude,
	 * longitude and city from it, so it must be assigned before login runs.
	 */
	private SharedPreferences preferences = null;

	/**
	 * Handles the login answer: a non-null response opens MainTabActivity carrying that response
	 * and closes the guide, while a null response leaves the guide on screen.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			if (resultBean != null) {
				AsyncTaskUtil.getInstance().startActivity(MyGuideViewActivity.this, MainTabActivity.class, resultBean, null);
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OrderMealsApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// A missing extra yields 0, the mode where closing just finishes the activity.
		flag = intent.getIntExtra("flag", 0);
		inflater = getLayoutInflater();
		// pageViews must be filled here, before the indicator array is sized from it and before
		// the adapter reads it.
		if(flag == 2){
			initViewPager2();
		}else{
			initViewPager1();
		}
		imageViews = new ImageView[pageViews.size()];
		main = (ViewGroup) inflater.inflate(R.layout.item, null);
		setContentView(main);

		group = (ViewGroup) main.findViewById(R.id.viewGroup);
		group.setBackgroundColor(getResources().getColor(R.color.transparent));
		viewPager = (MyViewPager) main.findViewById(R.id.guidePages);
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageViews[i] = imageView;
			// Page 0 shows first, so only the first dot starts selected; onPageSelected moves the
			// selection afterwards.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.dian_selected);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.dian_noselected);
			}

			group.addView(imageViews[i]);
		}
		toApp = (Button) main.findViewById(R.id.toApp);
		setButtonLocation(main);

		// Outside flag 2 mode the button starts hidden, and onPageSelected shows it only on the
		// last page.
		if (flag != 2)
			toApp.setVisibility(View.GONE);

		toApp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag == 0){
					finish();
				}else if(flag == 1){
					// For flag 1 the first-login marker is cleared before login(), so the guide is
					// treated as seen; the login answer opens the home tabs and closes the guide.
					preferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
					preferences.edit().putBoolean("isFirstLogin", false).commit();
					login();
				}else if(flag == 2){
					finish();
				}
			}
		});

		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		adapter = new GuidePageAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		preferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
		
		// Found through the activity because main is now its content view; the close image repeats
		// the start button's per-flag actions but is visible from the first page.
		ImageView image = (ImageView) findViewById(R.id.imageClose);
		image.setVisibility(View.VISIBLE);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag == 0){
					finish();
				}else if(flag == 1){
					preferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
					preferences.edit().putBoolean("isFirstLogin", false).commit();
					login();
				}else if(flag == 2){
					finish();
				}
			}
		});
	}
	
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

	/**
	 * Default page set: the four guide layouts item01 to item04, inflated with their built-in
	 * content, in that order.
	 */
	private void initViewPager1() {
		pageViews = new ArrayList<View>();

		View view1 = inflater.inflate(R.layout.item01, null);
		pageViews.add(view1);

		View view2 = inflater.inflate(R.layout.item02, null);
		pageViews.add(view2);

		View view3 = inflater.inflate(R.layout.item03, null);
		pageViews.add(view3);

		View view4 = inflater.inflate(R.layout.item04, null);
		pageViews.add(view4);
	}
	
	/**
	 * Cached page set: the same four layouts, each with its imageView1 given a background decoded
	 * from the matching path.
	 */
	private void initViewPager2() {
		pageViews = new ArrayList<View>();
		
		View view1 = inflater.inflate(R.layout.item01, null);
		Options opt1 = new Options();
        // A sample size of 1 decodes the file at full resolution, with no downscaling.
        opt1.inSampleSize = 1;   
        // BitmapFactory.decodeFile returns null for a missing or unreadable file.
        Bitmap bitmap1 = BitmapFactory.decodeFile(path1, opt1);
        BitmapDrawable bd1 = new BitmapDrawable(bitmap1);  
        ImageView image1 = (ImageView) view1.findViewById(R.id.imageView1);
        image1.setBackgroundDrawable(bd1);
		pageViews.add(view1);

		View view2 = inflater.inflate(R.layout.item02, null);
		Options opt2 = new Options();
        opt2.inSampleSize = 1;   
        Bitmap bitmap2 = BitmapFactory.decodeFile(path2, opt2);
        BitmapDrawable bd2 = new BitmapDrawable(bitmap2);  
        ImageView image2 = (ImageView) view2.findViewById(R.id.imageView1);
        image2.setBackgroundDrawable(bd2);
		pageViews.add(view2);
		
		View view3 = inflater.inflate(R.layout.item03, null);
		Options opt3 = new Options();
        opt3.inSampleSize = 1;   
        Bitmap bitmap3 = BitmapFactory.decodeFile(path3, opt3);
        BitmapDrawable bd3 = new BitmapDrawable(bitmap3);  
        ImageView image3 = (ImageView) view3.findViewById(R.id.imageView1);
        image3.setBackgroundDrawable(bd3);
		pageViews.add(view3);
		
		View view4 = inflater.inflate(R.layout.item04, null);
		Options opt4 = new Options();
        opt4.inSampleSize = 1;   
        Bitmap bitmap4 = BitmapFactory.decodeFile(path4, opt4);
        BitmapDrawable bd4 = new BitmapDrawable(bitmap4);  
        ImageView image4 = (ImageView) view4.findViewById(R.id.imageView1);
        image4.setBackgroundDrawable(bd4);
		pageViews.add(view4);
	}

	/**
	 * This sends a LoginReqBean with empty credentials plus the stored location and device IDs
	 * (a guest login); the callback opens MainTabActivity with the answer.
	 */
	private void login() {
		// Both credentials stay empty strings and go into the request bean and the bundle alike.
		String username = "";
		String passWord = "";

		LoginReqBean bean = new LoginReqBean();
		// The request is sent with business code "0" and flag "0", with LoginResBean.class given
		// as the response type for callback.
		bean.setBusinessCode("0");
		bean.setFlag("0");
		bean.setUserName(username);
		bean.setPassWord(passWord);
		// Location values fall back to empty strings when they were never stored.
		String latitude = preferences.getString("latitudes", "");
		String longitude = preferences.getString("longitudes", "");
		String cityString = preferences.getString("localCity", "");
		bean.setLatitude(latitude);
		bean.setLongitude(longitude);
		bean.setCityName(cityString);
		bean.setBusinessId(AndroidUtils.getBusinessId(this));
		String imei = AndroidUtils.getIMEI(this);
		String imsi = AndroidUtils.getIMSI(this);
		bean.setImei(imei);
		bean.setImsi(imsi);
		
		Bundle bundle = new Bundle();
		bundle.putString("USERNAME", username);
		bundle.putString("PASSWORD", passWord);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), bundle, callback.forRequest(bean), true, LoginResBean.class);
	}
	
	// 指引页面数据适配器
	class GuidePageAdapter extends PagerAdapter {
		/**
		 * Serves the prebuilt views in pageViews rather than creating pages, so the same view
		 * object returns each time its page comes back into range.
		 */
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity check
			// matches a view to its page.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Detaches the view but keeps it in pageViews, so instantiateItem can add the same object
		 * again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((MyViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved, and restoreState ignores whatever it receives.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	// 指引页面更改事件监听器
	class GuidePageChangeListener implements MyViewPager.OnPageChangeListener {
		/**
		 * Last scroll state and selected page, kept for onPageScrollDirection; both are -1 until
		 * their first event, so no drag counts as past the last page before a page has been
		 * selected.
		 */
		private int scrollState = -1;
		private int selected = -1;
		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			
			selected = position;
			// Index 3 is the last of the four pages. The button is visible there in every mode; on
			// earlier pages it is hidden for flags 0 and 1 and visible for any other flag.
			if (position == 3){
				if(flag == 0 || flag == 1 ){
					toApp.setVisibility(View.VISIBLE);
				} else {
					toApp.setVisibility(View.VISIBLE);
				}
			} else {
				if(flag == 0 || flag == 1 ){
					toApp.setVisibility(View.GONE);
				} else {
					toApp.setVisibility(View.VISIBLE);
				}
			}
				
			// 设置图片滚动指引
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.dian_selected);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.dian_noselected);
				}
			}

		}

		/**
		 * Acts only while the scroll state is 1, the last page (index 3) is selected and the
		 * direction string is toRight. Flag 1 just clears isFirstLogin and keeps the guide open;
		 * every other flag finishes.
		 */
		@Override
		public void onPageScrollDirection(String direction) {
			if (scrollState == 1 && selected == 3) {
				if (direction.equals("toRight")) {
					if(flag == 1){ 
						preferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);  
						preferences.edit().putBoolean("isFirstLogin", false).commit();
					}else{
						finish();
					}
				}
			}
		}

	}

	/**
	 * Back closes the guide; because true is returned for every key, no key reaches the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}


	// 根据不同屏幕适配立即使用按钮的位置
	private void setButtonLocation(View view) {
		// Places the start button's container by screen size: the bottom margin takes the lowest
		// 7.5% of the height (8% when density is above 1.5), and equal side margins leave it 74%
		// of the width, centered.
		RelativeLayout toApp_parent = (RelativeLayout) view.findViewById(R.id.toApp_parent);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenH = dm.heightPixels;
		int screenW = dm.widthPixels;
		float dens = dm.density;
		float percentage_h = 0.925f;
		float percentage_w = 0.74f;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toApp_parent.getLayoutParams();
		if (dens < 1.0f) {
			percentage_h = 0.925f;
		} else if (dens > 1.5f) {
			percentage_h = 0.92f;
		}

		// Example: 1280 px high at density 2.0 uses 0.92, so bottomMargin = (int)(1280 - 1177.6) =
		// 102; 720 px wide gives (int)((720 - 532.8) / 2) = 93 px on each side.
		int bottomMargin = (int) (screenH - (screenH * percentage_h));
		int VerticalMargin = (int) ((screenW - (screenW * percentage_w)) / 2f);
		params.bottomMargin = bottomMargin;
		params.leftMargin = VerticalMargin;
		params.rightMargin = VerticalMargin;
		toApp_parent.setLayoutParams(params);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the runtime for a garbage collection after teardown; the call is only a hint.
		System.gc();
	}
}
