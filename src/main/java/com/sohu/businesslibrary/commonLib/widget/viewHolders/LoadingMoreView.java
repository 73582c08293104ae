/*
 * A FrameLayout footer that inflates the list-footer layout into itself and ties its
 * frame-by-frame loading animation to window visibility. When the window becomes visible, it
 * starts the animation, shows the loading row, hides the footer text and makes itself visible.
 * Otherwise it stops the animation and removes itself with GONE. footerText is only ever hidden in
 * this class.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;

public class LoadingMoreView extends FrameLayout {

    //上拉加载更多
    private TextView footerText;
    private LinearLayout loadingLayout;  // "加载中"布局
    private ImageView loadingImage;   // "加载中"图标
    private AnimationDrawable loadingAnimation;
    private Context context;


    /**
     * All constructors chain to the three-argument one, so initViews runs whether the view is
     * built in code or inflated from XML.
     */
    public LoadingMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View contentView =  View.inflate(context, R.layout.refresh_listview_footer, this);

        //上拉加载更多
        footerText = contentView.findViewById(R.id.listview_foot_txt);
        loadingLayout = contentView.findViewById(R.id.foot_loading_layout);
        loadingImage = contentView.findViewById(R.id.bottom_loading_img);
        // The cast requires the loading image's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException during construction.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE){
            loadingAnimation.start();  //开启动画
            loadingLayout.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
            setVisibility(VISIBLE);
        }else{
            loadingAnimation.stop();  //停止动画
            // GONE takes the footer out of layout while its window is not visible, and the
            // animation is stopped so it does not keep running.
            setVisibility(GONE);
        }
    }
}
