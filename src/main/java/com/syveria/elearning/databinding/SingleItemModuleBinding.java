/*
 * Base binding for a module list row, holding the Module in mModule; the subclass implements
 * setModule to store it and schedule a refresh.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.Module;

/**
 * Binding of layout single_item_module.
 */
public abstract class SingleItemModuleBinding extends ViewDataBinding {
    protected Module mModule;

    protected SingleItemModuleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setModule(Module module);
}
