/*
 * A list footer that inflates refresh_listview_footer into itself and runs a frame animation only
 * while its window is visible. Window visibility drives everything. Becoming visible starts the
 * AnimationDrawable, shows the loading layout, hides the text and shows this view. Any other state
 * stops the animation and hides the view with GONE.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;

public class LoadingMoreView extends FrameLayout {
    private Context mContext;
    private ImageView mIvLoadingImage;
    private TextView mText;
    private LinearLayout mLlFootLoadingLayout;
    private AnimationDrawable animationDrawable;

    public LoadingMoreView(Context context) {
        this(context, null);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.refresh_listview_footer, this);
        mText = (TextView)view.findViewById(R.id.listview_foot_txt);
        mLlFootLoadingLayout = view.findViewById(R.id.foot_loading_layout);
        mIvLoadingImage=  view.findViewById(R.id.bottom_loading_img);
        // The layout's loading image must carry an AnimationDrawable; any other drawable makes
        // this cast throw during construction.
        animationDrawable = (AnimationDrawable) mIvLoadingImage.getDrawable();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE){
            animationDrawable.start();
            mLlFootLoadingLayout.setVisibility(View.VISIBLE);
            // The text view is hidden each time the footer appears, and nothing in this class
            // shows it again.
            mText.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }else{
            animationDrawable.stop();
            setVisibility(View.GONE);
        }

    }
}
