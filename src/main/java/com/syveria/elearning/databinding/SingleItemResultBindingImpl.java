/*
 * Binds one row of the results list. The constructor maps the row's views. setResult marks the
 * binding dirty and requests a rebind. executeBindings then writes the attempt's serial number,
 * date and score into three text views. Other variable ids are refused by setVariable.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.R;
import com.syveria.elearning.model.CompletedQuiz;

public class SingleItemResultBindingImpl extends SingleItemResultBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the text views; slot 0 is left for the root, which is also the
        // container layout.
        sViewsWithIds.put(R.id.tvSl, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvScore, 3);
    }

    private final TextView tvSl;
    private final TextView tvDate;
    private final TextView tvScore;
    private boolean dirty;

    public SingleItemResultBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private SingleItemResultBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The layout's root itself is the LinearLayout container, so slot 0 of the bindings array
        // is passed as layoutContainer.
        super(component, root, (LinearLayout) bindings[0]);
        tvSl = (TextView) bindings[1];
        tvDate = (TextView) bindings[2];
        tvScore = (TextView) bindings[3];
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
        if (BR.result == variableId) {
            setResult((CompletedQuiz) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResult(CompletedQuiz result) {
        mResult = result;
        notifyPropertyChanged(BR.result);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before reading mResult, so a result set during this pass triggers
        // another. A null result leaves the previous texts in place.
        dirty = false;
        if (mResult != null) {
            // The number is turned into a string because TextView.setText(int) would take it as a
            // resource id.
            tvSl.setText(String.valueOf(mResult.getSl()));
            tvDate.setText(mResult.getDate());
            // The score reads correct over total; for example, 7 correct of 10 shows "7 / 10".
            tvScore.setText(mResult.getCorrect() + " / " + mResult.getTotal());
        }
    }
}
