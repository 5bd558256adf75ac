/*
 * Shows a quiz result screen as two ViewPager pages. The first page holds a similarity score, the
 * user's portrait, clickable tag labels and a grid of per-question percentage wheels. The second
 * page holds answer progress fetched from the server. onCreate runs initHeader before initData
 * because initData ends in initViews, which uses the header's tab and bTabImg. initData builds
 * wheelInfoList before any view reads it. Header radio buttons and pager pages are kept in step by
 * two listeners. A tag click updates the shared tags list, posts it to the server and, while the
 * activity is resumed and bound, also passes it to TagService.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AnswerProgressBean;
import com.bean.AnswerProgressResBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerPercentInfoBean;
import com.oblaria.bean.AnswerPercentListInfoBean;
import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.GlabelBeanInfo;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuestionResBean;
import com.oblaria.bean.ResultTagsButtonBran;
import com.oblaria.bean.TagsReqBean;
import com.oblaria.bean.UserReqBean;
import com.oblaria.service.TagService;
import com.oblaria.util.ProgressWheel;
import com.oblaria.view.AnswerPopupWindow;
import com.oblaria.view.LineBreakLayout;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.ProgressView;

public class AnswerResultActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tab;
	private TextView bTabImg; //tab的背景色块
	private ViewPager viewPager;
	private PagerAdapter mpageAdapter;
	private List<View> viewList;
	private View view1, view2;
	private GridView answer_wheel;
	private LineBreakLayout answer_tags;
	/**
	 * Holds one entry per question, in question order, filled by tidyData; grid positions and the
	 * popup index into it.
	 */
	private List<AnswerResultWheelInfoBean> wheelInfoList=new ArrayList<AnswerResultWheelInfoBean>();
	private AnswerMathResBean rspb;
	private QuesAnswerResBean selectAns;
	private List<QuesCmquestionBean> quesList;
	private List<AnswerPercentListInfoBean> apList;
	/**
	 * Set in initData to "+" followed by the integer form of the conformity index, with "85" used
	 * when the index is null.
	 */
	private String conformity;//相似度
	private List<GlabelBeanInfo> tags;
	private LinearLayout.LayoutParams lm, lmbtn;
	private List<ResultTagsButtonBran> tagsBut;

    private TagService mTagService;
	private tagListener mTagListener;
	/**
	 * Sets mTagService on connect and clears it on disconnect; tag clicks check it for null, so
	 * they still work while unbound.
	 */
	private ServiceConnection serviceCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TagService.TagBinder ta = (TagService.TagBinder)service;
            mTagService = ta.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTagService = null;
        }
    };
	private wheelListener mWheelListener = new wheelListener();
	/**
	 * Created on the first wheel click and reused afterwards; later clicks only change which wheel
	 * it shows.
	 */
	private AnswerPopupWindow circlePop = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.answer_result);
		initHeader();
		initData();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Binding in onResume and unbinding in onPause keeps the service reference only while the
        // activity is in the foreground; BIND_AUTO_CREATE creates the service if it is not
        // running.
        bindService(new Intent(this, TagService.class), serviceCon,
                BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(serviceCon);
    }

	public void initData() {
		// The "ans" bundle must carry "maths", "selectAns" and a "queslist" JSON string; a missing
		// bundle or "maths" entry throws here.
		Bundle bl = getIntent().getBundleExtra("ans");
		rspb = (AnswerMathResBean)bl.getSerializable("maths");
		tags = rspb.getGlabelList();
		apList = rspb.getApList();
		selectAns = (QuesAnswerResBean)bl.getSerializable("selectAns");
		String output = bl.getString("queslist");
		conformity = rspb.getConformityIndex()==null?"85":rspb.getConformityIndex();
		conformity = "+" + Utils.getIntValueStr(conformity);
		QuestionResBean quesLists = JsonUtils.fromJson(output,
				QuestionResBean.class);
		quesList = quesLists.getQuesList();
		// tidyData needs quesList, selectAns and apList to be set, and initViews reads the
		// wheelInfoList that tidyData fills.
		tidyData();
		initViews();
	}

	/**
	 * Receives the parsed answerProgress response, stores it and fills view2's progress text,
	 * progress bar and per-type ring views.
	 */
	private ICallBack callback=new ICallBack(){

		@Override
		public void updateUI(Object resbean) {
			answerProgressResBean = (AnswerProgressResBean)resbean;

			TextView progress=(TextView) view2.findViewById(R.id.progress);
			// The progress is read as "current/total": "3/12" gives 3*100/12 = 25 by integer
			// division. Text and bar change only when there are exactly two parts, and a total of
			// 0 leaves the bar alone.
			String parts[]=answerProgressResBean.getAnswerProgress().split("/");

			if(parts.length==2){
				progress.setText(answerProgressResBean.getAnswerProgress());

				int curt=Integer.parseInt(parts[0]);
				int total=Integer.parseInt(parts[1]);
				if(total>0){
					int p=(int)(curt*100/total);
					ProgressBar pb=(ProgressBar) view2.findViewById(R.id.progressbar);
					pb.setProgress(p);
				}
			}

			ViewGroup progressViewGroup = (ViewGroup)view2.findViewById(R.id.progressViewGroup);
			List<AnswerProgressBean> scatter=answerProgressResBean.getListQusScatter();
			// Clearing first stops repeated responses from stacking ring views.
			progressViewGroup.removeAllViews();
			for(AnswerProgressBean answerProgressBean:scatter){
				ProgressView pv=(ProgressView) AnswerResultActivity.this.getLayoutInflater().inflate(R.layout.layout_progressview, progressViewGroup, false);
				pv.setText(answerProgressBean.getPqtidname());
				// The ring count is the ceiling of the progress value modulo 10: "23.5" gives 3.5,
				// which becomes 4 rings, while "20" gives 0 rings.
				int ringNum=(int) Math.ceil(Float.valueOf(answerProgressBean.getPqtidAnswerProgress())%10);
				pv.setRingNum(ringNum);
				int[] intarr=new int[ringNum];
				for(int i=0;i<ringNum;i++)
				{
					// Each ring gets a random start angle from 0 to 359, since Math.random() is
					// below 1.
					intarr[i]=(int) (Math.random()*360);
				}
				pv.setBotAngle(intarr);
				progressViewGroup.addView(pv);
			}
		}
	};


	/**
	 * Stays null until the first progress response arrives; onPageSelected checks it, so each
	 * visit to page 1 sends a request until a response is stored.
	 */
	private AnswerProgressResBean answerProgressResBean;
	private void fetchData(){
		UserReqBean user=new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		RequestBean rq=new RequestBean();
		rq.setMethodname("/question/answerProgress");
		rq.setBsrqBean(user);
		// Sends the request with callback and AnswerProgressResBean.class as the response type, so
		// the reply ends up in updateUI.
		AsyncTaskUtil.getInstance().executeInterface(this, AnswerResultActivity.class,
				rq, null, callback, true, AnswerProgressResBean.class);
	}

	/**
	 * Pairs question i with selectAns.getQb().get(i) and apList.get(i) by index. Both lists need
	 * at least as many entries as quesList, or get(i) throws.
	 */
	public void tidyData(){
		for (int i = 0; i < quesList.size(); i++) {
			AnswerResultWheelInfoBean tmp_wheelInfo = new AnswerResultWheelInfoBean();
			tmp_wheelInfo.setNumber(quesList.get(i).getCmquestion().getNumber());
			tmp_wheelInfo.setQuestion(quesList.get(i).getCmquestion().getContent());
			// Both rightOrder and each option's order come from the selected answer; getView later
			// reads rightOrder as a 1-based option number.
			tmp_wheelInfo.setRightOrder((selectAns.getQb().get(i).getAnswer()));
			MyLog.log("merry", "set right order is :" + selectAns.getQb().get(i).getAnswer());
			tmp_wheelInfo.setQtid(quesList.get(i).getCmquestion().getQtid());
			MyLog.log("merry", "setQtid :" + quesList.get(i).getCmquestion().getQtid());
			List<AnswerWheelPercentInfoBean> tmp_precentList = new ArrayList<AnswerWheelPercentInfoBean>();
			for (int j = 0; j < quesList.get(i).getQuestionoptionList().size(); j++) {
				AnswerWheelPercentInfoBean tmp_precent = new AnswerWheelPercentInfoBean();
				tmp_precent.setAnswer(quesList.get(i).getQuestionoptionList().get(j).getAnswer());
				tmp_precent.setOrder(selectAns.getQb().get(i).getAnswer());
				tmp_precent.setAnswerPercent("0");
				// Options are matched by 1-based number as a string. For j = 1, the entry with
				// answer "2" and percent "0.376" gives floor(37.6) = 37, stored as "37". The first
				// match wins, and an option with no match keeps "0".
				for (AnswerPercentInfoBean asb : apList.get(i).getAnswerPercentList()) { 
					String ss = asb.getAnswer();
					String sss = j + 1 + "";
					if (ss != null && ss.equals(sss)) {
						int prog = (int)Math.floor(Double.parseDouble(asb.getAnswerPercent()) * 100);
						tmp_precent.setAnswerPercent(prog + "");
						break;
					}
				}
				tmp_precentList.add(tmp_precent);
			}
			tmp_wheelInfo.setAnswers(tmp_precentList);
			// The index is 1-based and allNumber is the question count, so the third of ten
			// questions gets index 3 and allNumber 10.
			tmp_wheelInfo.setIndex(i + 1);
			tmp_wheelInfo.setAllNumber(quesList.size());
			wheelInfoList.add(tmp_wheelInfo);
		}
	}

	public void initHeader() {
		TextView temp_tv1 = (TextView) findViewById(R.id.title_name);
		TextView temp_tv2 = (TextView) findViewById(R.id.title_name_en);
		temp_tv1.setVisibility(View.GONE);
		temp_tv2.setVisibility(View.GONE);
		LinearLayout header_btn_layout = (LinearLayout)findViewById(R.id.header_btn_layout);
		// The first child of header_btn_layout must be the RadioGroup, or this cast throws.
		tab = (RadioGroup)header_btn_layout.getChildAt(0);
		tab.setOnCheckedChangeListener(this);
		header_btn_layout.setVisibility(View.VISIBLE);
		bTabImg = (TextView)findViewById(R.id.answer_result_tabImg);
	}

	public void initViews() {

		Button answerResultContinue = (Button)findViewById(R.id.answer_result_continue);
		Button answerResultShare = (Button)findViewById(R.id.answer_result_share);
		answerResultContinue.setOnClickListener(new ClickListener());
		answerResultShare.setOnClickListener(new ClickListener());
		viewPager = (ViewPager)findViewById(R.id.answer_result_viewPager);
		viewList = new ArrayList<View>();
		LayoutInflater lf = getLayoutInflater();
		// Both pages are inflated without a parent; the pager adapter attaches them.
		view1 = lf.inflate(R.layout.answer_result_result, null);
		ImageView ib = (ImageView)view1.findViewById(R.id.answer_result_share);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.share(AnswerResultActivity.this,
						getString(R.string.share_content));
			}
		});

		ImageView portrait = (ImageView)view1.findViewById(R.id.answer_result_portrait);
		// The portrait URL is URL_BASE followed by the stored "portrait" preference, or URL_BASE
		// alone when none is stored.
		String path = HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(this, "portrait", "");
		ImageUtils.loadLogo(path,portrait);
		TextView answer_result_msg = (TextView)view1.findViewById(R.id.answer_result_msg);
		answer_result_msg.setText(rspb.getConformityIndexcontent());
		TextView tvty = (TextView)view1.findViewById(R.id.answer_result_num);
		tvty.setText(conformity);
		view2 = lf.inflate(R.layout.answer_progress, null);
		
		viewList.add(view1);
		viewList.add(view2);

		// The order of viewList fixes page 0 as the result page and page 1 as the progress page,
		// which onPageSelected and onCheckedChanged rely on.
		mpageAdapter = new answerPagerAdapter(viewList);
		//填充viewPager
		viewPager.setAdapter(mpageAdapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			// Halfway from page 0 to page 1, position 0 plus offset 0.5 moves the block by half
			// its own width.
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				//计算背景色块的位置
				bTabImg.setTranslationX((position + positionOffset)
						* bTabImg.getWidth());
			}
			//当前显示的是哪个视图,设定checkbox的点亮状态
			@Override
			public void onPageSelected(int position) {
				MyLog.log("log", "pos:"+position+", curItem:"+viewPager.getCurrentItem());

				// Checking a radio button also fires onCheckedChanged, which sets the pager to
				// this same page.
				if (position == 0) {
					RadioButton rb = (RadioButton)tab.findViewById(R.id.header_answer_result);
					rb.setChecked(true);
				}
				if (position == 1) {
					MyLog.log("log", "fetchData");
					// Progress is fetched lazily, on the first visit to page 1.
					if(answerProgressResBean==null)
						fetchData();
					RadioButton rb = (RadioButton)tab.findViewById(R.id.header_answer_schedule);
					rb.setChecked(true);
				}
			}
		});
		// Deferred with post, so it runs after the current setup; it resets view1's scroll and
		// marks the result tab checked.
		tab.post(new Runnable() {
			@Override
			public void run() {
				view1.scrollTo(0, 0);
				((RadioButton) findViewById(R.id.header_answer_result)).setChecked(true);
			}
		});
		// Both calls look up children of view1, so they must run after view1 is inflated.
		initButtons();
		initWheels();
	}

	public void initButtons() {
		answer_tags = (LineBreakLayout)view1.findViewById(R.id.answer_result_tags);
		getNewTvs(tags);
	}

	/**
	 * Adds one TextView per tag in list order, so a view's child index in answer_tags equals its
	 * index in tags, which tagListener relies on. Each view's tag holds optlid: 0 gets gray, 1
	 * gets blue, and other numbers keep default colours. A non-numeric optlid makes parseInt
	 * throw.
	 */
	public void getNewTvs(List<GlabelBeanInfo> lists) {
		if (lists == null || lists.size() == 0) {
			return;
		} else {
			mTagListener = new tagListener();
			lmbtn = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, and all tag views share this one LayoutParams object.
			lmbtn.setMargins(20, 20, 0, 0);
			if (lists != null && lists.size() != 0) {
				for (GlabelBeanInfo list : lists) {
					TextView bts = new TextView(this);
					bts.setText(list.getGnumber());
					bts.setLayoutParams(lmbtn);
					bts.setPadding(10, 5, 10, 5);
					bts.setClickable(true);
					bts.setSingleLine(true);
					bts.setOnClickListener(mTagListener);
					bts.setTag("" + list.getOptlid());
					switch (Integer.parseInt(list.getOptlid())) {
					case 0:
						bts.setBackgroundColor(getResources().getColor(R.color.gray));
						bts.setTextColor(0xffffffff);
						break;
					case 1:
						bts.setBackgroundColor(0xff0000ff);
						bts.setTextColor(0xffffffff);
						break;
					}
					answer_tags.addView(bts);
				}
			}
		}
	}


	/**
	 * The grid count comes from apList while cell data and clicks come from wheelInfoList, so both
	 * are expected to line up by position.
	 */
	public void initWheels() {
		answer_wheel = (GridView)view1.findViewById(R.id.answer_result_wheel_gridView);
		MyGridListAdapter adapter = new MyGridListAdapter(apList);
		answer_wheel.setColumnWidth(100);
		answer_wheel.setAdapter(adapter);
		answer_wheel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showCirclePopWindow(wheelInfoList.get(position));
			}
		});
	}
	
	/**
	 * The first call anchors the popup at view1's answer_result_root and hands it the whole list;
	 * each call then selects the given wheel and shows it.
	 */
	private void showCirclePopWindow(AnswerResultWheelInfoBean  popWheelInfo) {
		if (circlePop == null) {
		    circlePop = new AnswerPopupWindow(this, view1
		            .findViewById(R.id.answer_result_root), null);
		    circlePop.setWheelInfoList(wheelInfoList);
		}
		circlePop.setWheelInfo(popWheelInfo);
		circlePop.showPopWindow();
	}

	public class tagListener implements View.OnClickListener {
		/**
		 * getNum goes up for each 0-to-1 flip and down for each 1-to-0 flip, starting at 0
		 * whatever the initial states were; sended becomes true after the first click.
		 */
		private int getNum = 0;
		private boolean sended = false;
		@Override
		public void onClick(View view) {
			// The view's tag is the on/off state; the tag's place among answer_tags is its list
			// position. Each click flips it between "0" and "1" and updates the shared tags list
			// before sending.
			int i = Integer.valueOf((String)view.getTag());

			TextView tTv = (TextView)view;
			// A tag value other than 0 or 1 changes nothing here, but the list is still passed to
			// the service below.
			switch (i) {
			case 0:
				// Colours used when flipping differ from the initial ones in getNewTvs: on is
				// light blue, and off is transparent with black text.
				tTv.setBackgroundColor(0xff7fd9ff);
				tTv.setTextColor(0xffffffff);
				tTv.setTag("1");
				// The shared list is updated before submitTags, so the request carries the new
				// state.
				tags.get(answer_tags.indexOfChild(view)).setOptlid("1");
				submitTags();
				getNum++;
				break;
			case 1:
				tTv.setBackgroundColor(0x00000000);
				tTv.setTextColor(0xff000000);
				tTv.setTag("0");
				tags.get(answer_tags.indexOfChild(view)).setOptlid("0");
				submitTags();
				getNum--;
				break;
			}
			if (mTagService != null) {
				mTagService.submitTag(tags);
			}
			sended = true;
		}
	}

	/**
	 * 提交标签
	 * @method submitTags
	 * @return void
	 */
	public void submitTags() {
		// Posts the whole tags list with the stored username to /question/optionlabel; with a null
		// callback, nothing is done with the reply.
		RequestBean rb = new RequestBean();
		rb.setMethodname("/question/optionlabel");
		TagsReqBean taglist = new TagsReqBean();
		taglist.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		taglist.setGlabelList(tags);
		rb.setBsrqBean(taglist);
		AsyncTaskUtil.getInstance().executeInterface(this,
				AnswerResultActivity.class, rb, null, null, true, com.bean.ResponseBean.class);
	}

	public class wheelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The clicked view's tag must hold a numeric index into wheelInfoList.
			int i = Integer.parseInt(v.getTag().toString());
			Log.d("merry", "" + wheelInfoList.get(i));
			showCirclePopWindow(wheelInfoList.get(i));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the two header radio ids to pages 0 and 1; any other id is ignored.
		switch (checkedId) {
		case R.id.header_answer_result:
			MyLog.log("log", "check 0");
			viewPager.setCurrentItem(0);
			break;
		case R.id.header_answer_schedule:
			MyLog.log("log", "check 1");
			viewPager.setCurrentItem(1);
			break;
		}
	}

	//内部监听器类
	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			//通过view.getId()来响应不同view的点击事件
			switch (view.getId()) {
			// The continue button opens QuestionActivity and the answer_result_share button opens
			// RecommendListActivity; text sharing is on view1's image instead.
			case R.id.answer_result_continue:
				startActivity(new Intent(AnswerResultActivity.this,QuestionActivity.class));
				break;
			case R.id.answer_result_share:
				startActivity(new Intent(AnswerResultActivity.this,RecommendListActivity.class));
				break;
			}
		}
	}

	/**
	 * 答题结果圆环的宫格适配器
	 */
	private class MyGridListAdapter extends BaseAdapter {

		/**
		 * Holds the apList passed in by initWheels; only its size and items are read.
		 */
		private List<AnswerPercentListInfoBean> mList;

		public MyGridListAdapter(List<AnswerPercentListInfoBean> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// An out-of-range position returns null instead of throwing.
			return ((position >= 0 && position < mList.size()) ? mList
					.get(position) : null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new cell is sized to a square of the answer_result_circle_width dimension, and its
			// ProgressWheel is cached in a Holder for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(AnswerResultActivity.this)
						.inflate(R.layout.testt, parent, false);
				holder = new Holder();
				int width = getResources().getDimensionPixelSize(R.dimen.answer_result_circle_width);
			    AbsListView.LayoutParams lm = new AbsListView.LayoutParams(width, width);
				holder.mpw = (ProgressWheel)convertView.findViewById(R.id.pw1);
				convertView.setLayoutParams(lm);
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			// Converts the 1-based rightOrder to a list index: "2" selects index 1, so the wheel
			// shows option 2's percent.
			int rightOrder=Integer.parseInt(wheelInfoList.get(position).getRightOrder())-1;
			holder.mpw.setProgress(Integer.parseInt(wheelInfoList.get(position).getAnswers().get(rightOrder).getAnswerPercent()));
			// The label is position+1 passed to getZeroPrefixNumber with width 2.
			holder.mpw.setText(Utils.getZeroPrefixNumber(""+(position+1), 2));
			return convertView;
		}

		class Holder {
			ProgressWheel mpw;
		}
	}

	/**
	 * ViewPager适配器
	 */
	public class answerPagerAdapter extends PagerAdapter {
		/**
		 * Holds the page views themselves; instantiateItem adds these same instances, so a view
		 * must have no other parent when added.
		 */
		private List<View> mListView;

		@Override
		public int getCount() {
			return mListView.size();
		}

		public answerPagerAdapter(List<View> list) {
			mListView = list;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returning the view as the page key lets isViewFromObject compare by identity.
			container.addView(mListView.get(position));//添加页卡
			return mListView.get(position); // 返回页卡
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is removed from the container but stays in the list, so it can be added
			// again later.
			container.removeView(mListView.get(position));
			super.destroyItem(container, position, object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Keeps PagerAdapter's default of POSITION_UNCHANGED, so existing pages are not
			// rebuilt on notifyDataSetChanged.
			return super.getItemPosition(object);
		}
	}
}
