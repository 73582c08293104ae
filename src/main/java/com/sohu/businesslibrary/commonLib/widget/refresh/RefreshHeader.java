/*
 * Concrete refresh header that shows a Lottie loading image and a completion message. initViews
 * finds its views, fixes the height of the bottom block and measures itself to set headerHeight.
 * updateProgress scrubs the drag animation by pull percentage, and onStateChanged swaps to a
 * looping auto animation while refreshing. When the base class enters STATE_MESSAGE after
 * setMessage, the message text is shown and slid down by startMessageAnimation.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.uilib.widget.CommonImageView;

public class RefreshHeader extends AbstractRefreshHeader {

    private static final String DRAG_LOTTIE_PATH = "lottie/loading_drag_lottie.json";
    private static final String AUTO_LOTTIE_PATH = "lottie/loading_auto_lottie.json";

    private TextView messageText;

    private CommonImageView loadingImage;
    private MAnimationDrawable dragAnimation;
    private MAnimationDrawable autoAnimation;

    private View bottomLayout;
    private int topRefreshHeight;
    private String messageString;

    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Default message, used unless setMessage supplies another.
        messageString = StringUtil.getStringRes(R.string.listview_header_refreshing_done);
        loadingImage = findViewById(R.id.refresh_loading);
        messageText = findViewById(R.id.tv_message);
        bottomLayout = findViewById(R.id.bottom_lay);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        topRefreshHeight = (int) getResources().getDimension(R.dimen.top_refresh_height);
        LinearLayout.LayoutParams bll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topRefreshHeight);

        bottomLayout.setLayoutParams(bll);
        // The header is measured with the bottom block at the top_refresh_height dimension, and
        // that measured height becomes headerHeight, the full refreshing height.
        measure(-1, -2);
        headerHeight = getMeasuredHeight();

    }


    @Override
    protected void onStateChanged(int state) {
        // The image is made visible on every transition, even those that change nothing else.
        loadingImage.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_NORMAL:
                loadingImage.cancelAnimation();
                loadingImage.setNetLottieImage(DRAG_LOTTIE_PATH);
                messageText.setVisibility(View.INVISIBLE);
                break;
            case STATE_PULLING:
                if (state != STATE_PULLING) {
                    messageText.setVisibility(View.INVISIBLE);
                }
                break;
            case STATE_REFRESHING:
                loadingImage.cancelAnimation();
                loadingImage.setNetLottieImage(AUTO_LOTTIE_PATH);
                loadingImage.resumeAnimation();
                loadingImage.setLottieLoop(true);
                animationState = ZERO_FLAG;
                messageText.setVisibility(View.INVISIBLE);
                break;
            case STATE_COMPLETE:
                messageText.setVisibility(View.INVISIBLE);
                break;
            case STATE_MESSAGE:
                // messageShown is cleared after display, so the message appears once per
                // setMessage call even if STATE_MESSAGE is entered again later.
                if (messageShown) {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(messageString);
                    startMessageAnimation();
                    messageShown = false;
                }
                break;
            case STATE_RELEASING:
            default:
                //不做任何变化
        }
    }

    @Override
    public int getlayoutRes() {
        return R.layout.refresh_listview_header;
    }

    @Override
    public void updateProgress(int visibleHeight, int mMeasuredHeight) {
        // At or above 100 the drag animation is pinned to its last frame; below that, percent maps
        // linearly, so 45 gives progress 0.45. When the image type is not 1, the drag file is
        // reloaded first.
        int percent = DisplayUtil.getPercent(visibleHeight, mMeasuredHeight);  //把下拉的高度转成0-100的范围
        if (percent >= 100) {
            loadingImage.setLottieProgress(1);
        } else {
            if (loadingImage.getImageType() != 1) {
                loadingImage.setNetLottieImage(DRAG_LOTTIE_PATH);
            }
            loadingImage.setLottieProgress(percent * 1f / 100);
        }
    }

    /**
     * 开始message动画
     */
    public void startMessageAnimation() {
        // Slides the text down by one message height: with topRefreshHeight 120 and message height
        // 40, it moves from 40 to 80 over 200 ms.
        int startY = topRefreshHeight - getMessageHeight() * 2;
        int endY = topRefreshHeight - getMessageHeight();
        ObjectAnimator messageAnim = ObjectAnimator.ofFloat(messageText,
                "translationY", startY, endY);
        messageAnim.setDuration(200);
        messageAnim.setInterpolator(new AccelerateInterpolator());
        messageAnim.start();
    }

    @Override
    public void setMessage(int res) {
        super.setMessage(res);
        messageString = StringUtil.getStringRes(res);
        // The height comes from the text view's last measure pass, not from the new text, and
        // finishMessage later animates the header to it.
        setMessageHeight(messageText.getMeasuredHeight());
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        messageString = message;
        setMessageHeight(messageText.getMeasuredHeight());
    }
}
