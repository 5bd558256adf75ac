/*
 * Custom view that draws a three-part ring chart with a leader line and a percentage label for
 * each part. The three setters store each part's share of max, which sizes the arcs, together with
 * a separate number printed in its label. None of the setters redraws, so the caller must
 * invalidate afterwards. onDraw draws a gray and a white outline ring, then red, green and yellow
 * arcs clockwise from the top, and finally the three labels. Ring size, label distances and text
 * size come from layout attributes; max is fixed at 100 until setMax changes it.
 */
package com.zb.gaokao.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.util.Util;

/**
 * The lint check is suppressed because onDraw builds a RectF and three text paints on every frame.
 */
@SuppressLint("DrawAllocation")
public class CircleProgress extends View {
    public static final int STROKE = 0;
    public static final int FILL = 1;
    
    private Paint paintGray=new Paint();
    private Paint paintWhite=new Paint();
    private Paint paintRed=new Paint();
    private Paint paintGreen=new Paint();
    private Paint paintYellow=new Paint();
    private Paint paintTrans=new Paint();

    private int progress;
    private int max;
    
    /**
     * Shares of max for the three parts. Red and green set the arc sweeps, while the yellow arc
     * always takes whatever is left of the circle. thirdPersent only decides whether anything is
     * drawn and which side the green label goes.
     */
    private int firstPersent=0;
    private int secondPersent=0;
    private int thirdPersent=0;
    
    /**
     * Numbers printed in the labels as they are, independent of the arc sizes.
     */
    private int thirdPercentNum=0;
    private int firstPercentNum=0;
    private int secondPercentNum=0;
    
    private int lineLength=130;
    private int period=10;
    private int textSize=25;
    private int lineWidth=3;
    
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float roundWidth;
    private float roundRedius;
    private int style;
    

    public int getThirdPersent() {
        return thirdPersent;
    }

    public void setThirdPersent(int thirdPersent,int thirdPercentNum) {
        this.thirdPersent = thirdPersent;
        this.thirdPercentNum = thirdPercentNum;
    }

    public void setFirstPersent(int firstPersent, int firstPercentNum) {
        this.firstPersent = firstPersent;
        this.firstPercentNum = firstPercentNum;
    }

    public void setSecondPersent(int secondPersent, int secondPercentNum) {
        this.secondPersent = secondPersent;
        this.secondPercentNum = secondPercentNum;
    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index within the RoundProgressBar styleable. Each read has a
        // default that is used when the attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundWidth = mTypedArray.getDimension(2, 15);
        max=100;                                                        //控制比例
        style=0;
        roundRedius = mTypedArray.getDimension(3,500);         //圆环大小
        
        lineLength=(int)mTypedArray.getDimension(7,130);        //线的距离
        period=(int)mTypedArray.getDimension(6,10);             //文字和线的距离
        textSize=(int)mTypedArray.getDimension(4,25); 
        lineWidth=3;     //线的宽度   
        // Recycling hands the TypedArray back for reuse, so every value must be read before this
        // line.
        mTypedArray.recycle();
        
    }
    
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // If all three shares are zero the view stays empty. If any share is nonzero the whole
        // chart is drawn, including labels for parts that are zero.
        if(firstPersent!=0||secondPersent!=0||thirdPersent!=0){
            
            /**
             * 画最外层的大圆环
             */
            int centre = getWidth() / 2; //获取圆心的x坐标
            int centreY=getHeight()/2;
            // With the default roundRedius 500 and roundWidth 15, the radius is (int)(500 - 7.5) =
            // 492.
            int radius = (int) (roundRedius - roundWidth / 2); //圆环的半径
            paintGray.setColor(getResources().getColor(R.color.trans_gray)); //设置圆环的颜色
            paintGray.setStyle(Paint.Style.STROKE); //设置空心
            paintGray.setStrokeWidth(roundWidth); //设置圆环的宽度
            paintGray.setAntiAlias(true);  //消除锯齿 
            canvas.drawCircle(centre, centreY, radius, paintGray);  //画出圆环
            
            paintWhite.setColor(getResources().getColor(R.color.white)); //设置圆环的颜色
            paintWhite.setStyle(Paint.Style.STROKE); //设置空心
            paintWhite.setStrokeWidth(roundWidth); //设置圆环的宽度
            paintWhite.setAntiAlias(true);  //消除锯齿 
            // The white ring sits half a stroke inside the gray one.
            canvas.drawCircle(centre, centreY, radius-roundWidth/2, paintWhite);  //画出圆环
            
            /**
             * 画圆弧 ，画圆环的进度 
             */
            paintRed.setColor(getResources().getColor(R.color.red_progress));  //设置进度的颜色
            paintRed.setStyle(Paint.Style.STROKE);
            paintRed.setStrokeWidth(roundWidth*3);  
            paintRed.setAntiAlias(true);
            
            paintYellow.setColor(getResources().getColor(R.color.yellow_progress));  //设置进度的颜色
            paintYellow.setStyle(Paint.Style.STROKE);
            paintYellow.setStrokeWidth(roundWidth*3);  
            paintYellow.setAntiAlias(true);
            
            paintGreen.setColor(getResources().getColor(R.color.green_progress));  //设置进度的颜色
            paintGreen.setStyle(Paint.Style.STROKE);
            paintGreen.setStrokeWidth(roundWidth*3);  
            paintGreen.setAntiAlias(true);
            
            
            // Coloured arcs run 3*roundWidth inside the outline, with a stroke three times as
            // wide. With the defaults, r = 492 - 45 = 447 and the stroke is 45.
            float r=radius-roundWidth*3;
            RectF oval = new RectF(centre - r, centreY - r, centre + r, centreY + r);  //用于定义的圆弧的形状和大小的界限
    
            // Sweeps are whole degrees from integer division. max must be above zero, or this
            // throws. Example: shares 30 and 50 give 108 and 180.
            int arcFirst=firstPersent*360/max;
            int secondArc=secondPersent*360/max;
            
            // Red starts at the top (-90), green starts where red ends, and yellow covers the
            // rest, so together they always close the ring. Example: red runs -90 to 18, green 18
            // to 198, and yellow 198 to 270 with sweep 72.
            canvas.drawArc(oval, -90,  arcFirst , false, paintRed);  //根据比例画圆弧
            canvas.drawArc(oval, arcFirst-90,  secondArc , false, paintGreen);  //根据比例画圆弧
            canvas.drawArc(oval, secondArc+arcFirst-90, 360-arcFirst-secondArc , false, paintYellow);  //剩余部分画圆弧
            
            double redius=radius;
            // Label angles are the midpoints of the segments, counted from where red starts; the
            // integer halves are taken before widening to double. With sweeps 108 and 180: red is
            // 54, green is 144 + 54 = 198, and yellow is 360 - 36 = 324.
            double arcfirst=arcFirst/2;   //红色标注线的角度
            double arcSecond=(arcFirst+secondArc)/2+arcFirst/2;   //绿色标注线的角度
            double arcThrid=360-(360-arcFirst-secondArc)/2;  //黄色标注线的角度
            
            L.e("........arcfirst........."+arcfirst);
            L.e("........arcSecond........."+arcSecond);
            L.e("........arcThrid........."+arcThrid);
            
            Paint piantTextRed=new Paint();
            piantTextRed.setTextSize(textSize);
            piantTextRed.setColor(getResources().getColor(R.color.red_progress));
            piantTextRed.setStrokeWidth(lineWidth);

            
            // When the first two parts are both small, the red line is drawn 50 units further out
            // so its label does not overlap the green one.
            if(firstPersent<=10&&secondPersent<=10){
                // Each leader line runs from 30 units inside the ring radius out to period beyond
                // it, then turns horizontal for lineLength. The text starts period past the bend
                // and period above it.
                int[] xyFirst=Util.getXY(arcfirst,centre,centreY,redius-30);   //起始点
                int[] xyFirstEnd=Util.getXY(arcfirst,centre,centreY,period+redius+50);  //第一条线结束点
                canvas.drawLine(xyFirst[0], xyFirst[1], xyFirstEnd[0], xyFirstEnd[1], piantTextRed);  //画第一条线
                canvas.drawLine(xyFirstEnd[0], xyFirstEnd[1], xyFirstEnd[0]+lineLength, xyFirstEnd[1], piantTextRed);
                canvas.drawText("冲刺"+" "+firstPercentNum+"%", xyFirstEnd[0]+period, xyFirstEnd[1]-period, piantTextRed);
            }else{
                int[] xyFirst=Util.getXY(arcfirst,centre,centreY,redius-30);   //起始点
                int[] xyFirstEnd=Util.getXY(arcfirst,centre,centreY,period+redius);  //第一条线结束点
                canvas.drawLine(xyFirst[0], xyFirst[1], xyFirstEnd[0], xyFirstEnd[1], piantTextRed);  //画第一条线
                canvas.drawLine(xyFirstEnd[0], xyFirstEnd[1], xyFirstEnd[0]+lineLength, xyFirstEnd[1], piantTextRed);
                canvas.drawText("冲刺"+" "+firstPercentNum+"%", xyFirstEnd[0]+period, xyFirstEnd[1]-period, piantTextRed);
            }
            
            Paint piantTextGreen=new Paint();
            piantTextGreen.setTextSize(textSize);
            piantTextGreen.setColor(getResources().getColor(R.color.green_progress));
            piantTextGreen.setStrokeWidth(lineWidth);
            
            int[] xySec=Util.getXY(arcSecond,centre,centreY,redius-30);   //绿色的起始点
            int[] xySecEnd=Util.getXY(arcSecond,centre,centreY,redius+period);  //绿色的结束点
            canvas.drawLine(xySec[0], xySec[1], xySecEnd[0], xySecEnd[1], piantTextGreen);  //画绿色的线
            
            // The green label turns left when red plus green reach at least half and red plus the
            // third share are at most half; otherwise it points right. Example: shares 30, 50 and
            // 20 give 80 and 50, so the label goes left.
            if((firstPersent+secondPersent)>=50&&(firstPersent+thirdPersent)<=50){
                canvas.drawLine(xySecEnd[0], xySecEnd[1],xySecEnd[0]-lineLength,  xySecEnd[1], piantTextGreen);
                canvas.drawText("稳妥"+" "+secondPercentNum+"%",xySecEnd[0]-lineLength+period, xySecEnd[1]-period, piantTextGreen);
            }else{
                canvas.drawLine(xySecEnd[0], xySecEnd[1], xySecEnd[0]+lineLength, xySecEnd[1], piantTextGreen);
                canvas.drawText("稳妥"+" "+secondPercentNum+"%", xySecEnd[0]+period, xySecEnd[1]-period, piantTextGreen);
            }
            
            
            
            Paint piantTextYellow=new Paint();
            piantTextYellow.setTextSize(textSize);
            piantTextYellow.setStrokeWidth(lineWidth);
            piantTextYellow.setColor(getResources().getColor(R.color.yellow_progress));
            
            int[] xyThr=Util.getXY(arcThrid,centre,centreY,redius-30);   //黄色的起始点
            int[] xyThrEnd=Util.getXY(arcThrid,centre,centreY,redius+period);  //黄色的结束点
            
            
            canvas.drawLine(xyThr[0], xyThr[1], xyThrEnd[0], xyThrEnd[1], piantTextYellow);  //画黄色线
            // The yellow label always points left. Its text starts period to the right of the
            // horizontal line's far end.
            canvas.drawLine(xyThrEnd[0], xyThrEnd[1], xyThrEnd[0]-lineLength, xyThrEnd[1], piantTextYellow);
            canvas.drawText("保底"+" "+thirdPercentNum+"%", xyThrEnd[0]-lineLength+period, xyThrEnd[1]-period, piantTextYellow);
        }
    }
    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero passes this check, but onDraw divides by max, so a zero max makes drawing throw an
        // ArithmeticException once any share is nonzero.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative progress throws, and values above max are clamped. Example: with max 100,
        // setProgress(150) stores 100.
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }
        
    }
}
