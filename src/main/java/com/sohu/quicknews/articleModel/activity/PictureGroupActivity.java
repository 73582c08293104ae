/*
 * Shows an article's images as a full-screen swipeable gallery, with a page counter, a caption per
 * image, a save button, a comment bar and a share menu. initData reads the article item from the
 * intent extras and closes the screen if it is missing. It then calls loadImages, which hands the
 * image list to the browser view. From then on the page-select callback keeps the counter, caption
 * and furthest viewed index in step. Taps reported through zoomTo that fall between the top and
 * bottom of touchBounds run a 300 ms cross-fade, in which the navigation, bottom layout and
 * caption fade one way while the slim bottom bar fades the other way.
 */
package com.sohu.quicknews.articleModel.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleDetailItem;
import com.sohu.quicknews.articleModel.iView.ArticleStyleView;
import com.sohu.quicknews.articleModel.presenter.ArticleDetailPresenter;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.PictureGroupBrowserView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.BottomScrollTextView;
import com.sohu.quicknews.commonLib.widget.comment.CommentBarView;
import com.sohu.quicknews.commonLib.widget.comment.ImageCommentBarView;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.style2.DrawableFactory;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.List;

public class PictureGroupActivity extends BaseActivity implements ArticleStyleView {
    @BindView(R.id.pictureGroupBrowserView)
    PictureGroupBrowserView mPictureGroupBrowserView;
    @BindView(R.id.navigation)
    UINavigation mUINavigation;
    @BindView(R.id.commentBarView)
    ImageCommentBarView mCommentBarView;
    @BindView(R.id.bottomLayout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.bottomBar)
    RelativeLayout mBottomBar;
    @BindView(R.id.number)
    TextView mCurrentNumber;
    @BindView(R.id.all_number)
    TextView mAllNumber;
    @BindView(R.id.bottom_scroll_textview)
    BottomScrollTextView mBottomScrollTextView;
    @BindView(R.id.save)
    TextView mSaveBtn;
    @BindView(R.id.blank_page)
    UIBlankPage mUIBlankPage;
    @BindView(R.id.loading_anim)
    ProgressBar mProgressBar;
    @BindView(R.id.mask)
    ImageView mTopMask;
    private ShareInfoBean shareInfo;
    /**
     * True from the start of a fade until its final frame; while it is set, toggleBars ignores
     * taps, so fades never overlap.
     */
    private boolean animating;
    /**
     * Flipped before each fade starts, so it holds the state being faded towards rather than the
     * state on screen.
     */
    private boolean barsHidden = false;
    /**
     * Only top and bottom are set; zoomTo compares the tap's y against them and never looks at x.
     */
    private Rect touchBounds;
    /**
     * When this is 1, loadImages leaves the bottom layout invisible and a fade-in does not make it
     * visible again, although its alpha is still animated.
     */
    private int sourceType = 1;
    private List<ImageBean> images;
    /**
     * Zero-based index of the furthest page reached; it only ever grows.
     */
    private int maxViewedIndex;
    private int imageCount;
    private ResourceBean resourceBean;
    private String brief, title, topicId;
    private String imageUrl;
    private ShareActionListener shareCallback;
    private ShareUpSpringDialog shareDialog;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ArticleDetailPresenter newPresenter() {
        return new ArticleDetailPresenter(this);
    }

    @Override
    protected void initView() {
        touchBounds = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUINavigation.getLayoutParams();
            int statusHeight = DensityUtils.getStatusBarHeight();
            layoutParams.setMargins(0, statusHeight, 0, 0);
            mUINavigation.setLayoutParams(layoutParams);
            KeyboardUtils.setStatusBarStyle(mContext, ((Activity) mContext).getWindow(), false);
            // Taps count only below the status bar plus a 44dp navigation bar: with a 24px status
            // bar at density 2 this gives 24 + 88 = 112px.
            touchBounds.top = statusHeight + DensityUtils.dp2px(44.0F);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopMask.getLayoutParams();
            // Below KitKat the navigation gets no status-bar margin; instead the top mask is
            // pulled up by the status bar height.
            layoutParams.setMargins(0, -DensityUtils.getStatusBarHeight(), 0, 0);
            mTopMask.setLayoutParams(layoutParams);
            touchBounds.top = DensityUtils.dp2px(44.0F);
        }
        // Also excludes the bottom 45dp: on a 1920px screen at density 2 the bottom is 1920 - 90 =
        // 1830px.
        touchBounds.bottom = DensityUtils.getScreenHeight() - DensityUtils.dp2px(45.0F);
        // A color value of 0 is fully transparent, so the images show through behind the
        // navigation.
        mUINavigation.setBackgroundColor(0);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        ArticleDetailItem articleDetailItem = null;
        if (bundle != null) {
            articleDetailItem = bundle.getParcelable("articleDetailPageItem");
        }

        // Without an item, or without its resource bean, nothing can be shown, so the activity
        // closes before any field is set.
        if (articleDetailItem == null || articleDetailItem.getResourcesBean() == null) {
            finish();
            return;
        }

        resourceBean = articleDetailItem.getResourcesBean();
        // Despite its name, this field holds the share URL built from the article code, and
        // buildShareInfo uses it as the link.
        topicId = Constants.getArticleShareUrl(resourceBean.getArticleBean().getCode());
        if (resourceBean.getArticleBean().getImages() != null && resourceBean.getArticleBean().getImages().size() > 0) {
            // The first image's URL becomes the share thumbnail; it stays null when the article
            // has no images.
            imageUrl = resourceBean.getArticleBean().getImages().get(0).getUrl();
        }
        title = resourceBean.getArticleBean().getTitle();
        loadImages();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected int getStatusBarColorId() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected void setListener() {
        mUINavigation.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUINavigation.addMoreButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Index 0 of the left and right views is taken to be the back and more buttons added just
        // above, so these tint calls must run after the add calls.
        DrawableFactory.tintImageDrawable(
                (ImageView) mUINavigation.getLeftViews().get(0),
                SkinResources.getDrawable(R.drawable.ic_back),
                SkinResources.getColor(R.color.cl_white1));

        DrawableFactory.tintImageDrawable(
                (ImageView) mUINavigation.getRightViews().get(0),
                SkinResources.getDrawable(R.drawable.ic_more),
                SkinResources.getColor(R.color.cl_white1));

        mPictureGroupBrowserView.setImageBrowserCallback(new PictureGroupBrowserView.PageSelectListener() {
            @Override
            public void onPageSelected2(int position) {
                // Swiping anywhere on the screen is enabled only on the first page (position 0);
                // every later page turns it off.
                if (position == 0) {
                    setSwipeAnyWhere(true);
                } else {
                    setSwipeAnyWhere(false);
                }
                maxViewedIndex = position > maxViewedIndex ? position : maxViewedIndex;

                // Positions are zero-based but the counter is one-based, so position 2 shows "3".
                mCurrentNumber.setText(position + 1 + "");
                mBottomScrollTextView.setText(position + 1, images.size(), images.get(position).getDescription());
            }
        });
        mCommentBarView.setOnCommentClickListener(new CommentBarView.CommentClickListener() {
            @Override
            public void onMoreClick() {
                showShareDialog();
            }

            @Override
            public void onShareClick() {
                openComments();
            }
        });


        SingleClickHelper.click(mSaveBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mPictureGroupBrowserView.getCurrentItemPosition();

                // The current position is checked against the list bounds, and an empty URL is
                // skipped, before the presenter is asked to save.
                if (currentItem < 0 || currentItem >= images.size()) {
                    return;
                }
                String url = images.get(currentItem).getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ((ArticleDetailPresenter) mPresenter).saveImage(mContext, url);
            }
        });

        mUIBlankPage.setBlankClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks on the blank page without any action
            }
        });
    }

    /**
     * Runs on each accepted tap: it flips barsHidden, then fades from 1 to 0 to hide the bars or
     * from 0 to 1 to show them.
     */
    private void toggleBars() {
        if (animating) {
            return; // ABORT if already animating.
        }
        barsHidden = !barsHidden;
        if (barsHidden) {
            animateBars(1.0F, 0.0F);
        } else {
            animateBars(0.0F, 1.0F);
        }
    }

    /**
     * The alpha runs from fromAlphaValue to toAlphaValue on the navigation, bottom layout and
     * caption, and runs the opposite way on the bottom bar. For example, a hide (1 to 0) at its
     * midpoint gives alpha 0.5 to both groups, and at the end the bottom bar is fully shown.
     */
    private void animateBars(float fromAlphaValue, final float toAlphaValue) {
        animating = true;

        // The views that are fading in must be made visible before the first frame, or their
        // rising alpha would have no effect.
        if (fromAlphaValue > toAlphaValue) { // fade Out
            mBottomBar.setVisibility(View.VISIBLE);
        } else { // fade In
            if (sourceType != 1) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            mUINavigation.setVisibility(View.VISIBLE);
            mBottomScrollTextView.setVisibility(View.VISIBLE);
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlphaValue, toAlphaValue);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = Float.parseFloat(animation.getAnimatedValue().toString());
                mBottomLayout.setAlpha(alpha);
                mUINavigation.setAlpha(alpha);
                mBottomScrollTextView.setAlpha(alpha);

                // The bottom bar always gets 1 minus the alpha, so it appears exactly as the other
                // bars disappear.
                mBottomBar.setAlpha(1 - alpha);

                // Visibility changes only on the frame whose value equals the target within a
                // small tolerance; animating is cleared only here, so a fade that never reaches
                // that frame would leave later taps ignored.
                if (Math.abs(alpha - toAlphaValue) < 0.00005) {
                    if (fromAlphaValue > toAlphaValue) {// FadeOut Completed
                        // Once the fade-out has finished, the hidden views are set to INVISIBLE or
                        // GONE so they no longer take touches.
                        mBottomLayout.setVisibility(View.INVISIBLE);
                        mUINavigation.setVisibility(View.GONE);
                        mBottomScrollTextView.setVisibility(View.GONE);
                    } else {// FadeIn Completed
                        mBottomBar.setVisibility(View.GONE);
                    }
                    animating = false;
                }
            }
        });
        valueAnimator.start();
    }


    private void loadImages() {
        // Hides the spinner, then either fills the gallery or falls back to the blank page when
        // the article has no images.
        mProgressBar.setVisibility(View.GONE);
        if (sourceType == 1) {
            mBottomLayout.setVisibility(View.INVISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        //展示图集UI
        if (resourceBean != null
                && resourceBean.getArticleBean().getImages() != null
                && resourceBean.getArticleBean().getImages().size() > 0) {
            mPictureGroupBrowserView.setVisibility(View.VISIBLE);
            images = resourceBean.getArticleBean().getImages();
            // imageCount and the all-number label are both taken from the list size; the counter
            // starts at "1" and the caption at image 0.
            imageCount = images.size();
            mCurrentNumber.setText("1");
            mAllNumber.setText(images.size() + "");
            mPictureGroupBrowserView.setImageList(images);
            mBottomScrollTextView.setVisibility(View.VISIBLE);
            mBottomScrollTextView.setText(1, images.size(), images.get(0).getDescription());
            setSwipeAnyWhere(true);
        } else {
            // An article with no images gets the same blank page as state 1 of setArticleTheme.
            setArticleTheme(1);
        }
    }

    @Override
    public void zoomTo(float x, float y) {
        // Only the vertical position is checked; taps over the navigation or the bottom comment
        // area do not toggle the bars.
        if (y > touchBounds.top && y < touchBounds.bottom) { // 触碰事件在规定区间内 才处理
            toggleBars();
        }
    }

    @Override
    public void setArticleTheme(int state) {
        // State 1 shows blank page 3 with a restyled tip. State 2 shows the picture-deleted icon
        // and text, hides the bottom layout and the more button, and removes the blank page's
        // click listener. Any other value only hides the spinner.
        mProgressBar.setVisibility(View.GONE);
        if (state == 1) {
            mUIBlankPage.setState(3);
            if (mUIBlankPage.getBlankTip() != null) {
                mUIBlankPage.getBlankTip().setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                mUIBlankPage.getBlankTip().setTextAppearance(mContext, R.style.T3);
            }
        } else if (state == 2) {
            mUIBlankPage.setIcon(R.drawable.img_blank_pic_delete);
            mUIBlankPage.setTip(getResources().getString(R.string.picture_delete));
            if (mUIBlankPage.getBlankTip() != null) {
                mUIBlankPage.getBlankTip().setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                mUIBlankPage.getBlankTip().setTextAppearance(mContext, R.style.T3);
            }
            mUIBlankPage.setState(3);
            // Clearing the listener replaces the empty one from setListener, which had been
            // consuming clicks on the blank page.
            mUIBlankPage.setBlankClickListener(null);
            mBottomLayout.setVisibility(View.GONE);
            mUINavigation.getRightViews().get(0).setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new dialog on every call and adds a report entry to its second row. That entry
     * opens the report page with the article code as topicId, then closes the dialog.
     */
    private void showShareDialog() {
        shareDialog = new ShareUpSpringDialog(mContext, buildShareInfo(), createShareCallback());
        shareDialog.addViewInLine2(getResources().getString(R.string.report_title), SkinResources.getDrawable(R.drawable.ic_report), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resourceBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("topicId", resourceBean.getArticleBean().getCode());
                // 8: report page
                UriRouter.openPageWithBundle(mContext, 8, bundle);
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }


    private ShareInfoBean buildShareInfo() {
        // Each call replaces the shareInfo field with a new bean, so the field always holds the
        // last one built.
        shareInfo = new ShareInfoBean();
        // Empty fields fall back to the title and subtitle from string resources.
        if (TextUtils.isEmpty(title)) {
            shareInfo.setTitle(getResources().getString(R.string.picture_share_title));
        } else {
            shareInfo.setTitle(title);
        }
        String subTitle = getShareBrief();
        if (TextUtils.isEmpty(subTitle)) {
            shareInfo.setDescription(getResources().getString(R.string.picture_share_subtitle));
        } else {
            shareInfo.setDescription(subTitle);
        }
        shareInfo.setDisplayStyle(4);
        shareInfo.setImageUrl(imageUrl);
        // The share link is topicId, the URL derived from the article code in initData.
        shareInfo.setUrl(topicId);
        shareInfo.setNewsId(resourceBean.getArticleBean().getCode());
        shareInfo.setContentId(resourceBean.getArticleBean().getId());
        shareInfo.setType(resourceBean.getContentType());
        return shareInfo;
    }

    /**
     * 获取简介
     *
     * @return 简介
     */
    private String getShareBrief() {
        if (resourceBean == null) {
            return null;
        }
        brief = resourceBean.getArticleBean().getBrief();
        // With no brief, the HTML-stripped content is used, cut to 30 characters: content of 45
        // characters gives its first 30, and content of 20 is used whole.
        if (TextUtils.isEmpty(brief)) {
            String content = StringUtil2.stripHtml(resourceBean.getContentData().getContent());
            brief = content.length() > 30 ? content.substring(0, 30) : content;
        }
        return brief;
    }

    /**
     * Success and cancel do nothing; on an error the message is shown as a toast for 2000 ms using
     * the application context.
     */
    private ShareActionListener createShareCallback() {
        shareInfo = buildShareInfo();
        ShareReportBean info = new ShareReportBean();
        info.articleId = resourceBean.getArticleBean().getCode();
        info.contentType = resourceBean.getContentType();
        shareCallback =
                new ShareActionListener(mContext, info) {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.makeToast(MApplication.appContext, message, 2000.0F).display();
                    }
                };
        return shareCallback;
    }

    /**
     * Passes the whole resource bean plus a freshly built share info to the comment page, routed
     * as page 6.
     */
    private void openComments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("articleInfo", resourceBean);
        bundle.putParcelable("commentShareInfo", buildShareInfo());
        // 6: comment page
        UriRouter.openPageWithBundle(mContext, 6, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the comment bar refresh its state after the user may have logged in on another
        // screen.
        mCommentBarView.onLoginReturned();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCommentBarView.disposeSubscription();
        mCommentBarView.releaseHelper();
        // Passing null removes every pending callback and message on the activity's handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setFontFamily(String fontFamilyLevel) {

    }

    @Override
    public void setBackground(String color) {

    }
}
