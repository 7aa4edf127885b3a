/*
 * Builds the login binding by mapping six id-bearing views to slots 1 to 6 and passing them, cast,
 * to the superclass in constructor order. With no variables, setVariable refuses every id and
 * nothing is ever rebound.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {
    /**
     * Each slot number must match the index cast in the private constructor. Swapping the two
     * EditText entries would give each field the other's view without any error.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnLogin, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.etUsername, 3);
        sViewsWithIds.put(R.id.rbStudent, 4);
        sViewsWithIds.put(R.id.rbVisitor, 5);
        sViewsWithIds.put(R.id.tvForgotPass, 6);
    }

    public FragmentLoginBindingImpl(DataBindingComponent component, View root) {
        // 7 is the highest slot, 6, plus one.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5], (TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
