/*
 * Bound service that sends the current account's option labels to the server off the main thread.
 * Clients bind, get the instance from TagBinder.getService, then call submitTag; each call queues
 * a SubmitTagRunnable on AsyncTask's default executor. The runnable builds a request for the
 * /question/optionlabel method holding the stored account name and the given list, and does not
 * read the response.
 */
package com.oblaria.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.GlabelBeanInfo;
import com.oblaria.bean.TagsReqBean;
import com.selrelio.util.PreferenceUtils;

import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class TagService extends Service {

	private IBinder mBinder = new TagBinder();
	
	public class TagBinder extends Binder {
		public TagService getService() {
			return TagService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void submitTag(List<GlabelBeanInfo> tags){
		SubmitTagRunnable stl = new SubmitTagRunnable(tags);
		// Returns at once; the request runs later on a background thread, so the caller gets no
		// result.
		AsyncTask.execute(stl);
	}
	
	private class SubmitTagRunnable implements Runnable{

		private List<GlabelBeanInfo> tags;
		public SubmitTagRunnable(List<GlabelBeanInfo> tags){
			this.tags = tags;
		}
		@Override
		public void run() {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/question/optionlabel");

			TagsReqBean taglist = new TagsReqBean();
			// When no account preference is stored, the name sent is the empty default.
			taglist.setUsername(PreferenceUtils.getPrefString(TagService.this, "account", ""));
			taglist.setGlabelList(tags);
			
			rb.setBsrqBean(taglist);
			HttpConnManager conn = new HttpConnManager();
			conn.getResult(rb, ResponseBean.class);
			
		}
		
	}
	
}
