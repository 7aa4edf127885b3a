/*
 * Declares the views of one quiz result row: the container layout, plus the CompletedQuiz it
 * shows. A subclass fills the row when setResult is called.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.CompletedQuiz;

/**
 * Binding of layout single_item_result.
 */
public abstract class SingleItemResultBinding extends ViewDataBinding {
    public final LinearLayout layoutContainer;
    protected CompletedQuiz mResult;

    protected SingleItemResultBinding(DataBindingComponent component, View root, LinearLayout layoutContainer) {
        super(component, root, 0);
        this.layoutContainer = layoutContainer;
    }

    public abstract void setResult(CompletedQuiz result);
}
