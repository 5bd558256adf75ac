/*
 * Shows an auto-scrolling image carousel and a score label, both filled from one carousel-config
 * response. When hosted by FriendListActivity, onViewCreated either reuses the response cached on
 * that activity or requests it, and the callback caches the first response there so later
 * instances skip the request. Each response also stores the score in the "jifen" preference, which
 * onCreateView and onResume read back so the label shows the last known value before data arrives.
 * Auto-scroll runs between onResume and onPause; tapping the score opens ScoreBoardActivity and
 * tapping an image opens AdWebviewActivity.
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.selrelio.adapter.ImagePagerAdapter;
import com.selrelio.ui.viewpager.AutoScrollViewPager;
import com.selrelio.ui.viewpager.UnderlinePageIndicator;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.Utils;

public class SliderFragment extends Fragment {

	private AutoScrollViewPager autoScrollViewPage;
	private UnderlinePageIndicator indicator;
	private TextView score;
	private List<String> imageIdList;

	public ICallBack mCallback = new ICallBack() {
		@Override
		public void updateUI(final Object resbean) {
			CarouseldiagramListBean clb = (CarouseldiagramListBean) resbean;
			// The response can arrive after the fragment is detached; getActivity() is then null
			// and the update is skipped, since updating needs a Context for preferences and
			// intents.
			if (getActivity() != null) {
				updateCarouseDiagram(clb);
				//如果实在FriendListActivity宿主下
				if(getActivity() instanceof FriendListActivity){
					FriendListActivity activity = (FriendListActivity) getActivity();
					CarouseldiagramListBean bean = activity.getCarouseDiagramListBean();
					// Only the first response is cached on the activity; later responses update
					// this fragment but do not replace the cache.
					if(null == bean){
						activity.setCarouseDiagramListBean(clb);
					}
				}
			}
		}
	};

	private void updateCarouseDiagram(CarouseldiagramListBean clb) {
		final List<CarouseldiagramBean> data = clb.getCarouseldiagramList();
		updateImageGallery(data);
		score.setText(clb.getScore());
		// The score string is passed through Utils.getIntValueStr and then parseInt before being
		// stored as an int.
		PreferenceUtils.setPrefInt(getActivity(),
				"jifen",
				Integer.parseInt(Utils.getIntValueStr(clb.getScore())));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.slider_fragment, container, false);
		score = (TextView) view.findViewById(R.id.answerScore);
		score.setText(PreferenceUtils.getPrefInt(getActivity(),
				"jifen", 0) + "");
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						ScoreBoardActivity.class));
			}
		});

		autoScrollViewPage = (AutoScrollViewPager) view
				.findViewById(R.id.guide_gallery);
		indicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		autoScrollViewPage.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		autoScrollViewPage.startAutoScroll();
		score.setText(PreferenceUtils.getPrefInt(getActivity(),
				"jifen", 0) + "");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//如果实在FriendListActivity宿主下
		if(getActivity() instanceof FriendListActivity){
			FriendListActivity activity = (FriendListActivity) getActivity();
			CarouseldiagramListBean bean = activity.getCarouseDiagramListBean();
			if(null == bean){
				loadData();
			}else{
				updateCarouseDiagram(bean);
			}
		}
	}

	private void loadData() {
		RequestBean rb = new RequestBean();
		String username =  PreferenceUtils.getPrefString(getActivity(),
				"account","");
		// For account "u1" the path becomes "/carouseldiagram/getConfig/A1001/u1"; an unset
		// account leaves it ending in a slash.
		rb.setMethodname("/carouseldiagram/getConfig" + "/" + "A1001" + "/" + username);
		AsyncTaskUtil.getInstance().executeInterface(getActivity(),
				FriendListActivity.class, rb, null, mCallback, true, CarouseldiagramListBean.class);
	}

	private void updateImageGallery(final List<CarouseldiagramBean> data) {
		// With no pager or an empty list nothing changes, and the adapter stays unset.
		if (autoScrollViewPage == null || data.size() <= 0)
			return;

		if (imageIdList == null) {
			imageIdList = new ArrayList<String>();
		}
		// Image paths are appended to the field list on every call rather than replacing it.
		for (CarouseldiagramBean carouseldiagramBean : data) {
			imageIdList.add(carouseldiagramBean.getImage());
		}

		PagerAdapter pagerAdapter = autoScrollViewPage.getAdapter();
		// Adapter, click handler, interval and indicator are set up only on the first call; later
		// calls just notify the existing adapter.
		if (pagerAdapter == null) {
			autoScrollViewPage.setAdapter(new ImagePagerAdapter(getActivity(),
					imageIdList).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clicked page stores its position as a tag under R.id.about; it indexes
					// the data list captured on the first call.
					int pos = (Integer) v.getTag(R.id.about);

					CarouseldiagramBean clb = data.get(pos);
					Bundle bundle = new Bundle();
					bundle.putSerializable("content", clb);
					Intent it = new Intent(getActivity(),
							AdWebviewActivity.class);
					// The selected bean travels to AdWebviewActivity as the "test" extra.
					it.putExtra("test", clb);
					startActivity(it);
				}
			}));
			autoScrollViewPage.setInterval(2000);
			autoScrollViewPage.startAutoScroll();
			autoScrollViewPage.setCurrentItem(0);
			indicator.setViewPager(autoScrollViewPage);
			indicator.setFades(false);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
	}
}
