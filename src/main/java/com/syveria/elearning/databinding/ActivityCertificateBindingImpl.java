/*
 * Finds the tvName view once, when the binding is built. It binds no variables, so every rebind
 * hook does nothing and no bindings are ever pending.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.R;

public class ActivityCertificateBindingImpl extends ActivityCertificateBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills; tvName goes to index 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvName, 1);
    }

    public ActivityCertificateBindingImpl(DataBindingComponent component, View root) {
        // The array size 2 covers indexes 0 and 1, the highest index used in the id table.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ActivityCertificateBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1]);
        // Clears the root's tag, then setRootTag marks the root with this binding, so the binding
        // can later be found from the view.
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
        // No variable id is accepted, so every setVariable call reports false.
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
