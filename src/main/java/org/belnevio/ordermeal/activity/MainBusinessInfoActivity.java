/*
 * Shows one business's details. On every resume it requests the record for the business id stored
 * under "selectedbussId". The callback keeps the response in the bean field and fills the text
 * views, the contact phone list and the logo. The map button, the phone list's item clicks and
 * later refreshes read that field at the moment they run. The "评价" button opens the rating screen
 * for the stored id. Logos go through a FinalBitmap instance built in onCreate, which shows a
 * default bitmap while loading or on failure; its memory cache is dropped in onStop.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoReqBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.AsyncBitmapLoader;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.MyListView;

/**
 * 
 * 文 件 名: MainBusinessInfoActivity.java
 * 描    述: 商户信息activity
 * 
 */
public class MainBusinessInfoActivity extends FrameActivity {

  private TextView businessName = null;

  private TextView businessAddress = null;

  private TextView consumption = null;

  private TextView contact = null;

  private TextView remark = null;

  private ImageView businessLogo = null;

  private TextView briefIntro = null;

  private MyListView listView = null;

  private MyAdapter adapter = null;

  /**
   * Last response received, null until the first request answers. update(), the list click handler
   * and the map button all read it when they run, not when they were set up.
   */
  private BusinessInfoResBean bean = null;

  private final TextView phoneNum = null;

  private Button tomap;

  private FinalBitmap fb;

  private Bitmap defBmp;
  
  private TextView txt_date;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewItem(R.layout.main_bussiness_info);
    setMyMessageTitle();
    setTitleName("商户信息");
    
    defBmp = AppUtil.getDefBitmap(MainBusinessInfoActivity.this);
    
    // fb must exist before any response arrives, because update() calls fb.display
    // unconditionally; onCreate runs before onResume's first getData, so it does.
    fb = FinalBitmap.create(this);
    fb.configLoadfailImage(defBmp);
    fb.configLoadingImage(defBmp);

    btnRight.setVisibility(View.VISIBLE);
    btnRight.setText("评价 ");
    btnRight.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        Intent intent = new Intent(MainBusinessInfoActivity.this,
            BusinessScoreActivity.class);
        // The "评价" button passes businessId(), read again at click time (for this tab from shared
        // preferences), so it can differ from the one shown if that key changed since the screen loaded.
        intent.putExtra("bussId", businessId());
        startActivity(intent);
      }
    });
    businessName = (TextView) findViewById(R.id.businessName);
    txt_date = (TextView) findViewById(R.id.txt_date);
    businessAddress = (TextView) findViewById(R.id.businessAddress);
    consumption = (TextView) findViewById(R.id.consumption);
    contact = (TextView) findViewById(R.id.contact);
    businessLogo = (ImageView) findViewById(R.id.businessLogo);
    listView = (MyListView) findViewById(R.id.listView);
    remark = (TextView) findViewById(R.id.remark);
    briefIntro = (TextView) findViewById(R.id.brief_intro);

    tomap = (Button) findViewById(R.id.tomap);
    tomap.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        Intent intent = new Intent(MainBusinessInfoActivity.this,
            BaiDuMapActivity.class);
        Bundle bundle = new Bundle();
        // Sends whatever response is in bean at click time; before the first response arrives the
        // extra is null.
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("flag", 2);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // Requests on every resume, not only on creation, so returning to this screen refetches the
    // record for the currently selected id.
    getData();
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  /**
   * 构建商户信息请求参数
   * 
   */
  private void getData() {
	  // This local bean shadows the field of the same name; the field is only replaced when the
	  // callback runs.
	  BusinessInfoReqBean bean = new BusinessInfoReqBean();
	  bean.setBusinessCode("2");
	  bean.setFlag("0");
	  bean.setUserName(FrameActivity.username);
	  bean.setBusinessId(businessId());
	  // The response is parsed as BusinessInfoResBean and passed to callBack, whose updateUI casts
	  // it back to that type.
	  AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BusinessInfoResBean.class);
  }

  /** 显示的商户: 当前选定的商户(selectedbussId) */
  protected String businessId() {
	  return sharedPreferences.getString("selectedbussId", "");
  }

  ICallBack callBack = new ICallBack() {
    @Override
    public void updateUI(BaseResponseBean resultBean, int businessCode) {
      bean = (BusinessInfoResBean) resultBean;
      update();
      // update() runs first, and on the first response it sets the still-null adapter on listView;
      // this block then builds the adapter and attaches it. Later responses swap the new list into
      // the existing adapter and invalidate it so the rows redraw.
      if (bean.getList() != null) {
        if (adapter == null) {
          adapter = new MyAdapter(MainBusinessInfoActivity.this, bean.getList());
          listView.setAdapter(adapter);
        } else {
          adapter.setList(bean.getList());
          adapter.notifyDataSetInvalidated();
        }
      }
      // loadLogo splits the picture URL, so it is only called when a business picture is present.
      if (bean.getBusinessPic() != null) {
        loadLogo(bean.getBusinessPic());
      }
    }
  };

  private void update() {
	  // Both times must be present and longer than five characters, and only their first five are
	  // shown: "08:30:00" and "20:00:00" give "08:30-20:00". Otherwise txt_date keeps its previous
	  // text.
	  if (bean.getStartOrderTime() != null&&bean.getStartOrderTime().length()>5&&bean.getEndOrderTime() != null&&bean.getEndOrderTime().length()>5) {
		  txt_date.setText(new StringBuilder(bean.getStartOrderTime().substring(0,5)).append("-").append(bean.getEndOrderTime().substring(0,5)).toString());
	  }
	  businessName.setText(bean.getBusinessName());
	  businessAddress.setText(bean.getBusinessAddress());
	  consumption.setText(bean.getPersionalConsumption() + "元");
	  contact.setText(bean.getContact());
	  briefIntro.setText(bean.getBusinessIntroduction());
    listView.setAdapter(adapter);
    
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The clicked position indexes the list of the response held at click time, which is
			// the list the adapter shows after updateUI, so tapping a row dials that row's number.
			Utils.toDial(MainBusinessInfoActivity.this, bean.getList().get(arg2).getBusinessTelephone());
		}
    });
    remark.setText(bean.getNote());
      // 加载显示图片
      String uri = bean.getBusinessPic();
      // FinalBitmap loads asynchronously, showing defBmp while loading or on failure; loadLogo may
      // also set the same view from its own file cache or download.
      fb.display(businessLogo, uri);
  }

  public class MyAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    /**
     * Holder for the row being built; it is reassigned on each getView call, so it only means
     * something inside that call.
     */
    private ViewHolder holder = null;

    private List<ContactWayReqBean> list = null;
    int index = 0;

    public MyAdapter(Context c, List<ContactWayReqBean> mList) {
      // Cache the LayoutInflate to avoid asking for a new one each time.
      mInflater = LayoutInflater.from(c);
      list = mList;
    }

    public void setList(List<ContactWayReqBean> mList) {
      list = mList;
    }

    public int getCount() {
      return list.size();
    }

    public Object getItem(int position) {
      return list.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

      // Recycled rows carry their holder as the view tag, which is set below when the row is first
      // inflated.
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.telphone_item1, null);
        holder.telphone = (TextView) convertView.findViewById(R.id.telphone);
        holder.txt_tel_index = (TextView) convertView
            .findViewById(R.id.txt_tel_index);
        convertView.setTag(holder);
      }
      // Numbers rows from one: position 0 shows "1:".
      holder.txt_tel_index.setText(position + 1 + ":");
      holder.telphone.setText(list.get(position).getBusinessTelephone());

      return convertView;
    }

    public final class ViewHolder {
      public TextView telphone;

      public TextView txt_tel_index;
    }

  }

  /**
   * 获取logo图片
   * 
   * @param url
   *          图片地址
   */
  private void loadLogo(String url) {
    AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
    // The file name is the last "/" segment of the URL, so "img/shop/logo.png" gives "logo.png",
    // and pictures sharing a file name share one cached file.
    String[] path = url.toString().split("/");
    String fileName = path[path.length-1];
    String filePath = "/data/data/com.zb.gaokao/image/" + fileName;

    File file = Utils.isExistFile(filePath);
    // A cached file is read from disk directly; otherwise the download callback sets the logo only
    // when a bitmap came back, leaving the current image in place on failure.
    if(file.exists()){
      Bitmap bitmap = Utils.readBitMap(filePath);
      businessLogo.setImageBitmap(bitmap);
    }else{
      asyncLoader.loadBitmap(url, new AsyncBitmapLoader.ImageCallBack() {

        @Override
        public void imageLoad(Bitmap bitmap, String imgUrl) {
          if(bitmap != null){
            businessLogo.setImageBitmap(bitmap);
          }
        }
      });
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Frees FinalBitmap's memory cache whenever the screen leaves view; the refetch in onResume
    // then displays the logo through fb again.
    if (fb != null)
      fb.clearMemoryCache();
  }
}
