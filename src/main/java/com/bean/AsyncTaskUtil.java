/*
 * Runs network requests on an AsyncTask from one shared instance, showing a progress dialog while
 * the request runs. executeInterface opens the database and starts a GetInterfaceDataTask. The
 * task loads its data from the cache, the network or a file upload, then dispatches on the
 * returned ret code to a callback, to navigation, to a toast or to a dialog. Every task shares the
 * dialogprogress field, so it holds only the most recently shown dialog.
 */
package com.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.ordermeal.bean.utils.Code;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.db.DBHelper;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

/**
 * 操作AsynctTask
 */
public class AsyncTaskUtil implements BaseAsyncTaskInterface {
	private static AsyncTaskUtil singletonGeneralUtil = null;
	public AlertDialog dialogprogress = null;
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static AsyncTaskUtil getInstance() {
		if (singletonGeneralUtil == null) {
			synchronized (AsyncTaskUtil.class) {
				if (singletonGeneralUtil == null) {
					singletonGeneralUtil = new AsyncTaskUtil();
				}
			}
		}
		return singletonGeneralUtil;
	}

	/**
	 * 显示progress进度
	 * 
	 * @param progressCon
	 *            上下文(Activity.this)
	 */
	@Override
	public void showProgressDialog(Context progressCon, boolean cancelable) {
		// A visible dialog is dismissed first, so after this step the next condition always holds
		// and a fresh dialog is always built.
		if (dialogprogress != null && dialogprogress.isShowing()) {
			dialogprogress.dismiss();
		}
		if (dialogprogress == null || !dialogprogress.isShowing()) {
			oncreateDialogProgress(progressCon, cancelable);
		}
	}
	protected void oncreateDialogProgress(Context progressCon, boolean cancelable){
		L.e("AsyncTaskUtil...........oncreateDialogProgress......"+progressCon.getClass().getName());
		dialogprogress = new AlertDialog.Builder(progressCon).create();
		dialogprogress.show();
		dialogprogress.setCancelable(false);
		// The layout is installed on the window after show(), replacing the default AlertDialog
		// content with the progress view.
		dialogprogress.getWindow().setContentView(R.layout.progress);
	}
	public GetInterfaceDataTask mGetInterfaceDataTask = null ;
	/** 执行后台接口请求 */
	@Override
	public void executeInterface(Context context, Class<?> tClass, RequestBean req, Bundle bundle, ICallBack callback, Boolean isShowProgress, Class<?> clsbean) {
		// The database is opened on the calling thread before the task starts, because
		// doInBackground may read cached responses through DBHelper.
		DBHelper dbHelper = DBHelper.getInstance(context);
		dbHelper.openDB();
		// The field keeps only the latest task; execute() passes no params, and doInBackground
		// reads the request from reqbean instead.
		mGetInterfaceDataTask = new GetInterfaceDataTask(context, tClass, bundle, callback,req, isShowProgress, clsbean);
		mGetInterfaceDataTask.execute();
	}

	/** 调用过度界面 */
	@Override
	public void startActivity(Context mContext, Class<?> tClass, Object obj, Bundle bundle) {
		if (tClass != null){
			Intent resultIntent = new Intent(mContext,tClass);
			if (obj instanceof java.io.Serializable) resultIntent.putExtra("ResponseData", (java.io.Serializable) obj);
			// SINGLE_TOP reuses the target activity if it is already on top of the stack rather
			// than stacking a second copy.
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if(bundle != null){
				resultIntent.putExtras(bundle);
			}else if(obj != null){
				Bundle mBundle = new Bundle();
				resultIntent.putExtras(mBundle);
			}
			mContext.startActivity(resultIntent);
		}
	}

	/** 取消进度条 */
	public void proGressDialogDismiss() {
		// Errors from dismissing, such as a window that is already gone, are caught and printed
		// rather than thrown.
		if (dialogprogress != null && dialogprogress.isShowing()) {
			try{
				dialogprogress.dismiss();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	// AsyncTask 包括 进度页面
	public class GetInterfaceDataTask extends AsyncTask<BaseRequestBean, Integer, Integer> {
		/**
		 * Written by doInBackground on the worker thread and read by onPostExecute on the UI
		 * thread after it finishes.
		 */
		private ResponseBean resbean = null;
		private RequestBean reqbean = null;
		private Class<?> clazzbean = null;
		private Class<?> tClass = null;
		private Context mContext = null;
		private Bundle bundle = null;
		private ICallBack callback = null;
		private Boolean isShowProgress = null;

		public GetInterfaceDataTask(Context con, Class<?> cls, Bundle bun, ICallBack callback,RequestBean reqbean, Boolean isShowProgress, Class<?> clsbean) {
			tClass = cls;
			mContext = con;
			bundle = bun;
			this.callback = callback;
			this.reqbean = reqbean;
			this.isShowProgress = isShowProgress;
			clazzbean = clsbean;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isShowProgress){
				showProgressDialog(mContext, true);
			}
		}

		@Override
		protected Integer doInBackground(BaseRequestBean... params) {
			HttpConnManager con = new HttpConnManager();
			// 数据加载
			String filePath = reqbean.getFilePath();
			
			// An empty or null file path means a normal request; otherwise the request is sent as
			// a file upload.
			if(TextUtils.isEmpty(filePath)){
				//读取缓存
				if("area/getConfigInfo,area/getAreadata,area/getAreadata,area/getDropList,specialtyscores/getSchoolZhanye,".contains(reqbean.getMethodname())){
					DBHelper mDBHelper=DBHelper.getInstance(mContext);
					// A positive count of rows under this request's cache key serves the stored
					// response; zero goes to the network.
					int count=mDBHelper.selectMethodNameCount(con.cacheKey(reqbean));
					L.e("........red method.....count..."+count);
					if(count>0){
						// 获取缓存数据
						L.e("read CachesData methoodName:" + JsonUtils.toJson(reqbean.getMethodname()));
						L.e("read CachesData req:" + JsonUtils.toJson(reqbean.getBsrqBean()));
						resbean = (ResponseBean) con.getCachesData(reqbean,clazzbean,mContext);
					}else{
						resbean = (ResponseBean) con.getResult(reqbean, clazzbean,mContext);
					}
				}else{
					resbean = (ResponseBean) con.getResult(reqbean, clazzbean,mContext);
				}
			}else{
				resbean = (ResponseBean) con.uploadFile(reqbean, clazzbean);
			}
			// A null result becomes RET_CON_ERROR with a parse-error message, so
			// onPostExecute always has a non-null resbean.
			if (resbean == null) {
				resbean = new ResponseBean();
				resbean.setRet(Code.RET_CON_ERROR);
				resbean.setRetMessage("数据解析异常");
			}
			// ret can still be null when a response parsed without that field; onPostExecute maps
			// null to RET_CON_ERROR.
			return resbean.getRet();
		}

		@Override
		protected void onPostExecute(Integer ret) {
			proGressDialogDismiss();
			if (ret == null)
				ret = Code.RET_CON_ERROR;
			// ret is unboxed here, so the Integer is compared by value with the int constants.
			if (ret == Code.RET_SUCCESS) {
				// 连接服务器成功
				if (callback != null) {
					callback.updateUI(resbean);
					if (resbean.getMsg() != null && !"".equals(resbean.getMsg())) {
						T.showShort(mContext, resbean.getMsg());
					}
				} else {
					// 跳转界面
					AsyncTaskUtil.getInstance().startActivity(mContext, tClass,resbean, bundle);
				}
			} else if (ret == Code.RET_FAILURE) {
				L.e(".................msg.............."+resbean.getMsg());
				T.showShort(mContext, resbean.getMsg());
			} else {
				// 连接服务器失败
				if (resbean.getRetMessage() != null) {
					if(Utils.isIndexException(resbean.getRetMessage())){
						DialogUtil.getInstance().showDialog(mContext, 0, "系统或网络异常，请重试", "确认", "", null);
					}else{
						DialogUtil.getInstance().showDialog(mContext, 99, "提示", resbean.getRetMessage(), "确认", "取消", null);
					}
				} else {
					T.showShort(mContext, "连接服务器失败,请检查网络设置!");
				}
			}
		}
	}
	
	public void lockIt(){
	}
	
}
