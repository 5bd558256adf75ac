/*
 * Lists push messages stored in the local database and opens PushAMessagectivity for a tapped row.
 * initialize opens DBAdapter and reads all rows as maps keyed "title" and "pushcontent". It binds
 * them to MyAdapter, or shows the no-data view instead when the list is null or empty. The same
 * list backs both the displayed rows and the click handler.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.belnevio.ordermeal.db.DBAdapter;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 推送历史列表页面
 * 
 */
public class PushHistoryActivity extends BaseActivity {
	private ListView pushHistoryListView = null;
	private DBAdapter mdbAdapter = null;
	ArrayList<HashMap<String, Object>> list;
	private static final String KEY_ROWID = "_id";
	private static final String TITLE = "title";
	private static final String PUSHCONTENT = "pushcontent";
	
	private RelativeLayout noData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.common_listview);
		OrderMealsApplication.getInstance().addActivity(this);
		mdbAdapter = new DBAdapter(this);
		initialize();
	}
	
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

	private void initialize() {
		setTitleName("推送历史");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		getUserInformation();
		
		sharedPreferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE); 
		
		pushHistoryListView = (ListView) findViewById(R.id.common_listview);
		mdbAdapter.open();
		// The rows are read once, when the screen is created.
		list = mdbAdapter.getAll();
		noData = (RelativeLayout)findViewById(R.id.nodata);
		if(list != null && list.size() > 0) {
			pushHistoryListView.setAdapter(new MyAdapter(this, list));
		} else {
			noData.setVisibility(View.VISIBLE);
		}
		pushHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PushHistoryActivity.this, PushAMessagectivity.class);
				// MyAdapter.getItemId returns the position, so id is the row index: tapping the
				// third row gives id 2 and list.get(2). Each stored value must be a CharSequence
				// for these casts.
				intent.putExtra("title",(CharSequence)list.get((int)id).get(TITLE));
				intent.putExtra("pushContent",(CharSequence)list.get((int)id).get(PUSHCONTENT));
				startActivity(intent);
			}
		});
	}

	/**
	 * 适配器
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * Binds each map to a push_history_item row; holder is a field shared across getView calls
		 * and only points at the views of the row being filled.
		 */
		private final LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private ViewHolder holder = null;
		
		public MyAdapter(Context c, ArrayList<HashMap<String, Object>> mList) {
			mInflater = LayoutInflater.from(c);
			list = mList;
		}

		public void setList(ArrayList<HashMap<String, Object>> list) {
			this.list = list;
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

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its ViewHolder as its tag, so its text views are
			// reused without another lookup.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.push_history_item, null);
				holder.push_item_title = (TextView) convertView.findViewById(R.id.push_item_title);
				holder.push_item_content = (TextView) convertView.findViewById(R.id.push_item_content);
				convertView.setTag(holder);
			}
			// Concatenating with "" turns any value into text, so a missing entry shows as the
			// literal word null.
			holder.push_item_title.setText(Html.fromHtml(""+list.get(position).get(TITLE)));
			holder.push_item_content.setText(Html.fromHtml(""+list.get(position).get(PUSHCONTENT)));
			return convertView;
		}

		public final class ViewHolder {
			public TextView push_item_title;
			public TextView push_item_content;
		}
	}
}
