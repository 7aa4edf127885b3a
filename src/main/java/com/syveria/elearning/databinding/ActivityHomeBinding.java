/*
 * Holds the BottomNavigationView found in the layout; zero observed fields go to the superclass,
 * as nothing here is watched.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of layout activity_home.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final BottomNavigationView navigation;

    protected ActivityHomeBinding(DataBindingComponent component, View root, BottomNavigationView navigation) {
        super(component, root, 0);
        this.navigation = navigation;
    }
}
