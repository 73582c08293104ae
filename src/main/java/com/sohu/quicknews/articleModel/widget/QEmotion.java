/*
 * A vertical emotion cell with an icon, a description and a count badge, sized to a quarter of the
 * screen width less 32dp. Counts arrive as strings through setEmotionCount. A number is shown with
 * negatives clamped to 0 and is kept in mCount; any other non-empty text is shown as a styled
 * hint. increaseCount and decreaseCount read mCount back, step it by one and restyle the badge,
 * and both the text and the style updates are posted 250 ms later. startAnimation stores a
 * one-shot listener, then on the main thread pulses the icon and floats the add label upward,
 * calling the listener when that movement ends.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;

public class QEmotion extends LinearLayout {
    /**
     * Message code that the main-looper handler turns into both the icon pulse and the add-label
     * animation.
     */
    private final static int MSG_EMOTION_ANIM_START = 1;
    private TextView mEmotionCountTop;

    /*
     * 表情对应的标示符。*/
    private int mId;
    private TextView mEmotionDescribe;
    private ImageView mEmotionIcon;
    private TextView mEmotionAddAnim;
    /**
     * Last numeric count as a decimal string, never negative; null until the first numeric
     * setEmotionCount, and left unchanged when non-numeric text is passed.
     */
    private String mCount;

    private LinearLayout imageLayout;

    /**
     * Called once when the add label's movement ends and then cleared; a second startAnimation
     * before that replaces the pending listener.
     */
    private EmotionAnimationListener mEmotionAnimationListener;
    private Context mContext;

    /**
     * Bound to the main looper so the animations start on the UI thread whichever thread calls
     * startAnimation.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_EMOTION_ANIM_START) {
                startEmotionAnimation();
                startIncreaseAnimation();
            }
            super.handleMessage(msg);
        }
    };

    public QEmotion(Context context) {
        super(context);
        init(context);
    }

    public TextView getmEmotionCountTop() {
        return mEmotionCountTop;
    }

    public void setmEmotionCountTop(TextView mEmotionCountTop) {
        this.mEmotionCountTop = mEmotionCountTop;
    }

    private void init(Context context) {

        // The add label moves up by 2.8 of its own heights and the icon scales to 1.2, so both
        // need to draw outside their parents' bounds.
        setClipChildren(false);
        setClipToPadding(false);

        mContext = context;
        inflate(context, R.layout.layout_emotion_vertical, this);

        mEmotionCountTop = (TextView) findViewById(R.id.emotion_count_top);
        mEmotionDescribe = (TextView) findViewById(R.id.emotion_describe);
        mEmotionIcon = (ImageView) findViewById(R.id.emotion_icon);
        mEmotionAddAnim = (TextView) findViewById(R.id.emotion_add_anim);
        imageLayout = (LinearLayout) findViewById(R.id.emotion_icon_layout);


        //设置大小
        int emotionWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32)) / 4;//单个表情的宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.width = emotionWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams mEmotionCountTopParams = (RelativeLayout.LayoutParams) mEmotionCountTop.getLayoutParams();
        // Places the badge's left edge at the middle of the icon column plus 10 px, so 133 px for
        // a 246 px cell.
        mEmotionCountTopParams.setMargins(10 + emotionWidth / 2, 0, 0, 0);
        mEmotionCountTop.setLayoutParams(mEmotionCountTopParams);

    }

    public void setEmotionDescribe(String describe) {
        if(mEmotionDescribe != null)
            mEmotionDescribe.setText(describe);
    }

    public void setEmotionCount(final String count) {
        try {
            final int numberValue;
            numberValue = Integer.parseInt(count);

            if (mEmotionCountTop != null)
                //如果是负数的时候显示为0
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: "-3" shows as 0.
                        mEmotionCountTop.setText(StringUtil.formatNumberZh(numberValue < 0 ? 0 : numberValue));
                        mEmotionCountTop.setVisibility(VISIBLE);
                    }
                }, 250);
            // mCount is updated at once, even though the text appears later, so an increaseCount
            // right after this call reads the new value.
            mCount = numberValue < 0 ? 0 + "" : numberValue + "";
        } catch (Exception e) {
            if (count != null && !"".equals(count)) {
                mEmotionCountTop.setText(count);
                //设置自定义的背景
                mEmotionCountTop.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.qexperssion_hint));
                mEmotionCountTop.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
            } else {
                // Null or empty input hides the badge but keeps its space in the layout.
                mEmotionCountTop.setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * The count is read back from mCount, the last numeric count given to setEmotionCount.
     * An unset count counts as 0.
     */
    public void increaseCount() {
        int count = 0;
        if (mCount != null && mCount.length() != 0)
            count = Integer.parseInt(mCount);
        // Example: mCount "5" becomes "6", shown with the selected badge drawable and H8 style.
        setEmotionCount((count + 1) + "");
        setEmotionCountColor(R.color.Gray1, R.color.Gray1, R.style.H8, R.style.H8, R.drawable.qexperssion_selected);
    }

    public void decreaseCount() {
        int count = 0;
        if (mCount != null && mCount.length() != 0)
            count = Integer.parseInt(mCount);
        // Example: from "0" this passes "-1", which is shown and stored as 0.
        setEmotionCount((count - 1) + "");
        setEmotionCountColor(R.color.cl_text_level2, R.color.cl_text_level2, R.style.T6, R.style.T6, R.drawable.qexperssion_unselected);
    }

    public void setEmotionIcon(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        // A resource that cannot be decoded gives null, and the previous image stays.
        if(bitmap != null)
            mEmotionIcon.setImageBitmap(bitmap);
    }

    /**
     * Overload of View.setId(int) that parses a decimal string into mId; a non-numeric string
     * throws NumberFormatException.
     */
    public void setId(String id) {
        mId = Integer.parseInt(id);
    }

    public int getEmotionId() {
        return mId;
    }

    public String getEmotionCount() {
        // Gives an empty string until a numeric count has been set.
        return mCount == null ? "" : mCount;
    }

    /**
     * resId, resStyle and resDrawable style the count badge; desId and desStyle style the
     * description.
     */
    public void setEmotionCountColor(final int resId, final int desId, final int resStyle, final int desStyle, final int resDrawable) {
        if (mEmotionCountTop != null) {
            // Posted with the same 250 ms delay after the count text, so this runnable runs after
            // the text is set.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEmotionCountTop.setTextColor(InfoNewsSkinManager.getColor(resId));
                    mEmotionDescribe.setTextColor(InfoNewsSkinManager.getColor(desId));
                    mEmotionCountTop.setTextAppearance(mContext, resStyle);
                    mEmotionDescribe.setTextAppearance(mContext, desStyle);
                    mEmotionCountTop.setBackground(InfoNewsSkinManager.getDrawable(resDrawable));
                }
            }, 250);
        }
    }

    public void startAnimation(EmotionAnimationListener callback) {
        mEmotionAnimationListener = callback;
        mHandler.sendEmptyMessage(MSG_EMOTION_ANIM_START);
    }

    public void startEmotionAnimation() {
        if (mEmotionIcon == null)
            return;

        // Scales the icon from 1 to 1.2 about its centre.
        ScaleAnimation animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // One reversed repeat brings the icon back to normal size, giving 600 ms in total.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        mEmotionIcon.startAnimation(animation);

    }

    /*创建加1的增加动画*/
    private void startIncreaseAnimation() {
        if (mEmotionAddAnim == null)
            return;

        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        /*位移动画*/
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -2.8f);  //动画运动到的x,y坐标
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(decelerateInterpolator);
        // The label is visible only while animating; onAnimationEnd hides it again.
        mEmotionAddAnim.setVisibility(VISIBLE);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mEmotionAddAnim.clearAnimation();
                mEmotionAddAnim.setVisibility(GONE);

                if (mEmotionAnimationListener != null) {
                    mEmotionAnimationListener.onAnimationEnd();
                    // Cleared so each startAnimation call notifies its listener only once.
                    mEmotionAnimationListener = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);

        // The movement and the fade-in run together for 500 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        mEmotionAddAnim.startAnimation(animationSet);
    }

    interface EmotionAnimationListener {
        void onAnimationEnd();
    }
}
