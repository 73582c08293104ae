/*
 * Keeps the PageItem that a page was made for, sends show/hide, back, finish and bundle traffic to
 * the host activity, and defers heavy loading to onLazyLoad. onLazyLoad is started by
 * onFragmentAnimationEnd, and a one-second fallback posted from onCreateView covers the case where
 * no animation end arrives. Each call to the host checks the host's type first and does nothing
 * for any other activity.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.commonLib.utils.SpUtil;

/**
 *  Base fragment for pages hosted in PageFragmentActivity
 */
public abstract class PageFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected PageItem pageItem;

    /**
     * Set once a lazy load has started; the fallback timer checks it so that it does not load
     * again after the animation end has already loaded.
     */
    protected boolean hasLoaded = false;

    /**
     * getBundle, findObject and onFragmentRemove all read pageItem, so it must be set before any
     * of them runs.
     */
    public void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取bundle 数据，没有时创建
     */
    public Bundle getBundle(){
        if(pageItem.bundle == null ){
               // Stored on the PageItem, so later calls return the same instance and writeToParcel
               // includes it.
               pageItem.bundle = new Bundle();
        }
        return pageItem.bundle;
    }

    public <T> T findObject(Class<T> clazz){
        // Looks up an object saved in SpUtil under this page's id, with null passed as the
        // default; this method's T is separate from the presenter type T.
        return SpUtil.getInstance().getObject(pageItem.id, clazz, null);
    }

    @Override
    protected void initViews() {
        refreshPage();
    }

    public final View.OnClickListener getBackClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a tracking event first; going back then happens only when the host is a
                // PageFragmentActivity.
                BuryPointHelper.trackSimple("9075");
                if(getActivity() instanceof PageFragmentActivity){
                    ((PageFragmentActivity)getActivity()).onBackPressed();
                }
            }
        };
    }

    public final View.OnClickListener getFinishClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() instanceof BaseActivity){
                    ((BaseActivity)getActivity()).finish();
                }
            }
        };
    }

    public abstract void onPageShow();

    public abstract void onPageHide();

    /**
     * 延迟加载回调
     **/
    protected void onLazyLoad(){

    }

    /**
     * 仅在可见时把 bundle 交给 PageFragmentActivity
     * @param bundle
     */
    public final void sendBundle(Bundle bundle){
        if(!visible){
            return;
        }
        if(getActivity() != null && (getActivity() instanceof PageFragmentActivity)){
            ((PageFragmentActivity)getActivity()).sendBundleToFragment(bundle);
        }
    }

    public final void postPageItem(final PageItem pageItem){
        // Waits 100 ms, then checks the host again at run time, because the fragment may have been
        // detached in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity() != null && (getActivity() instanceof PageFragmentActivity)){
                    ((PageFragmentActivity)getActivity()).addPage(pageItem);
                }
            }
        },100);
    }

    /**
     * 接收 bundle 的回调
     *
     * @param bundle
     */
    public void onBundleReceived(Bundle bundle) {

    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // When the transition gives no Animation but a resource id was set, it is loaded here
            // so that a hardware layer can be applied while it runs.
            if (anim == null && nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
            if (anim != null) {
                if(getView() != null) {
                    getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }
        }
        return anim;
    }

    @Override
    protected void onFragmentAnimationEnd() {
        // hasLoaded is set before onLazyLoad so that the one-second fallback in onCreateView sees
        // the load as started.
        hasLoaded = true;
        onLazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 若动画结束回调未触发，1 秒后补做延迟加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the animation end came first, hasLoaded is already true and this run does
                // nothing.
                if (!hasLoaded) {
                    hasLoaded = true;
                    onLazyLoad();
                }
            }
        }, 1000);

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    public void refreshPage(){
        if(getActivity() instanceof PageFragmentActivity){
            // The host's swipeEnabled picks the callback: true calls onPageShow and false calls
            // onPageHide.
            if(((PageFragmentActivity)getActivity()).swipeEnabled){
                onPageShow();
            } else {
                onPageHide();
            }
        }
    }

    /**
     * pageItem remove callback
     */
    public void onFragmentRemove(){
        LogUtil.debug("pager", "onFragmentRemove visible = " + visible +",position = " + pageItem.pagePosition);
        onRemoved();
    }

    public void onRemoved() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
