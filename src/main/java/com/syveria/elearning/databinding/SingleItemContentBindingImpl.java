/*
 * Shows a Content's image in a row. setContent stores the object, notifies observers and flags a
 * rebind. executeBindings then decodes the file at the content's image location and sets the
 * result on the privately held ImageView from slot 0.
 */
package com.syveria.elearning.databinding;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.syveria.elearning.BR;
import com.syveria.elearning.model.Content;

public class SingleItemContentBindingImpl extends SingleItemContentBinding {
    private final ImageView ivImage;
    private boolean dirty;

    public SingleItemContentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private SingleItemContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ivImage = (ImageView) bindings[0];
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
        if (BR.content == variableId) {
            setContent((Content) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContent(Content content) {
        mContent = content;
        notifyPropertyChanged(BR.content);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Null content leaves the previous image in place, which a reused row will still show. If
        // the file cannot be decoded, decodeFile returns null and the image is cleared.
        if (mContent != null) {
            ivImage.setImageBitmap(BitmapFactory.decodeFile(mContent.getImageLocation()));
        }
    }
}
