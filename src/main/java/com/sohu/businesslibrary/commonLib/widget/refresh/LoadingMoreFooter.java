/*
 * Load-more footer for a list: a full-width row that shows either an animated spinner or one text
 * message, chosen by setState. initView inflates the layout, looks up the spinner, the text and
 * the frame animation, and then starts hidden. Each text state sets its string, hides the spinner
 * and stops its animation; only STATE_LOADING starts the animation.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;

public class LoadingMoreFooter extends LinearLayout {
    private RelativeLayout rootLayout;
    private LinearLayout loadingLayout;
    private TextView footerText;
    private ImageView loadingImage;
    /**
     * Taken from the spinner image's drawable, which must be an AnimationDrawable or the cast in
     * initView throws.
     */
    AnimationDrawable loadingAnimation;
    /**
     * State codes for setState; any value outside 0 to 4 hides the footer, as STATE_HIDDEN does.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_HAS_MORE = 1;
    public final static int STATE_NO_MORE = 2;
    public final static int STATE_NO_NETWORK = 3;
    public final static int STATE_NO_MORE_LIMIT = 4;
    public final static int STATE_HIDDEN = 5;


    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The child lookups run on this view after addView, so they search the inflated layout.
     * setState(STATE_HIDDEN) leaves the footer GONE with its animation stopped.
     */
    public void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, this, false);
        addView(rootLayout);
        footerText = (TextView) findViewById(R.id.listview_foot_txt);
        loadingLayout = (LinearLayout) findViewById(R.id.foot_loading_layout);
        loadingImage = (ImageView) findViewById(R.id.bottom_loading_img);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        setState(STATE_HIDDEN);


    }

    /**
     * Takes a drawable or color resource id, not a color value, and applies it to the inner layout
     * rather than to this view.
     */
    public void setBgColor(int color) {
        rootLayout.setBackgroundResource(color);
    }

    /**
     * Redirected to the inner layout, so this view's own background stays unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * Every state from 0 to 4 also sets this view VISIBLE, so it reappears after being hidden, and
     * each of these states shows exactly one of the spinner and the text.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                loadingAnimation.start();
                loadingLayout.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;

            case STATE_HAS_MORE:
                footerText.setText(getContext().getText(R.string.listview_footer_hasmore));
                footerText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingAnimation.stop();
                this.setVisibility(View.VISIBLE);
                break;

            case STATE_NO_MORE:
                footerText.setText(getContext().getText(R.string.listview_footer_nomore));
                footerText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingAnimation.stop();
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_NETWORK:
                footerText.setText(getContext().getText(R.string.no_network));
                footerText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingAnimation.stop();
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE_LIMIT:
                footerText.setText(getContext().getText(R.string.nomore_limit_size));
                footerText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingAnimation.stop();
                this.setVisibility(View.VISIBLE);
                break;
            default:
                loadingAnimation.stop();
                this.setVisibility(View.GONE);
                break;
        }
    }
}
