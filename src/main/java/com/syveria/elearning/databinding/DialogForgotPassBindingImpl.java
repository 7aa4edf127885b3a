/*
 * Keeps four text fields of the password-recovery dialog in two-way sync with a User. setModel
 * stores the user, notifies observers and flags the binding dirty, and the scheduled
 * executeBindings pass copies the user's names, contact number and email into the fields. Each
 * field's after-text-changed watcher writes typed text back through the matching User setter. The
 * seven other mapped views go to the superclass constructor.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syveria.elearning.BR;
import com.syveria.elearning.R;
import com.syveria.elearning.model.User;

public class DialogForgotPassBindingImpl extends DialogForgotPassBinding {
    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is never used, so
     * the eleven ids take slots 1 to 11 and the array is sized 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnCheck, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.etPassword, 3);
        sViewsWithIds.put(R.id.etUsername, 4);
        sViewsWithIds.put(R.id.layoutForgot, 5);
        sViewsWithIds.put(R.id.layoutInfo, 6);
        sViewsWithIds.put(R.id.etFirstName, 7);
        sViewsWithIds.put(R.id.etLastName, 8);
        sViewsWithIds.put(R.id.etContactNo, 9);
        sViewsWithIds.put(R.id.etEmail, 10);
        sViewsWithIds.put(R.id.btnSave, 11);
    }

    private final EditText etFirstName;
    private final EditText etLastName;
    private final EditText etContactNo;
    private final EditText etEmail;
    private boolean dirty;

    public DialogForgotPassBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private DialogForgotPassBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[11], (EditText) bindings[3], (EditText) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6]);
        etFirstName = (EditText) bindings[7];
        etLastName = (EditText) bindings[8];
        etContactNo = (EditText) bindings[9];
        etEmail = (EditText) bindings[10];
        // While mModel is null a watcher drops the edit, so the text lives only in the view.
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
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules a later pass, so several setModel calls in a row end in one
        // executeBindings.
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing; a value that is not a User fails the
        // cast.
        if (BR.model == variableId) {
            setModel((User) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null model leaves the fields' current text in place rather than clearing it. setText
        // skips a field whose text already matches, so a watcher writing the value back does not
        // fire again.
        if (mModel != null) {
            TextViewBindingAdapter.setText(etFirstName, mModel.getFirstName());
            TextViewBindingAdapter.setText(etLastName, mModel.getLastName());
            TextViewBindingAdapter.setText(etContactNo, mModel.getContactNo());
            TextViewBindingAdapter.setText(etEmail, mModel.getEmail());
        }
    }
}
