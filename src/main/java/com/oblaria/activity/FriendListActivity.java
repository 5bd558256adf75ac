/*
 * Hosts the sliding-menu home screen. onCreate starts XXService, builds the left menu with
 * RecentChatFragment as content, then requests the carousel/config data and the user info. The
 * config response is cached to a private file on a background thread, fills the banner list and
 * score views, stores the score in preferences and may offer an app update. While resumed, the
 * activity binds to XXService, logs in again if the service is not authenticated, and takes
 * challenge events. Each resume or event reads unread incoming rows from FollowProvider, marks
 * them read and shows them in a centered popup.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.oblaria.bean.CheckVersionInfoBean;
import com.oblaria.bean.NotificationPacket;
import com.selrelio.activity.FragmentCallBack;
import com.selrelio.activity.LoginActivity;
import com.selrelio.activity.MainActivity;
import com.selrelio.adapter.RosterAdapter;
import com.selrelio.app.XXApp;
import com.selrelio.app.XXBroadcastReceiver;
import com.selrelio.db.FollowProvider;
import com.selrelio.fragment.RecentChatFragment;
import com.selrelio.service.IConnectionStatusCallback;
import com.selrelio.service.XXService;
import com.selrelio.ui.slidingmenu.BaseSlidingFragmentActivity;
import com.selrelio.ui.slidingmenu.LeftFragement;
import com.selrelio.ui.slidingmenu.SlidingMenu;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.selrelio.util.TimeUtil;
import com.zb.gaokao.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.belnevio.ordermeal.adapter.BarnerItem;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class FriendListActivity extends BaseSlidingFragmentActivity implements FragmentCallBack, IConnectionStatusCallback, XXService.ChanlengeListener {

    private RosterAdapter mRosterAdapter;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so getService can return
     * null before binding completes.
     */
    private XXService mXxService;
    private SlidingMenu mSlidingMenu;
    private FragmentManager mFm;
    Fragment mFrag;
    /**
     * Latest config response. dataCallabck writes it on the main thread, and
     * carouseDiagramCacheRunnable reads it on a background thread.
     */
    private CarouseldiagramListBean carouseDiagramListBean;
    
    /**
     * Time of the last back press that did not exit; starts at 0.
     */
    private long firstTime;

    public boolean timeFlag = true;
    public Timer mTimer = null;

    public Thread timeThread = null;
    public final boolean isExit = false;
    /**
     * Banner items appended by each config response; nothing in this class clears them between
     * responses.
     */
    public List<BarnerItem> imageList = new ArrayList<BarnerItem>();
    
    private Handler mainHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started as well as bound, so the service keeps running after onPause unbinds it, until
        // onBackPressed calls stopSelf.
        Intent intent = new Intent(this, XXService.class);
        startService(intent);
        // The fragment transactions committed here run later, after the next line has set the
        // layout that holds content_frame.
        initSlidingMenu();
        setContentView(R.layout.content_frame);
        loadData();
        fetchUserInfo();
    }

    @Override
    protected void onResume() {
    	super.onResume();
        // Paired with the unbind in onPause, so the activity holds the binding only while it is in
        // front.
        bindXMPPService();
        // Picks up notifications that arrived while the screen was in the background.
        searchNewNotification();
    }
    
    /**
     * Collects incoming (from_me=0) unread (read=0) rows as Information items and marks each one
     * read as it goes, so later calls do not show it again.
     */
    private void searchNewNotification() {
        List<Information> data = new ArrayList<FriendListActivity.Information>();
        Cursor c = getContentResolver().query(FollowProvider.CONTENT_URI, null, "from_me=0 AND read=0", null, null, null);
        while (c.moveToNext()) {
            Information info = new Information();
            info.message = c.getString(c.getColumnIndex("message"));
            // The date column holds a number stored as text; Long.parseLong throws if it is not
            // numeric.
            info.date = TimeUtil.getChatTime(Long.parseLong(c.getString(c.getColumnIndex("date"))));
            info.fromUser = c.getString(c.getColumnIndex("fromUser"));
            info.jid = c.getString(c.getColumnIndex("jid"));
            
            data.add(info);
            
            ContentValues values = new ContentValues();
            values.put("read", 1);
            // Marks the row read by matching the value in column 0 against _id.
            getContentResolver().update(FollowProvider.CONTENT_URI, values, "_id=" + c.getInt(0), null);
        }
        // Closed before the popup is built, since data already holds copies of every value it
        // needs.
        c.close();
        if (data.size() > 0) {
             // Posting to the decor view delays the popup until the window is attached;
             // showAtLocation needs an attached window.
             getWindow().getDecorView().post(new Runnable() {
                 @Override
                 public void run() {
                     showPopup(data);
                 }
             });
        }
        MyLog.log("kobe", "data:" + data.size());
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        unbindXMPPService();
        XXBroadcastReceiver.mListeners.remove(this);
    }

    public void setCarouseDiagramListBean(CarouseldiagramListBean carouseDiagramListBean) {
        this.carouseDiagramListBean = carouseDiagramListBean;
    }

    public CarouseldiagramListBean getCarouseDiagramListBean() {
        return carouseDiagramListBean;
    }

    private void loadData() {
        RequestBean rb = new RequestBean();
        String username = PreferenceUtils.getPrefString(this, "account", "");
        // The config endpoint takes the account name as its last path segment; an empty account
        // leaves the path ending in "/".
        rb.setMethodname("/carouseldiagram/getConfig1/A1001/" + username);
        AsyncTaskUtil.getInstance().executeInterface(this, FriendListActivity.class, rb, null,
                dataCallabck, true, CarouseldiagramListBean.class);
    }
    
    private void fetchUserInfo() {
      //2.得到个人信息
        RequestBean rb1 = new RequestBean();
        rb1.setMethodname("/user/getUserInfo/" + PreferenceUtils.getPrefString(this, "account", ""));
        AsyncTaskUtil.getInstance().executeInterface(this,
                PsnHomePageAddPicActivity.class, rb1, null, callback1, true,
                UserInfoResBean.class);
    }

    
    /**
     * Serialises the current config bean to JSON and overwrites the private file
     * "carouse_diagram". Write failures are only printed, and the stream is closed in finally
     * whether or not the write succeeded.
     */
    private Runnable carouseDiagramCacheRunnable = new Runnable() {

        @Override
        public void run() {
        	// Reads the field when it runs, so if a newer response has replaced it by then, the
        	// newer bean is written.
        	String content = JsonUtils.toJson(carouseDiagramListBean);
        	OutputStream os = null;
        	try {
              os =FriendListActivity.this.openFileOutput("carouse_diagram", MODE_PRIVATE);
              // getBytes encodes with the platform default charset.
              os.write(content.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
            	if (os != null) {
                  try {
                    os.close();
                  } catch (IOException e) {
                  }
            	}
            }
        }
  };
    

    /**
     * Handles the config response: caches it, appends banners, updates both score views, saves the
     * score, and compares the app version against the server's.
     */
    private ICallBack dataCallabck = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
        	
        	carouseDiagramListBean = (CarouseldiagramListBean) resbean;
        	// The file write runs on AsyncTask's default executor, off the UI thread.
        	AsyncTask.execute(carouseDiagramCacheRunnable);
        	List<CarouseldiagramBean> newBannerList = carouseDiagramListBean.getCarouseldiagramList();
        	// Each response adds its banners after any already in imageList.
        	for (CarouseldiagramBean bean : newBannerList) {
        		imageList.add(new BarnerItem(bean.getImage(), bean.getTitle()));
        	}

            
            TextView score = (TextView) findViewById(R.id.answerScore);
            // answerScore may be absent from the activity's current layout, hence the null check.
            if (score != null) {
                score.setText(carouseDiagramListBean.getScore());
                score.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    startActivity(new Intent(FriendListActivity.this, ScoreBoardActivity.class));
	                }
                });
            }
            // The fragment in content_frame has its own answerScore, which is hidden here but
            // still given the score text and the click handler.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
	        TextView score1 = (TextView ) f.getView().findViewById(R.id.answerScore);
	        score1.setVisibility(View.GONE);
            if (score1 != null) {
                score1.setText(carouseDiagramListBean.getScore());
                score1.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    startActivity(new Intent(FriendListActivity.this, ScoreBoardActivity.class));
	                }
                });
            }
            
            // Utils.getIntValueStr converts the score text before parsing; parseInt throws
            // NumberFormatException if the result is not an integer. BlockedListActivity shows
            // this cached "jifen" value.
            PreferenceUtils.setPrefInt(FriendListActivity.this, "jifen", Integer.parseInt(Utils.getIntValueStr(carouseDiagramListBean.getScore())));


            
            // 1.版本检测
            List<CheckVersionInfoBean> versionInfos = carouseDiagramListBean.getCmversionList();
            // Only the first version entry is compared; an empty list skips the check.
            if (versionInfos.size() > 0) {
                final CheckVersionInfoBean vi = versionInfos.get(0);
                // Both codes arrive as strings and are parsed to ints. For example, installed 12
                // against server 13 shows the dialog, while 13 against 13 does not.
                int code = Integer.parseInt(vi.getCode());
                int vc = Integer.parseInt(AndroidUtils.getAppVersionCode(FriendListActivity.this));
                MyLog.log("kobe", "apk path:" + vi.getPath());
                MyLog.log("kobe", "vc:" + vc + ",,," + "versionCode:" + code);
                if (vc < code) {
                    // 更新对话框提示
                    DialogUtil.getInstance().showDialog(FriendListActivity.this, 99, vi.getMsg(), "立即更新", "不更新",
                            new DialogCallBackReq() {

                                @Override
                                public void upDateUI(BaseRequestBean bean) {
                                }

                                @Override
                                public void rightClick(String flag) {
                                    // rightClick opens the server-given path in whatever app
                                    // handles ACTION_VIEW for that URI.
                                    Uri uri = Uri.parse(vi.getPath());
                                    Intent in = new Intent("android.intent.action.VIEW", uri);
                                    startActivity(in);
                                }

                                @Override
                                public void leftClick(String flag) {
                                }
                            });
                }
            }
        }
    };

	/**
	 * Stores the user's path, real name and note in preferences under "portrait", "realname" and
	 * "note".
	 */
	ICallBack callback1 = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			UserInfoResBean rspb = (UserInfoResBean) resbean;
			UserInfoBean uib = rspb.getUserInfo();//用户和logo
			PreferenceUtils.setPrefString(FriendListActivity.this, "portrait", uib.getPath());
			PreferenceUtils
					.setPrefString(FriendListActivity.this, "realname", uib.getRealName());
			PreferenceUtils
					.setPrefString(FriendListActivity.this, "note", uib.getNote());

		}
	};
    
    
    /**
     * Registers this activity for connection-status and challenge callbacks once bound.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mXxService = ((XXService.XXBinder) binder).getService();
            mXxService.registerConnectionStatusCallback(FriendListActivity.this);
            mXxService.registerChanlengeListener(FriendListActivity.this);
            // 如果未连接状态，尝试重连
            if (!mXxService.isAuthenticated()) {
                String usr = PreferenceUtils.getPrefString(FriendListActivity.this, "account", "");
                String password = PreferenceUtils.getPrefString(FriendListActivity.this, "password", "");
                mXxService.Login(usr, password);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // onServiceDisconnected runs only when the connection to the service is lost, not when
            // unbindService is called.
            mXxService.unRegisterConnectionStatusCallback();
            mXxService.unRegisterChanlengeCallback();
            mXxService = null;
        }

    };

    /**
     * unbindService throws IllegalArgumentException when this connection is not bound; that case
     * is logged and ignored.
     */
    private void unbindXMPPService() {
        try {
            unbindService(mServiceConnection);
            L.i(LoginActivity.class, "[SERVICE] Unbind");
        } catch (IllegalArgumentException e) {
            L.e(LoginActivity.class, "Service wasn't bound!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; BIND_DEBUG_UNBIND keeps debug
     * information about unbind calls.
     */
    private void bindXMPPService() {
        L.i(LoginActivity.class, "[SERVICE] Unbind");
        bindService(new Intent(this, XXService.class),
    	        mServiceConnection,  Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
    }

    /**
     * Sets up the left menu fragment, the initial RecentChatFragment in content_frame, a secondary
     * menu layout, and the menu's shadows, offsets and touch mode, then opens the menu without
     * animation.
     */
    private void initSlidingMenu() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        setBehindContentView(R.layout.main_left_layout);
        FragmentTransaction mFragementTransaction = getSupportFragmentManager().beginTransaction();
        Fragment leftMenuFragment = new LeftFragement();
        mFragementTransaction.replace(R.id.main_left_fragment, leftMenuFragment);
        mFragementTransaction.commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new RecentChatFragment()).commit();

        // 设置右边（二级）侧边栏
        this.getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
        this.getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        mSlidingMenu.setShadowWidth(15);
        // The content stays visible by 1/14 of the screen width while the menu is open; for
        // example, a screen 1080 px wide leaves 77 px.
        mSlidingMenu.setBehindOffset(mScreenWidth / 14);
        mSlidingMenu.setFadeDegree(0.35f);
        // 设置触摸屏幕的模式
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_left);
        mSlidingMenu.setSecondaryShadowDrawable(R.drawable.shadow_right);
        mSlidingMenu.setFadeEnabled(true);
        mSlidingMenu.setBehindScrollScale(0.333f);
        // Posted so showMenu runs once the menu view is attached.
        mSlidingMenu.post(new Runnable() {

            @Override
            public void run() {
                mSlidingMenu.showMenu(false);
            }
        });
    }
    
    //监听按下返回键
    @Override
    public void onBackPressed() { 
        Log.d("merry", "按返回键");
        // A back press first tries to pop the left menu fragment's child back stack, and the exit
        // logic runs only if nothing was popped.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_left_fragment);
        boolean handledByChild = false;
        if (f != null) {
        	handledByChild = f.getChildFragmentManager().popBackStackImmediate(); 
        }
        if (!handledByChild) {
            // Double-press exit. For example, a first press at 10000 ms stores firstTime. A second
            // press at 12500 ms (2500 < 3000) logs out, stops the service and finishes every
            // activity in XXApp. A second press at 14000 ms only restarts the window and shows the
            // hint again. Because firstTime starts at 0, the very first press always shows the
            // hint.
            if ( System.currentTimeMillis()-firstTime<3000){ 
                if (mXxService != null) {
                    mXxService.logout();
                    mXxService.stopSelf();
                }
                XXApp xxapp = (XXApp) getApplication();  
                xxapp.finishAll();  
                Log.d("merry", "连续按两次返回，退出应用");
                super.onBackPressed(); 
            }else {   
            	this.firstTime=System.currentTimeMillis(); 
                T.showShort(this, R.string.press_again_backrun); 
            }
        }
    }
    
    @Override
    public XXService getService() {

        return mXxService;
    }

    /**
     * Always returns null, so callers going through FragmentCallBack get no MainActivity from this
     * host.
     */
    @Override
    public MainActivity getMainActivity() {
        return null;
    }

    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
    }

    /**
     * One unread incoming row: raw message text, sender jid, formatted date and fromUser.
     */
    class Information {
        String message;
        String jid;
        String date;
        String fromUser;
    }
    
    /**
     * Refreshes only while this window has focus. Otherwise the rows stay unread and are read on
     * the next onResume.
     */
    @Override
    public void onChanlengeReceive() {
        if (hasWindowFocus()) {
            searchNewNotification();
        }
    }
    
	/**
	 * Builds a popup listing the given notifications. Tapping a challenge row opens
	 * InteractiveaResultActivity, and any tap dismisses the popup.
	 */
	private void showPopup(List<Information> data) {
		
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popupwindow_listview, null);

		// Full width, height wrapped to its content.
		final PopupWindow popupWindow = new PopupWindow(
				 ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView);
		// 设置好参数之后再show
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		final ListView listView = (ListView) contentView
				.findViewById(R.id.list);
		SampleAdapter sa = new SampleAdapter(this);
		sa.addAll(data);
		listView.setAdapter(sa);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SampleAdapter a = (SampleAdapter) parent.getAdapter();
				Information info = a.getItem(position);
				// Messages are expected in the form <notification>JSON</notification>, and the two
				// tags' lengths are cut from the ends. For example,
				// "<notification>{...}</notification>" yields "{...}". A message shorter than both
				// tags makes substring throw.
				String json = info.message.substring("<notification>".length(),
						info.message.length() - "</notification>".length());
				NotificationPacket packet = JsonUtils
						.fromJson(json, NotificationPacket.class);
				if (packet.getType().equals("challenge")) { // 挑战
					Intent in = new Intent(FriendListActivity.this,
							InteractiveaResultActivity.class); // 挑战结果界面
					startActivity(in);
				}
				popupWindow.dismiss();
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
    
    /**
     * Row adapter for the popup; it unwraps and parses each message the same way as the click
     * handler.
     */
    private class SampleAdapter extends ArrayAdapter<Information> {

        public SampleAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            Tag tag;
            // Inflates a row only when none is recycled and caches its child views in a Tag, which
            // is reused when the list recycles the row.
            if (convertView == null) {
                v = View.inflate(getContext(), R.layout.chat_popupwindow, null);
                tag = new Tag();
                tag.icon = (ImageView) v.findViewById(R.id.row_icon);
                tag.message = (TextView) v.findViewById(R.id.message);
                tag.percent = (TextView) v.findViewById(R.id.percent);
                v.setTag(tag);
            } else {
                v = convertView;
                tag = (Tag) v.getTag();
            }

            Information info = getItem(position);
            String json = info.message.substring("<notification>".length(), info.message.length() - "</notification>".length());
            NotificationPacket packet =JsonUtils.fromJson(json,NotificationPacket.class);
            // Challenge rows get the tip_reverse background.
            if (packet.getType().equals("challenge")) {
                v.setBackgroundResource(R.drawable.tip_reverse);
            }
            ImageUtils.loadLogo(HttpConnManager.URL_BASE + packet.getIconPath(), tag.icon);
            tag.message.setText(packet.getUserName() + ":" +packet.getMessage());

            return v;
        }

    }
    
    /**
     * Cached child views of one popup row; getView looks up percent but never fills it.
     */
    class Tag {
        ImageView icon;
        TextView message;
        TextView percent;
    }
}
