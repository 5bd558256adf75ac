/*
 * Draws a circular progress dial: concentric thin rings, each with a small dot at its own angle,
 * then a filled disc on which a pie wedge shows progress, covered by a smaller top disc so only a
 * band of the wedge shows, with optional centered text. The constructor reads styled attributes
 * and sets up five paints, and onMeasure records the center and outer radius that onDraw uses.
 * setRingNum resizes the dot-angle array, so it must run before either setBotAngle overload, which
 * both require exactly ringNum entries.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zb.gaokao.R;

public class ProgressView extends View{
	//参数定义

	//底部属性	
	/**
	 * 圆心
	 */
	private int  centerX;
	/**
	 * centerX, centerY and outRadius are written only in onMeasure, so onDraw sees zeros until the
	 * view has been measured.
	 */
	private int  centerY;
	
	/**
	 * 底部小圆半径
	 */
	private int botRadius=4;
	/**
	 * 底部小圆画笔
	 */
	private Paint botPaint=new Paint();
	/**
	 * 底部小圆颜色
	 */
	private int botColor=Color.parseColor("#2e2e2e");
	/**
	 * 底部图层颜色
	 */
	private int bottomColor = Color.parseColor("#7fcff0");
	/**
	 * 底部图层画笔
	 */
	private Paint bottomPaint = new Paint();	
	
	/**
	 * 顶部图层
	 */
	private int topColor = Color.WHITE;
	/**
	 * 顶部图层画笔
	 */
	private Paint topPaint = new Paint();
	/**
	 * 进度条
	 */
	private Paint barPaint = new Paint();
	/**
	 * 圈画笔
	 */
	private Paint ringPaint = new Paint();
	/***
	 * 进度条颜色
	 */
	private int barColor=Color.parseColor("#239dda");
	
	/**
	 * 进度条宽度
	 */
	private int barWidth=10;
	
	/**
	 * 进度条外图层宽度
	 */
	private int ringWidth=1;
	/***
	 * 进度条与内环距离
	 */
	private int ringGap=22;
	/**
	 * 圈颜色
	 */
	private int ringColor=Color.parseColor("#e6e4e5");
	/**
	 * 圈外框数量
	 */
	private int ringNum=6;
	
	/**
	 * 圈外框半径
	 */
	private int outRadius=0;
	/**
	 * 进度条图像
	 */
	private  RectF progressRectf = new RectF();
	
	/***
	 * 底部小圆角度（弧度）
	 */
	private double[] botAngle;
	/**
	 * 最大进度
	 */
	private int maxProgress = 100;
	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 开始角度
	 */
	private int startAngle = -90;
	/**
	 * 进度条跳过的角度
	 */
	private int sweepAngle = 0;
	/**
	 * 字符串文本
	 */
	private String text;
	
	
	/**
	 * 字符串文本画笔
	 */
	private Paint textPaint=new Paint();
	
	public ProgressView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);		
		// Each value below is read by its raw position in the ProgressView attribute array, with
		// the second argument used when the attribute is not set.
		TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.ProgressView,defStyle, 0);
		progress=ta.getInt(10, 0);
		// The maximum is read before setProgress runs further down, so the first sweep is computed
		// against the configured maximum rather than the field default.
		maxProgress=ta.getInt(11, 100);
		
		barWidth=ta.getDimensionPixelOffset(9, 8);
		barColor=ta.getColor(8, Color.parseColor("#239dda"));
		
		
		botColor=ta.getColor(6, Color.parseColor("#2e2e2e"));
		botRadius=ta.getDimensionPixelOffset(7, 5);
		
		ringColor=ta.getColor(0, Color.parseColor("#f3f3f3"));
		ringWidth=ta.getDimensionPixelOffset(1, 1);
		ringGap=ta.getDimensionPixelOffset(3, 22);
		
		bottomColor=ta.getColor(5, Color.parseColor("#7fcff0"));
		topColor=ta.getColor(4, Color.WHITE);
		
		int numOfRing=ta.getInt(2, 6);
		// Ring count is applied before the angle array is read, because setRingNum allocates
		// botAngle and setBotAngle checks lengths against ringNum.
		setRingNum(numOfRing);
		
		// Text may be a literal or a string reference; if getText yields nothing the resource id
		// is tried, and if both are absent text stays null and onDraw skips it.
		CharSequence s = ta.getText(13);
		if(s!=null){
			text=s.toString();
		}else{
			int stringID=ta.getResourceId(13, 0);
			if(stringID!=0)
				text=getResources().getString(stringID);
		}
		
		
		int textColor=ta.getColor(15, Color.BLACK);
		int textSize=ta.getDimensionPixelSize(14, 15);		
		
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		
		// The referenced integer array holds dot angles in degrees; a length other than the ring
		// count makes setBotAngle throw IllegalArgumentException out of the constructor.
		int angleRef=ta.getResourceId(12, 0);
		if(angleRef!=0){
			int[] angleDeg=getResources().getIntArray(angleRef);
			setBotAngle(angleDeg);
		}
		
		ta.recycle();
		
		
		
		setProgress(progress);
		barPaint.setStrokeWidth(barWidth);		
		ringPaint.setStrokeWidth(ringWidth);
		
		botPaint.setColor(botColor);
		bottomPaint.setColor(bottomColor);
		topPaint.setColor(topColor);
		barPaint.setColor(barColor);
		ringPaint.setColor(ringColor);
		
		
		botPaint.setStyle(Paint.Style.FILL);
		bottomPaint.setStyle(Paint.Style.FILL);
		topPaint.setStyle(Paint.Style.FILL);
		barPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStyle(Paint.Style.STROKE);
		
		botPaint.setAntiAlias(true);
		bottomPaint.setAntiAlias(true);
		topPaint.setAntiAlias(true);
		barPaint.setAntiAlias(true);
		ringPaint.setAntiAlias(true);
	}
	
	public ProgressView(Context context,AttributeSet attrs){
		this(context,attrs,0);
	}
	
	public ProgressView(Context context){
		this(context,null);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		centerX = width/2;
		centerY = height/2;
		// Outer radius is half the smaller side so the dial fits: a 300 by 200 view gets center
		// (150, 100) and outRadius 100.
		outRadius=(width>height?height:width)/2;
	}
	
	/**
	 * 获得进度条宽度
	 * @return
	 */
	public int getBarWidth() {
		return barWidth;
	}

	/**
	 * 设置进度条宽度
	 * @param barWidth
	 */
	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}
	/**
	 * 获得上下层圈宽度
	 * @return
	 */
	public int getRingWidth() {
		return ringWidth;
	}
	/**
	 *  设置圈宽度
	 * @param ringWidth
	 */
	public void setRingWidth(int ringWidth) {
		this.ringWidth = ringWidth;
	}
	/**
	 *  获得上下层圈之间的宽度
	 * @return
	 */
	public int getRingGap() {
		return ringGap;
	}
	/**
	 *  设置上下层圈之间的宽度
	 * @param ringGap
	 */
	public void setRingGap(int ringGap) {
		this.ringGap = ringGap;
	}
	/**
	 *  获得圈的数目
	 * @return
	 */
	public int getRingNum() {
		return ringNum;
	}
	/**
	 * 设置圈的数目
	 * @param ringNum
	 */
	public void setRingNum(int ringNum) {
		if(ringNum<0)
			ringNum=0;
		this.ringNum = ringNum;
		// A fresh array of zeros replaces earlier angles, so after a count change every dot sits
		// at the top until angles are set again.
		botAngle=new double[ringNum];
	}

	/**
	 * 设置进度
	 * @param progress  进度
	 */
	public void setProgress(int progress){
		this.progress=progress;

		// Integer arithmetic truncates: progress 25 of 100 gives 90 degrees, and 33 of 100 gives
		// 11880 / 100 = 118.
		sweepAngle = progress * 360 / maxProgress;
		invalidate();
	}
	
	/**
	 * 设置最大进度
	 * @param progress
	 */
	public void setMaxProgress(int progress){
		this.maxProgress=progress;

		sweepAngle = this.progress * 360 / maxProgress;
		invalidate();
	}
	
	/**
	 * 获得进度值
	 * @return
	 */
	public int getProgress(){
		return progress;
	}
	/**
	 * 获得最大进度值
	 * @return
	 */
	public int getMaxProgress(){
		return maxProgress;
	}
	/**
	 * 获得底部前景色
	 * @return
	 */
	public int getBottomColor() {
		return bottomColor;
	}

	/**
	 * 设置底部前景色
	 * @param bottomColor
	 */
	public void setBottomColor(int bottomColor) {
		this.bottomColor = bottomColor;
		bottomPaint.setColor(this.bottomColor);
		invalidate();
	}
	/**
	 * 获得上层背景色
	 * @return
	 */
	public int getTopColor() {
		return topColor;
	}
	/**
	 *  设置上层背景色
	 * @param topColor
	 */
	public void setTopColor(int topColor) {
		this.topColor = topColor;
		topPaint.setColor(this.topColor);
		invalidate();
	}
	/**
	 * 获得进度条颜色
	 * @return
	 */
	public int getBarColor() {
		return barColor;
	}
	/**
	 * 设置进度条颜色
	 * @param barColor
	 */
	public void setBarColor(int barColor) {
		this.barColor = barColor;
		barPaint.setColor(this.barColor);
		invalidate();
	}
	/**
	 * 获得圈的颜色
	 * @return
	 */
	public int getRingColor() {
		return ringColor;
	}

	/**
	 * 设置圈的颜色
	 * @param ringColor
	 */
	public void setRingColor(int ringColor) {
		this.ringColor = ringColor;
		ringPaint.setColor(this.ringColor);
		invalidate();
	}

	/**
	 * 获得底部小圆颜色
	 * @return
	 */
	public int getBotColor() {
		return botColor;
	}

	/**
	 * 设置底部小圆颜色
	 * @param botColor
	 */
	public void setBotColor(int botColor) {
		this.botColor = botColor;
		botPaint.setColor(this.botColor);
		invalidate();
	}
	/**
	 * 获得小圆角度
	 * @return
	 */
	public double[] getBotAngle() {
		return botAngle;
	}

	/**
	 * 设置小圆角度
	 * @param botAngle 弧度
	 */
	public void setBotAngle(double[] botAngle) {
		if(botAngle.length!=ringNum)
			throw new IllegalArgumentException("the size of parameter double array is not equals "+ringNum);
		// The caller's array is stored by reference, so later changes to it appear on the next
		// redraw.
		this.botAngle = botAngle;
		
	}
	
	/**
	 * 设置小圆角度
	 * @param botAngleDeg 角度
	 */
	public void setBotAngle(int[] botAngleDeg){
		if(botAngleDeg.length!=ringNum)
			throw new IllegalArgumentException("the size of parameter double array is not equals "+ringNum);
		
		// Each degree value is converted to radians in place in the array allocated by setRingNum,
		// so 90 becomes about 1.571.
		for(int i=0;i<ringNum;i++){		
			botAngle[i]=Math.toRadians(botAngleDeg[i]);
		}	
	}
	
	
	/**
	 * 获得进度条上的文字
	 * @return
	 */
	public String getText(){
		return text;
	}
	
	/**
	 * 设置字符串文本
	 * @param text
	 */
	public void setText(String text){
		this.text=text;
		this.invalidate();
	}
	/**
	 * 获得文字颜色
	 * @return
	 */
	public int getTextColor(){
		return textPaint.getColor();
	}
	/**
	 * 设置文字颜色
	 *@param textColor 颜色的ARGB值 
	 */
	public void setTextColor(int textColor){
		textPaint.setColor(textColor);
	}
	/**
	 * 设置文字颜色
	 * @param colorRes  资源ID
	 */
	public void setTextResColor(int colorRes){
		textPaint.setColor(getResources().getColor(colorRes));
		invalidate();
	}
	/**
	 * 获得文字大小
	 * @return
	 */
	public float getTextSize(){
		return textPaint.getTextSize();
	}
	
	/**
	 * 设置文字大小
	 * @param textSize
	 */
	public void setTextSize(float textSize){
		textPaint.setTextSize(textSize);
	}
	


	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);		
		// The outermost ring is inset by the dot radius so dots centred on it stay inside the
		// view.
		int r=outRadius-botRadius;
		int rr;
		//画圈和小圆
		for(int i=0;i<ringNum;i++){
			canvas.drawCircle(centerX,centerY,r, ringPaint);
			// x uses sine and y uses negative cosine, so angle 0 puts the dot at the top of its
			// ring and larger angles move it clockwise, with pi/2 at the right.
			canvas.drawCircle((float)(centerX+Math.sin(botAngle[i])*r), (float)(centerY-Math.cos(botAngle[i])*r), botRadius, botPaint);
			
			r-=ringGap;
		}
		// Another one and a half gaps are cleared before the disc: with outRadius 200, botRadius
		// 5, three rings and ringGap 22, rings sit at 195, 173 and 151, the loop leaves 129, and
		// the disc radius is 129 - 33 = 96.
		r=(int) (r-1.5*ringGap);
		//画进度条背景
		canvas.drawCircle(centerX, centerY, r, bottomPaint);
		//画进度条
		progressRectf.set(centerX - r , centerY - r , centerX + r,
		centerY + r );
		// Canvas angles run clockwise from 3 o'clock, so a start of -90 begins the wedge at 12
		// o'clock, and useCenter true closes it as a pie slice.
		canvas.drawArc(progressRectf, startAngle, sweepAngle, true, barPaint);
		
		//画圆形上层
		rr = r - barWidth;
		// This disc covers all but an outer band barWidth thick; in the example above barWidth 8
		// leaves radii 88 to 96 showing.
		canvas.drawCircle(centerX, centerY, rr, topPaint);
		
		//画文字
		if (text != null) {
			float textWidth = textPaint.measureText(text); //  计算字符串长度，以至于让文字居中显示  
	        // Half the ascent-to-descent height minus the descent moves the baseline so the text's
	        // vertical middle lands on the center.
	        float verticalOffset = (textPaint.descent()-textPaint.ascent())/2-textPaint.descent();  
	        canvas.drawText(text, getWidth() /2 -textWidth / 2, getHeight() / 2 + verticalOffset, textPaint);
		}

	}	

}
