/*
 * Binds the registration form both ways: seven text fields track a User and two track a SavedUser.
 * Either setter stores its object, notifies observers and flags the binding dirty. The next
 * executeBindings pass fills the fields of each non-null variable. After-text-changed watchers
 * send typed text back to the matching setter, while the spinners, layouts, list and confirmation
 * fields only go to the superclass.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.BR;
import com.syveria.elearning.R;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.model.User;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {
    /**
     * Slots 1 to 11 feed the superclass constructor in order, and slots 12 to 20 are the nine
     * fields kept privately here; slot 0 is unused, so 21 entries are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnSubmit, 1);
        sViewsWithIds.put(R.id.etEmailConfirm, 2);
        sViewsWithIds.put(R.id.etPasswordConfirm, 3);
        sViewsWithIds.put(R.id.layoutCountry, 4);
        sViewsWithIds.put(R.id.layoutDesignation, 5);
        sViewsWithIds.put(R.id.layoutOrg, 6);
        sViewsWithIds.put(R.id.rvProgram, 7);
        sViewsWithIds.put(R.id.spCountry, 8);
        sViewsWithIds.put(R.id.spDesignation, 9);
        sViewsWithIds.put(R.id.spGender, 10);
        sViewsWithIds.put(R.id.spOrg, 11);
        sViewsWithIds.put(R.id.etFirstName, 12);
        sViewsWithIds.put(R.id.etLastName, 13);
        sViewsWithIds.put(R.id.etContactNo, 14);
        sViewsWithIds.put(R.id.etEmail, 15);
        sViewsWithIds.put(R.id.etCountryX, 16);
        sViewsWithIds.put(R.id.etOrgTypeX, 17);
        sViewsWithIds.put(R.id.etDesignationX, 18);
        sViewsWithIds.put(R.id.etUserName, 19);
        sViewsWithIds.put(R.id.etPassword, 20);
    }

    private final EditText etFirstName;
    private final EditText etLastName;
    private final EditText etContactNo;
    private final EditText etEmail;
    private final EditText etCountryX;
    private final EditText etOrgTypeX;
    private final EditText etDesignationX;
    private final EditText etUserName;
    private final EditText etPassword;
    /**
     * Set by construction and by either setter, cleared when executeBindings starts;
     * hasPendingBindings reports it.
     */
    private boolean dirty;

    public FragmentRegisterBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 21, null, sViewsWithIds));
    }

    private FragmentRegisterBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (Spinner) bindings[8], (Spinner) bindings[9], (Spinner) bindings[10], (Spinner) bindings[11]);
        etFirstName = (EditText) bindings[12];
        etLastName = (EditText) bindings[13];
        etContactNo = (EditText) bindings[14];
        etEmail = (EditText) bindings[15];
        etCountryX = (EditText) bindings[16];
        etOrgTypeX = (EditText) bindings[17];
        etDesignationX = (EditText) bindings[18];
        etUserName = (EditText) bindings[19];
        etPassword = (EditText) bindings[20];
        // Each watcher checks its variable at the moment of the edit. Text typed before that
        // variable is set stays only in the view, and the first pass after it is set replaces that
        // text with the object's values.
        TextViewBindingAdapter.setTextWatcher(etFirstName, null, null, s -> {
            if (mModel != null) mModel.setFirstName(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etLastName, null, null, s -> {
            if (mModel != null) mModel.setLastName(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etContactNo, null, null, s -> {
            if (mModel != null) mModel.setContactNo(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etEmail, null, null, s -> {
            if (mModel != null) mModel.setEmail(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etCountryX, null, null, s -> {
            if (mModel != null) mModel.setCountryX(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etOrgTypeX, null, null, s -> {
            if (mModel != null) mModel.setOrgTypeX(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etDesignationX, null, null, s -> {
            if (mModel != null) mModel.setDesignationX(s.toString());
        }, null);
        // These two fields write to the SavedUser, so with only a User bound, what is typed here
        // is not stored.
        TextViewBindingAdapter.setTextWatcher(etUserName, null, null, s -> {
            if (mSavedUser != null) mSavedUser.setUserName(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(etPassword, null, null, s -> {
            if (mSavedUser != null) mSavedUser.setPassword(s.toString());
        }, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two ids are recognised, each sent to its own setter; any other id returns false with
        // nothing changed, and a value of the wrong class fails its cast.
        if (BR.model == variableId) {
            setModel((User) variable);
            return true;
        } else if (BR.savedUser == variableId) {
            setSavedUser((SavedUser) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(User model) {
        mModel = model;
        notifyPropertyChanged(BR.model);
        invalidateAll();
    }

    @Override
    public void setSavedUser(SavedUser savedUser) {
        mSavedUser = savedUser;
        notifyPropertyChanged(BR.savedUser);
        // Setting only the SavedUser still invalidates everything, so a bound User's seven fields
        // are rewritten on that pass too.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a User or SavedUser changed from code shows only after a
        // setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before copying, so an invalidateAll raised during the copy still leaves work
        // pending.
        dirty = false;
        // The blocks are independent: with only one variable set, only its fields are filled and
        // the rest keep their text. setText skips a field whose text already matches. A field
        // whose text differs fires its watcher once, which stores the same value back.
        if (mModel != null) {
            TextViewBindingAdapter.setText(etFirstName, mModel.getFirstName());
            TextViewBindingAdapter.setText(etLastName, mModel.getLastName());
            TextViewBindingAdapter.setText(etContactNo, mModel.getContactNo());
            TextViewBindingAdapter.setText(etEmail, mModel.getEmail());
            TextViewBindingAdapter.setText(etCountryX, mModel.getCountryX());
            TextViewBindingAdapter.setText(etOrgTypeX, mModel.getOrgTypeX());
            TextViewBindingAdapter.setText(etDesignationX, mModel.getDesignationX());
        }
        if (mSavedUser != null) {
            TextViewBindingAdapter.setText(etUserName, mSavedUser.getUserName());
            TextViewBindingAdapter.setText(etPassword, mSavedUser.getPassword());
        }
    }
}
