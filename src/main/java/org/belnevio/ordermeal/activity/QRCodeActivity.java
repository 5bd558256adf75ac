/*
 * Fetches a QR code image URL from the server and shows it in the `code` ImageView. The request
 * callback passes the URL to `loadLogo`. `loadLogo` first looks for a cached copy in the app's
 * image directory, named after the last path segment of the URL. If no cached copy exists, it
 * downloads the image with `AsyncBitmapLoader`. The `code` and `loading` views are shared by both
 * callbacks; on success the `loading` text is hidden, and on failure it shows a failure message.
 */
package org.belnevio.ordermeal.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.qrcode.QRCodeReqBean;
import com.android.ordermeal.bean.qrcode.QRCodeResBean;
import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;

import java.io.File;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AsyncBitmapLoader;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class QRCodeActivity extends BaseActivity {
	private ImageView code = null;
	private TextView loading=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.qrcode);
		code=(ImageView) findViewById(R.id.code);
		loading=(TextView) findViewById(R.id.loading);
		getData();
	}
	private void getData(){
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("二维码分享");
		ICallBack callBack=new ICallBack() {
			
			@Override
			public void updateUI(BaseResponseBean resultBean,int businessCode) {
				// The cast relies on `QRCodeResBean.class` being passed to `executeInterface`
				// below. A null bean and a bean without a URL take the same failure branch.
				QRCodeResBean retBean =(QRCodeResBean)resultBean;
				if(retBean!= null && retBean.getQrUrl()!= null){
					loadLogo(retBean.getQrUrl());
				}else{
					MyLog.log("resultBean is null!");
					loading.setText("加载失败");
				}
			}
		};
		QRCodeReqBean bean = new QRCodeReqBean();
		bean.setBusinessCode("28");
		bean.setFlag("0");
		// The request is built with business code "28" and flag "0". The response is delivered to
		// the `callBack` instance created above.
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, QRCodeResBean.class);
	}
	
	private void loadLogo(final String url){
		AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
		String[] path = url.toString().split("/");
		String fileName = path[path.length-1];
		
		String filePath="/data/data/com.zb.gaokao/image/"+fileName;
		File file = Utils.isExistFile(filePath);
		// The cached file is used only when it is present. Otherwise the network path below runs.
		if(file.exists()) {
			Bitmap bitmap=Utils.readBitMap(filePath);
			code.setImageBitmap(bitmap);
			loading.setVisibility(View.GONE);
		}else{
			asyncLoader.loadBitmap(url,
					new AsyncBitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(Bitmap bitmap, String imgUrl) {
					// A null bitmap means the download failed. The loading text then stays visible
					// with the failure message.
					if(bitmap !=null){
						code.setImageBitmap(bitmap);
						loading.setVisibility(View.GONE);
					}else{
						loading.setText("加载失败");
					}
				}
			});
		}
	}
}
