package com.sohu.commonLib.animationx;

import android.annotation.SuppressLint;
import android.util.Property;

import androidx.annotation.NonNull;

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(@NonNull  String name) {
        super(Float.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for fields of type
     * <code>float</code>.
     *
     * @param object The object on which the property is set.
     * @param value The value to which the property is set.
     */
    public abstract void setValue(@NonNull T object, float value);

    /**
     * Final, so the boxed setter always routes to setValue and subclasses implement only that. A
     * null Float fails on unboxing.
     */
    @Override
    public final void set(@NonNull T object, @SuppressLint("AutoBoxing") @NonNull Float value) {
        setValue(object, value);
    }

    /**
     * This form gives the property an empty name.
     */
    public FloatProperty() {
        super(Float.class, "");
    }

}
