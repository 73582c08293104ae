/*
 * Vertical reaction cell that holds an icon, a description and a count badge placed above the
 * icon. The count is kept as a normalised string: incrementCount and decrementCount parse it,
 * change it by one and pass it back to setEmotionCount. setEmotionCount floors the value at zero
 * and shows it after 250 ms, together with the style set by setEmotionCountColor. startAnimation
 * posts a main-thread message that pops the icon and floats the add label upward. It then calls
 * the caller's listener once when the label finishes.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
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

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;

public class QEmotion extends LinearLayout {
    private TextView countTopView;
    private TextView describeView;
    private ImageView emotionIcon;
    private LinearLayout iconLayout;
    private TextView addAnimView;
    private String emotionCount;
    private int emotionId;

    private Context context;

    private static final int MSG_SHOW_ANIMATION = 1;

    /**
     * Bound to the main looper, so startAnimation can be called from any thread and the view
     * animations still start on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_ANIMATION) {
                playIconScale();

                playAddAnimation();
            }
            super.handleMessage(msg);
        }
    };

    private EmotionAnimationListener animationListener;

    public QEmotion(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        this.context = context;
        View.inflate(context, R.layout.layout_emotion_vertical, this);
        countTopView = findViewById(R.id.emotion_count_top);
        describeView = findViewById(R.id.emotion_describe);
        emotionIcon = findViewById(R.id.emotion_icon);
        addAnimView = findViewById(R.id.emotion_add_anim);
        iconLayout = findViewById(R.id.emotion_icon_layout);
        // Each cell takes a quarter of the screen width minus 32 dp; for example, with a 1080 px
        // screen where 32 dp is 96 px, (1080 - 96) / 4 = 246 px.
        int width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(32.0F)) / 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) countTopView.getLayoutParams();
        // The badge starts 10 px right of the cell's centre line: with a 246 px cell the left
        // margin is 123 + 10 = 133 px.
        params11.setMargins(width / 2 + 10, 0, 0, 0);
        countTopView.setLayoutParams(params11);
    }


    public String getEmotionCount() {
        // Null, meaning no count has been set yet, is returned as an empty string.
        return emotionCount==null?"":emotionCount;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public void setId(final String id) {
        // Integer.parseInt throws NumberFormatException when id is not a base-10 int.
        this.emotionId = Integer.parseInt(id);
    }

    public TextView getmEmotionCountTop() {
        return countTopView;
    }

    /**
     * 减一
     */
    public void decrementCount() {
        int num = 0;
        // Read from emotionCount, the last numeric count set; an unset count counts as 0.
        if (emotionCount != null && emotionCount.length() != 0) {
            num = Integer.parseInt(emotionCount);
        }
        // A result below zero is passed on as is, because setEmotionCount floors it at zero, so 0
        // stays 0.
        int decrement = num - 1;

        setEmotionCount(decrement + "");
        int color = R.color.cl_text_level2;
        int style = R.style.T6;
        // The unselected colour and style go on both the count and the description, applied after
        // the same 250 ms delay as the new count.
        setEmotionCountColor(color, color, style, style, R.drawable.qexperssion_unselected);
    }

    /**
     * 加一
     */
    public void incrementCount() {
        int num = 0;
        if (emotionCount != null && emotionCount.length() != 0) {
            num = Integer.parseInt(emotionCount);
        }
        int increment = num + 1;
        setEmotionCount(increment + "");
        int color = R.color.Gray1;
        int style = R.style.H8;
        setEmotionCountColor(color, color, style, style, R.drawable.qexperssion_selected);

    }

    public void startAnimation(EmotionAnimationListener animationListener) {
        this.animationListener = animationListener;
        // Both animations start together when the message is handled; a listener from an earlier
        // call that has not fired yet is replaced by this one.
        messageHandler.sendEmptyMessage(MSG_SHOW_ANIMATION);
    }

    public void playIconScale() {
        if (emotionIcon == null) {
            return;
        }
        // Scales to 120% around the centre over 300 ms, then repeats once in reverse, so the pop
        // lasts 600 ms and ends at normal size.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        emotionIcon.startAnimation(animation);
    }

    private void playAddAnimation() {
        if (addAnimView == null) {
            return;
        }
        DecelerateInterpolator interpolator = new DecelerateInterpolator();

        // Moves the label up by 2.8 times its own height over 500 ms while it fades in.
        TranslateAnimation transaction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -2.8f);
        transaction.setDuration(500);
        transaction.setInterpolator(interpolator);
        addAnimView.setVisibility(View.VISIBLE);
        transaction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The label is hidden and the listener is cleared, so each startAnimation call
                // fires its listener at most once.
                addAnimView.clearAnimation();
                addAnimView.setVisibility(View.GONE);
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                    animationListener = null;
                }
            }
        });

        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(500);

        AnimationSet set = new AnimationSet(true);

        set.addAnimation(transaction);
        set.addAnimation(alpha);

        addAnimView.startAnimation(set);
    }

    public void setEmotionCount(String count) {
        try {
            // A numeric count is floored at zero and stored at once, so quick repeated increments
            // read the new value even though the badge text changes only after 250 ms. For
            // example, "-2" is stored and shown as "0".
            int counts = Integer.parseInt(count);
            if (counts < 0) {
                counts = 0;
            }
            if (countTopView != null) {
                final int countValue = counts;
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countTopView.setText(StringUtil.formatNumberZh(countValue));
                        countTopView.setVisibility(View.VISIBLE);
                    }
                }, 250);
            }
            emotionCount = counts+"";
        } catch (Exception e) {
            // Non-numeric text is shown as is on the hint badge, with emotionCount left unchanged.
            // A null or empty count makes Integer.parseInt throw, and the badge is then hidden but
            // keeps its space.
            if (count != null && !"".equals(count)) {
                countTopView.setText(count);
                countTopView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.qexperssion_hint));
                countTopView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            } else {
                countTopView.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void setEmotionCountColor(final int countColor, final int describeColor, final int countStyle, final int describeStyle, final int backgroundRes) {
        if (countTopView != null) {
            // The delay matches setEmotionCount's, so the colours, text styles and badge
            // background change along with the count text.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countTopView.setTextColor(InfoNewsSkinManager.getSkinColor(countColor));
                    describeView.setTextColor(InfoNewsSkinManager.getSkinColor(describeColor));
                    countTopView.setTextAppearance(context, countStyle);
                    describeView.setTextAppearance(context, describeStyle);
                    countTopView.setBackground(InfoNewsSkinManager.getSkinDrawable(backgroundRes));
                }
            }, 250);
        }
    }

    public void setEmotionDescribe(String descr) {
        if (describeView != null) {
            describeView.setText(descr);
        }
    }

    public void setEmotionIcon(int resourceId) {
        // decodeResource returns null for a resource it can't decode as a bitmap, and the current
        // icon then stays.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        if (bitmap != null) {
            emotionIcon.setImageBitmap(bitmap);
        }
    }

    public void setmEmotionCountTop(TextView mEmotionCountTop) {
        // The delayed runnables read this field when they run, so updates already queued also go
        // to the new view.
        this.countTopView = mEmotionCountTop;
    }

    /**
     * 表态动画结束回调
     */
    interface EmotionAnimationListener {
        /**
         * Called once per startAnimation, when the rising label finishes.
         */
        public void onAnimationEnd();
    }
}
