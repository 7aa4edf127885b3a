/*
 * Shows a title-less dialog for one lesson with up to three buttons: start quiz, the module
 * (labelled with the lesson name) and end quiz. Each button is visible only when its constructor
 * flag is true. If no button is visible, a blank-notice view is shown instead. The constructor
 * only stores values; onCreate inflates the layout and calls initiateView to apply them. Each
 * click calls the matching QuizSelectionListener method and then closes the dialog.
 */
package com.syveria.elearning.feature.quiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.DialogQuizSelectionBinding;

public class QuizSelectionDialog extends Dialog {

    private final Context context;

    DialogQuizSelectionBinding binding;
    private final boolean isShowPreTest, isShowModule, isShowPostTest;
    private String lessonName;
    private  QuizSelectionListener listener;

    public QuizSelectionDialog(Context context, String lessonName, boolean isShowPreTest, boolean isShowModule, boolean isShowPostTest,  QuizSelectionListener listener) {
        super(context);
        this.context = context;
        this.lessonName = lessonName;
        this.isShowPreTest = isShowPreTest;
        this.isShowModule = isShowModule;
        this.isShowPostTest = isShowPostTest;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with no parent, so the dialog's content view becomes its only
        // container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_quiz_selection, null, false);
        setContentView(binding.getRoot());
        initiateView();

    }

    private void initiateView() {
        binding.btnStartQuiz.setVisibility(isShowPreTest?View.VISIBLE:View.GONE);
        binding.btnModule.setVisibility(isShowModule?View.VISIBLE:View.GONE);
        binding.btnEndQuiz.setVisibility(isShowPostTest?View.VISIBLE:View.GONE);

        // Non-short-circuit OR on three booleans; it is true when at least one flag is set, so
        // tvBlank shows only when all three are false.
        if (!(isShowPreTest | isShowModule | isShowPostTest)) {
            binding.tvBlank.setVisibility(View.VISIBLE);
        }
        binding.btnModule.setText(lessonName);
        binding.btnModule.setOnClickListener(v -> {
            // The listener is called before dismiss, so it runs while the dialog is still showing;
            // the listener passed in must not be null.
            listener.module();
            dismiss();
        });
        binding.btnStartQuiz.setOnClickListener(v -> {
            listener.startQuiz();
            dismiss();
        });
        binding.btnEndQuiz.setOnClickListener(v -> {
            listener.endQuiz();
            dismiss();
        });
    }

    public interface QuizSelectionListener{
        void module();
        void startQuiz();
        void endQuiz();
    }
}
