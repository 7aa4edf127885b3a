/*
 * Finds the bottom navigation view once, when the binding is built. With no variables or observed
 * fields, every rebind hook does nothing and no bindings are ever pending.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syveria.elearning.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The navigation view goes to index 1 of the array that mapBindings fills, so the array
        // size passed below is 2.
        sViewsWithIds.put(R.id.navigation, 1);
    }

    public ActivityHomeBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (BottomNavigationView) bindings[1]);
        // Clears the root's tag before setRootTag marks it with this binding.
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
