/*
 * Binds a Page to the course_detail layout. The constructor looks up the two buttons and the
 * contents container for the base class, plus a tvPage text view that only this class holds.
 * setPage, called directly or through setVariable with BR.page, stores the page and marks the
 * binding dirty. executeBindings then clears the flag and shows the page id in tvPage.
 */
package com.syveria.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.R;
import com.syveria.elearning.model.Page;

public class CourseDetailBindingImpl extends CourseDetailBinding {
    /**
     * Maps four view ids to indexes 1 to 4 of the array that mapBindings fills; the array size 5
     * covers them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnNext, 1);
        sViewsWithIds.put(R.id.btnPrevious, 2);
        sViewsWithIds.put(R.id.layoutContents, 3);
        sViewsWithIds.put(R.id.tvPage, 4);
    }

    /**
     * Not exposed on the base class, so only executeBindings writes to it.
     */
    private final TextView tvPage;
    private boolean dirty;

    public CourseDetailBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private CourseDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3]);
        tvPage = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind applies whatever page is set by then.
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
        // Any other variable id is refused with false and leaves the page unchanged.
        if (BR.page == variableId) {
            setPage((Page) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(Page page) {
        mPage = page;
        notifyPropertyChanged(BR.page);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the view is updated, so a rebind requested during the update is not lost.
        dirty = false;
        // With no page, tvPage keeps its previous text.
        if (mPage != null) {
            tvPage.setText(mPage.getPageID());
        }
    }
}
