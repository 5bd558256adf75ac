/*
 * Shows one merchant's menu split into category tabs, lets the user type a quantity for each dish,
 * and moves those quantities into the cart list kept by the superclass. The launch intent carries
 * a login result holding the merchant and city lists. With no brand id in it, a merchant picker
 * opens first; otherwise the menu loads at once. Every merchant or city change ends in getData,
 * whose reply arrives in callBack and fills the adapter and the tab strip. Typed quantities live
 * in the row EditTexts and in numberMap, keyed by menu id, and addToCartList moves them into
 * cartList. currentBussId records which merchant owns the cart, so adding items from another
 * merchant goes through a confirm-and-clear dialog.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.changecity.ChangeCityReqBean;
import com.android.ordermeal.bean.changecity.ChangeCityResBean;
import com.android.ordermeal.bean.confirmorder.ConfirmOrderReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menulist.MenuCategoryListResBean;
import com.android.ordermeal.bean.menulist.MenuListReqBean;
import com.android.ordermeal.bean.menulist.MenuResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.DialogCallBackRes;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AsyncBitmapLoader;
import org.belnevio.ordermeal.utils.AsyncBitmapLoader.ImageCallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.utils.Utils;

public class MainHomeActivityBak extends FrameActivity {
    /**
     * Handles code 1 (open the merchant info screen), code 2 (open the map of merchants) and code
     * 3 (change city). It is assigned near the end of onCreate, but the listeners read the field
     * only when they run, which is after onCreate has finished.
     */
    private DialogCallBackRes dialogCallBackRes;
    /**
     * Callback for the merchant picker shown at start-up. The merchant it returns is confirmed
     * with the server before its menu loads.
     */
    private DialogCallBackRes dialogCallBackRes2;
    private DialogCallBackReq dialogCallBackToMainHome;
    /**
     * Index of the selected category in menuListRes's list. getData resets it to 0 when tabs
     * already exist, and a tab tap or a pick in the all-menu dialog sets it.
     */
    private int flag = 0;
    private LinearLayout tabLayout = null;
    private ListView listView = null;
    private MyAdapter adapter = null;
    private TextView allMenu = null;
    List<MenuCategoryListResBean> mList;
    /**
     * Last menu reply. It stays null until the first business code 3 reply arrives.
     */
    private MenuResBean menuListRes = null;
    /**
     * Category tab views in the same order as the categories, so a tab's index equals its view id.
     */
    private final List<TextView> textList = new ArrayList<>();
    /**
     * Merchant list. It starts from the login result and is replaced by the merchant list of a
     * newly chosen city.
     */
    List<MenuTypeItemResBean> list = null;
    List<MenuTypeItemResBean> cityList = null;
    /**
     * Last merchant picked in a dialog. The code 17 reply, onNewIntent and onActivityResult
     * request 1 read it to decide which menu to load.
     */
    MenuTypeItemResBean bean2 = null;
    /**
     * Last city picked. The code 27 reply reads its id and name once the server has answered.
     */
    MenuTypeItemResBean bean3 = null;
    LoginResBean bean = null;
    private String isShowBusinessList = null;
    SharedPreferences sharedPreferences = null;
    private HorizontalScrollView scroll = null;
    private ImageView buyCarImageView = null;
    private ChangeCityResBean changeCityResBean = null;
    boolean isMore = false;
    List<MenuResListBean> cartListssss;
    private String note = null;
    Map<String, Integer> map = new HashMap<>();
    /**
     * Menu id mapped to the quantity text typed for that dish. Each row's TextWatcher writes to
     * it, and it is set back to "0" once the quantity is in the cart, so rows scrolled off screen
     * keep their values.
     */
    Map<String, String> numberMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewItem(R.layout.menu_list);
        OrderMealsApplication.getInstance().addActivity(this);
        this.getUserInformation();
        this.setMyMessageTitle();
        this.cartListssss = new ArrayList<>();
        // The launch intent must carry a LoginResBean under "business"; with no extras or no such
        // entry, the lines below throw.
        this.bean = (LoginResBean) this.getIntent().getExtras().getSerializable("business");
        this.list = this.bean.getList();
        this.cityList = this.bean.getCityList();
        this.isShowBusinessList = this.bean.getIsShowBusinessList();
        // This preferences file holds localCity, brandId, selectedbussId and note for this screen.
        this.sharedPreferences = getSharedPreferences("User_Informations", MODE_PRIVATE);
        this.listView = (ListView) this.findViewById(R.id.listView);
        this.listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });
        ImageView jiantou = (ImageView) this.findViewById(R.id.jiantou);
        jiantou.setVisibility(View.GONE);
        // Receives the category picked in the all-menu dialog and matches it to a tab by category
        // name. For example, with categories A, B and C and a pick of "B", flag becomes 1 and the
        // list shows B's dishes. If no name matches, flag keeps its old value.
        DialogCallBackRes callBackRes33 = new DialogCallBackRes() {
            @Override
            public void upDateUI(BaseResponseBean bean, int code) {
                MenuCategoryListResBean resBean = (MenuCategoryListResBean) bean;//点击分类里的项目的时候传过来的数据
                for (int i = 0; i < menuListRes.getList().size(); i++) {//当前中所有的分类集合，遍历选中的这个对象
                    // Every match overwrites flag, so when two categories share a name the later
                    // one wins.
                    if (TextUtils.equals(menuListRes.getList().get(i).getCategoryName(), resBean.getCategoryName())) {//在集合中，选中分类对象
                        flag = i;
                    }
                }

                List<MenuResListBean> mList = menuListRes.getList().get(flag).getList();//将选中分类对象里面的“分类集合”赋值出来
                adapter.setList(mList);//通过setList方法，让adapter中的数据集是“分类集合”
                adapter.notifyDataSetChanged();//通知主线程数据有变化，并将变化的内容展示在listView（展示内容）中

            }

            @Override
            public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {

            }
        };


        this.allMenu = (TextView) this.findViewById(R.id.all_menu);
        this.allMenu.setVisibility(View.GONE);
        this.allMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogUtil.getInstance().showAllMenuDialog(MainHomeActivityBak.this, menuListRes, callBackRes33);
            }
        });
        this.dialogCallBackToMainHome = new DialogCallBackReq() {
            @Override
            public void upDateUI(BaseRequestBean bean) {
                // Runs when the merchant-switch dialog is confirmed. The owner is cleared and the
                // cart emptied before the add, so the following addToCartList starts a fresh cart
                // and makes the merchant on screen its owner.
                currentBussId = "";
                cartList.clear();
                addToCartList();
            }

            @Override
            public void leftClick(String flag) {

            }

            @Override
            public void rightClick(String flag) {

            }
        };
        // The cart icon has three cases. With no owner, the current quantities are added and this
        // merchant becomes the owner. With the same owner, quantities are added. With a different
        // owner, dialog 98 asks first, and confirming runs dialogCallBackToMainHome.
        this.buyCarImageView = (ImageView) this.findViewById(R.id.cartImage);
        this.buyCarImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (currentBussId == null || currentBussId.equals("")) {
                    addToCartList();
                    // This line runs even when nothing was added, so the merchant on screen
                    // becomes the owner of an empty cart.
                    currentBussId = businessIdString;
                } else {
                    if (currentBussId.equals(businessIdString)) {
                        addToCartList();
                    } else {
                        // For example, if the cart belongs to merchant "5" while merchant "7" is
                        // shown, nothing is added until the user confirms. Confirming clears the
                        // cart and fills it with merchant 7's quantities.
                        DialogUtil.getInstance().showDialog(MainHomeActivityBak.this, 98, "\u60a8\u5df2\u91cd\u65b0\u9009\u62e9\u5546\u6237\uff0c\u662f\u5426\u6e05\u7a7a\u8ba2\u5355\u5217\u8868", "\u786e\u5b9a", "\u53d6\u6d88", dialogCallBackToMainHome);
                    }
                }
            }
        });


        ImageView jiantouCity = (ImageView) this.findViewById(R.id.jiantou_city);
        jiantouCity.setVisibility(View.GONE);

        btnRight.setVisibility(View.VISIBLE);
        // Shows the city saved under localCity, or a fixed default label when none was saved.
        btnRight.setText(this.sharedPreferences.getString("localCity", "\u57ce\u5e02"));
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 切换城市: 选中的城市由 dialogCallBackRes 的 case 3 处理
                DialogUtil.getInstance().showCityDialog(MainHomeActivityBak.this, cityList, dialogCallBackRes);
            }
        });
        // Code 2 is forwarded to dialogCallBackRes so the map opens the same way as from the
        // title. Any other code treats the bean as the chosen merchant: its id is saved as brandId
        // and selectedbussId, and a business code 17 request is sent with that id in orderId. The
        // reply lands in case 17 of callBack, which loads the menu.
        this.dialogCallBackRes2 = new DialogCallBackRes() {
            @Override
            public void upDateUI(BaseResponseBean bean, int code) {
                if (code == 2) { // 地图: 与标题上的商户列表相同
                    dialogCallBackRes.upDateUI(bean, code);
                    return;
                }
                bean2 = (MenuTypeItemResBean) bean;
                ConfirmOrderReqBean bean3 = new ConfirmOrderReqBean();
                bean3.setBusinessCode("17");
                bean3.setFlag("0");
                bean3.setOrderId(bean2.getId());
                bean3.setUserName(username);
                sharedPreferences.edit().putString("brandId", bean2.getId()).putString("selectedbussId", bean2.getId()).commit();
                AsyncTaskUtil.getInstance().executeInterface(MainHomeActivityBak.this, null, bean3.toRequest(), null, callBack.forRequest(bean3), true, BaseResponseBean.class);
            }

            @Override
            public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {

            }
        };

        // With no brand id, no menu request is made until a merchant is picked. Until then the
        // adapter stays null, so addToCartList returns at once.
        if (this.bean.getBrandId() == null || this.bean.getBrandId().equals("")) {

            DialogUtil.getInstance().showBusinessDialog(this, this.bean.getList(), dialogCallBackRes2); // 弹出选择商户列表
        } else {
            businessIdString = this.bean.getBrandId();
            this.sharedPreferences.edit().putString("brandId", this.bean.getBrandId()).putString("selectedbussId", this.bean.getBrandId()).commit();
            businessNameString = this.bean.getBrandName();
            getData();
        }


        this.dialogCallBackRes = new DialogCallBackRes() {
            @Override
            public void upDateUI(BaseResponseBean bean, int code) {
                switch (code) {
                    case 1:
                        bean2 = (MenuTypeItemResBean) bean;
                        Intent intent = new Intent(MainHomeActivityBak.this, BusinessInfoActivity.class);
                        intent.putExtra("bussId", bean2.getId());
                        intent.putExtra("bussNa", bean2.getTypeName());
                        intent.putExtra("flag", 2);
                        // Request code 1 comes back through onActivityResult, where result code 1
                        // loads bean2's menu.
                        startActivityForResult(intent, 1);
                        break;
                    case 2:
                        intent = new Intent(MainHomeActivityBak.this, BaiDuMapActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the whole merchant list to the map screen. Its result comes back
                        // under request code 0, with the chosen merchant in "bussId" and "bussNa".
                        bundle.putSerializable("bean", (Serializable) list);
                        bundle.putSerializable("flag", 1);
                        intent.putExtras(bundle);
                        MainHomeActivityBak.this.startActivityForResult(intent, 0);
                        break;
                    case 3:
                        bean3 = (MenuTypeItemResBean) bean;
                        ChangeCityReqBean cityBean = new ChangeCityReqBean();
                        cityBean.setBusinessCode("27");
                        cityBean.setFlag("0");
                        cityBean.setMenuId(bean3.getId());
                        cityBean.setUserName(username);
                        // Sends business code 27 with the chosen city's id in menuId. Case 27 of
                        // callBack then switches to that city's first merchant.
                        AsyncTaskUtil.getInstance().executeInterface(MainHomeActivityBak.this, null, cityBean.toRequest(), null, callBack.forRequest(cityBean), true, ChangeCityResBean.class);

                        break;
                }

            }

            @Override
            public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {

            }
        };
        title_name = (TextView) this.findViewById(R.id.title_name);
        title_name.setText(businessNameString);
        title_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The title reopens the merchant picker only when there are merchants and
                // isShowBusinessList is set to something other than "01".
                if (list != null && list.size() > 0 && (isShowBusinessList != null && !isShowBusinessList.equals("01"))) {
                    DialogUtil.getInstance().showBusinessDialog(MainHomeActivityBak.this, list, dialogCallBackRes); // 弹出选择商户列表
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Expects bean2 to hold a merchant picked earlier, because the new intent itself is not
        // read.
        businessIdString = bean2.getId();
        businessNameString = bean2.getTypeName();
        sharedPreferences.edit().putString("selectedbussId", bean2.getId()).commit();
        this.getData();

    }

    /**
     * 界面不显示时，把已选数量存入购物车
     */
    @Override
    protected void onPause() {
        this.addToCartList();
        super.onPause();
    }

    /**
     * Moves every non-zero quantity in the current category into cartList. It merges with an
     * existing entry that has the same menu id and appends the rest. It returns at once before any
     * menu has loaded, and also when the cart holds another merchant's items.
     */
    private void addToCartList() {
        // 菜单还没有加载,或订餐车里是别家商户的菜(换商户先经确认清空): 不加入
        if (adapter == null || (cartList.size() > 0 && !businessIdString.equals(currentBussId))) {
            return;
        }
        // Walks every row of the current category and reads each quantity box by its tag, which
        // getView sets to the row position; findViewWithTag only finds rows that are attached to
        // the list, so a row scrolled out of view gives no EditText and its quantity is read from
        // numberMap.
        for (int i = 0; i < adapter.retlist.size(); i++) {
            MenuResListBean myBean = adapter.retlist.get(i);
            String mId = myBean.getMenuId();
            EditText et = (EditText) listView.findViewWithTag(i);
            String num = et != null ? et.getText().toString() : numberMap.get(mId);
            System.out.println("num:" + num);
            // Quantities of "0" or an empty box are skipped, and so is a dish with no saved value.
            if (num != null && (!num.equals("0") && !num.equals(""))) {
                if (cartList.size() > 0) { // 已经有了购物车项
                    boolean has = false;
                    for (int j = 0; j < cartList.size(); j++) {
                        MenuResListBean bean = cartList.get(j);
                        String id = bean.getMenuId();
                        if (mId.equals(id)) {
                            has = true;
                            System.out.println("getNumber:" + bean.getNumber());
                            // For example, if the cart already holds this dish with number "2" and
                            // the box shows "3", setBean replaces entry j with a copy whose number
                            // is 5.
                            int number = Integer.valueOf(num) + Integer.valueOf(bean.getNumber());
                            this.setBean(j, bean, number);
                            break;
                        }
                    }
                    if (!has) {
                        this.addBean(myBean, num);
                    }
                } else {
                    this.addBean(myBean, num);
                }
                if (et != null) {
                    et.setText("0"); // 已加入订餐车
                }
                // The box and the map entry are both zeroed, so a later call such as the one in
                // onPause does not add the same quantity a second time.
                numberMap.put(mId, "0");
            }
        }
        // When the cart is not empty, the merchant on screen becomes its owner.
        if (cartList.size() > 0) {
            currentBussId = businessIdString;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on. Request 1 returns from the merchant info screen and uses
        // bean2. Request 0 returns from the map and reads the merchant from the result intent.
        if (resultCode == 1) {
            if (requestCode == 1) {
                businessIdString = bean2.getId();
                businessNameString = bean2.getTypeName();
                sharedPreferences.edit().putString("selectedbussId", businessIdString).commit();
                this.getData();
            } else if (requestCode == 0) {
                businessIdString = data.getStringExtra("bussId");
                businessNameString = data.getStringExtra("bussNa");
                sharedPreferences.edit().putString("selectedbussId", businessIdString).commit();
                this.getData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the visible rows so each quantity box shows the value saved in numberMap again.
        if (this.menuListRes != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化分类标签
     */
    private void initHeaderView() {
        // Rebuilds the tab strip from scratch for the latest menu reply. getData has already
        // emptied textList, so tab indexes start again at 0.
        this.title_name.setText(businessNameString);
        this.tabLayout = (LinearLayout) this.findViewById(R.id.tabLayout);
        this.tabLayout.removeAllViews();
        mList = menuListRes.getList();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(this);
            tv.setText(mList.get(i).getCategoryName());
            // The view id is the category index, which OnMyClickListener compares against to find
            // the tapped tab.
            tv.setId(i);
            tv.setTextColor(MainHomeActivityBak.this.getResources().getColor(R.color.black));
            tv.setTextSize(17);
            // Each tab is 80 px wide, fills the strip's height and has no weight, so many
            // categories overflow into the horizontal scroll.
            tv.setLayoutParams(new LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.FILL_PARENT, 0.0f));
            tv.setGravity(Gravity.CENTER);
            this.tabLayout.addView(tv);
            tv.setOnClickListener(new OnMyClickListener());
            this.textList.add(tv);
        }
        // An extra tab with id equal to the category count is added only when isMore is true.
        if (isMore) {
            TextView tv = new TextView(this);
            tv.setText("\u66f4\u591a");
            tv.setId(size);
            tv.setTextColor(MainHomeActivityBak.this.getResources().getColor(R.color.black));
            tv.setTextSize(17);
            tv.setLayoutParams(new LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.FILL_PARENT, 0.0f));
            tv.setGravity(Gravity.CENTER);
            this.tabLayout.addView(tv);
            tv.setOnClickListener(new OnMyClickListener());
            this.textList.add(tv);
        }

        TextView view;
        if (this.flag == 0) {
            view = this.textList.get(0);
        }

        this.scroll = (HorizontalScrollView) this.findViewById(R.id.scrollView);


        ImageView left = (ImageView) this.findViewById(R.id.left);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The arrow images scroll the tab strip 50 px left or right per tap.
                scroll.scrollBy(-50, 0);
            }
        });


        ImageView right = (ImageView) this.findViewById(R.id.right);
        right.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                scroll.scrollBy(50, 0);

            }
        });

    }

    /**
     * 重置分类状态并构建菜单请求
     */
    private void getData() {
        // Clearing the tabs and resetting flag means a newly loaded merchant opens on its first
        // category.
        if (this.textList.size() > 0) {
            this.textList.clear();
            this.flag = 0;
        }

        MenuListReqBean bean = new MenuListReqBean();
        // Business code "3" selects case 3 in callBack, and the merchant id is sent as the hotel
        // id.
        bean.setBusinessCode("3");
        bean.setHotelId(businessIdString);
        bean.setFlag("0");
        AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, MenuResBean.class);
    }

    /**
     * Routes server replies by business code: 3 is the menu, 27 is a city change and 17 is the
     * merchant confirmation. Each branch that changes merchant ends by calling getData.
     */
    ICallBack callBack = new ICallBack() {
        @Override
        public void updateUI(BaseResponseBean resultBean, int businessCode) {
            switch (businessCode) {
                case 3://菜单
                    menuListRes = (MenuResBean) resultBean;
                    // Stores the reply's note in preferences before the list is read.
                    getRemark(menuListRes);
                    if (menuListRes != null) {
                        if (menuListRes.getList().size() > 0) {
                            // Opens the category at flag, which is 0 after getData. A category
                            // with a null dish list shows as empty.
                            List<MenuResListBean> flagList = menuListRes.getList().get(flag).getList();
                            if (flagList == null) {
                                flagList = new ArrayList<>();
                            }
                            // The first reply creates the adapter and attaches it to the ListView.
                            // Later replies only swap its list. Both paths rebuild the tabs.
                            if (adapter == null) {
                                adapter = new MyAdapter(MainHomeActivityBak.this, flagList);
                                listView.setAdapter(adapter);
                                initHeaderView();
                            } else {
                                adapter.setList(flagList);
                                adapter.notifyDataSetChanged();
                                initHeaderView();
                            }
                        } else
                            Toast.makeText(MainHomeActivityBak.this, "\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 27://切换城市
                    changeCityResBean = (ChangeCityResBean) resultBean;
                    list = changeCityResBean.getList();
                    // For example, if the new city has merchants P and Q, the city button shows
                    // the new city name, P becomes the current merchant and P's menu is requested.
                    // An empty list keeps the old city and only shows a toast.
                    if (list.size() != 0) {
                        cityIdString = bean3.getId();
                        cityNameString = bean3.getTypeName();
                        btnRight.setText(cityNameString);
                        businessIdString = changeCityResBean.getList().get(0).getId();
                        businessNameString = changeCityResBean.getList().get(0).getTypeName();
                        getData();
                    } else
                        Toast.makeText(MainHomeActivityBak.this, "\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
                    break;
                case 17://获取商户信息
                    // The reply body is not read. The merchant comes from bean2, which the picker
                    // set before sending the request.
                    businessIdString = bean2.getId();
                    businessNameString = bean2.getTypeName();
                    getData();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * A full-width popup that lists categories through MyPopupAdapter.
     */
    class CustomMenuView extends PopupWindow {
        private ListView listView = null;
        private final View custom_menu;
        public CustomMenuView(Context context, List<MenuCategoryListResBean> list) {
            super(context);
            custom_menu = LayoutInflater.from(context) .inflate(R.layout.menu_type_popup, null);
            custom_menu.setFocusableInTouchMode(true);
            listView = (ListView) custom_menu.findViewById(R.id.listView);
            MyPopupAdapter adapter = new MyPopupAdapter(context, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                }
            });
            setContentView(custom_menu);
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, on older platform versions, touching outside
            // the focusable popup dismisses it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setAnimationStyle(R.style.menu_PopupAnimation);
            update();
        }
    }

    /**
     * Adapter over the dishes of the selected category. setList swaps the list, and the caller
     * must call notifyDataSetChanged afterwards.
     */
    public class MyAdapter extends BaseAdapter {
        ImageView add_to_cart;
        private final LayoutInflater mInflater;
        private List<MenuResListBean> retlist;
        private ViewHolder holder = null;

        public MyAdapter(Context c, List<MenuResListBean> mList) {
            this.mInflater = LayoutInflater.from(c);
            this.retlist = mList;
        }

        public void setList(List<MenuResListBean> mlist) {
            this.retlist = mlist;
        }

        /**
         * Returns the quantity saved for the dish at this position, or "0" when none was saved.
         */
        private String savedNumber(int position) {
            String saved = numberMap.get(this.retlist.get(position).getMenuId());
            return saved != null ? saved : "0";
        }

        @Override
        public int getCount() {
            return this.retlist.size();
        }

        @Override
        public MenuResListBean getItem(int position) {
            return this.retlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        List<MenuResListBean> orderList = new ArrayList<>();
        String[] arr;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows get a new position tag and show the quantity saved for that item, or
            // "0" when none was typed.
            if (convertView != null) {
                this.holder = (ViewHolder) convertView.getTag();
                this.holder.number.setTag(position);
                // The tag is set before setText because setText fires this row's TextWatcher. The
                // watcher reads the tag, so the saved value is written back under the dish now in
                // the row, not under the previous one.
                this.holder.number.setText(savedNumber(position));
            } else {
                this.holder = new ViewHolder();
                convertView = this.mInflater.inflate(R.layout.home_menu_listview_item, null);
                this.holder.menuName = (TextView) convertView.findViewById(R.id.menuName);
                this.holder.price = (TextView) convertView.findViewById(R.id.price);
                this.holder.menuPic = (ImageView) convertView.findViewById(R.id.menuPic);
                this.holder.number = (EditText) convertView.findViewById(R.id.number);
                // No watcher is attached yet, so this setText does not touch numberMap.
                this.holder.number.setText(savedNumber(position));
                this.holder.number.setTag(position);
                final EditText numberView = this.holder.number;
                numberView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The position is read from the tag when the text changes, so a recycled
                        // row writes to the dish it currently shows. For example, a row still
                        // tagged 7 after a switch to a category with 5 dishes is ignored.
                        int pos = (Integer) numberView.getTag();
                        if (pos < retlist.size()) {
                            numberMap.put(retlist.get(pos).getMenuId(), s.toString());
                        }
                    }
                });
                this.holder.add_to_cart = (ImageView) convertView.findViewById(R.id.add_to_cart);
                this.holder.jia = (Button) convertView.findViewById(R.id.jia);
                this.holder.jian = (Button) convertView.findViewById(R.id.jian);
                convertView.setTag(this.holder);
            }
            this.holder.menuName.setText(this.retlist.get(position).getMenuName());
            this.holder.price.setText(this.retlist.get(position).getPrice());

            AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
            final String url = this.retlist.get(position).getMenuPic();
            final ImageView menuPic = this.holder.menuPic;
            // Tagging the image view with its URL lets the async callback check that the row has
            // not been rebound to another dish.
            menuPic.setTag(url);

            // The cache file name is the last path segment of the URL. If that file exists locally
            // it is decoded at once; otherwise the image loads asynchronously.
            String[] path = url.toString().split("/");
            String fileName = path[path.length - 1];
            String filePath = "/data/data/com.zb.gaokao/image/" + fileName;
            File file = Utils.isExistFile(filePath);
            if (file.exists()) {
                Bitmap bitmap = Utils.readBitMap(filePath);
                this.holder.menuPic.setImageBitmap(bitmap);
            } else {
                asyncLoader.loadBitmap(url, new ImageCallBack() {
                    @Override
                    public void imageLoad(Bitmap bitmap, String imgUrl) {
                        if (bitmap != null) {
                            // The callback writes into this row's own image view, and only while
                            // that row still shows this URL.
                            if (url.equals(menuPic.getTag())) {
                                menuPic.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
            this.holder.add_to_cart.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This button only plays the fly-to-cart animation. Quantities reach the cart
                    // through addToCartList.
                    if (position < list.size()) {
                        startAnim(position, v);

                        MenuResListBean bean = retlist.get(position);
                        System.out.println("setOnClickListener:" + bean.getNumber());

                    }
                }
            });
            this.holder.jia.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Finds this row's box through its position tag and treats an empty box as 0.
                    // The value is capped at 99, for example 98 becomes 99 and 99 stays 99.
                    // setText fires the watcher, so numberMap stays in step.
                    EditText et = (EditText) listView.findViewWithTag(position);
                    int n = TextUtils.isEmpty(et.getText()) ? 0 : Integer.valueOf(et.getText().toString());
                    if (n < 99) {
                        ++n;
                        et.setText(n + "");
                    }

                }
            });
            this.holder.jian.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText et = (EditText) listView.findViewWithTag(position);
                    int n = TextUtils.isEmpty(et.getText()) ? 0 : Integer.valueOf(et.getText().toString());
                    // Decrements stop at 0, so a quantity never goes negative from this button.
                    if (n > 0) {
                        --n;
                        et.setText(n + "");
                    }
                }
            });
            return convertView;
        }



        ImageView cartImage;
        private void startAnim(int position, View v) {
            cartImage = (ImageView) findViewById(R.id.cartImage);
            final int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The cart icon shrinks to half size around its bottom-right corner while it moves
            // from the touched button's screen position. The icon stays shown when the
            // animation ends.
            Animation mScaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            mScaleAnimation.setDuration(500);

            // Both X values are the button's screen x, and Y moves from 100 px above the button's
            // screen y to -10. For example, a button at (300, 800) gives a move from (300, 700) to
            // (300, -10), measured as offsets from the icon's place in the layout.
            TranslateAnimation mTranslateAnimation = new TranslateAnimation(location[0], location[0], location[1] - 100, -10);
            mTranslateAnimation.setDuration(500);

            // Passing false lets each child keep its own interpolator, and the set's duration of
            // 500 ms applies to both children.
            AnimationSet mAnimationSet = new AnimationSet(false);
            mAnimationSet.addAnimation(mScaleAnimation);
            mAnimationSet.addAnimation(mTranslateAnimation);
            mAnimationSet.setDuration(500);

            cartImage.setVisibility(View.VISIBLE);
            cartImage.startAnimation(mAnimationSet);
            mAnimationSet.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cartImage.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Caches one row's views so recycled rows skip findViewById.
         */
        public final class ViewHolder {
            public TextView menuName;
            public TextView price;
            public ImageView menuPic;
            public EditText number;
            public Button jia;
            public Button jian;
            public ImageView add_to_cart;

        }

    }

    /**
     * Finds the tapped tab by comparing its view id with each index, sets flag to the match and
     * resets the style of the other tabs. The tapped tab's own style is left as it is.
     */
    private class OnMyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < MainHomeActivityBak.this.textList.size(); i++) {
                TextView textView = MainHomeActivityBak.this.textList.get(i);
                if (v.getId() == i) {
                    flag = i;


                } else {
                    textView.setBackgroundDrawable(null);
                    textView.setTextColor(MainHomeActivityBak.this.getResources().getColor(R.color.black));
                }
            }
            // Shows the dishes of the newly selected category.
            List<MenuResListBean> mList = menuListRes.getList().get(flag).getList();
            adapter.setList(mList);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Saves the menu reply's note under "note" in the User_Informations preferences.
     */
    private void getRemark(MenuResBean menuResBean) {
        this.note = menuResBean.getNote();
        SharedPreferences sharedPreferences = getSharedPreferences("User_Informations", MODE_PRIVATE);
        sharedPreferences.edit().putString("note", this.note).commit();

    }

    /**
     * Lists categories from the fifth one onward. The count is reduced by 4 and each position is
     * offset by 4, so with 7 categories it shows 3 rows, for indexes 4, 5 and 6.
     */
    public class MyPopupAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private List<MenuCategoryListResBean> list = null;
        private ViewHolder holder = null;

        public MyPopupAdapter(Context c, List<MenuCategoryListResBean> mList) {
            this.mInflater = LayoutInflater.from(c);
            this.list = mList;
        }

        @Override
        public int getCount() {
            return this.list.size() - 4;
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView != null) {
                this.holder = (ViewHolder) convertView.getTag();
            } else {
                this.holder = new ViewHolder();
                convertView = this.mInflater.inflate(R.layout.menu_type_popup_item, null);
                this.holder.telphone = (TextView) convertView.findViewById(R.id.telphone);
                this.holder.telphone.setText(this.list.get(position + 4).getCategoryName());
                convertView.setTag(this.holder);
            }
            return convertView;
        }

        public final class ViewHolder {
            public TextView telphone;
        }
    }

    /**
     * Replaces cart entry i with a new bean copied from the old one, carrying the merged total as
     * its number.
     */
    private void setBean(int i, MenuResListBean bean, int number) {

        MenuResListBean cartBean = new MenuResListBean();
        cartBean.setJianjie(bean.getJianjie());
        cartBean.setMenuId(bean.getMenuId());
        cartBean.setMenuName(bean.getMenuName());
        cartBean.setMenuTypeId(bean.getMenuTypeId());
        cartBean.setNumber(bean.getNumber());
        cartBean.setOrderId(bean.getOrderId());
        cartBean.setPrice(bean.getPrice());
        cartBean.setNumber(number + "");

        cartList.set(i, cartBean);
    }

    /**
     * Appends a copy of the dish to the cart with the typed quantity, so later edits to the menu
     * bean do not change the cart entry.
     */
    private void addBean(MenuResListBean bean, String num) {

        MenuResListBean cartBean = new MenuResListBean();
        cartBean.setJianjie(bean.getJianjie());
        cartBean.setMenuId(bean.getMenuId());
        cartBean.setMenuName(bean.getMenuName());
        cartBean.setMenuTypeId(bean.getMenuTypeId());
        cartBean.setNumber(num);
        cartBean.setOrderId(bean.getOrderId());
        cartBean.setPrice(bean.getPrice());
        cartList.add(cartBean);
    }
}
