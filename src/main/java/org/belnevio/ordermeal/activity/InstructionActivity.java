/*
 * Shows the ordering instructions as a question-and-answer list. Two string-array resources are
 * paired by index into maps keyed "question" and "answer", and a SimpleAdapter binds each map to
 * one row. Page visits are reported to MobclickAgent on resume and pause.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点菜说明(更多 → instruction): 问答列表(instruction_q / instruction_a 按下标对应),左按钮返回
 */
public class InstructionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.common_listview);
		setTitleName("点菜说明");
		btnLeft.setVisibility(View.VISIBLE);
		String question[] = getResources().getStringArray(R.array.instruction_q);
		String answer[] = getResources().getStringArray(R.array.instruction_a);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Stops at the shorter array, so an unmatched entry is dropped; e.g. 5 questions and 4
		// answers give 4 rows.
		for (int i = 0; i < question.length && i < answer.length; i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("question", question[i]);
			row.put("answer", answer[i]);
			rows.add(row);
		}
		// The keys in the from-array must match those put into each row map, in the same order as
		// the view ids they fill.
		ListView list = (ListView) findViewById(R.id.common_listview);
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.register_guide_item,
				new String[] { "question", "answer" }, new int[] { R.id.question, R.id.answer }));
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
}
