/*
 * Builds the quiz-result binding by finding its seven id-bearing views under the root, casting
 * them and passing them to the superclass. Every rebind hook does nothing, and setVariable refuses
 * every id.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;

public class DialogQuizResultBindingImpl extends DialogQuizResultBinding {
    /**
     * Slots 1 to 7 hold the views and slot 0 stays unused, which is why mapBindings is asked for 8
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnTakeExam, 2);
        sViewsWithIds.put(R.id.cbExamTaken, 3);
        sViewsWithIds.put(R.id.layoutIndicator, 4);
        sViewsWithIds.put(R.id.layoutResult, 5);
        sViewsWithIds.put(R.id.rvContent, 6);
        sViewsWithIds.put(R.id.tvText, 7);
    }

    public DialogQuizResultBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private DialogQuizResultBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A view of the wrong type in a slot makes its cast throw ClassCastException while the
        // binding is being built.
        super(component, root, (Button) bindings[1], (Button) bindings[2], (CheckBox) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7]);
        // Clears the root's plain tag, then stores this binding on the root view so it can later
        // be found from that view.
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
