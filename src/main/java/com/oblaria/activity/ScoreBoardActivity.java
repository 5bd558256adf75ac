/*
 * Shows the score leaderboard with an image carousel. onCreate builds a PullToZoomListView with
 * zoom turned off and a header holding two ranking tabs, the user's rank and score, and an
 * auto-scrolling pager. loadData then requests the carousel images, which mCallback places into
 * the pager. Checking a tab sends either the personal or the overall ranking request. Both
 * callbacks fill the same SampleAdapter, replacing its rows. The personal callback also fills the
 * header from the current account's entry and saves that score under "jifen".
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.oblaria.bean.ScoreBean;
import com.oblaria.bean.ScoreResBean;
import com.oblaria.bean.UserReqBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.adapter.ImagePagerAdapter;
import com.selrelio.ui.viewpager.AutoScrollViewPager;
import com.selrelio.ui.viewpager.UnderlinePageIndicator;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.PullToZoomListView;

public class ScoreBoardActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private PullToZoomListView mListView;
	private View indicator;
	private RadioGroup radioGroup;
	private RadioButton myScore;
	private RadioButton totalScore;
	private ImageView portrait;
	private TextView no;
	private TextView score;
	private AutoScrollViewPager autoScrollViewPage;
	private UnderlinePageIndicator pageIndicator;
	/**
	 * Holds the image URLs handed to ImagePagerAdapter. It is created once and appended to on
	 * every carousel reply, so the adapter and this list share the same entries.
	 */
	private List<String> imageIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoreboard);
		mListView = (PullToZoomListView) findViewById(R.id.listview);
		mListView.setEnableZoom(false);
		View headerView = (View) getLayoutInflater().inflate(
				R.layout.activity_scoreboard_header, null, false);
		mListView.setHeaderView(headerView);
		indicator = (View) headerView.findViewById(R.id.indicator);
		radioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);
		myScore = (RadioButton) headerView.findViewById(R.id.myscore);
		totalScore = (RadioButton) headerView.findViewById(R.id.totalscore);
		// The listener is registered before check is called, so a selection change made by check
		// sends the first ranking request.
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup.check(R.id.myscore);
		headerView.findViewById(R.id.scoreDetail).setOnClickListener(this);
		portrait = (ImageView) headerView.findViewById(R.id.portrait);
		no = (TextView) headerView.findViewById(R.id.no);
		score = (TextView) headerView.findViewById(R.id.score);

		autoScrollViewPage = (AutoScrollViewPager) headerView.findViewById(R.id.guide_gallery);
		pageIndicator = (UnderlinePageIndicator) headerView.findViewById(R.id.pageIndicator);
		
		loadData();
	}

	/**
	 * Unlike the ranking requests, this one puts the config id and the account name into the
	 * method path instead of a request bean.
	 */
	private void loadData() {

		RequestBean rb = new RequestBean();
		String username = PreferenceUtils.getPrefString(this,
				"account", "");
		rb.setMethodname("/carouseldiagram/getConfig/A1002/" + username);
		AsyncTaskUtil.getInstance().executeInterface(
				ScoreBoardActivity.this, FriendListActivity.class,
				rb, null, mCallback, true,
				CarouseldiagramListBean.class);

	}

	/**
	 * Appends each diagram's image URL to imageIdList. The first reply creates the pager adapter,
	 * starts auto-scrolling with a 2000 interval and binds the page indicator. Later replies only
	 * call notifyDataSetChanged on the adapter already attached.
	 */
	public ICallBack mCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			final CarouseldiagramListBean carouselListBean = ((CarouseldiagramListBean) resbean);
			final List<CarouseldiagramBean> diagrams = carouselListBean
					.getCarouseldiagramList();
			if (!diagrams.isEmpty()) {
				CarouseldiagramBean dBean = carouselListBean
						.getCarouseldiagramList().get(0);
				dBean.getOrderad();
			}
			if (imageIdList == null) {
				imageIdList = new ArrayList<String>();
			}
			for (CarouseldiagramBean carouseldiagramBean : diagrams) {
				imageIdList.add(carouseldiagramBean.getImage());
			}
			PagerAdapter pagerAdapter = autoScrollViewPage.getAdapter();
			if (pagerAdapter == null) {
				autoScrollViewPage.setAdapter(new ImagePagerAdapter(
						ScoreBoardActivity.this, imageIdList).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The page view carries its index under the R.id.about tag; that
								// index selects the entry from the diagrams list of the reply that
								// created the adapter.
								int pos = (Integer) v.getTag(R.id.about);
								CarouseldiagramBean carouselBean = diagrams
										.get(pos);

								Bundle bundle = new Bundle();
								bundle.putSerializable("content", carouselBean);

								Intent it = new Intent(ScoreBoardActivity.this,
										AdWebviewActivity.class);
								// The chosen carousel entry is passed to AdWebviewActivity under
								// the key "test".
								it.putExtra("test", carouselBean);
								startActivity(it);
							}
						}));
				autoScrollViewPage.setInterval(2000);
				autoScrollViewPage.startAutoScroll();
				autoScrollViewPage.setCurrentItem(0);
				/* 绑定并设置指示器 */
				pageIndicator.setViewPager(autoScrollViewPage);

				pageIndicator.setFades(false);
			} else {
				pagerAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Sends the same account-name request shape as getScoreOrder, but to the personal ranking
	 * method and answered by myScoreCallback.
	 */
	private void getMyScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getMyScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account",
				""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(ScoreBoardActivity.this,
				ScoreBoardActivity.class, rb, null, myScoreCallback, true,
				ScoreResBean.class);
	}

	/**
	 * Sends the overall ranking request; totalScoreCallback receives the ScoreResBean reply.
	 */
	private void getScoreOrder() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/lntegral/getScoreOrder");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account",
				""));
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(ScoreBoardActivity.this,
				ScoreBoardActivity.class, rb, null, totalScoreCallback, true,
				ScoreResBean.class);
	}

	private ICallBack myScoreCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			ScoreResBean uaResBen = (ScoreResBean) resbean;
			// A null score list leaves both the header and the list unchanged.
			if (uaResBen.getScorelist() != null) {
				String account = PreferenceUtils.getPrefString(
						ScoreBoardActivity.this, "account", "");
				for (ScoreBean sb : uaResBen.getScorelist()) {
					// Uses the first entry whose username equals the stored account; for example,
					// an entry whose number is 3 shows "NO.3" in the header.
					if (sb.getUsername().equals(account)) {
						no.setText("NO." + sb.getNum());
						score.setText(Utils.getIntValueStr(sb.getScore()));
						// Stores the score as an int, converted from the string that
						// getIntValueStr returns, so RecommendListActivity can show it later.
						PreferenceUtils.setPrefInt(ScoreBoardActivity.this,
								"jifen",
								Integer.parseInt(Utils.getIntValueStr(sb
										.getScore())));
						ImageUtils.loadLogo(HttpConnManager.URL_BASE
								+ sb.getPath(), portrait, R.drawable.portrait);
						break;
					}
				}

				// The first reply creates the adapter. Once it is set, getAdapter may return a
				// HeaderViewListAdapter wrapper; only that case is handled, by unwrapping to the
				// SampleAdapter and replacing its rows, so switching tabs swaps the list contents.
				ListAdapter adapter = mListView.getAdapter();
				if (adapter == null) {
					SampleAdapter sampleAdapter = new SampleAdapter(
							ScoreBoardActivity.this);
					mListView.setAdapter(sampleAdapter);
					sampleAdapter.addAll(uaResBen.getScorelist());
				} else {
					if (adapter instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter hvla = (HeaderViewListAdapter) adapter;
						SampleAdapter sa = (SampleAdapter) hvla
								.getWrappedAdapter();
						sa.clear();
						sa.addAll(uaResBen.getScorelist());
					}
				}

			}
		}
	};

	/**
	 * Updates only the list, the same way myScoreCallback does; the header's rank, score and
	 * portrait are left unchanged.
	 */
	private ICallBack totalScoreCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			ScoreResBean uaResBen = (ScoreResBean) resbean;
			if (uaResBen.getScorelist() != null) {
				ListAdapter adapter = mListView.getAdapter();
				if (adapter == null) {
					SampleAdapter sampleAdapter = new SampleAdapter(
							ScoreBoardActivity.this);
					mListView.setAdapter(sampleAdapter);
					sampleAdapter.addAll(uaResBen.getScorelist());
				} else {
					if (adapter instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter hvla = (HeaderViewListAdapter) adapter;
						SampleAdapter sa = (SampleAdapter) hvla
								.getWrappedAdapter();
						sa.clear();
						sa.addAll(uaResBen.getScorelist());
					}
				}
			}
		}
	};

	@Override
	public void onCheckedChanged(RadioGroup pRadioGroup, int pChecked) {
		if (pRadioGroup == radioGroup) {
			switch (pChecked) {
			case R.id.myscore:
				getMyScoreOrder();
				break;
			case R.id.totalscore:
				getScoreOrder();
				break;
			default:
				break;
			}
			// Runs for every checked id in this group, including ids that send no request, and
			// moves the indicator to the checked button's current x position.
			indicator.setX(findViewById(pChecked).getX());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scoreDetail:
			Intent in = new Intent(this, ScoreDetailActivity.class);
			startActivity(in);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds leaderboard rows showing the rank number, portrait, name, score and a movement arrow
	 * for each ScoreBean.
	 */
	public class SampleAdapter extends ArrayAdapter<ScoreBean> {

		class Tag {
			TextView rowNum;
			TextView title;
			TextView subtitle;
			ImageView icon;
			TextView percent;
			ImageView upDown;
		}

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Tag holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ScoreBoardActivity.this)
						.inflate(R.layout.scoreboard_list_row, parent, false);
				holder = new Tag();
				holder.rowNum = (TextView) convertView
						.findViewById(R.id.row_num);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.row_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.row_title);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.row_subtitle);
				holder.percent = (TextView) convertView
						.findViewById(R.id.percent);
				holder.upDown = (ImageView) convertView
						.findViewById(R.id.updown);
				convertView.setTag(holder);
			} else {
				holder = (Tag) convertView.getTag();
			}
			ScoreBean bean = getItem(position);
			// The path is always appended to URL_BASE, with no empty check; a failed load falls
			// back to the portrait drawable passed to loadLogo.
			String path = HttpConnManager.URL_BASE + bean.getPath();
			ImageUtils.loadLogo(path, holder.icon, R.drawable.portrait);
			// The icon's tag under R.id.imageView holds the URL requested for this row. A second,
			// 50x50 load through ImageLoader then reports to AdapterImageLoadingListener for that
			// icon.
			holder.icon.setTag(R.id.imageView, path);
			ImageLoader.getInstance().loadImage(path, new ImageSize(50, 50),
					new AlbumAdapter.AdapterImageLoadingListener(holder.icon));
			holder.rowNum.setText(bean.getNum());
			holder.title.setText(bean.getRealname());
			holder.percent.setText(Utils.getIntValueStr(bean.getScore()) );
			// Parses the billboard state string: "0" shows keep, "1" up and "2" down. For example,
			// "2" sets the down drawable, while any other number sets no image, so a recycled row
			// keeps whatever arrow it last showed.
			switch (Integer.parseInt(bean.getBillboardstate())) {
			case 0:
				holder.upDown.setImageResource(R.drawable.keep);
				break;
			case 1:
				holder.upDown.setImageResource(R.drawable.up);
				break;
			case 2:
				holder.upDown.setImageResource(R.drawable.down);
				break;
			default:
				break;
			}
			return convertView;

		}

	}

}
