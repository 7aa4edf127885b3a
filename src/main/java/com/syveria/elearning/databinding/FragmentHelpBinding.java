/*
 * Exposes the help fragment's single button as a public final field set once in the constructor;
 * nothing is bound or observed.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_help.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
    public final Button btnGuide;

    protected FragmentHelpBinding(DataBindingComponent component, View root, Button btnGuide) {
        super(component, root, 0);
        this.btnGuide = btnGuide;
    }
}
