/*
 * Exposes the username and password fields, three buttons and two LinearLayout sections found in
 * the dialog's layout, and holds a User model. A subclass stores the model through setModel, and
 * getModel returns it.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.User;

/**
 * Binding of layout dialog_forgot_pass.
 */
public abstract class DialogForgotPassBinding extends ViewDataBinding {
    public final Button btnCheck;
    public final Button btnClose;
    public final Button btnSave;
    public final EditText etPassword;
    public final EditText etUsername;
    public final LinearLayout layoutForgot;
    public final LinearLayout layoutInfo;
    /**
     * Holds the last user given to setModel, or null before the first call.
     */
    protected User mModel;

    protected DialogForgotPassBinding(DataBindingComponent component, View root, Button btnCheck, Button btnClose, Button btnSave, EditText etPassword, EditText etUsername, LinearLayout layoutForgot, LinearLayout layoutInfo) {
        // Zero observed fields: changes inside the User are not watched by this binding.
        super(component, root, 0);
        this.btnCheck = btnCheck;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.layoutForgot = layoutForgot;
        this.layoutInfo = layoutInfo;
    }

    public abstract void setModel(User model);

    /**
     * Returns null until setModel has been called.
     */
    public User getModel() {
        return mModel;
    }
}
