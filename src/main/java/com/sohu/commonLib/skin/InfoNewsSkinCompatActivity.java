/*
 * Activity base that takes its AppCompat delegate from InfoNewsSkinManager, passing itself twice,
 * and does nothing of its own when a skin is applied.
 */
package com.sohu.commonLib.skin;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import skin.support.widget.SkinCompatSupportable;

public abstract class InfoNewsSkinCompatActivity extends AppCompatActivity implements SkinCompatSupportable {
    @Override
    public AppCompatDelegate getDelegate() {
        return InfoNewsSkinManager.getAppCompatDelegate(this, this);
    }

    @Override
    public void applySkin() {
    }
}
