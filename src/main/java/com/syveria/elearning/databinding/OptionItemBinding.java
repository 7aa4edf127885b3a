/*
 * Exposes one CheckBox as a public final field for an option row; nothing is bound and no fields
 * are observed.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout singe_item_option.
 */
public abstract class OptionItemBinding extends ViewDataBinding {
    public final CheckBox chkBox;

    protected OptionItemBinding(DataBindingComponent component, View root, CheckBox chkBox) {
        super(component, root, 0);
        this.chkBox = chkBox;
    }
}
