/*
 * Drives the course screens under Robolectric for a stored, non-visitor user whose courses are
 * read from the server's JSON file: the course list, the quiz selection dialog, module detail,
 * quiz results and the quiz itself. Progress is set by editing the course objects inside
 * savedUser, which the screens read, so the next tap reflects it without saving. tapModule, shown
 * and choose open the selection dialog, report its visible choices or click one, and return the
 * intent it started. Saves made on other threads are awaited through the database with waitFor.
 */
package com.syveria.elearning.feature.course;

import static com.syveria.elearning.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.syveria.elearning.R;
import com.syveria.elearning.TestSupport;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.quiz.QuizSelectionDialog;
import com.syveria.elearning.feature.quiz.newquiz.OptionRecyclerAdapter;
import com.syveria.elearning.feature.quiz.newquiz.QuizActivity;
import com.syveria.elearning.feature.quiz.previous.QuizResultActivity;
import com.syveria.elearning.model.CompletedQuiz;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Option;
import com.syveria.elearning.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * Indexes into CHOICES; this order fixes the digit positions in the strings that shown
     * returns.
     */
    private static final int START = 0, MODULE = 1, END = 2, BLANK = 3;
    private static final int[] CHOICES = {R.id.btnStartQuiz, R.id.btnModule, R.id.btnEndQuiz, R.id.tvBlank};

    /**
     * The row read back by storeUser and set as MyApplication's saved user; course(n) reads from
     * it.
     */
    private SavedUser savedUser;
    private CourseListActivity list;

    @Before
    public void setUp() throws Exception {
        // Clears the previous test's database and saved user before this test's user is stored.
        TestSupport.reset();
        User user = TestSupport.user("Karim", "Mia", "0172", "k@example.org");
        // Positions used below, such as course 1 module 0, refer to entries of the stubs file, so
        // the tests depend on its contents.
        user.getCourses().addAll(TestSupport.serverCourses().getCourses());
        savedUser = TestSupport.storeUser("karim", "pass1", user);
        MyApplication.setSavedUser(savedUser);
        // Stored as false so that each choice depends on progress;
        // modulesOfferWhatTheirProgressAllows switches it later.
        SharedPreferencesEnum.getInstance(TestSupport.app()).put(SharedPreferencesEnum.Key.IS_VISITOR, false);
        list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
    }

    private Course course(int position) {
        return savedUser.getUser().getCourses().get(position);
    }

    /**
     * Only correct and total are set; for example, attempt(1, 2) is shown as 50% on the results
     * screen.
     */
    private static CompletedQuiz attempt(int correct, int total) {
        CompletedQuiz quiz = new CompletedQuiz();
        quiz.setCorrect(correct);
        quiz.setTotal(total);
        return quiz;
    }

    /**
     * Taps a module and tells which of the selection dialog's choices it shows.
     */
    private Dialog tapModule(int course, int module) {
        ExpandableListView courses = list.findViewById(R.id.course_list);
        courses.expandGroup(course);
        // performItemClick takes a flat position, which exists for a child only once its group is
        // expanded; the module index is passed as the id.
        courses.performItemClick(null, courses.getFlatListPosition(ExpandableListView.getPackedPositionForChild(course, module)), module);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuizSelectionDialog);
        return dialog;
    }

    private String shown(int course, int module) {
        Dialog dialog = tapModule(course, module);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < CHOICES.length; i++) {
            shown.append(dialog.findViewById(CHOICES[i]).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        // Dismissed so that the next tap's getLatestDialog finds a new dialog. The result reads
        // like "1000", meaning only the start quiz is visible.
        dialog.dismiss();
        return shown.toString();
    }

    private Intent choose(int course, int module, int choice) {
        tapModule(course, module).findViewById(CHOICES[choice]).performClick();
        // Gives null when the clicked choice started no activity.
        return shadowOf(list).getNextStartedActivity();
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the button's listener posts to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modulesOfferWhatTheirProgressAllows() {
        ExpandableListView courses = list.findViewById(R.id.course_list);
        courses.expandGroup(0);
        courses.expandGroup(1);
        // Expanding course 1 collapsed course 0, so only one group is open at a time.
        assertFalse(courses.isGroupExpanded(0));

        // A fresh course offers only its start quiz on module 0, and nothing but the blank view on
        // module 1.
        assertEquals("1000", shown(0, 0));
        assertEquals("0001", shown(0, 1));
        // One start-quiz attempt on course 0 also opens module 0's content.
        course(0).getQuiz().getCompletedStartQuiz().add(attempt(1, 2));
        assertEquals("1100", shown(0, 0));
        // Reading module 0's second page and module 1's first page makes module 1 offer its
        // content and the end quiz.
        course(0).getModules().get(0).getPages().get(1).setRead(true);
        course(0).getModules().get(1).getPages().get(0).setRead(true);
        assertEquals("0110", shown(0, 1));

        // Course 1 keeps a quiz per module, so the same steps are driven by module 0's own start
        // and end attempts. Only after module 0's end quiz does module 1 offer a start quiz.
        assertEquals("1000", shown(1, 0));
        course(1).getModules().get(0).getQuiz().getCompletedStartQuiz().add(attempt(1, 1));
        assertEquals("1100", shown(1, 0));
        assertEquals("0001", shown(1, 1));
        course(1).getModules().get(0).getQuiz().getCompletedEndQuiz().add(attempt(1, 1));
        assertEquals("1000", shown(1, 1));

        // As a visitor, the same module offers only its content.
        SharedPreferencesEnum.getInstance(list).put(SharedPreferencesEnum.Key.IS_VISITOR, true);
        assertEquals("0100", shown(1, 1));

        // Back asks for confirmation: the negative button keeps the list open, and the positive
        // one finishes it.
        list.onBackPressed();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(list.isFinishing());
        list.onBackPressed();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
    }

    @Test
    public void readingToTheLastPageUnlocksTheEndQuiz() throws Exception {
        // A start attempt unlocks module 0's content, which the MODULE choice then opens.
        course(1).getModules().get(0).getQuiz().getCompletedStartQuiz().add(attempt(1, 1));
        // The first content is pointed at a copy in the cache directory, so the page loads its
        // image from a local path.
        File image = new File(TestSupport.app().getCacheDir(), "planning.png");
        Files.copy(new File("stubs/server/media/planning.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        course(1).getModules().get(0).getPages().get(0).getContents().get(0).setImageLocation(image.getPath());

        Intent intent = choose(1, 0, MODULE);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the intent the selection dialog started.
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup contents = detail.findViewById(R.id.layoutContents);
        assertNotNull(((ImageView) contents.getChildAt(0)).getDrawable());
        // On the first page Next is enabled, and the second page is still unread.
        assertTrue(detail.findViewById(R.id.btnNext).isEnabled());
        assertFalse(course(1).getModules().get(0).getPages().get(1).isRead());

        detail.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page counter shows 2 and Next is disabled, the second page being the module's last.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tvPage)).getText().toString());
        assertFalse(detail.findViewById(R.id.btnNext).isEnabled());
        // Marking the page read is saved on another thread; this waits for the database copy to
        // show it.
        waitFor(() -> TestSupport.savedUsers().get(0).getUser().getCourses().get(1).getModules().get(0).getPages().get(1).isRead());
        // With the last page read, module 0 now offers start quiz, content and end quiz.
        assertEquals("1110", shown(1, 0));
    }

    private QuizResultActivity results(Intent intent) {
        QuizResultActivity activity = Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void resultsShowBestScoreAndReopenEndQuizAttempts() {
        // Course 0 gets one start attempt of 1/2 and end attempts of 1/2 and 2/2. Reading module
        // 1's first page lets END be chosen there.
        course(0).getQuiz().getCompletedStartQuiz().add(attempt(1, 2));
        course(0).getQuiz().getCompletedEndQuiz().add(attempt(1, 2));
        course(0).getQuiz().getCompletedEndQuiz().add(attempt(2, 2));
        course(0).getModules().get(1).getPages().get(0).setRead(true);

        QuizResultActivity start = results(choose(0, 0, START));
        // With a start attempt on record, the start quiz cannot be taken again, and its 1/2 shows
        // as 50% on red.
        assertFalse(start.findViewById(R.id.btnTakeExam).isEnabled());
        TextView startScore = start.findViewById(R.id.layoutIndicator);
        assertEquals("50%", startScore.getText().toString());
        assertEquals(start.getResources().getColor(R.color.red), ((ColorDrawable) startScore.getBackground()).getColor());
        RecyclerView startAttempts = start.findViewById(R.id.rvContent);
        // Tapping a start attempt opens nothing.
        startAttempts.getChildAt(0).performClick();
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        // Playback threads are counted before the end screen opens and must fall back to this
        // count once it is destroyed, so any player it starts has to be released.
        long players = playbackThreads();
        ActivityController<QuizResultActivity> endScreen = Robolectric.buildActivity(QuizResultActivity.class, choose(0, 1, END)).setup();
        QuizResultActivity end = endScreen.get();
        assertTrue(end.findViewById(R.id.btnTakeExam).isEnabled());
        TextView endScore = end.findViewById(R.id.layoutIndicator);
        // The better end attempt, 2/2, is shown as 100% on colorPrimary, and the end quiz can be
        // taken again.
        assertEquals("100%", endScore.getText().toString());
        assertEquals(end.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) endScore.getBackground()).getColor());
        RecyclerView attempts = end.findViewById(R.id.rvContent);
        assertEquals(2, attempts.getChildCount());
        // Tapping the second attempt opens the quiz in view-only mode at position 1, where Submit
        // is hidden.
        attempts.getChildAt(1).performClick();
        Intent review = shadowOf(end).getNextStartedActivity();
        assertTrue(review.getBooleanExtra(QuizActivity.EXTRA_QUIZ_VIEW_ONLY, false));
        assertEquals(1, review.getIntExtra(QuizActivity.EXTRA_COMPLETED_QUIZ_POSITION, -1));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, review).setup().get();
        assertEquals(View.GONE, quiz.findViewById(R.id.btnSubmit).getVisibility());

        endScreen.destroy();
        waitFor(() -> playbackThreads() == players);
    }

    private static long playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    /**
     * A list short enough to scroll, so that its rows are reused for other options.
     */
    private RecyclerView scrolledOptions(ArrayList<Option> options, boolean isViewOnly) {
        // A 480 by 200 pixel list scrolled far past its end, so rows bound to the first options
        // are rebound to later ones.
        RecyclerView rows = new RecyclerView(list);
        rows.setLayoutManager(new LinearLayoutManager(list));
        rows.setAdapter(new OptionRecyclerAdapter(options, isViewOnly, changed -> {
        }));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 200);
        rows.scrollBy(0, 100_000);
        return rows;
    }

    @Test
    public void reusedOptionRowsKeepEachOptionsAnswerAndColour() {
        ArrayList<Option> options = new ArrayList<>();
        // Forty options are built, with the first ten selected and only option 39 correct.
        for (int i = 0; i < 40; i++) {
            options.add(new Gson().fromJson("{\"text\": \"option " + i + "\", \"isCorrect\": " + (i == 39) + "}", Option.class));
            options.get(i).setIsSelected(i < 10);
        }
        // Scrolling in answer mode must leave each option's selection as it was. A reused row's
        // checkbox state must not be written into the option it is rebound to.
        scrolledOptions(options, false);
        for (int i = 0; i < 40; i++) {
            assertEquals("option " + i, i < 10, options.get(i).getIsSelected());
        }

        // In review, the options before the correct last one are selected wrong ones, shown in
        // red, but for option 37, which gets one of their rows.
        for (int i = 0; i < 39; i++) {
            options.get(i).setIsSelected(true);
        }
        options.get(37).setIsSelected(false);
        RecyclerView rows = scrolledOptions(options, true);
        // After scrolling to the end, the bottom row holds option 39, so last - 1 and last - 2
        // hold options 38 and 37.
        int last = rows.getChildCount() - 1;
        assertEquals("option 37", ((CheckBox) rows.getChildAt(last - 2)).getText().toString());
        // Option 37 must show a fresh CheckBox's default colour, not the red left on its reused
        // row.
        assertEquals(new CheckBox(list).getTextColors().getDefaultColor(), ((CheckBox) rows.getChildAt(last - 2)).getTextColors().getDefaultColor());
        assertEquals(list.getResources().getColor(R.color.red), ((CheckBox) rows.getChildAt(last - 1)).getCurrentTextColor());
        assertEquals(list.getResources().getColor(R.color.colorPrimary), ((CheckBox) rows.getChildAt(last)).getCurrentTextColor());
    }

    private QuizActivity takeQuiz(QuizResultActivity results) {
        results.findViewById(R.id.btnTakeExam).performClick();
        return quiz(shadowOf(results).getNextStartedActivity());
    }

    /**
     * Uses the list's child index, so position reaches only questions that are laid out.
     */
    private static View question(QuizActivity quiz, int position) {
        return ((RecyclerView) quiz.findViewById(R.id.rvContent)).getChildAt(position);
    }

    @Test
    public void submittedRadioAnswersAreScoredAndListed() {
        // Course 0's start quiz has two radio questions; checking the first option of each scores
        // one correct.
        QuizResultActivity results = results(choose(0, 0, START));
        QuizActivity quiz = takeQuiz(results);
        ((RadioButton) ((RadioGroup) question(quiz, 0).findViewById(R.id.rgAnswer)).getChildAt(0)).setChecked(true);
        ((RadioButton) ((RadioGroup) question(quiz, 1).findViewById(R.id.rgAnswer)).getChildAt(0)).setChecked(true);
        quiz.findViewById(R.id.btnSubmit).performClick();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        // Submitting finishes the quiz and records attempt 1 with 1 of 2 correct and a date. It
        // also clears the selections left on the question's options.
        assertTrue(quiz.isFinishing());
        CompletedQuiz saved = course(0).getQuiz().getCompletedStartQuiz().get(0);
        assertEquals(1, saved.getSl());
        assertEquals(1, saved.getCorrect());
        assertEquals(2, saved.getTotal());
        assertFalse(saved.getDate().isEmpty());
        assertFalse(course(0).getQuiz().getStart().get(0).getOptions().get(0).getIsSelected());
        // The attempt reaches the database from another thread.
        waitFor(() -> TestSupport.savedUsers().get(0).getUser().getCourses().get(0).getQuiz().getCompletedStartQuiz().size() == 1);

        // The results screen started the quiz for a result. Handing back RESULT_OK makes it list
        // the new attempt, show 50% and disable the start quiz.
        shadowOf(results).receiveResult(shadowOf(results).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.rvContent)).getChildCount());
        assertEquals("50%", ((TextView) results.findViewById(R.id.layoutIndicator)).getText().toString());
        assertFalse(results.findViewById(R.id.btnTakeExam).isEnabled());
    }

    @Test
    public void checkboxQuizNeedsAnAnswerAndAsksBeforeLeaving() {
        // A start attempt and a read last page let END be chosen for course 1 module 0.
        course(1).getModules().get(0).getQuiz().getCompletedStartQuiz().add(attempt(1, 1));
        course(1).getModules().get(0).getPages().get(1).setRead(true);
        QuizResultActivity results = results(choose(1, 0, END));
        results.findViewById(R.id.btnTakeExam).performClick();
        Intent intent = shadowOf(results).getNextStartedActivity();
        QuizActivity quiz = quiz(intent);

        // Submitting with nothing checked shows an alert with only a positive button, and
        // confirming it records no attempt.
        quiz.findViewById(R.id.btnSubmit).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        answer(alert, DialogInterface.BUTTON_POSITIVE);
        assertTrue(course(1).getModules().get(0).getQuiz().getCompletedEndQuiz().isEmpty());

        // Back asks first; the negative answer keeps the quiz open.
        quiz.onBackPressed();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());

        // Answers left behind with a confirmed back are not kept for the next attempt.
        check(quiz, 0);
        quiz.onBackPressed();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
        assertFalse(course(1).getModules().get(0).getQuiz().getEnd().get(0).getOptions().get(0).getIsSelected());

        // Both correct options must be picked; the second alone is not a correct answer.
        assertEquals(0, submitted(quiz(intent), 1).getCorrect());
        // Each quiz(intent) builds a new activity from the same intent. Checking options 0 and 1
        // scores the single question correct.
        CompletedQuiz saved = submitted(quiz(intent), 0, 1);
        assertEquals(1, saved.getCorrect());
        assertEquals(1, saved.getTotal());
    }

    /**
     * Idles so that setup work posted to the main looper has run before the caller reads views.
     */
    private static QuizActivity quiz(Intent intent) {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    /**
     * Checks rows of question 0's answer list only; options are row indexes in that list.
     */
    private static void check(QuizActivity quiz, int... options) {
        RecyclerView rows = question(quiz, 0).findViewById(R.id.rvAnswer);
        for (int option : options) {
            ((CheckBox) rows.getChildAt(option)).setChecked(true);
        }
    }

    /**
     * Returns the last end attempt of course 1 module 0, so it only suits quizzes of that module.
     */
    private CompletedQuiz submitted(QuizActivity quiz, int... options) {
        check(quiz, options);
        quiz.findViewById(R.id.btnSubmit).performClick();
        answer((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        ArrayList<CompletedQuiz> completed = course(1).getModules().get(0).getQuiz().getCompletedEndQuiz();
        return completed.get(completed.size() - 1);
    }
}
