/*
 * Custom view for a level from 0 to 100. It draws a gray ring tinted by a red arc whose sweep
 * follows the level, with a white bulb bitmap beneath it whose opacity and percent label also
 * follow the level. mLastAbsY, the vertical offset inside the bulb, is the single state; bulb and
 * bulbArc are derived from it in seekBulb and setBulbAt. A touch down inside the middle half of
 * the ring's width starts a drag, and listeners get start, changing and stop calls.
 */
package com.views.view.bulbview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nie.showbox.R;

/**
 * 灯泡一样的调整器
 */
public class BulbLayerView extends View {

    /**
     * Gates the verbose log output written by logv.
     */
    static final boolean DEBUG = true;

    BulbChangeListener onBulbChangeListener;

    /**
     * Floor for the bulb's paint opacity; 0.12 times 255 rounds to 31.
     */
    private static float MIN_LAYER_ALPHA=.12f;

    Drawable bulbDrawable;
    int layerColor;

    /** 底部图片 */
    Bitmap bmwhitebulb;
    Bitmap bmgrayring;

    private int mBulbWidth=0;
    private int mBulbHeight=0;

    /**
     * Reset in initAttr to half the ring height; the bulb is drawn from this top offset and
     * touches are measured from it.
     */
    private int mBulbMarginTop=100;
    /**
     * Level as a percent, shown by the label; it stays 0 until seekBulb or setBulbAt computes it.
     */
    private float bulb=0;
    /**
     * Arc sweep in degrees, 0 to 180 for levels 0 to 100.
     */
    private float bulbArc=0;
    private int mAvailableWidth;
    private int mAvailableHeight;


    public BulbLayerView(Context context) {
        super(context);
        initAttr(context);
    }

    public BulbLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context);
    }

    public BulbLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context);
    }

    private void initAttr(Context context) {
        Resources resources = context.getResources();
        // The drawable's minimum size only feeds the radius in onMeasure.
        bulbDrawable = resources.getDrawable(R.drawable.icon_bulb_radius);
        mBulbHeight = bulbDrawable.getMinimumHeight();
        mBulbWidth = bulbDrawable.getMinimumWidth();
        //TODO 考虑使用ARGB 参照RGB
        layerColor = Color.parseColor("#ef0320");

        bmwhitebulb= BitmapFactory.decodeResource(resources,R.drawable.icon_bulb_white);
        bmgrayring= BitmapFactory.decodeResource(resources,R.drawable.icon_bulb_light_gray);

        mBulbMarginTop=bmgrayring.getHeight()/2;

        // This start value lies past the bulb's bottom. For example, with a 200 px ring and a 300
        // px bulb it is 410, which gives a proportion of -0.37, so the opacity rests at its floor.
        mLastAbsY=mBulbMarginTop+bmwhitebulb.getHeight()+10;

        requestLayout();
    }
    /**
     * Distance from the bulb's top in pixels; a smaller value means a higher level.
     */
    private double mLastAbsY;

    /**
     * onDraw之前调用这里
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max_bulb_length=(mBulbHeight>mBulbWidth?mBulbHeight:mBulbWidth);

        // The radius is the drawable's diagonal plus a quarter of its longer side, using integer
        // division. For example, 100 gives 141.42 plus 25, which rounds to 166.
        mRadius=(int)Math.round((Math.sqrt(Math.pow(max_bulb_length,2.)*2)+max_bulb_length/4));

        mAvailableWidth=mRadius*2;
        mAvailableHeight=mRadius;

        // The width is the spec size as given, and the height is half the ring plus the bulb, so
        // the bulb ends at the bottom edge.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),bmwhitebulb.getHeight()+bmgrayring.getHeight()/2);
        mCenterX=mAvailableHeight;
        mCenterY=mAvailableHeight;

        logv("w:" + mAvailableWidth + " ,h:" + mAvailableHeight + " ,R:" + mRadius);
    }

    private int mRadius;
    private int mCenterX;
    private int mCenterY;

    float layerAlpha=MIN_LAYER_ALPHA;
    final int saveFlags=Canvas.MATRIX_SAVE_FLAG |
            Canvas.CLIP_SAVE_FLAG |
            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
            Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    @Override
    public void draw(Canvas canvas) {
        // The ring layer is drawn before the bulb layer, so the bulb and its label sit on top.
        super.draw(canvas);

        drawLayerGray(canvas);

        drawLayerBulb(canvas);
    }

    private void drawTextBulb(Canvas canvas) {
        Paint brushstroke=new Paint();
        brushstroke.setAntiAlias(true);
        brushstroke.setTextSize(70);
        brushstroke.setColor(Color.WHITE);
        brushstroke.setAlpha(180);

        String bulbTempTxt=Math.round(bulb)+" %";


        float measureText = brushstroke.measureText(bulbTempTxt);

        // Centres the label horizontally by its measured width.
        float f = getWidth() / 2 - measureText / 2;

        // The label's baseline sits 70 px below the ring's height.
        float textBulbY=bmgrayring.getHeight() + 70;

        canvas.drawText(bulbTempTxt, f, textBulbY, brushstroke);
    }

    private final void drawTextMinMax(Canvas canvas){
        Paint brushstroke=new Paint();
        brushstroke.setAntiAlias(true);
        brushstroke.setTextSize(30);
        brushstroke.setColor(Color.WHITE);
        brushstroke.setAlpha(180);

        final String strMin="Min";
        final String strMax="Max";

        float textMinMaxY =mAvailableHeight;

        // Aligns "Min" with the ring's left edge and right-aligns "Max" to its right edge, both on
        // the baseline at mAvailableHeight.
        float textMinX=(getWidth()- bmgrayring.getWidth()) / 2;
        float textMaxX=(getWidth()+ bmgrayring.getWidth()) / 2-brushstroke.measureText(strMax);

        canvas.drawText(strMin, textMinX, textMinMaxY, brushstroke);
        canvas.drawText(strMax, textMaxX, textMinMaxY, brushstroke);
    }

    private void drawLayerBulb(Canvas canvas){
        Bitmap resource = bmwhitebulb;
        Paint layerPainter = new Paint();

        // The layer spans x from 0 to mAvailableWidth, so only what falls inside that band is
        // kept.
        canvas.saveLayer(0, 0, mAvailableWidth, getHeight(), null, saveFlags);
        // The level-based opacity applies to the bulb bitmap only; the label uses its own paint.
        layerPainter.setAlpha(getLayerAlpha());
        canvas.drawBitmap(resource, (getWidth() - resource.getWidth()) / 2, mBulbMarginTop, layerPainter);
        drawTextBulb(canvas);
        canvas.restore();
    }

    private void drawLayerGray(Canvas canvas){

        int saveFlags = Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG;

        Bitmap resource;
        Paint layerPainter;

        // 创建了一块新的canvas层,在这个层上面所做的修改都会在调用restore时绘制到原始的canvas上
        canvas.saveLayer(0, 0, getWidth(), mAvailableHeight + 50, null, saveFlags);

        resource = bmgrayring;
        layerPainter = new Paint();

        //画圆形圈
        canvas.drawBitmap(resource, (getWidth() - resource.getWidth()) / 2, (mAvailableHeight - resource.getHeight()) / 2, layerPainter);


        //画弧形层
        Paint layerPainterRed = new Paint();
        layerPainterRed.setColor(Color.parseColor("#ef0320"));// 绘制用圆形来裁切位图的区域.
        // With SRC_ATOP, the red fills only pixels the ring already covers in this layer. It
        // therefore tints the ring instead of painting a full wedge, which is why the ring gets
        // its own layer.
        layerPainterRed.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        RectF rcRed = new RectF();
        rcRed.left = 0;
        rcRed.top = 0;
        rcRed.right = mAvailableWidth;
        rcRed.bottom = mAvailableHeight * 2;//这里为什么是两倍,无法解释
        // This second assignment wins, so the oval's height is 2.5 times the ring height.
        rcRed.bottom = bmgrayring.getHeight()*2+bmgrayring.getHeight()/2;
        // The sweep starts at the oval's left point (-180) and runs clockwise. For example, level
        // 50 gives 90 degrees, which reaches the top.
        canvas.drawArc(rcRed, -180*1f, bulbArc * 1f, true, layerPainterRed);//true变成false将无法绘制边缘以上的废除区域剪裁

        //文字绘制

        drawTextMinMax(canvas);

        canvas.restore();
    }

    private final int minTextHeight=50;
    private final int maxTextHeight=50;

    private void drawLayerRed(Canvas canvas) {
        canvas.saveLayer(0, 0, mAvailableWidth, mAvailableHeight, null, saveFlags);
        Bitmap resource= BitmapFactory.decodeResource(getResources(),R.drawable.icon_bulb_light_red);
        Paint layerPainter = new Paint();

        canvas.drawBitmap(resource,(mAvailableWidth-resource.getWidth())/2,(mAvailableHeight-resource.getHeight())/2,layerPainter);

        //绘制渐变图形
        Paint layerPainterRed = new Paint();
        layerPainterRed.setColor(Color.BLUE);// 绘制用圆形来裁切位图的区域.
        layerPainterRed.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        RectF rcRed = new RectF();
        rcRed.left = 0;
        rcRed.top = 0;
        rcRed.right = mAvailableWidth;
        rcRed.bottom = mAvailableHeight*2;//这里为什么是两倍,无法解释
        canvas.drawArc(rcRed, -180*1f, 11*1f, true, layerPainterRed);//true变成false将无法绘制边缘以上的废除区域剪裁

        canvas.restore();
    }

    private int getThreeTimes(int src){
        int result = src;
        while (result % 3 != 0) {
            result++;
        }
        return result;
    }

    /**
     * 按高度比例计算透明度，不低于最小透明度
     */
    private final int getLayerAlpha(){
        // A proportion of 0.5 gives 128. Anything under 0.12, including the negative start value,
        // gives 31.
        float fadeRatio=(float)getProportion();
        fadeRatio = fadeRatio<MIN_LAYER_ALPHA?MIN_LAYER_ALPHA:fadeRatio;
        return Math.round(255f*fadeRatio);
    }

    /**
     * 返回高度渐变的比例
     */
    private final double getProportion(){
        // Zero offset gives 1 and an offset equal to the bulb height gives 0. For example, 75 of
        // 300 gives 0.75.
        return 1-mLastAbsY*1./bmwhitebulb.getHeight();
    }

    private void seekBulb(float x, float y,int action,boolean bClickup) {
        int bulbCenterX=(getWidth()) / 2;
        int bulbTop=mBulbMarginTop;
        int bulbHeight=bmwhitebulb.getHeight();
        int bulbBottom=bulbTop+bulbHeight;
        // On release, the last position is kept and only a redraw is asked for.
        if(!bClickup){
            double tempY=y;
            // Clamps y into the bulb: above its top gives 0, below its bottom gives the full
            // height, and in between gives the offset from the top.
            if(tempY<bulbTop){
                tempY=0;//Ymin=0 bulbPadding Top
            }else if(tempY>bulbBottom){//max bulbBottom
                tempY=bulbHeight;
            }else{
                tempY=tempY-bulbTop;//middle
            }
            mLastAbsY=Math.abs(tempY);
            // invalidate only schedules a redraw, so the fields set below are in place when
            // drawing runs.
            invalidate();
        }else{
            invalidate();
        }

        bulb=getBulb();
        // For example, an offset of 100 in a 300 px bulb gives 66.67, reported as 67, with an arc
        // of 120.
        int statuTxt=(int)Math.ceil(bulb);
        bulbArc=getBulbArc();
        layerAlpha = getLayerAlpha();
        if (action == MotionEvent.ACTION_DOWN) {
            dispatchBulbStartChanged(statuTxt, this);
        } else if (action == MotionEvent.ACTION_MOVE) {
            dispatchBulbChanging(statuTxt, this);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchBulbStopChanged(statuTxt, this);
        }
    }

    public void setBulbAt(int bulb){
        // The input is not clamped; 0 to 100 maps onto the bulb's height, and 25 in a 300 px bulb
        // gives 225. No listener is called.
        mLastAbsY=(1-bulb*1f/100)*bmwhitebulb.getHeight();
        this.bulb=getBulb();
        bulbArc=getBulbArc();
        invalidate();
    }

    /**
     * 当bulb值变化时候回调改变接口
     */
    private void dispatchBulbChanging(int mBulb,BulbLayerView bulbView) {
        // With no listener set, change events are dropped.
        if (onBulbChangeListener != null) {
            onBulbChangeListener.onChanging(mBulb,bulbView);
        }
    }


    private void dispatchBulbStartChanged(int mBulb,BulbLayerView bulbView) {
        logv("start::" + mBulb);
        if (onBulbChangeListener != null) {
            onBulbChangeListener.onStartChanged(mBulb,bulbView);
        }
    }

    private void dispatchBulbStopChanged(int mBulb, BulbLayerView bulbView){
        logv("stop::" + mBulb);
        if (onBulbChangeListener != null) {
            onBulbChangeListener.onStopChanged(mBulb,bulbView);
        }
    }

    private static final void logv(String msg) {
        if (DEBUG) Log.v("bulbView", msg);
    }

    private final float getBulb(){
        return (float)(100*getProportion());
    }

    private final float getBulbArc(){
        return (float)(180*getProportion());
    }

    /**
     * Set only by a touch down inside the valid band; it gates move and release handling.
     */
    private boolean more=false;

    /**
     * 判断x是否位于大圆环中间的可点击范围之内
     */
    private boolean isValidPointX(float x,float y) {
        float centerX=getWidth()/2;
        // The band is the middle half of the ring's width, and y is ignored. For example, a 600 px
        // view with a 400 px ring accepts x from 200 to 400.
        float quarter=bmgrayring.getWidth()/4;
        float min=centerX-quarter;
        float max=centerX+quarter;
        logv(x+","+min+" ,"+max);
        return (x>=min&&x<=max)? true:false;
    }

    /**
     * 考虑使用手指滑动动画,Handler post
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result=false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(more){
                    seekBulb(x, y, event.getAction(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(more){
                    more=false;
                    seekBulb(x,y,event.getAction(), true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if(isValidPointX(x, y)){
                    more=true;
                }else{
                    // Returning false for this down means the rest of the gesture is not delivered
                    // to this view.
                    return result;
                }
                seekBulb(x, y, event.getAction(), false);
                break;
        }
        return true;
    }

    public void setOnBulbChangeListener(BulbChangeListener onBulbChangeListener) {
        // Replaces any earlier listener; null stops the callbacks.
        this.onBulbChangeListener = onBulbChangeListener;
    }
}
