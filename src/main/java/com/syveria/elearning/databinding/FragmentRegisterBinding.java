/*
 * Declares the registration fragment's binding: eleven views exposed as public final fields, plus
 * two bound variables, a User in mModel and a SavedUser in mSavedUser. The setters are abstract so
 * the subclass can refresh its views whenever either variable changes; only the SavedUser has a
 * getter here. The 0 passed to the base constructor means neither variable's fields are observed.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.model.User;

/**
 * Binding of layout fragment_register.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final EditText etEmailConfirm;
    public final EditText etPasswordConfirm;
    public final LinearLayout layoutCountry;
    public final LinearLayout layoutDesignation;
    public final LinearLayout layoutOrg;
    public final RecyclerView rvProgram;
    public final Spinner spCountry;
    public final Spinner spDesignation;
    public final Spinner spGender;
    public final Spinner spOrg;
    /**
     * Null until setModel runs; while it is null the subclass's profile-field watchers write
     * nothing.
     */
    protected User mModel;
    /**
     * Kept apart from mModel: the subclass sends user name and password edits here and the profile
     * fields to the User.
     */
    protected SavedUser mSavedUser;

    protected FragmentRegisterBinding(DataBindingComponent component, View root, Button btnSubmit, EditText etEmailConfirm, EditText etPasswordConfirm, LinearLayout layoutCountry, LinearLayout layoutDesignation, LinearLayout layoutOrg, RecyclerView rvProgram, Spinner spCountry, Spinner spDesignation, Spinner spGender, Spinner spOrg) {
        super(component, root, 0);
        this.btnSubmit = btnSubmit;
        this.etEmailConfirm = etEmailConfirm;
        this.etPasswordConfirm = etPasswordConfirm;
        this.layoutCountry = layoutCountry;
        this.layoutDesignation = layoutDesignation;
        this.layoutOrg = layoutOrg;
        this.rvProgram = rvProgram;
        this.spCountry = spCountry;
        this.spDesignation = spDesignation;
        this.spGender = spGender;
        this.spOrg = spOrg;
    }

    public abstract void setModel(User model);

    public abstract void setSavedUser(SavedUser savedUser);

    public SavedUser getSavedUser() {
        return mSavedUser;
    }
}
