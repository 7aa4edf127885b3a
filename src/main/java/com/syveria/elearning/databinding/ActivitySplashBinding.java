/*
 * Declares no views and observes no fields, so it passes zero to the superclass.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_splash.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    protected ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
