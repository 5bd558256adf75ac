package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.ordermeal.bean.menulist.MenuCategoryListResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;

import java.util.ArrayList;
import java.util.List;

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

	protected SharedPreferences sharedPreferences = null;
	protected boolean islogin = false;// 是否已登录

	/** 读取登录信息 */
	protected void getUserInformation() {
		sharedPreferences = getSharedPreferences("User_Informations", MODE_PRIVATE);
		islogin = sharedPreferences.getBoolean("islogin", false);
		username = sharedPreferences.getString("userName", "");
	}

	/**
	 * 检查新版本。版本接口属于"更多"菜单(后续 issue),这里只报出当前版本
	 */
	protected void checkVersion(Context context, String from, boolean showTip) {
		if (showTip) {
			Toast.makeText(context, "当前版本 " + AndroidUtils.getAppVersionName(context), Toast.LENGTH_SHORT).show();
		}
	}
}
