/*
 * Shows a course's name in a row. setCourse stores the Course, notifies observers and requests a
 * rebind, and the next executeBindings pass writes getCourseName into the privately held TextView.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.model.Course;

public class SingleItemCourseBindingImpl extends SingleItemCourseBinding {
    private final TextView tvCourseName;
    private boolean dirty;

    public SingleItemCourseBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private SingleItemCourseBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        tvCourseName = (TextView) bindings[0];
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
        // Only BR.course is accepted; other ids return false, and a value that is not a Course
        // fails the cast.
        if (BR.course == variableId) {
            setCourse((Course) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCourse(Course course) {
        mCourse = course;
        notifyPropertyChanged(BR.course);
        invalidateAll();
    }

    /**
     * No Course field is observed, so a name changed from code shows only after setCourse is
     * called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null course leaves the last name shown, for example on a row being reused.
        if (mCourse != null) {
            tvCourseName.setText(mCourse.getCourseName());
        }
    }
}
