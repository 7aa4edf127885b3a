/*
 * Holds the back and submit buttons and the content RecyclerView found in the layout; zero
 * observed fields go to the superclass.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activity_quiz.
 */
public abstract class ActivityQuizBinding extends ViewDataBinding {
    public final Button btnBack;
    public final Button btnSubmit;
    public final RecyclerView rvContent;

    /**
     * The subclass passes views it has already looked up; each field is set once here.
     */
    protected ActivityQuizBinding(DataBindingComponent component, View root, Button btnBack, Button btnSubmit, RecyclerView rvContent) {
        super(component, root, 0);
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.rvContent = rvContent;
    }
}
