/*
 * Abstract activity base that gets its AppCompat delegate from SkinResources and leaves the
 * skin-change callback empty for subclasses.
 */
package com.sohu.quicknews.commonLib.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.sohu.commonLib.skin.SkinResources;

import skin.support.widget.SkinCompatSupportable;

public abstract class InfoNewsSkinCompatActivity extends AppCompatActivity implements SkinCompatSupportable {

    @Override
    public AppCompatDelegate getDelegate() {
        // Passes this activity in both argument slots.
        return SkinResources.getAppCompatDelegate(this, this);
    }

    /**
     * Empty, so a skin change does nothing extra here unless a subclass overrides it.
     */
    @Override
    public void applySkin() {

    }
}
