/*
 * Shows four switches for new-message alerts and stores each one in a boolean preference: sound,
 * vibration, indicator light, and whether message content is shown. onCreate sets the title and
 * hides two title-bar views. It then registers this activity as the listener of every switch and
 * loads each switch's state from its key. onCheckedChanged writes a switch's new state back under
 * the same key. The keys are ringtone, vibration_list, led and ticker, with defaults false, true,
 * true and true.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrelio.ui.switcher.Switch;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.MyLog;

public class PersonalSettingsMessageSettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener{
	
	private Switch mNewMsgVibratorSwitch;
	private Switch mNewMsgSoundSwitch;
	private Switch mNewMsgLedSwitch;
	private Switch mVisiableNewMsgSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_message_settings);
		((TextView)findViewById(R.id.ivTitleName)).setText(R.string.ps_system_settings_ch_msg_setting);
		((TextView)findViewById(R.id.title_name_en)).setText(R.string.ps_system_settings_en_msg_settings);
		
		// INVISIBLE keeps these views' space in the layout, unlike GONE.
		this.findViewById(R.id.more).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		
	     //声音    
	    mNewMsgSoundSwitch = (Switch) findViewById(R.id.ps_new_msg_sound_switch);
	    mNewMsgSoundSwitch.setOnCheckedChangeListener(this);
	    
	     //振动    
	    mNewMsgVibratorSwitch = (Switch) findViewById(R.id.ps_new_msg_vibrator_switch);
	    mNewMsgVibratorSwitch.setOnCheckedChangeListener(this);
	    
	     //指示灯    
	    mNewMsgLedSwitch = (Switch) findViewById(R.id.ps_new_msg_switch);
	    mNewMsgLedSwitch.setOnCheckedChangeListener(this);
	    
	    //新消息时是否显示内容
	    mVisiableNewMsgSwitch =  (Switch) findViewById(R.id.ps_visiable_new_msg_switch);
	    mVisiableNewMsgSwitch.setOnCheckedChangeListener(this);
	    
	    // Logs the raw stored values under the "kobe" tag; these reads use the same defaults as
	    // the setChecked calls below.
	    MyLog.log("kobe", PreferenceUtils.getPrefBoolean(this, "led",true)+"");
	    MyLog.log("kobe", PreferenceUtils.getPrefBoolean(this, "ringtone",false)+"");
	    MyLog.log("kobe", PreferenceUtils.getPrefBoolean(this, "vibration_list",true)+"");
	    MyLog.log("kobe", PreferenceUtils.getPrefBoolean(this, "ticker",true)+"");
	    	
	    // The listener is already attached, so any change event these setChecked calls raise
	    // writes back the value just read rather than a new one.
	    mNewMsgSoundSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "ringtone",false));
	    mNewMsgVibratorSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "vibration_list",true));
	    mNewMsgLedSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "led",true));
	    mVisiableNewMsgSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "ticker",true));
	    
	    
	}
	/**
	 * 点击回退键
	 * @param v
	 */
	public void onBack(View v){
		if(v.getId() == R.id.btn_back){
			super.onBackPressed();
		}
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyLog.log("kobe", buttonView + "....." + isChecked);
		// The case keys must stay in step with the keys read in onCreate; a switch whose id is not
		// listed here is not persisted.
		switch (buttonView.getId()) {
		  	case R.id.ps_new_msg_sound_switch:
		  		PreferenceUtils.setPrefBoolean(this, "ringtone",isChecked);
		  		break;
		  	case R.id.ps_new_msg_vibrator_switch:
		  		PreferenceUtils.setPrefBoolean(this, "vibration_list",isChecked);
		  		break;
		  	case R.id.ps_new_msg_switch:
		  		PreferenceUtils.setPrefBoolean(this, "led",isChecked);
		  		break;
		  	case R.id.ps_visiable_new_msg_switch:
		  		PreferenceUtils.setPrefBoolean(this, "ticker",isChecked);
		  		break;
		}  
	}
	
	
}
