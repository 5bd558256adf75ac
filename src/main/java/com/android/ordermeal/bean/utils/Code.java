/*
 * Numeric status codes for network responses, in two groups: outer codes (200 success, 220
 * failure, 300 time-out, 400 connection error) and inner codes in ResponseBean.ret, which
 * AsyncTaskUtil's task reads to choose success, failure or error handling; the B_ constants each
 * equal the number their name spells.
 */
package com.android.ordermeal.bean.utils;

public class Code {
	
	// 返回的错误码
	public static final int CON_ERROR=400;
	public static final int TIME_OUT=300;
	public static final int SUCCESS=200;
	public static final int FAILURE=220;
	//返回的最内层错误码
	public static final int RET_SUCCESS=0;
	public static final int RET_FAILURE=1;
	public static final int RET_TIME_OUT=2;
	public static final int RET_CON_ERROR=3;
	
	/**
	 * Each B_ constant holds exactly the integer its name spells, from 0 up to 30, in steps of
	 * one.
	 */
	public static final int B_ZERO=0;
	public static final int B_ONE=1;
	public static final int B_TWO=2;
	public static final int B_THREE=3;
	public static final int B_FOUR=4;
	public static final int B_FIVE=5;
	public static final int B_SIX=6;
	public static final int B_SEVEN=7;
	public static final int B_EIGHT=8;
	public static final int B_NINE=9;
	public static final int B_TEN=10;
	public static final int B_ELEVEN=11;
	public static final int B_TWLEVE=12;
	public static final int B_THIRTEEN=13;
	public static final int B_FOURTEEN=14;
	public static final int B_FIFTEEN=15;
	public static final int B_SIXTEEN=16;
	public static final int B_SEVENTEEN=17;
	public static final int B_EIGHTEEN=18;
	public static final int B_NINETEEN=19;
	public static final int B_TWENTY=20;
	public static final int B_TWENTY_ONE=21;
	public static final int B_TWENTY_TWO=22;
	public static final int B_B_TWENTY_THREE=23;
	public static final int B_TWENTY_FOUR=24;
	public static final int B_TWENTY_FIVE=25;
	public static final int B_TWENTY_SIX=26;
	public static final int B_TWENTY_SEVEN=27;
	public static final int B_TWENTY_EIGHT=28;
	public static final int B_TWENTY_NINE=29;
	public static final int B_THIRSTY=30;
}
