/*
 * Base binding for a content list row. It holds the Content in mContent and leaves setContent
 * abstract for the subclass, which stores it and redraws the image.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.Content;

/**
 * Binding of layout single_item_content.
 */
public abstract class SingleItemContentBinding extends ViewDataBinding {
    protected Content mContent;

    protected SingleItemContentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setContent(Content content);
}
