/*
 * setModel stores the pair and marks the binding dirty; executeBindings later copies the pair's
 * key into the checkbox text and its value into the checked state. The dirty flag is what
 * hasPendingBindings reports, so executePendingBindings can apply the change at once.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.model.DataPair;

public class CheckboxItemBindingImpl extends CheckboxItemBinding {
    private boolean dirty;

    public CheckboxItemBindingImpl(DataBindingComponent component, View root) {
        // The checkbox is the layout's root, so it sits at index 0 and no id table is needed.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private CheckboxItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CheckBox) bindings[0]);
        root.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind applies whatever model is set by then.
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
        if (BR.model == variableId) {
            setModel((DataPair<String, Boolean>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(DataPair<String, Boolean> model) {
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
        // Cleared before the views are updated, so a rebind requested during the update sets the
        // flag again and is not lost.
        dirty = false;
        // With no model, the checkbox keeps whatever text and checked state it had.
        if (mModel != null) {
            checkBox.setText(mModel.getKey());
            checkBox.setChecked(mModel.getValue());
        }
    }
}
