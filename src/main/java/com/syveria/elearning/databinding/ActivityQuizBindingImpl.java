/*
 * Finds the quiz screen's two buttons and its RecyclerView once, when the binding is built. With
 * no variables or observed fields, every rebind hook does nothing and no bindings are ever
 * pending.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;

public class ActivityQuizBindingImpl extends ActivityQuizBinding {
    /**
     * Maps btnBack, btnSubmit and rvContent to indexes 1, 2 and 3 of the array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnSubmit, 2);
        sViewsWithIds.put(R.id.rvContent, 3);
    }

    public ActivityQuizBindingImpl(DataBindingComponent component, View root) {
        // The array size 4 covers indexes 0 to 3, the highest index in the id table.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ActivityQuizBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A view whose type differs from the cast here throws ClassCastException when the binding
        // is built.
        super(component, root, (Button) bindings[1], (Button) bindings[2], (RecyclerView) bindings[3]);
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
