/*
 * Base binding for a course list row, holding the Course in mCourse; the subclass implements
 * setCourse to store it and schedule a refresh.
 */
package com.syveria.elearning.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.model.Course;

/**
 * Binding of layout single_item_course.
 */
public abstract class SingleItemCourseBinding extends ViewDataBinding {
    protected Course mCourse;

    protected SingleItemCourseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setCourse(Course course);
}
