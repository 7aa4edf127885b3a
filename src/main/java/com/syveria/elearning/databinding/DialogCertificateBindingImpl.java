/*
 * The layout has no views by id and no variables, so every rebind hook does nothing and no
 * bindings are ever pending.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogCertificateBindingImpl extends DialogCertificateBinding {
    public DialogCertificateBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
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
