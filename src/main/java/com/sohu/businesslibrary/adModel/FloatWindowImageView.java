/*
 * Draws its image scaled to the view width and shifted vertically within the view, so a tall image
 * can scroll inside a shorter window as the caller reports positions. onDraw stores the scaled
 * image height in suitedHeight, and onSizeChanged records the view size. setTranslate combines
 * these with offSetY, the mode and the direction into transY, which the next onDraw applies.
 * Before the first draw suitedHeight is 0.
 */
package com.sohu.businesslibrary.adModel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;
import com.sohu.uilib.base.EventTag;
import com.sohu.uilib.util.UIFontUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@SkinCustomView(2)
public class FloatWindowImageView extends AppCompatImageView {
    private static final String TAG = "FloatWindowImageView";
    public static final int ORITATION_UP = 0;
    public static final int ORITATION_DOWN = 1;
    public static final int SCROLL_ABSLUTE = 0;//绝对偏移量
    private float transY;//高度偏移量
    private float transPercent;//高度偏移百分比
    private int offSetY;//偏移量
    private int showHeight;
    private int showWidth;
    private int suitedHeight;
    /**
     * Field initializers run before this body, so the value computed from the saved "fontScaleKey"
     * (default 1) replaces 1.0f. Only this constructor subscribes. A font event updates fontScale,
     * and an EVENT_TAG_SECOND event whose Integer payload equals this context's hashCode ends the
     * subscription. Failures are logged, not thrown.
     */
    public FloatWindowImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fontScale = UIFontUtil.computeFontScale(1, SPUtil.INSTANCE.getInt("fontScaleKey", 1));
        disposable = RxBus.getInstance().observeEvent(BaseEvent.class)
            .d6(new Consumer<BaseEvent>() {
                @Override
                public void accept(BaseEvent baseEvent)  {
                    try{
                        int code = baseEvent.eventType;
                        if(code== EventTag.EVENT_TAG_FIRST ){//字体大小变化
                            int way = ((int) baseEvent.code);
                            fontScale = UIFontUtil.computeFontScale(1, way);
                        }
                        else if(code==EventTag.EVENT_TAG_SECOND){
                            if(((Integer) baseEvent.payload)==context.hashCode()){
                                if(disposable!=null)
                                    disposable.dispose();
                            }
                        }
                    }
                    catch (Exception e) {
                        LogUtil.logThrowable(e);
                    }
                }
            });
    }

    private int scrollMode = SCROLL_ABSLUTE;//偏移模式，有百分比和绝对偏移两种模式
    private int oritation = ORITATION_UP;//偏移方向，有向上和向下两种情况
    private float fontScale = 1.0f;
    private Disposable disposable;
    public FloatWindowImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        //按图片宽高比计算适配后的高度
        int h = (int) (getWidth() * 1.0f / drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, showWidth, h);
        suitedHeight = h;
        canvas.save();
        // A negative transY moves the image up so a lower part shows through the view; save and
        // restore keep the shift out of later drawing.
        canvas.translate(0, transY);
        super.onDraw(canvas);
        canvas.restore();

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showWidth = w;
        showHeight = h;
    }
    public void setOFFSETY(int offSetY) {
        this.offSetY = offSetY;
    }
    public void setOritation(int oritation) {
        this.oritation = oritation;
    }
    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    /**
     *
     * @param top 顶部距离
     * @param suggestedHeight 父容器高度
     */
    public void setTranslate(int top,int suggestedHeight) {
        Drawable drawable = getDrawable();
        if (drawable == null){
            return;
        }
        // offSetY applies to both modes, and 80 dp scaled by fontScale is taken off the available
        // height.
        top+=offSetY;
        int move = top;//在某方向上移动的偏移量
        suggestedHeight = (int) ((suggestedHeight - DisplayUtil.dpToPx(80) * fontScale));
        // With scrollMode at SCROLL_ABSLUTE (0, the default), the shift is a clamped fraction of
        // the overflow. Example: top 100, reduced height 1000, showHeight 200, suitedHeight 600.
        // Up gives 100 / 800 = 0.125 and transY -50. Down gives 700 / 800 = 0.875 and transY -350.
        if(scrollMode==SCROLL_ABSLUTE){//按照偏移百分比移动
            if (oritation == ORITATION_UP) {//计算偏移的百分比
                transPercent = move * 1.0f / (suggestedHeight -showHeight);
            }
            else{
                transPercent = (suggestedHeight - move-showHeight) * 1.0f / (suggestedHeight - showHeight);
            }
            if (transPercent<=0){
                transPercent = 0;
            }
            if(transPercent>=1.0){
                transPercent = 1;
            }
            transY = -(suitedHeight - showHeight) * transPercent;
        }
        else{//按照绝对偏移移动
            float offsetY = 0;
            if (suggestedHeight - suitedHeight > 0) {//可用高度大于图片高度时，取一半差值作为偏移
                offsetY = (suggestedHeight - suitedHeight) / 2 ;
            }
            if(suggestedHeight-showHeight-offsetY<move){
                transY = showHeight - suitedHeight;
            }else if (move < 0) {
                transY = 0;
            } else {
                if (oritation == ORITATION_UP) {
                    transY = suggestedHeight - move - suitedHeight - offsetY;
                }
                else{//如果是向下滑动
                    transY = suggestedHeight-move - suitedHeight - offsetY;
                }
            }
            // In this mode the image is never moved below the view's top edge.
            if (transY>0){
                transY=0;
            }
        }
        // The new transY takes effect only when onDraw runs again.
        invalidate();
    }
}
