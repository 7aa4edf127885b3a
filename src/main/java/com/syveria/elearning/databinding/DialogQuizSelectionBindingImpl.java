/*
 * Finds the four id-bearing views of the quiz-selection dialog, casts them and passes them to the
 * superclass. With no variables, the rebind hooks do nothing and hasPendingBindings always reports
 * false.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.R;

public class DialogQuizSelectionBindingImpl extends DialogQuizSelectionBinding {
    /**
     * Slots 1 to 4 are used and slot 0 is not, so the array requested below has 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnEndQuiz, 1);
        sViewsWithIds.put(R.id.btnModule, 2);
        sViewsWithIds.put(R.id.btnStartQuiz, 3);
        sViewsWithIds.put(R.id.tvBlank, 4);
    }

    public DialogQuizSelectionBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogQuizSelectionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (TextView) bindings[4]);
        // Replaces the root's plain tag with a reference to this binding, so the binding can be
        // fetched from the view.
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
