/*
 * Registration guide screen. It lists question/answer pairs from two string-array resources in a
 * `MyListView`, using the inner adapter, and shows a fixed image. Its button opens
 * `BusRegisterAtivity`. The activity registers itself with `OrderMealsApplication`, and forwards
 * `onResume`/`onPause` to `MobclickAgent`.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.view.MyListView;

public class RegisterGuideActivity extends BaseActivity {
	private MyListView list = null;
	private MyAdapter adapter = null;
	private Button register = null;
	private ImageView image = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.register_guide);
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("注册说明");
		OrderMealsApplication.getInstance().addActivity(this);
		
		register = (Button) findViewById(R.id.start);
		register.setVisibility(View.VISIBLE);
		register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterGuideActivity.this, BusRegisterAtivity.class);
				startActivity(intent);
				// Finishing here removes the guide from the back stack, so pressing back in the
				// registration screen does not return to it.
				finish();
			}
		});
		
		String question[] = getResources().getStringArray(R.array.instruction_q);
		String answer[] = getResources().getStringArray(R.array.instruction_a);
		
		list = (MyListView) findViewById(R.id.listView);
		
		// The adapter is attached only when both arrays are non-empty. Otherwise the list is left
		// without an adapter and shows nothing.
		if (question != null && question.length > 0
				&& answer != null && answer.length > 0) {
			adapter = new MyAdapter(this, question, answer);
			list.setAdapter(adapter);
		}
		
		image = (ImageView) findViewById(R.id.image);
		image.setImageDrawable(getResources().getDrawable(R.drawable.business_image1));
	}

	/**
	 * 实现友盟统计接口
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Row count follows the question array, and each row reads the answer at the same index. The
	 * answer array therefore needs at least as many entries as the question array. With 5
	 * questions and 4 answers, row 4 throws `ArrayIndexOutOfBoundsException`.
	 */
	public class MyAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		/**
		 * Reassigned on every `getView` call, so it only refers to the current row's holder during
		 * that call.
		 */
		private ViewHolder holder = null;
		private String questionArr[] = null;
		private String answerArr[] = null;
		public MyAdapter(Context c, String[] questionArr, String[] answerArr){
			this.answerArr = answerArr;
			this.questionArr = questionArr;
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return questionArr.length;
		}

		@Override
		public Object getItem(int position) {
			return questionArr[position];
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its `ViewHolder` in its tag, which was set when the
			// row was first inflated. This avoids repeating the `findViewById` lookups.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			}else {
				holder = new ViewHolder();
				// Inflated with a null parent, so the layout's root layout parameters are not
				// applied against the list.
				convertView = mInflater.inflate(R.layout.register_guide_item, null);
				holder.question = ((TextView) convertView.findViewById(R.id.question));
				holder.answer = ((TextView) convertView.findViewById(R.id.answer));
				convertView.setTag(holder);
			}
			
			holder.question.setText(questionArr[position]);
			holder.answer.setText(answerArr[position]);
			
			return convertView;
		}
		
		public final class ViewHolder{
			public TextView question = null;
			public TextView answer = null;
		}
	}
}
