package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;

/**
 * Stand-in for skin-support's SkinAppCompatDelegateImpl (the library is not served): the
 * AppCompat delegate of a skinned activity. Its view factory asks the skin inflaters first, falls
 * back to AppCompat's own views, and hands each view to SkinCompatManager so that a skin change
 * reaches it.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> sDelegates = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    /**
     * One delegate per activity, as AppCompatActivity asks for it many times.
     */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegates) {
            AppCompatDelegate delegate = sDelegates.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                sDelegates.put(activity, delegate);
            }
            return delegate;
        }
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        View view = manager == null ? null : manager.createView(context, name, attrs);
        if (view == null) {
            view = super.createView(parent, name, context, attrs);
        }
        if (view != null && manager != null) {
            manager.onViewCreated(view, attrs);
        }
        return view;
    }
}
