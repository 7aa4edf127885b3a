/*
 * Presents one quiz for a course or module of the saved user, either to answer or to review a
 * stored attempt. initComponents reads the intent extras, wires the submit and back buttons, then
 * calls setupQuizzes. setupQuizzes picks the question list by quizType (0 start, 1 end) and by the
 * course data type ("hpn" uses the module's quiz, otherwise the course's own quiz), then hands it
 * to QuizRecyclerAdapter. On submit, getCorrect scores the adapter's answered list and also sets
 * selected, which decides between a warning alert and a confirmation. Confirming calls submit,
 * which appends a CompletedQuiz to the matching completed list, saves the user through
 * MyApplication and finishes with RESULT_OK.
 */
package com.syveria.elearning.feature.quiz.newquiz;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.common.util.EqualSpacingItemDecoration;
import com.syveria.elearning.databinding.ActivityQuizBinding;
import com.syveria.elearning.model.CompletedQuiz;
import com.syveria.elearning.model.ConfigData;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Option;
import com.syveria.elearning.model.QuestionInfo;
import com.syveria.elearning.model.Quiz;
import com.syveria.elearning.model.User;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class QuizActivity extends BaseActivity {

    private QuizActivity activity;
    ActivityQuizBinding binding;

    private QuizRecyclerAdapter quizRecyclerAdapter;
    /**
     * correct and selected are fields set by getCorrect on each submit tap; the tap handler reads
     * selected right after that call.
     */
    private int coursePosition, modulePosition, quizType, completedQuizPosition, correct, selected;
    /**
     * When true, this screen reviews a stored attempt: submit is hidden, options are disabled, and
     * back leaves without asking.
     */
    private boolean isViewOnly;
    public static final String EXTRA_QUIZ_VIEW_ONLY = "EXTRA_QUIZ_VIEW_ONLY";
    public static final String EXTRA_COMPLETED_QUIZ_POSITION = "EXTRA_COMPLETED_QUIZ_POSITION";
    public static final String EXTRA_COURSE_POSITION = "EXTRA_COURSE_POSITION";
    public static final String EXTRA_QUIZ_TYPE = "EXTRA_QUIZ_TYPE";
    public static final String EXTRA_MODULE_POSITION = "EXTRA_MODULE_POSITION";
    private ConfigData configData;
    /**
     * Formats the attempt's date; the US locale keeps day and month names in English whatever the
     * device locale is.
     */
    private SimpleDateFormat parseFormat;
    /**
     * Filled in setupQuizzes in edit mode only; in view-only mode it stays the empty list created
     * in initComponents.
     */
    private ArrayList<QuestionInfo> tempQuesInfo;
    private User user;

    @Override
    protected void initComponents() {
        activity = this;
        binding = (ActivityQuizBinding) getBinding();
        // Must run before anything below, because the view-only flag and positions it reads drive
        // the submit button and setupQuizzes.
        getIntentData();
        parseFormat = new SimpleDateFormat("E MMMM dd,yyyy hh:mm a", Locale.US);

        tempQuesInfo = new ArrayList<>();



        // Hiding submit in view-only mode means a reviewed attempt offers no way to be submitted
        // again.
        if (isViewOnly) binding.btnSubmit.setVisibility(View.GONE);


        binding.btnSubmit.setOnClickListener(v -> {
            ArrayList<QuestionInfo> questionInfos = quizRecyclerAdapter.getQuestionInfos();

            final CompletedQuiz quiz = new CompletedQuiz();
            quiz.setQuizData(questionInfos);
            quiz.setDate(parseFormat.format(new Date()));
            // getCorrect must run before the check below, because it is what sets selected for
            // this tap.
            quiz.setCorrect(getCorrect(quiz.getQuizData()));

            // selected is 0 when no question has any option checked; the alert is shown and
            // nothing is saved.
            if (selected == 0){
                showAlertDialog("",
                        "\u098f\u0995\u099f\u09bf \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\u09c7\u09b0 \u0993 \u0989\u09a4\u09cd\u09a4\u09b0 \u09a6\u09c7\u09df\u09be \u09b9\u09df\u09a8\u09bf! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\u09c7\u09b0 \u0989\u09a4\u09cd\u09a4\u09b0 \u09a6\u09bf\u09a8 ");
            }else {
                // The positive button calls submit; the negative one only dismisses, leaving the
                // answers in the adapter.
                getAlertDialog("নিশ্চিতকরণ","\u09b9\u09cd\u09af\u09be\u0981 \u09a6\u09c7\u09df\u09be\u09b0 \u09aa\u09b0 \u098f\u0987 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u0989\u09a4\u09cd\u09a4\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09a4\u09c7 \u09b8\u0995\u09cd\u09b7\u09ae \u09b9\u09ac\u09c7\u09a8 \u09a8\u09be")
                        .setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit(quiz);
                            }
                        }).setNegativeButton("না", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        setupQuizzes(coursePosition, modulePosition, quizType);
    }

    final void submit(CompletedQuiz quiz) {
        final User user = getCurrentUser();
        Course course = user.getCourses().get(coursePosition);

        // quizType 0 writes to the start lists and 1 to the end lists; any other value stores
        // nothing but still saves and finishes.
        if (quizType == 0) {
            // "hpn" courses keep a quiz per module, found by modulePosition; other courses keep
            // one quiz on the course.
            if (course.getDataType().equals("hpn")) {
                Quiz moduleQuiz = course.getModules().get(modulePosition).getQuiz();
                // sl numbers attempts from 1: with two completed attempts this one gets 3. total
                // is the size of the stored question list.
                quiz.setSl(moduleQuiz.getCompletedStartQuiz().size() + 1);
                quiz.setTotal(moduleQuiz.getStart().size());
                moduleQuiz.getCompletedStartQuiz().add(quiz);
                // The stored questions are replaced with tempQuesInfo, the copy the adapter never
                // touched, so they carry none of this attempt's selections; the answered copy
                // lives in the CompletedQuiz.
                moduleQuiz.setStart(tempQuesInfo);

                course.getModules().get(modulePosition).setQuiz(moduleQuiz);
            } else {
                Quiz courseQuiz = course.getQuiz();
                quiz.setSl(courseQuiz.getCompletedStartQuiz().size() + 1);
                quiz.setTotal(courseQuiz.getStart().size());
                courseQuiz.getCompletedStartQuiz().add(quiz);
                courseQuiz.setStart(tempQuesInfo);

                course.setQuiz(courseQuiz);
            }
        } else if (quizType == 1) {
            if (course.getDataType().equals("hpn")) {
                Quiz moduleQuiz = course.getModules().get(modulePosition).getQuiz();
                quiz.setSl(moduleQuiz.getCompletedEndQuiz().size() + 1);
                quiz.setTotal(moduleQuiz.getEnd().size());
                moduleQuiz.getCompletedEndQuiz().add(quiz);
                moduleQuiz.setEnd(tempQuesInfo);

                course.getModules().get(modulePosition).setQuiz(moduleQuiz);
            } else {
                Quiz courseQuiz = course.getQuiz();
                quiz.setSl(courseQuiz.getCompletedEndQuiz().size() + 1);
                quiz.setTotal(courseQuiz.getEnd().size());
                courseQuiz.getCompletedEndQuiz().add(quiz);
                courseQuiz.setEnd(tempQuesInfo);

                course.setQuiz(courseQuiz);
            }

        }
        // Puts the modified user back on the application's saved object and persists it; RESULT_OK
        // tells the caller that an attempt was stored.
        MyApplication.getSavedUser().setUser(user);
        saveUser(MyApplication.getSavedUser());
        setResult(RESULT_OK);
        finish();
    }

    // Counts the questions judged correct; selected counts the questions with a selected answer.
    private int getCorrect(ArrayList<QuestionInfo> questions) {
        correct = 0;
        selected = 0;
        for (QuestionInfo questionInfo : questions) {
            boolean isCorrect = false;
            // apply records that this question's selection has already been counted, so several
            // selected options add only 1 to selected.
            boolean apply = false;
            // A correct option left unselected makes the question wrong, wherever it stands.
            boolean missed = false;
            // Example: with option A correct and selected and option B correct but unselected, A
            // sets isCorrect true and then B sets it false. In the reverse order, B sets missed
            // and A sets isCorrect to !missed, which is false. Either way the question fails.
            for (Option option : questionInfo.getOptions()) {
                if (option.getIsCorrect() & !option.getIsSelected()) {
                    isCorrect = false;
                    missed = true;
                } else if (!option.getIsCorrect() & option.getIsSelected()) {
                    if (option.getIsSelected()&!apply){
                        selected++;
                    }
                    isCorrect = false;
                    break;
                } else if (option.getIsCorrect() & option.getIsSelected()) {
                    if (option.getIsSelected()&!apply){
                        selected++;
                        apply = true;
                    }
                    isCorrect = !missed;
                }
            }

            // A question with no selected correct option never reaches true, so an unanswered
            // question scores nothing.
            if (isCorrect) {
                correct++;
            }
        }
        return correct;
    }

    private void setupQuizzes(int coursePosition, int modulePosition, int quizType) {
        ArrayList<QuestionInfo> questionInfos = new ArrayList<>();
        // The adapter is built once; when it already exists, the call only refreshes it.
        if (quizRecyclerAdapter == null) {
            if (isViewOnly) {
                if (quizType == 0) {
                    if (getCurrentUser().getCourses().get(coursePosition).getDataType().equals("hpn")) {
                        // View-only mode shows the answered questions of the stored attempt at
                        // completedQuizPosition exactly as saved.
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getModules().get(modulePosition).getQuiz().getCompletedStartQuiz().get(completedQuizPosition).getQuizData();
                    } else {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getQuiz().getCompletedStartQuiz().get(completedQuizPosition).getQuizData();
                    }
                } else if (quizType == 1) {
                    if (getCurrentUser().getCourses().get(coursePosition).getDataType().equals("hpn")) {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getModules().get(modulePosition).getQuiz().getCompletedEndQuiz().get(completedQuizPosition).getQuizData();
                    } else {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getQuiz().getCompletedEndQuiz().get(completedQuizPosition).getQuizData();
                    }
                }
            } else {
                if (quizType == 0) {
                    if (getCurrentUser().getCourses().get(coursePosition).getDataType().equals("hpn")) {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getModules().get(modulePosition).getQuiz().getStart();
                    } else {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getQuiz().getStart();
                    }
                } else if (quizType == 1) {
                    if (getCurrentUser().getCourses().get(coursePosition).getDataType().equals("hpn")) {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getModules().get(modulePosition).getQuiz().getEnd();
                    } else {
                        questionInfos = getCurrentUser().getCourses().get(coursePosition).getQuiz().getEnd();
                    }
                }

                // Serialising once and parsing twice gives two independent deep copies:
                // tempQuesInfo, which submit stores back, and the adapter's working list.
                String questionsJson = getGson().toJson(questionInfos);
                Type questionsType = new TypeToken<ArrayList<QuestionInfo>>() {
                }.getType();
                tempQuesInfo = getGson().fromJson(questionsJson, questionsType);
                // In edit mode the adapter answers a copy of its own, read from the same JSON, so
                // the stored questions keep no selections when the user leaves without submitting.
                questionInfos = getGson().fromJson(questionsJson, questionsType);


            }
            quizRecyclerAdapter = new QuizRecyclerAdapter(coursePosition, questionInfos, isViewOnly);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.rvContent.setLayoutManager(layoutManager);
            binding.rvContent.addItemDecoration(new EqualSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.size_4dp), LinearLayoutManager.VERTICAL));
            binding.rvContent.setAdapter(quizRecyclerAdapter);
        } else {
            quizRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read fresh from MyApplication on each call, so every lookup here goes through the
     * application's saved user.
     */
    private User getCurrentUser() {
        return MyApplication.getSavedUser().getUser();
    }

    @Override
    public void onBackPressed() {
        // Edit mode asks first, because the answers live only in the adapter's copy and are lost
        // when the activity finishes.
        if (isViewOnly) {
            super.onBackPressed();
        } else {
            getAlertDialog("নিশ্চিত", "\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\u09cb\u09a4\u09cd\u09a4\u09b0 \u099c\u09ae\u09be \u09a8\u09be \u09a6\u09bf\u09df\u09c7 \u09ac\u09be\u09b9\u09bf\u09b0 \u09b9\u09a4\u09c7 \u099a\u09be\u09a8 ?")
                    .setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("না", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void getIntentData() {
        // getExtras must not be null, so the activity has to be started with extras. Missing keys
        // default to false or 0: first course, first module, first attempt, quiz type 0.
        isViewOnly = getIntent().getExtras().getBoolean(EXTRA_QUIZ_VIEW_ONLY, false);
        coursePosition = getIntent().getExtras().getInt(EXTRA_COURSE_POSITION, 0);
        modulePosition = getIntent().getExtras().getInt(EXTRA_MODULE_POSITION, 0);
        completedQuizPosition = getIntent().getExtras().getInt(EXTRA_COMPLETED_QUIZ_POSITION, 0);
        quizType = getIntent().getExtras().getInt(EXTRA_QUIZ_TYPE, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyDatabase();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_quiz;
    }
}
