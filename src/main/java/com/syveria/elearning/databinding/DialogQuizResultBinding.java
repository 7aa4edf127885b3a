/*
 * Holds the seven views of the quiz-result dialog as public final fields, each set once by the
 * constructor; no variables are bound.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout dialog_quiz_result.
 */
public abstract class DialogQuizResultBinding extends ViewDataBinding {
    public final Button btnBack;
    public final Button btnTakeExam;
    public final CheckBox cbExamTaken;
    public final TextView layoutIndicator;
    public final LinearLayout layoutResult;
    public final RecyclerView rvContent;
    public final TextView tvText;

    protected DialogQuizResultBinding(DataBindingComponent component, View root, Button btnBack, Button btnTakeExam, CheckBox cbExamTaken, TextView layoutIndicator, LinearLayout layoutResult, RecyclerView rvContent, TextView tvText) {
        // The 0 tells the base class that no fields are observed, so no change listeners are ever
        // registered.
        super(component, root, 0);
        this.btnBack = btnBack;
        this.btnTakeExam = btnTakeExam;
        this.cbExamTaken = cbExamTaken;
        this.layoutIndicator = layoutIndicator;
        this.layoutResult = layoutResult;
        this.rvContent = rvContent;
        this.tvText = tvText;
    }
}
