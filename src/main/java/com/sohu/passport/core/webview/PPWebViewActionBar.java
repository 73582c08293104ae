package com.sohu.passport.core.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.passport.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

/**
 * A title bar made of a back button and a title, built from a layout resource that every
 * constructor inflates through initView. A click on the back button is passed to the listener set
 * with setActionBarActionListener and is ignored while no listener is set. applyStyle and setTitle
 * change the inflated views, so they only work after construction.
 */
public class PPWebViewActionBar extends FrameLayout implements View.OnClickListener {

    public View rootView;

    public ImageView backButton;

    public TextView titleView;

    public ActionBarListener listener;

    public PPWebViewActionBar(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout to this FrameLayout and returns it,
        // so rootView is the bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.pp_sdk_webview_actionbar, this);
        backButton = (ImageView) rootView.findViewById(R.id.pp_sdk_webview_actionbar_back);
        titleView = (TextView) rootView.findViewById(R.id.pp_sdk_webview_actionbar_title);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end of the method; any new early return would skip
        // the exit call.
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        final int id = v.getId();
        if (id == R.id.pp_sdk_webview_actionbar_back) {
            if (listener != null) {
                listener.onBack();
            }
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    public void setActionBarActionListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * Interface of event listener
     */
    public interface ActionBarListener {
        void onBack();
    }

    public PPWebViewActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PPWebViewActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTitle(String title) {
        // A null title is shown as an empty string.
        titleView.setText(title != null ? title : "");
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21; the annotation only marks
     * that level for lint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PPWebViewActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Apply custom style
     * @param iconResourceId back icon resource drawable
     * @param textSize title text size
     * @param color icon color and title text color
     */
    public void applyStyle(int iconResourceId, int textSize, int color) {
        backButton.setImageResource(iconResourceId);
        // Tints the icon with the same color that is used for the title text.
        backButton.setColorFilter(color);

        titleView.setTextSize(textSize);
        titleView.setTextColor(color);
    }
}
