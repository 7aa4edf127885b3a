/*
 * Declares the views of one quiz question item that callers can reach directly: the answer radio
 * group and the answer list. It also keeps the QuestionInfo model, which a subclass binds into the
 * item when setModel is called.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.model.QuestionInfo;

/**
 * Binding of layout single_item_question_info.
 */
public abstract class SingleItemQuestionInfoBinding extends ViewDataBinding {
    public final RadioGroup rgAnswer;
    public final RecyclerView rvAnswer;
    protected QuestionInfo mModel;

    protected SingleItemQuestionInfoBinding(DataBindingComponent component, View root, RadioGroup rgAnswer, RecyclerView rvAnswer) {
        super(component, root, 0);
        this.rgAnswer = rgAnswer;
        this.rvAnswer = rvAnswer;
    }

    /**
     * Implementations store the model and schedule a rebind; they do not fill the views at once.
     */
    public abstract void setModel(QuestionInfo model);
}
