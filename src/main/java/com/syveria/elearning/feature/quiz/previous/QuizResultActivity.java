/*
 * Dialog-styled screen listing the saved attempts of a pre quiz (type 0) or post quiz (type 1) for
 * one course. When the course data type is "hpn", it uses one module of that course instead. It
 * shows the best attempt as a percentage, starts QuizActivity for a new attempt, and, for post
 * quizzes only, opens a view-only review of an attempt. initComponents must read the intent before
 * getCompletedQuiz, which indexes by the positions and type. getCompletedQuiz must fill
 * completedQuizzes before checkExamTaken, updateScore and loadResults read it. After QuizActivity
 * returns RESULT_OK, the same steps rerun to refresh the screen.
 */
package com.syveria.elearning.feature.quiz.previous;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.common.util.EqualSpacingItemDecoration;
import com.syveria.elearning.databinding.DialogQuizResultBinding;
import com.syveria.elearning.feature.quiz.newquiz.QuizActivity;
import com.syveria.elearning.model.CompletedQuiz;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Module;

import java.util.ArrayList;

public class QuizResultActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to recognize a return from this screen's own exam launch.
     */
    private static final int REQUEST_CODE = 101;
    public static final String EXTRA_COURSE_POSITION = "EXTRA_COURSE_POSITION";
    public static final String EXTRA_MODULE_POSITION = "EXTRA_MODULE_POSITION";
    public static final String EXTRA_QUIZ_TYPE = "EXTRA_QUIZ_TYPE";

    DialogQuizResultBinding binding;

    ArrayList<CompletedQuiz> completedQuizzes;

    private ResultRecyclerAdapter resultRecyclerAdapter;

    // Course position
    private int coursePosition;

    // Module position
    private int modulePosition;

    // 0 => Start Quiz, 1 => End Quiz
    private int type;

    @Override
    protected void initComponents() {
        binding = (DialogQuizResultBinding) getBinding();

        getIntentData();

        // set dialog width and height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting; only size and
        // gravity are overridden.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        getWindow().setAttributes(layoutParams);

        // initiate
        getCompletedQuiz();

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        // take exam or view result
        checkExamTaken();

        binding.btnTakeExam.setOnClickListener(v ->
                takeExam(false, 0)
        );

        // title and result visibility by quiz type
        if (type == 0) {
            // Title for the pre quiz; its result section is hidden.
            binding.tvText.setText("\u09aa\u09c2\u09b0\u09cd\u09ac\u09ac\u09b0\u09cd\u09a4\u09c0 \u09ae\u09c2\u09b2\u09cd\u09af\u09be\u09df\u09a8");
            binding.layoutResult.setVisibility(View.GONE);
        } else if (type == 1) {
            // Title for the post quiz, whose result section is shown.
            binding.tvText.setText("\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0 \u09ae\u09c2\u09b2\u09cd\u09af\u09be\u09df\u09a8");
            binding.layoutResult.setVisibility(View.VISIBLE);
        }

        // update flag and indicator result
        updateScore();

        // loading results
        loadResults();
    }

    private void checkExamTaken() {
        // Only the pre quiz locks after one attempt; the post quiz can be taken again any number
        // of times.
        boolean hasTaken = type == 0 && completedQuizzes.size() > 0;

        if (hasTaken) {
            binding.btnTakeExam.setEnabled(false);
            binding.btnTakeExam.setBackground(getResources().getDrawable(R.color.grey300));
        }
    }

    private void updateScore() {
        if (completedQuizzes.size() > 0) {
            binding.cbExamTaken.setChecked(true);
        }

        // The comparison is strict, so among attempts with equal correct counts the earliest one
        // is kept. If none beats the starting object, that object's values are shown.
        CompletedQuiz highestScoreQuiz = new CompletedQuiz();
        for (CompletedQuiz completedQuiz : completedQuizzes) {
            if (highestScoreQuiz.getCorrect() < completedQuiz.getCorrect()) {
                highestScoreQuiz = completedQuiz;
            }
        }

        float scorePercent = 0;
        // Guards against division by zero when the best attempt has no questions; the score then
        // stays 0.
        if (highestScoreQuiz.getTotal() > 0) {
            scorePercent = ((float) highestScoreQuiz.getCorrect()) / highestScoreQuiz.getTotal() * 100;
        }

        // The cast truncates. For example, 7 of 9 gives 77.77, shown as "77%" on red, while 8 of
        // 10 gives exactly 80 and gets the primary color.
        binding.layoutIndicator.setText((int) scorePercent + "%");
        if (scorePercent >= 80) {
            binding.layoutIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            binding.layoutIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.red));
        }
    }

    private void getCompletedQuiz() {
        // Reset first, so a type other than 0 or 1 leaves an empty list instead of a stale one.
        completedQuizzes = new ArrayList<>();
        // The course position must be a valid index into the saved user's courses; the module
        // position is used only for "hpn" courses.
        Course course = MyApplication.getSavedUser().getUser().getCourses().get(coursePosition);

        // get completed quiz results
        if (type == 0) {
            if (course.getDataType().equals("hpn")) {
                Module module = course.getModules().get(modulePosition);
                completedQuizzes = module.getQuiz().getCompletedStartQuiz();
            } else {
                completedQuizzes = course.getQuiz().getCompletedStartQuiz();
            }
        } else if (type == 1) {
            if (course.getDataType().equals("hpn")) {
                Module module = course.getModules().get(modulePosition);
                completedQuizzes = module.getQuiz().getCompletedEndQuiz();
            } else {
                completedQuizzes = course.getQuiz().getCompletedEndQuiz();
            }
        }
    }

    @Override
    protected void getIntentData() {
        // The launching Intent must carry extras; each missing key falls back to 0, meaning the
        // first course, the first module and the pre quiz.
        coursePosition = getIntent().getExtras().getInt(EXTRA_COURSE_POSITION, 0);
        modulePosition = getIntent().getExtras().getInt(EXTRA_MODULE_POSITION, 0);
        type = getIntent().getExtras().getInt(EXTRA_QUIZ_TYPE, 0);
    }

    private void takeExam(boolean viewOnly, int completedQuizPosition) {
        Bundle data = new Bundle();
        data.putInt(EXTRA_COURSE_POSITION, coursePosition);
        data.putInt(EXTRA_MODULE_POSITION, modulePosition);
        // QuizActivity reads this index only in view-only mode; new attempts pass 0.
        data.putInt(QuizActivity.EXTRA_COMPLETED_QUIZ_POSITION, completedQuizPosition);
        data.putBoolean(QuizActivity.EXTRA_QUIZ_VIEW_ONLY, viewOnly);
        data.putInt(EXTRA_QUIZ_TYPE, type);

        Intent intent = new Intent(this, QuizActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                //update UI
                getCompletedQuiz();
                // update flag and indicator result
                updateScore();
                // Builds a fresh adapter; replacing the old one detaches it, which releases its
                // player.
                loadResults();
                // Runs after the reload, so a pre quiz becomes locked as soon as its first attempt
                // is saved.
                checkExamTaken();
            }
        } catch (Exception e) {
        }
    }

    private void loadResults() {
        resultRecyclerAdapter = new ResultRecyclerAdapter(completedQuizzes, position -> {
            // Taps on pre quiz attempts do nothing.
            if (type == 1) {
                takeExam(true, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        binding.rvContent.setLayoutManager(layoutManager);
        binding.rvContent.setHasFixedSize(true);
        // add the spacing only once, this method runs again after each exam
        if (binding.rvContent.getItemDecorationCount() == 0) {
            binding.rvContent.addItemDecoration(new EqualSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.size_2dp), LinearLayoutManager.VERTICAL));
        }

        binding.rvContent.setAdapter(resultRecyclerAdapter);
    }

    @Override
    public int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the list's adapter release its player.
        binding.rvContent.setAdapter(null);

        destroyDatabase();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_quiz_result;
    }
}
