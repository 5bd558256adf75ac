/*
 * Collects free-text feedback and posts it with user_id to suggestion/postSuggestion. The screen
 * closes when the request callback's updateUI runs.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.SuggestionBaseReqBean;
import com.zb.gaokao.model.SuggestionReqBean;

/**
 * 意见反馈
 */
public class SuggestionActivity_060 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_suggestion);
		// Must run before any commit, because onCommitClick sends user_id.
		getUserInformation();
		setTitleView();
	}

	/**
	 * title布局
	 */
	private void setTitleView() {
		setTitleName("意见反馈");
		// Shows the left title-bar button on this screen.
		btnLeft.setVisibility(View.VISIBLE);
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			finish();
		}
	};

	public void onCommitClick(View v) { 
		// The text is trimmed before the check, so input made only of whitespace counts as empty
		// and only shows the toast.
		String str = new StringBuilder(
				((EditText) findViewById(R.id.et_suggestion_content)).getText()
						.toString().trim()).toString();
		if ("".equals(str)) {
			T.showShort(context, "请您提点意见");
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("suggestion/postSuggestion");
			SuggestionReqBean request = new SuggestionReqBean();
			SuggestionBaseReqBean reqBean = new SuggestionBaseReqBean();
			reqBean.setUser_id(user_id);
			reqBean.setContent(str);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			// callback closes this screen when the request completes.
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, callback, true, ResponseBean.class);
		}

	}
}
