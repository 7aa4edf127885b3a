/*
 * Holds the row's CheckBox and the DataPair shown in it; the subclass stores the pair through
 * setModel.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.DataPair;

/**
 * Binding of layout item_checkbox.
 */
public abstract class CheckboxItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    /**
     * Holds the last pair given to setModel, or null before the first call.
     */
    protected DataPair<String, Boolean> mModel;

    protected CheckboxItemBinding(DataBindingComponent component, View root, CheckBox checkBox) {
        super(component, root, 0);
        this.checkBox = checkBox;
    }

    public abstract void setModel(DataPair<String, Boolean> model);
}
