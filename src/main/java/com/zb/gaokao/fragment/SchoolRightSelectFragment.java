/*
 * Lists other schools in a list view inside a scroll layout. Tapping an item opens
 * SchoolIntroductionDetailsActivity with that item passed as a serializable extra under
 * "SchoolOtherListBaseResBean". The list is supplied from outside through setData once the view
 * exists.
 */
package com.zb.gaokao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.SchoolIntroductionDetailsActivity;
import com.zb.gaokao.adapter.SchOtherListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.model.SchoolOtherListBaseResBean;

import java.util.List;

public class SchoolRightSelectFragment extends Fragment{
	private ListViewForScrollView lvContent;
	
	private SchOtherListAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.j_fragment_school_right_select, null);
		lvContent = (ListViewForScrollView) view.findViewById(R.id.lv_title_content);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter's current list, which is the one most recently
				// passed to setData.
				SchoolOtherListBaseResBean itemBean = (SchoolOtherListBaseResBean) adapter.getList()
						.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("SchoolOtherListBaseResBean",
						itemBean);
				AsyncTaskUtil
						.getInstance()
						.startActivity(
								getActivity(),
								SchoolIntroductionDetailsActivity.class,
								null, bundle);
			}
		});
		
		return view;
	}

	/**
	 * The first call creates the adapter and attaches it, and later calls hand the new list to the
	 * same adapter. lvContent is set in onCreateView, so this must run after it.
	 */
	public void setData(List<SchoolOtherListBaseResBean> list){
		if(adapter == null){
			adapter = new SchOtherListAdapter(getActivity(),list);
			lvContent.setAdapter(adapter);
		}else{
			adapter.setList(list);
		}
	}

}
