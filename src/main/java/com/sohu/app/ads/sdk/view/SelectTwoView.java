/*
 * Shows two selectable ad items side by side, with a skip control and a circular countdown, and
 * reports clicks and the end of the countdown to one IEventListener. The list constructor inflates
 * the layout, styles the progress bar and binds each item in the bottom container to the ad at the
 * same index. It then sizes everything for the current orientation. onConfigsChanged can be called
 * again later to resize the view for landscape or portrait. The countdown calls go to the
 * RoundProgressBar, which calls back onFinish when it completes.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.app.ads.sdk.R;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.iterface.ISelectView;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择哪个
 */
public class SelectTwoView extends RelativeLayout implements ISelectView,
		RoundProgressBar.ProgressFinishListener
{
	private static final String TAG = "SelectView";
	/**
	 * Ads are matched to the bottom container's children by index, so this list must hold at least
	 * as many entries as there are children.
	 */
	private List<AdsResponse> adsList;
	
	private RoundProgressBar progressBar;
	/**
	 * Receives item, skip and countdown-finish events; while it is null, those events are dropped.
	 */
	private IEventListener eventListener;
	
	private View skipView;
	private View rootView;
	private ViewGroup bottomContainer;
	
	private LinearLayout topLayout;
	private ImageView topImage;
	/**
	 * Same value as Configuration.ORIENTATION_LANDSCAPE; every other orientation is laid out as
	 * portrait.
	 */
	private static final int ORIENTATION_LANDSCAPE = 2;
	
	/**
	 * Only the list constructor inflates the layout and looks up the views; with this constructor
	 * and the next two, the view fields stay null.
	 */
	public SelectTwoView(Context context)
	{
		super(context);
	}

	public SelectTwoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SelectTwoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public SelectTwoView(Context context, ArrayList<AdsResponse> adsList)
	{
		super(context);
		this.adsList = adsList;
		
		// Inflating with this as the root attaches the layout to this view and returns this, so
		// rootView lookups and plain findViewById search the same tree.
		rootView = View.inflate(context, R.layout.view_select_two, this);
		
		skipView = rootView.findViewById(R.id.select_skip_ad);
		
		bottomContainer = (ViewGroup) rootView.findViewById(R.id.bottom_container);
		
		topLayout = (LinearLayout) findViewById(R.id.top);
		topImage = (ImageView) findViewById(R.id.top_image);
		
		progressBar = (RoundProgressBar) rootView.findViewById(R.id.select_progress);
		progressBar.setTextSize(Utils.dipToPx(10.0F));
		progressBar.setRoundWidth(Utils.dipToPx(2.0F));
		progressBar.setTextColor(Color.parseColor("#ffffff"));
		progressBar.setCricleColor(Color.parseColor("#00ffffff"));
		progressBar.setCricleProgressColor(Color.parseColor("#ffffff"));
		progressBar.setShowOnlyefaultText(true);
		progressBar.setStyle(0);
		progressBar.setBgStyle(0);
		
		bindListeners();
		updateLayoutForOrientation();
	}

	@Override
	public void startCountDown(int time)
	{
		progressBar.setMax(time);
		// This view is passed as the ProgressFinishListener, so the bar's finish reaches
		// eventListener through onFinish.
		progressBar.startCountDown(time, this);
	}

	@Override
	public void cancleCountDown()
	{
		progressBar.cancelCountDown();
	}
	
	@Override
	public int getLeftTime()
	{
		return progressBar.getLeftTime();
	}

	@Override
	public void pause()
	{
		progressBar.pause();
	}

	@Override
	public void resume()
	{
		progressBar.resume();
	}

	@Override
	public void setOnEventListener(IEventListener listener)
	{
		this.eventListener = listener;
	}

	@Override
	public void onFinish()
	{
		if (eventListener != null) {
			eventListener.onProgressFinished();
		}
	}
	
	/**
	 * Picks the landscape or portrait dimension set and applies it in order: progress bar size and
	 * right margin, then each item's padding and size, then the top block's margin and image size.
	 * Any exception, such as a failed layout-params cast, is logged and skips the remaining steps.
	 */
	@Override
	public void onConfigsChanged(boolean landscape) {
		try {
			final int childCount = bottomContainer.getChildCount();
			int mImgWidth = 0;
			int mImgHeight = 0;
			int mProgressWidth = 0;
			LinearLayout.LayoutParams params;
			int gap = 0;
			int padding = 0;
			int mContainerTop = 0;
			int topWidth = 0;
			int topHeight = 0;
			int progressMarginRight = 0;
			
			if (landscape) {
				// getDimension returns a float that the cast truncates, while
				// getDimensionPixelSize rounds; a 10.6px value becomes 10 here but 11 for the
				// margin below.
				mImgWidth = (int) getResources().getDimension(R.dimen.select_two_item_land_width_new);	
				mImgHeight = (int) getResources().getDimension(R.dimen.select_two_item_land_height_new);	
				mProgressWidth = (int) getResources().getDimension(R.dimen.select_two_item_land_progress_size);
				gap = (int) getResources().getDimension(R.dimen.select_two_item_land_gap);
				mContainerTop = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_margin_top);
				padding = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_bg_padding);
				
				progressBar.setTextSize(Utils.dipToPx(15.0F));
				topHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_top_height);
				topWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_top_width);
				progressMarginRight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_progress_margin_right);
			} else {
				mImgWidth = (int) getResources().getDimension(R.dimen.select_two_item_portrait_width_new); 
				mImgHeight = (int) getResources().getDimension(R.dimen.select_two_item_portrait_height_new);
				mProgressWidth = (int) getResources().getDimension(R.dimen.select_two_item_portrait_progress_size);
				gap = (int) getResources().getDimension(R.dimen.select_two_item_portrait_gap);
				mContainerTop = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_margin_top);
				padding = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_bg_padding);
				
				progressBar.setTextSize(Utils.dipToPx(10.0F));
				topHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_top_height);
				topWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_top_width);
				progressMarginRight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_progress_margin_right);
			}
			
			//进度条
			params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
			params.width = mProgressWidth;
			params.height = mProgressWidth;
			params.rightMargin = progressMarginRight;
			progressBar.setLayoutParams(params);
			
			
			for (int i = 0; i < childCount; i++) {
				SelectTwoItemView child = (SelectTwoItemView)bottomContainer.getChildAt(i);
				
				// The first item gets the outer padding on its left and top, and every other item
				// gets it on its top and right; with two items, this pads the outer edges and
				// leaves the inner edges as they were.
				if(i == 0){
					child.setPadding(padding, padding, (int)child.getPaddingRight(), (int)child.getPaddingBottom());
				}else{
					child.setPadding((int)child.getPaddingLeft(), padding, padding, (int)child.getPaddingBottom());
				}
				
				child.updateLayout(landscape);
				params = (LinearLayout.LayoutParams) child.getLayoutParams();
				params.width = mImgWidth;
				params.height = mImgHeight;
				child.setLayoutParams(params);
			}
			//顶部的图形
			RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)topLayout.getLayoutParams();
			containerParams.topMargin = mContainerTop;
			topLayout.setLayoutParams(containerParams);
			
			LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topImage.getLayoutParams();
			topParams.width = topWidth;
			topParams.height = topHeight;
			topImage.setLayoutParams(topParams);
		} catch (Exception e) {
			AdLogger.error(e);
		}
	}

	/**
	 * Gives each child item its ad and a click listener bound to that ad, then wires the skip
	 * view. If adsList is shorter than the child list, get throws and the exception is logged, and
	 * the remaining items and the skip view stay unbound.
	 */
	private void bindListeners()
	{
		try {
			final int childCount = bottomContainer.getChildCount();
			
			for (int i = 0; i < childCount; i++) {
				// The listener below captures this per-iteration value, so each item reports its
				// own ad.
				AdsResponse adsResponse = adsList.get(i);
				
				SelectTwoItemView child = (SelectTwoItemView)bottomContainer.getChildAt(i);
				child.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View arg0)
					{
						// The enter and exit calls bracket the handler for QAPM click tracking and
						// must stay paired.
						QAPMActionInstrumentation.onClickEventEnter(arg0, this);
						if (eventListener != null) {
							eventListener.onItemClick(adsResponse);
						}
						QAPMActionInstrumentation.onClickEventExit();
					}
				});
				child.setData(adsResponse);
			}
			
			skipView.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					QAPMActionInstrumentation.onClickEventEnter(arg0, this);
					if (eventListener != null) {
						eventListener.onSkipClick();
					}
					QAPMActionInstrumentation.onClickEventExit();
				}
			});
		} catch (Exception e) {
			LogUtils.error(TAG, e.getMessage());
		}
	}
	
	/**
	 * Runs only from the constructor; a later orientation change needs an explicit
	 * onConfigsChanged call.
	 */
	private void updateLayoutForOrientation() {
		Configuration conf = getContext().getResources().getConfiguration();
		if (conf.orientation == ORIENTATION_LANDSCAPE) {
			onConfigsChanged(true);
		} else {
			onConfigsChanged(false);
		}	
	}

	@Override
	public View getView() 
	{
		return SelectTwoView.this;
	}

}
