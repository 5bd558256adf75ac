/*
 * Shows the order cart and submits it. On each resume mCartList is pointed at cartList, and
 * updatePage rebuilds that list from the items with a nonzero quantity in the cartTotalList
 * groups, then refreshes the adapter and the totals. Each row's +, − and delete controls edit the
 * shared list in place and recompute the totals through getNumber and getPrice. Submit opens
 * SumbitOrderActivity; on result code 1 the quantities typed into visible rows are copied back and
 * the order is sent with the contact details that screen returned. The response dialog's callback
 * then empties all three lists or dials the business.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.android.ordermeal.bean.submitorder.SubmitOrderReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.List;

import org.belnevio.ordermeal.adapter.CommonAdapter;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 类 名: MainCartActivity.java
 * 描    述: 订餐车
 * 
 */
public class MainCartActivity extends FrameActivity {

  private ListView listView = null;

  private MyAdapter adapter = null;

  private TextView totalNumber = null;

  private TextView totalMoney = null;

  private Button submit = null;

  private TextView str_notes;

  /**
   * Read from "AUTH_STATE" on each resume. Only "1" takes the verified path in icallBack and
   * callbackClear; any other value, including this default, takes the call-to-order path.
   */
  private String authState = "0";

  /**
   * Business phone read on resume and dialed from the response dialog when the business is not
   * verified.
   */
  private String busTel = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewItem(R.layout.cart);
    setTitleName("订餐车");
    getUserInformation();
    OrderMealsApplication.getInstance().addActivity(this);
    str_notes = (TextView) findViewById(R.id.str_notes);
    listView = (ListView) findViewById(R.id.listView);
    totalNumber = (TextView) findViewById(R.id.totalNumber);
    totalMoney = (TextView) findViewById(R.id.totalMoney);

    setMyMessageTitle();
    btnRight.setText("清空");
    btnRight.setVisibility(View.GONE);
    btnRight.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        // Emptying both lists leaves updatePage no groups to rebuild from, so the cart stays empty
        // and both totals become "0".
        if (null != mCartList) {
          mCartList.clear();
          cartTotalList.clear();
          totalNumber.setText(getNumber());
          totalMoney.setText(getPrice());
          updatePage();
        }
      }
    });

    submit = (Button) findViewById(R.id.submit);
    submit.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mCartList != null && mCartList.size() > 0) {
          Intent intent = new Intent(MainCartActivity.this,
              SumbitOrderActivity.class);
          // The request code is not checked on return; onActivityResult acts on result code 1
          // alone.
          startActivityForResult(intent, 0);
        } else {
          Toast.makeText(MainCartActivity.this, "您的订单为空", Toast.LENGTH_SHORT)
              .show();
        }

      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
    case 1:
      // Rows are found through the Integer tag on their quantity EditText. Only rows currently
      // attached to the list are found, so items scrolled out of view keep the quantity already
      // stored by + and −. Blank or "0" text is ignored.
      for (int i = 0; i < mCartList.size(); i++) {
        MenuResListBean listBean = mCartList.get(i);
        TextView tv = (TextView) listView.findViewWithTag(i);
        // 数量不为空，不为0
        if (null != tv && !tv.getText().toString().trim().equals("0")
            && !tv.getText().toString().trim().equals("")) {
          listBean.setNumber(tv.getText().toString());
          mCartList.set(i, listBean);
        }
      }

      // Result 1 must carry a SubmitOrderReqBean under "bean": its phone, address, time, note and
      // orderer are read without a null check and combined with the cart items and the user name.
      SubmitOrderReqBean getBean = (SubmitOrderReqBean) data
          .getSerializableExtra("bean");
      SubmitOrderReqBean infoBean = new SubmitOrderReqBean();
      infoBean.setBusinessCode("9");
      infoBean.setFlag("0");

      infoBean.setList(mCartList);
      infoBean.setUserName(FrameActivity.username);
      infoBean.setUserTelephone(getBean.getUserTelephone());
      infoBean.setUserAddress(getBean.getUserAddress());
      infoBean.setTime(getBean.getTime());
      infoBean.setNote(getBean.getNote());
      infoBean.setOrderUser(getBean.getOrderUser());
      AsyncTaskUtil.getInstance().executeInterface(this, null, infoBean.toRequest(), null, icallBack.forRequest(infoBean), true, BaseResponseBean.class);
      break;
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // mCartList and cartList become the same list here, which updatePage relies on when it clears
    // one and adds to the other.
    mCartList = cartList;
    updatePage();
    String notes = sharedPreferences.getString("note", "");
    // authState and busTel keep the values read here until the next resume; the submit callback
    // and the dialog read them.
    authState = sharedPreferences.getString("AUTH_STATE", "0");
    busTel = sharedPreferences.getString("busTel", "");
    str_notes.setText(notes);
  }

  protected String getNumber() {
    if (null != mCartList) {
      if (mCartList.size() > 0) {
        int tNumber = 0;
        for (int i = 0; i < mCartList.size(); i++) {
          MenuResListBean bean = mCartList.get(i);
          // Each quantity must be a decimal integer string, or Integer.valueOf throws. Quantities
          // "2" and "3" give "5"; a null or empty cart gives "0".
          int number = Integer.valueOf(bean.getNumber());
          tNumber += number;
        }
        return tNumber + "";
      }
    }
    return "0";
  }

  protected String getPrice() {

    if (null != mCartList) {
      if (mCartList.size() > 0) {
        float tPrice = 0;
        for (int i = 0; i < mCartList.size(); i++) {
          MenuResListBean bean = mCartList.get(i);
          // Adds quantity times unit price as floats: two at "12.5" plus one at "8" give 33.0,
          // returned as "33.0". An empty cart returns "0", while callbackClear writes "0.0".
          float price = Float.valueOf(bean.getPrice());
          int number = Integer.valueOf(bean.getNumber());

          tPrice = tPrice + number * price;
        }
        return tPrice + "";
      }
    }
    return "0";
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public class MyAdapter extends CommonAdapter {

    List<MenuResListBean> mmList = null;

    private ViewHolder holder = null;

    private int id = 0;

    public MyAdapter(Context c) {
      super(c);
    }

    public void setData(List<MenuResListBean> mList) {
      mmList = mList;
    }

    public int getCount() {
      return mmList.size();
    }

    public Object getItem(int position) {
      return mmList.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
      // id holds the position of the row rendered most recently, and the delete handler compares
      // that value, not its own position, with the cart size.
      id = position;
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
        // A recycled row is retagged with its new position so that findViewWithTag(position) in
        // the +/− handlers and in onActivityResult reaches this row's EditText. The old text is
        // cleared before the new quantity is set.
        holder.number.setText("");
        holder.number.setTag(Integer.valueOf(position));
      } else {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.cart_item,
            null);
        holder.businessLogo = (ImageView) convertView
            .findViewById(R.id.businessLogo);
        holder.menuName = (TextView) convertView.findViewById(R.id.menuName);
        holder.price = (TextView) convertView.findViewById(R.id.price);
        holder.number = (EditText) convertView.findViewById(R.id.number);
        holder.number.setTag(Integer.valueOf(position));
        holder.delete = (Button) convertView.findViewById(R.id.delete);
        holder.jia = (ImageView) convertView.findViewById(R.id.jia);
        holder.jian = (ImageView) convertView.findViewById(R.id.jian);

        convertView.setTag(holder);
      }
      holder.menuName.setText(mmList.get(position).getMenuName());
      holder.price.setText(mmList.get(position).getPrice() + "元/份");
      holder.number.setText(mmList.get(position).getNumber());

      // 此处进行图片绑定
      String url = mmList.get(position).getMenuPic();
      // Items without a picture URL show the default bitmap directly instead of going through fb.
      if (url != null) {
        fb.display(holder.businessLogo, url);
      } else {
        holder.businessLogo.setImageBitmap(defBmp);
      }

      holder.delete.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (id < mCartList.size()) {
            MenuResListBean bean = mCartList.get(position);
            // The quantity is set to "0" before removal because the same bean may still sit in a
            // cartTotalList group, and updatePage skips zero-quantity items when it rebuilds the
            // cart on the next resume.
            bean.setNumber("0");
            mCartList.set(position, bean);
            mCartList.remove(position);
            MyAdapter.this.notifyDataSetChanged();
            totalNumber.setText(getNumber());
            totalMoney.setText(getPrice());
          }
        }
      });
      holder.jia.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          EditText et = (EditText) (listView
              .findViewWithTag(Integer.valueOf(position)));
          String text = et.getText().toString().trim();
          // Blank text counts as zero, and the count stops at 99: 98 becomes 99 and 99 stays.
          int n = "".equals(text) ? 0 : Integer.valueOf(text);
          if (n < 99) {
            n++;
          } else {
            return;
          }
          // The EditText and the bean are updated directly without notifyDataSetChanged, so only
          // this row and the totals change.
          et.setText("" + n);
          MenuResListBean bean = mCartList.get(position);
          bean.setNumber("" + n);
          mCartList.set(position, bean);
          totalNumber.setText(getNumber());
          totalMoney.setText(getPrice());

        }
      });
      holder.jian.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          EditText et = (EditText) (listView.findViewWithTag(Integer
              .valueOf(position)));
          String text = et.getText().toString().trim();
          int n = "".equals(text) ? 0 : Integer.valueOf(text);
          // The count does not go below 1: 2 becomes 1 and 1 stays. Removing an item goes through
          // delete instead.
          if (n > 1) {
            n--;
          } else {
            return;
          }
          et.setText(n + "");
          MenuResListBean bean = mCartList.get(position);
          bean.setNumber("" + n);
          mCartList.set(position, bean);
          totalNumber.setText(getNumber());
          totalMoney.setText(getPrice());

        }
      });

      return convertView;
    }

    public final class ViewHolder {
      public ImageView businessLogo;

      public TextView menuName;

      public TextView price;

      public EditText number;

      public Button delete;

      public ImageView jia;

      public ImageView jian;
    }

  }

  private void updatePage() {

    // The menu (MainHomeActivityBak) puts its items into cartList itself; only when menu groups are
    // held in cartTotalList is the cart rebuilt from them. mCartList and cartList are the same list
    // after onResume, so both clears empty it before that rebuild.
    if (cartTotalList.size() > 0 && cartList != null && cartList.size() > 0) {
      cartList.clear();
    }
    if (cartTotalList.size() > 0 && null != mCartList && mCartList.size() > 0) {
      mCartList.clear();
    }
    List<MenuResListBean> list = null;
    for (int i = 0; i < cartTotalList.size(); i++) {
      list = cartTotalList.get(i).getList();
      for (int j = 0; j < list.size(); j++) {
        String price = list.get(j).getNumber();
        // Only items whose quantity (held in the local named price) is set and not "0" enter the
        // cart; a group with quantities "2", "0" and "" contributes one item.
        if (price != null && !"".equals(price) && !"0".equals(price)) {
          cartList.add(list.get(j));
        }
      }
    }

    // The adapter is created once; later calls hand it the same list again and notify it.
    if (adapter == null) {
      adapter = new MyAdapter(this);
      adapter.setData(mCartList);
      listView.setAdapter(adapter);
    } else {
      adapter.setData(mCartList);
      adapter.notifyDataSetChanged();
    }
    totalNumber.setText(getNumber());
    totalMoney.setText(getPrice());
  }

  ICallBack icallBack = new ICallBack() {
    @Override
    public void updateUI(BaseResponseBean resultBean, int businessCode) {
      // Set whenever the submit response reaches this callback, whichever dialog follows.
      isRefreshMenu = true;

      // An unverified business gets a message that the order went through plus a call-to-order
      // button; both dialogs use id 98 and callbackClear.
      if (!"1".equals(authState)) {
        DialogUtil.getInstance().showDialog(MainCartActivity.this,
            98, "订单提交成功,未认证商户。请拨打电话订餐。", "打电话订餐", "", callbackClear);
      } else {
        DialogUtil.getInstance().showDialog(MainCartActivity.this,
            98, "订单提交成功", "确认", "", callbackClear);
      }
    }
  };

  /**
   * 清空购物车回调函数
   */
  DialogCallBackReq callbackClear = new DialogCallBackReq() {

    @Override
    public void upDateUI(BaseRequestBean bean) {
      // Empties cartList, mCartList and cartTotalList so the next resume rebuilds nothing; this is
      // skipped when the cart is already empty.
      if (mCartList.size() > 0) {
        cartList.clear();
        mCartList.clear();
        cartTotalList.clear();
        adapter.notifyDataSetChanged();
        totalNumber.setText("0");
        totalMoney.setText("0.0");
      }
    }

    @Override
    public void leftClick(String flag) {
    }

    @Override
    public void rightClick(String flag) {
      // Dials busTel only for an unverified business; for a verified one this button does nothing
      // here.
      if(!"1".equals(authState)){
        AppUtil.callPhoneNum(MainCartActivity.this, busTel);
      }
    }

  };

  @Override
  protected void onStop() {
    super.onStop();
    // Asks the adapter to clear its bitmaps whenever the screen stops.
    if(adapter!= null)
      adapter.clearBitmap();
  }
}
