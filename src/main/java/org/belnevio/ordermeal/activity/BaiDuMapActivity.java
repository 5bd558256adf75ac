/*
 * Shows a Baidu map centred on the user's position saved in the User_Informations preferences.
 * Depending on the flag extra, it adds either a single merchant marker or a marker and tappable
 * name label for each merchant in a list. onCreate reads the extras before initMap, which draws
 * every overlay, so the merchant coordinates must be in place first. Tapping a label opens
 * BusinessInfoActivity for a result, and a result code of 1 is passed back to this screen's caller
 * before it closes. The map manager is started, stopped and destroyed along with the activity's
 * lifecycle.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.List;

public class BaiDuMapActivity extends BaseActivity {
	
	/**
	 * Created and initialised in initMap; set to null in onDestroy, which the null checks in the
	 * lifecycle methods rely on.
	 */
	private BMapManager mBMapMan = null;
	private MapView mMapView = null;
	 
	private String latitude = null;
	private String longitude = null;
	/**
	 * The user's saved coordinates as strings; empty when the preferences hold none.
	 */
	private String latitude1 = null;
	private String longitude1 = null;
	/**
	 * 1 draws the merchant list passed in the extras; any other value draws the single merchant,
	 * which only flag 2 loads.
	 */
	private int flag = 0;
     private List<MenuTypeItemResBean> list = null;
     private MapView.LayoutParams layoutParam = null;
     private SharedPreferences preferences;
     /**
      * Most recently created merchant label; the overlay tap handlers remove only this view.
      */
     private TextView textView = null;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must pass flag as an Integer; if it is missing, unboxing the null throws.
		flag = (Integer) this.getIntent().getSerializableExtra("flag");
		preferences = getSharedPreferences("User_Informations",MODE_PRIVATE);
		// An empty default means no position was saved, in which case initMap draws no overlays.
		latitude1 = preferences.getString("latitudes", "");
       longitude1 = preferences.getString("longitudes", "");
		// flag 2: "bean" is the merchant (BusinessInfoResBean); flag 1: "bean" is the merchant list, read by addBusinessLocation
		if (flag == 2) {
			BusinessInfoResBean bean =(BusinessInfoResBean)this.getIntent().getSerializableExtra("bean");
			latitude = bean.getLatitude();
			longitude = bean.getLongitude();
		}
		initMap();
		initTitle();		
		setTitleName("地图");
	}

	private void initMap(){
		mBMapMan=new BMapManager(getApplication());
		// The manager is initialised before the layout holding the MapView is inflated, as the
		// Baidu SDK needs the manager ready when the view is created.
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		setContentViewItem(R.layout.baidu_map);
		mMapView=(MapView)findViewById(R.id.mapView);
		mMapView.setBuiltInZoomControls(true);
		
		//设置启用内置的缩放控件
		MapController mMapController=mMapView.getController();
	       //得到mMapView的控制权,可以用它控制和驱动平移和缩放
      if(!(latitude1.equals("")) && !(longitude1.equals(""))){
		    // Degrees become integer microdegrees: latitude 39.915 gives 39915000.
		    GeoPoint point =new GeoPoint((int)(Double.parseDouble(latitude1)*1E6),(int)(Double.parseDouble(longitude1)*1E6));
		    //用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
		    mMapController.setCenter(point);//设置地图中心点
	                 // Merchant overlays are added before the user's location, whose animateTo
	                 // then pans the map to the user; neither runs when no position is saved.
	                 if (flag == 1) addBusinessLocation(); else showBussinessLocation(latitude, longitude);
	                 showMyLocation(latitude1, longitude1);
	                 //动画移动到指定点.
		}
			// Zoom level 13 is applied even when no centre was set.
			mMapController.setZoom(13);//设置地图zoom级别
	}
	
	
	private void initTitle() {
		btnLeft.setVisibility(View.VISIBLE);
	}
	
	private void showMyLocation(String latitude, String longitude){
		// The strings are parsed directly, so a non-numeric saved value throws
		// NumberFormatException.
		Double cLatitude = Double.parseDouble(latitude);
		Double cLongitude = Double.parseDouble(longitude);
        MyLocationOverlay myLocationOverlay = new MyLocationOverlay(mMapView);//创建自定义的Overlay
        LocationData locData = new LocationData();//创建LocationData
	    locData.latitude = cLatitude;//设置定位图层的纬度位置
	    locData.longitude = cLongitude;//设置定位图层的经度位置
	   //在myLocationOverlay对象里设置LocationData
        locData.direction = 2.0f;
        myLocationOverlay.setData(locData);
        //将myLocationOverlay加入到MapView中
        mMapView.getOverlays().add(myLocationOverlay);
        mMapView.refresh();//刷新地图
        //. 让“我的当前位置”显示在地图中心位置
		  mMapView.getController().animateTo(new GeoPoint((int) (locData.latitude * 1E6),(int)(locData.longitude *1E6)));
	}
	
	private void showBussinessLocation(String latitude, String longitude){
		// Missing or empty coordinates leave the map without a merchant marker; this is the path
		// for any flag other than 1 or 2, whose latitude stays null.
		if (latitude == null || latitude.equals("") || longitude == null || longitude.equals("")) return;
		Double cLatitude = Double.parseDouble(latitude);
		 Double cLongitude = Double.parseDouble(longitude);
		 // The same site drawable serves as both the overlay's default and the item's marker.
		 Drawable mark = getResources().getDrawable(R.drawable.site);
	       //用OverlayItem准备Overlay数据
		 OverlayTest itemOverlay = new OverlayTest(mark,mMapView);
	    GeoPoint p = new GeoPoint((int)(cLatitude*1E6),(int)(cLongitude*1E6));
	     OverlayItem itemP = new OverlayItem(p,"item1","item1");
	     //设置item1的Marker
	      itemP.setMarker(mark);
	     //将item1加入到overlay中
	     //注意：同一个itemOverlay中的item要求有同样的Marker
	      itemOverlay.addItem(itemP);
	     //将itemOverlay存入mMapView.getOverlays()中
	     mMapView.getOverlays().add(itemOverlay);
	     //执行地图刷新使生效
	     mMapView.refresh();;
	}
	
	private void addBusinessLocation(){
		// With flag 1 the bean extra holds a list of MenuTypeItemResBean rather than one merchant.
		list = (List<MenuTypeItemResBean>) this.getIntent().getExtras().getSerializable("bean");
		     if(list != null && list.size() > 0){
		       Drawable mark = getResources().getDrawable(R.drawable.site);
		       //用OverlayItem准备Overlay数据
		     OverlayTest itemOverlay = new OverlayTest(mark,mMapView);
		       for (int i = 0; i < list.size(); i++) {
		    	   MenuTypeItemResBean item = list.get(i);
		    	   // Entries lacking either coordinate get no marker and no label.
		    	   if(item.getLatitude() != null && !(item.getLatitude().equals("")) && item.getLongitude() != null && !(item.getLongitude().equals(""))){
		    		   GeoPoint p = new GeoPoint((int)(Double.parseDouble(item.getLatitude())*1E6),(int)(Double.parseDouble(item.getLongitude())*1E6));
		    		
		    		   //创建OverlayItem
		    		   OverlayItem itemP = new OverlayItem(p,"item1","item1");
		    		   //设置item1的Marker
		    		   itemP.setMarker(mark);
		    		   //将item1加入到overlay中
		    		   //注意：同一个itemOverlay中的item要求有同样的Marker
		    		   itemOverlay.addItem(itemP);
		    		   // Each placed merchant also gets a clickable name label anchored at its
		    		   // point.
		    		   textView(p, item);
		    	   }
		       }
		     //将itemOverlay存入mMapView.getOverlays()中
		     mMapView.getOverlays().add(itemOverlay);
		     //执行地图刷新使生效
		     mMapView.refresh();
		    }else{
		    	// An empty or absent list only logs to standard output and adds no overlay.
		    	System.out.println("没有数据");
		    }
	}
	
	private void textView(GeoPoint gPoint,final MenuTypeItemResBean item){
		 // Overwrites the field, so after the loop it refers to the last merchant's label only.
		 textView = new TextView(this);  
	      textView.setText(item.getTypeName());;  	       
	      textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));  	       
	      textView.setTextColor(Color.BLACK);  	  
		      textView.setClickable(true);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
						// Opens the merchant page with its id, name and flag 1, expecting a result
						// back under request code 0.
						Intent intent = new Intent(BaiDuMapActivity.this, BusinessInfoActivity.class);
						intent.putExtra("bussId", item.getId());
						intent.putExtra("bussNa", item.getTypeName());
						intent.putExtra("flag",1);
						startActivityForResult(intent, 0);
			}
		}); 
	      GeoPoint pt = gPoint;  	      
	      layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,  	                pt, 16);  	     		      mMapView.addView(textView, layoutParam);
	      mMapView.refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 means a merchant was chosen; its id and name go back to this
		// activity's caller with the same code, then the map closes.
		if(resultCode == 1){
			Intent intent = new Intent();
			intent.putExtra("bussId", data.getStringExtra("bussId"));
			intent.putExtra("bussNa", data.getStringExtra("bussNa"));
			setResult(1, intent);
			this.finish();
		}
	}

	/**
	 * 地图的生命周期绑定
	 * 
	 */
	@Override
	protected void onDestroy() {
		// The map view is destroyed before its manager, and the manager is nulled so the checks in
		// onPause and onResume skip it.
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mMapView.onPause();
		if (mBMapMan != null) {
			// The manager is stopped while paused, and onResume starts it again.
			mBMapMan.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mMapView.onResume();
		if (mBMapMan != null) {
			mBMapMan.start();
		}
	}
	
	 /**
	  * Marker overlay whose taps hide the current merchant label instead of showing a popup.
	  */
	 class OverlayTest extends ItemizedOverlay<OverlayItem> { 
	        public OverlayTest(Drawable mark,MapView mapView) { 	                
	            super(mark,mapView); 	                
	        } 	  
	      // 处理marker点击事件      
	        @Override      
	        protected boolean onTap(int index) {     
	        	// Tapping a marker removes the last label and returns true, so the tap counts as
	        	// handled.
	        	if(textView != null){
	        		mMapView.removeView(textView); 
	        	}
	        	return true;
	        } 
	        @Override  
	       public boolean onTap(GeoPoint pt, MapView mapView) {   
	         // 在此处理MapView的点击事件
	        	 if(textView != null){
	                mMapView.removeView(textView); 
	        	 }
	        	 // A tap anywhere on the map also removes the label; returning false leaves the
	        	 // event to other handlers.
	        	 super.onTap(pt, mapView);   
	          return false;  
	          } 	
	    }
}
