/*
 * Binds one quiz question item. The constructor finds the item's views by id. Setting the model
 * marks the binding dirty and requests a rebind. The next executeBindings then writes the question
 * text into tvQuestion. The radio group and the answer list are exposed to callers but are not
 * filled here.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.BR;
import com.syveria.elearning.R;
import com.syveria.elearning.model.QuestionInfo;

public class SingleItemQuestionInfoBindingImpl extends SingleItemQuestionInfoBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the three
     * named views take slots 1 to 3, and the array has 4 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rgAnswer, 1);
        sViewsWithIds.put(R.id.rvAnswer, 2);
        sViewsWithIds.put(R.id.tvQuestion, 3);
    }

    private final TextView tvQuestion;
    private boolean dirty;

    public SingleItemQuestionInfoBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private SingleItemQuestionInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts rely on the slot numbers set in the static block; if the layout changes a
        // view's type, this throws ClassCastException.
        super(component, root, (RadioGroup) bindings[1], (RecyclerView) bindings[2]);
        tvQuestion = (TextView) bindings[3];
        // The root tag is cleared before setRootTag stores this binding on it.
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
        if (BR.model == variableId) {
            setModel((QuestionInfo) variable);
            return true;
        }
        // Any other variable id is refused, so a layout setting an unknown variable gets false
        // back.
        return false;
    }

    @Override
    public void setModel(QuestionInfo model) {
        mModel = model;
        notifyPropertyChanged(BR.model);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty flag is cleared first, so a setModel call made during binding still schedules
        // another pass; with a null model the old question text stays on screen.
        dirty = false;
        if (mModel != null) {
            tvQuestion.setText(mModel.getQuestion());
        }
    }
}
