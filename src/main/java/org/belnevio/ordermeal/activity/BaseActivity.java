/*
 * Supplies the shared screen frame: it sets the base layout and wires the title bar. It also
 * offers helpers that set titles and inflate a subclass layout into the frame's content container.
 * Subclasses call super.onCreate first, then setContentViewItem and setTitleName, since both look
 * up views that only exist once the base layout is set. The left button finishes the screen, the
 * right one opens the cart, and a score label opens the score board.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblaria.activity.ScoreBoardActivity;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

public class BaseActivity extends CommonActivity {
	protected TextView title_name = null;
	protected TextView title_name_en = null;
	protected  TextView btnLeft = null;
	protected  TextView btnRight = null;

	protected LinearLayout layout1 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		initTitle();
		
	}
	
	private void initTitle() {
		btnLeft = (TextView)findViewById(R.id.btnLeft);
		btnRight = (TextView)findViewById(R.id.btnRight);
		
		btnLeft.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		
		
		btnRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(BaseActivity.this,MainCartActivity.class);
				BaseActivity.this.startActivity(intent);
			}
		});
		
		//显示答题积分，点击进入积分榜
	 TextView	answerScore = (TextView)findViewById(R.id.answerScore);
		// Reads the jifen score once at creation, defaulting to 0, so the label does not change
		// while the screen stays open.
		answerScore.setText(""+PreferenceUtils.getPrefInt(this, "jifen", 0));
		answerScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BaseActivity.this.startActivity(new Intent(BaseActivity.this, ScoreBoardActivity.class));	
				
			}
		});
	}
	
	protected void setTitleName(String str, String str_en)
	{
		title_name = (TextView) findViewById(R.id.title_name);
		title_name_en = (TextView) findViewById(R.id.title_name_en);
		title_name.setText(str);
		title_name_en.setText(str_en);
	}
	
	/**
	 * Sets only the main title and leaves the English subtitle text unchanged.
	 */
	protected void setTitleName(String str)
	{
		title_name = (TextView) findViewById(R.id.title_name);
		title_name_en = (TextView) findViewById(R.id.title_name_en);
		title_name.setText(str);
	}
	
	protected void setContentViewItem(int mLayout)
	{
		layout1 = (LinearLayout) findViewById(R.id.layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated views to the container, adding them after whatever it
		// already holds.
		inflater.inflate(mLayout, layout1, true);
	}

	
}
