/*
 * Holds the next and previous buttons, the contents container found in the layout, and the Page
 * shown in them.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.Page;

/**
 * Binding of layout course_detail.
 */
public abstract class CourseDetailBinding extends ViewDataBinding {
    public final Button btnNext;
    public final Button btnPrevious;
    public final LinearLayout layoutContents;
    /**
     * Holds the last page given to setPage, or null before the first call.
     */
    protected Page mPage;

    protected CourseDetailBinding(DataBindingComponent component, View root, Button btnNext, Button btnPrevious, LinearLayout layoutContents) {
        // Zero observed fields: changes inside a Page are not watched, so only a new setPage call
        // refreshes the view.
        super(component, root, 0);
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.layoutContents = layoutContents;
    }

    public abstract void setPage(Page page);
}
