/*
 * Exposes the three buttons and the text view of the quiz-selection dialog as public final fields
 * assigned once in the constructor; the 0 passed up means no fields are observed.
 */
package com.syveria.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_quiz_selection.
 */
public abstract class DialogQuizSelectionBinding extends ViewDataBinding {
    public final Button btnEndQuiz;
    public final Button btnModule;
    public final Button btnStartQuiz;
    public final TextView tvBlank;

    protected DialogQuizSelectionBinding(DataBindingComponent component, View root, Button btnEndQuiz, Button btnModule, Button btnStartQuiz, TextView tvBlank) {
        super(component, root, 0);
        this.btnEndQuiz = btnEndQuiz;
        this.btnModule = btnModule;
        this.btnStartQuiz = btnStartQuiz;
        this.tvBlank = tvBlank;
    }
}
