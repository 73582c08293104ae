package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import skin.support.app.SkinLayoutInflater;

/**
 * Stand-in for skin-support's SkinMaterialViewInflater (the library is not served): makes the
 * Material containers of a layout, so that the skin layer records their skinnable attributes.
 */
public class SkinMaterialViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if (CoordinatorLayout.class.getName().equals(name)) {
            return new CoordinatorLayout(context, attrs);
        } else if (AppBarLayout.class.getName().equals(name)) {
            return new AppBarLayout(context, attrs);
        } else if (CollapsingToolbarLayout.class.getName().equals(name)) {
            return new CollapsingToolbarLayout(context, attrs);
        } else if (TabLayout.class.getName().equals(name)) {
            return new TabLayout(context, attrs);
        }
        return null;
    }
}
