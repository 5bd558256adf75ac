/*
 * Base activity for the meal-ordering screens. Static fields hold the logged-in name, the cart
 * lists, and the current business and city for every screen in the process. getUserInformation
 * loads login state from preferences, and checkVersion asks the server for the latest version and
 * offers an update. Static state lasts as long as the process, so screens have to overwrite or
 * clear it themselves.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.checkversion.CheckVersionReqBean;
import com.android.ordermeal.bean.checkversion.CheckVersionResBean;
import com.android.ordermeal.bean.menulist.MenuCategoryListResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.bean.AsyncTaskUtil;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.download.DialogDownLoadUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;

/**
 * 订餐各界面的公共基类: 登录信息(User_Informations)、当前用户名、订餐车与当前商户
 */
public class CommonActivity extends FragmentActivity {

	/** 当前用户名,登录后由 MainTabActivity 写入 User_Informations 的 userName */
	public static String username = "";
	/** 订餐车里的菜 */
	public static List<MenuResListBean> cartList = new ArrayList<MenuResListBean>();
	/** 订餐车界面正在显示的菜 */
	public static List<MenuResListBean> mCartList = new ArrayList<MenuResListBean>();
	/** 各分类的菜(数量大于0的进订餐车) */
	public static List<MenuCategoryListResBean> cartTotalList = new ArrayList<MenuCategoryListResBean>();
	/** 订餐车里的菜所属的商户 */
	public static String currentBussId = "";
	/** 当前商户 */
	public static String businessIdString = "";
	public static String businessNameString = "";
	/** 当前城市 */
	public static String cityIdString = "";
	public static String cityNameString = "";

	/**
	 * Null until getUserInformation runs, so call that before using this field or islogin.
	 */
	protected SharedPreferences sharedPreferences = null;
	protected boolean islogin = false;// 是否已登录

	/** 读取登录信息 */
	protected void getUserInformation() {
		sharedPreferences = getSharedPreferences("User_Informations", MODE_PRIVATE);
		// A missing key reads as not logged in with an empty user name.
		islogin = sharedPreferences.getBoolean("islogin", false);
		username = sharedPreferences.getString("userName", "");
	}

	/**
	 * 检查新版本(业务 "29"): 服务器的版本号比本机的大时弹出更新对话框,"立即更新"下载安装包
	 * (进度对话框,转后台时有通知);否则 showTip 时提示已是最新。下载地址也存为短信分享用的
	 * DOWNLOAD_URL。from 为调用处("more": 更多菜单)
	 */
	protected void checkVersion(final Context context, String from, final boolean showTip) {
		CheckVersionReqBean bean = new CheckVersionReqBean();
		bean.setBusinessCode("29");
		bean.setFlag("0");
		// The static username is sent as is; it stays empty until login data has been loaded.
		bean.setUserName(username);
		ICallBack callBack = new ICallBack() {
			@Override
			public void updateUI(BaseResponseBean resultBean, int businessCode) {
				final CheckVersionResBean version = (CheckVersionResBean) resultBean;
				// The download URL is saved before the version comparison, so it is stored even
				// when no update is offered.
				context.getSharedPreferences("User_Informations", MODE_PRIVATE).edit()
						.putString("DOWNLOAD_URL", version.getDownloadUrl()).commit();
				// Both codes are compared as integers: server "12" against local "11" shows the
				// dialog, while equal codes do not.
				if (Integer.parseInt(version.getVersionCode()) > Integer.parseInt(AndroidUtils.getAppVersionCode(context))) {
					// mustUpdate "1" makes the update mandatory, and is passed to the downloader
					// as "1"; any other value is passed as "0".
					final boolean isMust = "1".equals(version.getMustUpdate());
					DialogUtil.getInstance().showCheckVersionDialog(context, isMust, new DialogCallBackReq() {
						@Override
						public void upDateUI(BaseRequestBean bean) {
							// "1" 立即更新,"2" 稍后更新
							if ("1".equals(((CheckVersionReqBean) bean).getMustUpdate())) {
								DialogDownLoadUtil.getInstance().downLoadFile(version.getDownloadUrl(), context, isMust ? "1" : "0");
							}
						}

						@Override
						public void leftClick(String flag) {
						}

						@Override
						public void rightClick(String flag) {
						}
					});
				} else if (showTip) {
					Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		};
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean.toRequest(), null, callBack.forRequest(bean), showTip, CheckVersionResBean.class);
	}
}
