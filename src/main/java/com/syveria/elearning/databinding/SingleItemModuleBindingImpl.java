/*
 * Shows a module's lesson name in a row. setModule stores the Module, notifies observers and
 * requests a rebind, and the next executeBindings pass writes getLessonName into the privately
 * held TextView.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.model.Module;

public class SingleItemModuleBindingImpl extends SingleItemModuleBinding {
    private final TextView tvLessonName;
    private boolean dirty;

    public SingleItemModuleBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private SingleItemModuleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        tvLessonName = (TextView) bindings[0];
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
        // Only BR.module is accepted; other ids return false, and a value that is not a Module
        // fails the cast.
        if (BR.module == variableId) {
            setModule((Module) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModule(Module module) {
        mModule = module;
        notifyPropertyChanged(BR.module);
        invalidateAll();
    }

    /**
     * No Module field is observed, so a lesson name changed from code shows only after setModule
     * is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null module leaves the last lesson name shown, for example on a row being reused.
        if (mModule != null) {
            tvLessonName.setText(mModule.getLessonName());
        }
    }
}
