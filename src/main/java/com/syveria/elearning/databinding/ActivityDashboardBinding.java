/*
 * Holds the four buttons and the app-version text view found in the layout; a subclass looks them
 * up and passes them in.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_dashboard.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
    public final Button btnCertificate;
    public final Button btnCourse;
    public final Button btnLogout;
    public final Button btnUpdate;
    public final TextView tvAppVersion;

    protected ActivityDashboardBinding(DataBindingComponent component, View root, Button btnCertificate, Button btnCourse, Button btnLogout, Button btnUpdate, TextView tvAppVersion) {
        // Zero observed fields, since nothing in this binding is watched for changes.
        super(component, root, 0);
        this.btnCertificate = btnCertificate;
        this.btnCourse = btnCourse;
        this.btnLogout = btnLogout;
        this.btnUpdate = btnUpdate;
        this.tvAppVersion = tvAppVersion;
    }
}
