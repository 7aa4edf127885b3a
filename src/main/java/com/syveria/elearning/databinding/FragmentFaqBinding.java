/*
 * Base binding for the FAQ fragment layout: it exposes no views, binds no variables and tells the
 * base class no fields are observed.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_faq.
 */
public abstract class FragmentFaqBinding extends ViewDataBinding {
    protected FragmentFaqBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
