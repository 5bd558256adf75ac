/*
 * A two-button menu that routes clicks by view id. answer_matching opens
 * InteractiveaQuestionActivity and answer_result opens InteractiveaResultActivity.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zb.gaokao.R;

public class InteractGameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_interact_game);
		
	}
	
	/**
	 * Any id other than the two handled cases falls through the switch and does nothing.
	 */
	public void onClick(View v){
	  switch(v.getId()){
	  case R.id.answer_matching:
		  Intent in=new Intent(this,InteractiveaQuestionActivity.class);
		  startActivity(in);
		  break;
	  case R.id.answer_result:
		 Intent i =new Intent(this,InteractiveaResultActivity.class);
	         startActivity(i);
		  break;
	  }
	}

}
