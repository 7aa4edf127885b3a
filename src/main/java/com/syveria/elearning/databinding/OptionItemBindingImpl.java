/*
 * Builds the option-row binding from a one-slot array made without an id table, so slot 0 is
 * filled from the layout's binding tags. The cast requires that view to be a CheckBox, or
 * construction throws ClassCastException. All rebind hooks do nothing.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

public class OptionItemBindingImpl extends OptionItemBinding {
    public OptionItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private OptionItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CheckBox) bindings[0]);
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
