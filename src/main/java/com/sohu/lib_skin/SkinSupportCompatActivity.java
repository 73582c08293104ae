/*
 * Activity base that makes AppCompat build its views through the skin library's delegate, so those
 * views can be reskinned; applySkin does nothing unless a subclass overrides it.
 */
package com.sohu.lib_skin;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import skin.support.widget.SkinCompatSupportable;

public abstract class SkinSupportCompatActivity extends AppCompatActivity implements SkinCompatSupportable {

    @Override
    public void applySkin() {

    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

}
