/*
 * Declares no views and observes no fields, so it passes zero to the superclass.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_certificate.
 */
public abstract class DialogCertificateBinding extends ViewDataBinding {
    protected DialogCertificateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
