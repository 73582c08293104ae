/*
 * A list footer that shows either a looping frame animation while loading or a single line of
 * status text. setState picks which child is visible, sets the text, and starts or stops the
 * animation. The footer starts hidden, and an unknown state hides it like STATE_GONE.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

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

import com.sohu.quicknews.R;

public class LoadingMoreFooter extends LinearLayout {
    /**
     * STATE_LOADING is the only state that runs the animation. The four text states show a string,
     * and STATE_GONE hides the whole footer.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_NO_NETWORK = 3;
    public static final int STATE_NOMORE_LIMIT_SIZE = 4;
    public static final int STATE_GONE = 5;
    
    private LinearLayout footLoadingLayout;
    private ImageView loadingImage;
    private TextView mText;
    private RelativeLayout mContainer;
    AnimationDrawable animationDrawable;
    public  LoadingMoreFooter(Context context){
        super(context);
        initView();
    }
    
    public LoadingMoreFooter(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }
    
    public void initView(){
        // The footer fills the parent's width and wraps its content height.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        mContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer,this,false);
        addView(mContainer);
        // These lookups search the container just added, so they must follow addView.
        mText = (TextView)findViewById(R.id.listview_foot_txt);
        footLoadingLayout = (LinearLayout)findViewById(R.id.foot_loading_layout);
        loadingImage = findViewById(R.id.bottom_loading_img);
        // The image's drawable in the layout must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable)loadingImage.getDrawable();
        // The footer stays hidden until a caller sets a visible state.
        setState(STATE_GONE);
    }
    
    public void setState(int state){
        switch(state){
            case STATE_LOADING:
                // This shows the spinner and hides the text, and it makes the footer visible in
                // case it was gone.
                animationDrawable.start();
                footLoadingLayout.setVisibility(View.VISIBLE);
                mText.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                // Each text state sets its string, shows the text, hides the spinner, and stops
                // the animation so it does not keep running while hidden.
                mText.setText(getContext().getText(R.string.listview_footer_hasmore));
                mText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                animationDrawable.stop();
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.listview_footer_nomore));
                mText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                animationDrawable.stop();
                this.setVisibility(View.VISIBLE);
                
                break;
            case STATE_NO_NETWORK:
                mText.setText(getContext().getText(R.string.no_network));
                mText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                animationDrawable.stop();
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE_LIMIT_SIZE:
                mText.setText(getContext().getText(R.string.nomore_limit_size));
                mText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                animationDrawable.stop();
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_GONE:
            // Any unrecognized value falls through here and hides the footer.
            default:
                animationDrawable.stop();
                this.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void setBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }

    public void setBgColor(int resID){
        mContainer.setBackgroundResource(resID);
    }
}
