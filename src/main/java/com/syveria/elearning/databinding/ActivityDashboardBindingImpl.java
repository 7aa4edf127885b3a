/*
 * Finds the five dashboard views once, when the binding is built, and hands them to the typed
 * base. There are no variables or observed fields, so every rebind hook does nothing and no
 * bindings are ever pending.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills, from 1 for
     * btnCertificate to 5 for tvAppVersion.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnCertificate, 1);
        sViewsWithIds.put(R.id.btnCourse, 2);
        sViewsWithIds.put(R.id.btnLogout, 3);
        sViewsWithIds.put(R.id.btnUpdate, 4);
        sViewsWithIds.put(R.id.tvAppVersion, 5);
    }

    public ActivityDashboardBindingImpl(DataBindingComponent component, View root) {
        // The array size 6 covers indexes 0 to 5, the highest index in the id table.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ActivityDashboardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast takes the type the layout must give that view; a view of another type throws
        // ClassCastException when the binding is built.
        super(component, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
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
