/*
 * Full-screen popup showing how users answered questions: a ring chart of option percentages, the
 * question text, one row or cell per option, and a seek bar to step through a list of questions.
 * setWheelInfo stores the current question, gives each option a colour and asks mShow to render;
 * the seek bar calls setWheelInfo with the entry at progress - 1. Two Show subclasses share the
 * popup's views: NormlShow fills up to five text rows, PicShow up to four picture cells, and qtid
 * "3" selects PicShow. ShowFactory holds one instance of each, and showList caches them by qtid.
 */
package com.oblaria.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.WheelPaintInfoBean;
import com.oblaria.util.DrawView;
import com.oblaria.util.ProgressWheel;
import com.zb.gaokao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class AnswerPopupWindow extends PopupWindow {

	private Activity activity = null;
	private View view = null;
	private View vPopupWindow;
	private File sdcardTempFile = null;

	private List<AnswerResultWheelInfoBean> wheelInfoList;
	private AnswerResultWheelInfoBean wheelInfo = null;
	/**
	 * Row labels by option position; with colors this caps the text view at five options.
	 */
	private String[] litters = { "A:", "B:", "C:", "D:", "E:" };

	private int showState = 0;

	private final ShowFactory showFactory = new ShowFactory();
	/**
	 * Keys are qtid values set through setState; values come from ShowFactory, so every key other
	 * than "3" maps to the same NormlShow.
	 */
	public Map<String, Show> showList = new HashMap<String, Show>();

	private TextView txtNo;
	private SeekBar seekBar;

	private TextView question;

	private View answerView;
	private View normlContainer, picContainer;

	private Show mShow;

	/**
	 * Colour resource ids indexed by option position; getColors reads colors[i] for each option
	 * other than the right one, so it needs at most five options.
	 */
	private int[] colors = new int[] { R.color.wheel_1, R.color.wheel_2,
			R.color.wheel_3, R.color.wheel_4, R.color.wheel_5 };
	private int mainColor = R.color.wheel_main;

	private DrawView drawView;

	public AnswerPopupWindow(Activity act, View pView, File file) {
		super(act);
		this.activity = act;
		this.view = pView;
		this.sdcardTempFile = file;

		init();
	}

	public void setWheelInfoList(List<AnswerResultWheelInfoBean> wheelInfoList) {
		this.wheelInfoList = wheelInfoList;
	}

	/**
	 * Order matters: colours must be set before rendering, because initAnswers and setViews read
	 * each option's colour. mShow stays the NormlShow from init, whose isChange passes qtid "3"
	 * questions to the PicShow.
	 */
	public void setWheelInfo(AnswerResultWheelInfoBean wheelInfo) {
		this.wheelInfo = wheelInfo;
		getColors();
		mShow.isChange();
	}

	/**
	 * The option whose 1-based position equals the right order gets mainColor; the rest take
	 * colors by position. With right order "2", index 1 gets wheel_main and indices 0 and 2 get
	 * wheel_1 and wheel_3.
	 */
	public void getColors() {
		for (int i = 0; i < wheelInfo.getAnswers().size(); i++) {
			if ((wheelInfo.getRightOrder()).equals(i + 1 + "")) {
				((AnswerWheelPercentInfoBean) wheelInfo.getAnswers().get(i))
						.setColor(mainColor);
			} else {
				((AnswerWheelPercentInfoBean) wheelInfo.getAnswers().get(i))
						.setColor(colors[i]);
			}
		}
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater.inflate(R.layout.answer_wheel_pop, null, false);
		setContentView(vPopupWindow);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.menu_PopupAnimation);

		txtNo = (TextView) vPopupWindow.findViewById(R.id.answer_pop_title);
		seekBar = (SeekBar) vPopupWindow.findViewById(R.id.answer_wheel_seekbar);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d("wheeldebug", "on Stop , progress=" + seekBar.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.d("wheeldebug", "on Start , progress=" + seekBar.getProgress());
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromTouch) {
				Log.d("wheeldebug", "progress=" + progress + ", fromTouch="
						+ fromTouch);
				// Progress is 1-based: 0 and values past the list size are ignored. initAnswers
				// also calls setProgress, which comes back here when the value changes; the nested
				// call sets the same value, which fires no further change, so the chain stops.
				if (wheelInfoList == null)
					return;
				if (seekBar.getProgress() <= 0
						|| seekBar.getProgress() > wheelInfoList.size())
					return;

				setWheelInfo(wheelInfoList.get(seekBar.getProgress() - 1));
			}
		});

		RelativeLayout answerLayout = (RelativeLayout) vPopupWindow
				.findViewById(R.id.answer_pop_answer);
		
		// With a root given, inflate attaches the layout and returns that root, so answerView is
		// answerLayout and later lookups search it.
		answerView = inflater.inflate(R.layout.answer_wheel_text, answerLayout);
		normlContainer = answerView.findViewById(R.id.wheel_norml_container);
		picContainer = answerView.findViewById(R.id.wheel_pic_container);

		
		// mShow is assigned only here, so it stays the NormlShow for the popup's life.
		mShow = showFactory.getShow("1");

		LinearLayout.LayoutParams lma = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		new ProgressWheel(activity, null);

		drawView = new DrawView(activity);
		drawView.setLayoutParams(lma);
		LinearLayout lL = (LinearLayout) vPopupWindow
				.findViewById(R.id.answer_circle);
		lL.addView(drawView);
	}


	
	public void showPopWindow() {
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	public void dismissPopWindow() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Base view mode. The constructor always runs initViews, as inited is still false; rlList is
	 * initialised before the constructor body, so subclass overrides can fill it before calling
	 * super.initViews to bind the question text.
	 */
	public abstract class Show {
		protected ViewGroup container;
		protected Context context;
		protected boolean inited = false;

		protected List<ViewGroup> rlList = new ArrayList<ViewGroup>();

		protected String state = "";

		protected Show() {
			if (!inited)
				initViews();
		}

		public void initViews() {

			question = (TextView) vPopupWindow
					.findViewById(R.id.answer_pop_question);

			inited = true;
		}

		/**
		 * Finds the Show cached for the current state, creating it through the factory if absent,
		 * and renders it; because the factory reuses its instances, the cached entry is the same
		 * object it holds.
		 */
		public void isChange() {
			if (showList.get(state) == null) {
				Show ss = showFactory.getShow(state);
				showList.put(state, ss);
			}
			showList.get(state).setViews();
		}

		public abstract void setViews();

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		/**
		 * Sets a title with the number zero-padded to 5 digits, the seek bar range and position,
		 * and builds the chart list with the right option first so DrawView's first slice and
		 * centre number belong to it. Other options at "0" percent are left out: percents 60, 0,
		 * 40 with right order "3" give the list [40, 60]. parseInt throws on a non-numeric order
		 * or percent.
		 */
		public void initAnswers() {
			txtNo.setText("NO."
					+ Utils.getZeroPrefixNumber(wheelInfo.getNumber(), 5));

			seekBar.setMax(wheelInfo.getAllNumber());
			seekBar.setProgress(wheelInfo.getIndex());

			List<WheelPaintInfoBean> infoList = new ArrayList<WheelPaintInfoBean>();

			WheelPaintInfoBean info = new WheelPaintInfoBean();

			// The right order is a 1-based string; minus one gives the list index.
			int rightOrder = Integer.parseInt(wheelInfo.getRightOrder()) - 1;
			info.setColors(((AnswerWheelPercentInfoBean) wheelInfo.getAnswers()
					.get(rightOrder)).getColor());

			info.setPercents(Integer.parseInt(((AnswerWheelPercentInfoBean) wheelInfo
					.getAnswers().get(rightOrder)).getAnswerPercent()));

			infoList.add(info);

			for (int i = 0; i < wheelInfo.getAnswers().size(); i++) {
				if ("0".equals(((AnswerWheelPercentInfoBean) wheelInfo
						.getAnswers().get(i)).getAnswerPercent())) {
					continue;
				} else {
					if (i == rightOrder) {
						continue;
					}
					WheelPaintInfoBean info1 = new WheelPaintInfoBean();
					info1.setColors(((AnswerWheelPercentInfoBean) wheelInfo
							.getAnswers().get(i)).getColor());
					info1.setPercents(Integer
							.parseInt(((AnswerWheelPercentInfoBean) wheelInfo
									.getAnswers().get(i)).getAnswerPercent()));
					infoList.add(info1);
				}
			}

			drawView.setInfoList(infoList);
			drawView.invalidate();
		}

	}

	public class NormlShow extends Show {

		public NormlShow() {
			super();
		}

		@Override
		public void isChange() {

			// Picture questions are handed over through the state cache; all others render here.
			if ("3".equals(wheelInfo.getQtid())) {

				setState(wheelInfo.getQtid());

				super.isChange();
			} else {
				setViews();
			}
		}

		@Override
		public void initViews() {

			// Rows in answer order; row i shows option i with litters[i].
			RelativeLayout rl1 = (RelativeLayout) answerView
					.findViewById(R.id.answer_wheel_text1);
			RelativeLayout rl2 = (RelativeLayout) answerView
					.findViewById(R.id.answer_wheel_text2);
			RelativeLayout rl3 = (RelativeLayout) answerView
					.findViewById(R.id.answer_wheel_text3);
			RelativeLayout rl4 = (RelativeLayout) answerView
					.findViewById(R.id.answer_wheel_text4);
			RelativeLayout rl5 = (RelativeLayout) answerView
					.findViewById(R.id.answer_wheel_text5);

			rlList.add(rl1);
			rlList.add(rl2);
			rlList.add(rl3);
			rlList.add(rl4);
			rlList.add(rl5);

			super.initViews();
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void setViews() {

			initAnswers();

			MyLog.log();

			picContainer.setVisibility(View.GONE);
			normlContainer.setVisibility(View.VISIBLE);

			question.setText(wheelInfo.getQuestion());
			// Rows past the option count are hidden. Each visible row's first four children are
			// read as colour swatch, letter, answer text and percent. Every row's background is
			// set to blue or white each time, since rows are reused across questions.
			for (int i = 0; i < 5; i++) {
				if (i < wheelInfo.getAnswers().size()) {

					rlList.get(i).setVisibility(View.VISIBLE);

					TextView tv0 = (TextView) rlList.get(i).getChildAt(0);
					TextView tv1 = (TextView) rlList.get(i).getChildAt(1);
					TextView tv2 = (TextView) rlList.get(i).getChildAt(2);
					TextView tv3 = (TextView) rlList.get(i).getChildAt(3);

					tv0.setBackgroundColor(activity.getResources().getColor(
							((AnswerWheelPercentInfoBean) wheelInfo.getAnswers()
									.get(i)).getColor()));
					tv0.setText("");

					tv1.setText(litters[i]);
					tv2.setText(((AnswerWheelPercentInfoBean) wheelInfo
							.getAnswers().get(i)).getAnswer());
					tv3.setText(((AnswerWheelPercentInfoBean) wheelInfo
							.getAnswers().get(i)).getAnswerPercent() + "%");

					String ss = i + 1 + "";
					if (ss.equals(wheelInfo.getRightOrder())) {
						rlList.get(i).setBackgroundColor(
								activity.getResources()
										.getColor(R.color.dd_blue));
					}else{
						rlList.get(i).setBackgroundColor(activity.getResources()
								.getColor(R.color.white));
						
					}

				} else {
					rlList.get(i).setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Picture mode: up to four cells, each with the percent in its first child; only the right
	 * answer's cell takes its option colour.
	 */
	public class PicShow extends Show {
		public PicShow() {
			super();
		}

		@Override
		public void isChange() {

			if (!"3".equals(wheelInfo.getQtid())) {

				setState(wheelInfo.getQtid());

				super.isChange();
			} else {
				setViews();
			}
		}

		@Override
		public void initViews() {


            ViewGroup rl1 = (ViewGroup) answerView.findViewById(R.id.wheel_pic1);
            ViewGroup rl2 = (ViewGroup) answerView.findViewById(R.id.wheel_pic2);
            ViewGroup rl3 = (ViewGroup) answerView.findViewById(R.id.wheel_pic3);
            ViewGroup rl4 = (ViewGroup) answerView.findViewById(R.id.wheel_pic4);

            rlList.add(rl1);
			rlList.add(rl2);
			rlList.add(rl3);
			rlList.add(rl4);

			super.initViews();
		}

		@Override
		public void setViews() {

			initAnswers();

			MyLog.log();

			picContainer.setVisibility(View.VISIBLE);
			normlContainer.setVisibility(View.GONE);
			
			question.setText(wheelInfo.getQuestion());
			// Only four cells exist, so options past the fourth are not shown.
			for (int i = 0; i < 4; i++) {

				if (i < wheelInfo.getAnswers().size()) {
					rlList.get(i).setVisibility(View.VISIBLE);

					TextView tv1 = (TextView) rlList.get(i).getChildAt(0);
					tv1.setText(((AnswerWheelPercentInfoBean) wheelInfo
							.getAnswers().get(i)).getAnswerPercent() + "%");

					String ss = i + 1 + "";
					if (ss.equals(wheelInfo.getRightOrder())) {
						
						rlList.get(i).getChildAt(0).setBackgroundColor(activity.getResources().getColor(((AnswerWheelPercentInfoBean) wheelInfo.getAnswers().get(i)).getColor()));
					}else{
						rlList.get(i).getChildAt(0).setBackgroundColor(activity.getResources()
								.getColor(R.color.white));
						
					}

				} else {
					rlList.get(i).setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Creates the PicShow for "3" and the NormlShow for any other value, null included, on first
	 * request and reuses them after that.
	 */
	private class ShowFactory {
		private Show ssnormalShow = null;
		private Show sspicShow = null;

		private Show show = null;

		public Show getShow(String type) {

			if ("3".equals(type)) {
				if (sspicShow == null)
					sspicShow = new PicShow();
				show = sspicShow;
			} else {
				if (ssnormalShow == null)
					ssnormalShow = new NormlShow();
				show = ssnormalShow;

			}
			return show;
		}
	}
}
