/*
 * Exposes the login fragment's button, username and password fields, two radio buttons and
 * forgot-password text as public final fields assigned once in the constructor. No model is bound,
 * so the code holding these fields must read what was typed and which radio button is checked.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    public final Button btnLogin;
    public final EditText etPassword;
    public final EditText etUsername;
    public final RadioButton rbStudent;
    public final RadioButton rbVisitor;
    public final TextView tvForgotPass;

    protected FragmentLoginBinding(DataBindingComponent component, View root, Button btnLogin, EditText etPassword, EditText etUsername, RadioButton rbStudent, RadioButton rbVisitor, TextView tvForgotPass) {
        super(component, root, 0);
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.rbStudent = rbStudent;
        this.rbVisitor = rbVisitor;
        this.tvForgotPass = tvForgotPass;
    }
}
