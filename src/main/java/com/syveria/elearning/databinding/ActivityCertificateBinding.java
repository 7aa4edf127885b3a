/*
 * Exposes the tvName TextView that the generated subclass finds in the layout.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_certificate.
 */
public abstract class ActivityCertificateBinding extends ViewDataBinding {
    public final TextView tvName;

    protected ActivityCertificateBinding(DataBindingComponent component, View root, TextView tvName) {
        // Zero observed fields: this binding watches no data for changes.
        super(component, root, 0);
        this.tvName = tvName;
    }
}
