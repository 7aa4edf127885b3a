/*
 * Finds the help layout's one id-bearing view, casts it to Button and hands it to the superclass,
 * then stores this binding on the root. All rebind hooks are empty.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding {
    /**
     * The button takes slot 1 and slot 0 stays unused, hence an array of 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnGuide, 1);
    }

    public FragmentHelpBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentHelpBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // If the view with that id is not a Button, construction fails with ClassCastException.
        super(component, root, (Button) bindings[1]);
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
