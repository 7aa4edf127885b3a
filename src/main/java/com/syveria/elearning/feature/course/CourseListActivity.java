/*
 * Lists the saved user's courses as expandable groups with their modules as children, keeping only
 * one group open at a time. Tapping a module records its course and module positions and the
 * module itself. It then works out whether the start quiz, the pages and the end quiz are open,
 * from progress and visitor status, and shows a QuizSelectionDialog. The dialog's callbacks open
 * the module's pages, either in the detail pane or as a new activity, or open QuizResultActivity
 * with quiz type 0 or 1. updateUser writes the held module back into the saved user at the
 * recorded positions, so it depends on an earlier child click having set them.
 */
package com.syveria.elearning.feature.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.databinding.ActivityCourseListBinding;
import com.syveria.elearning.feature.quiz.QuizSelectionDialog;
import com.syveria.elearning.feature.quiz.previous.OnQuizTakenListener;
import com.syveria.elearning.feature.quiz.previous.QuizResultActivity;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Module;
import com.syveria.elearning.model.Page;
import com.syveria.elearning.model.User;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity {
    private static final int REQUEST_CODE = 101;
    private boolean mTwoPane;
    private ActivityCourseListBinding binding;
    private CourseModuleExpandableAdapter adapter;
    private QuizSelectionDialog dialog;
    /**
     * groupPosition and childPosition hold the last clicked child and start at 0. A value of -1 in
     * previousExpandedGroupNumber means no group has been expanded yet.
     */
    private int groupPosition, childPosition, previousExpandedGroupNumber = -1;
    private OnQuizTakenListener onQuizTakenListener;

    /**
     * Starts as an empty Module until a child click replaces it; updateUser writes back whichever
     * module is held here.
     */
    private Module currentModule = new Module();

    @Override
    protected void initComponents() {
        // The cast holds because getLayoutResourceId supplies activity_course_list.
        binding = (ActivityCourseListBinding) getBinding();

        getIntentData();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        if (findViewById(R.id.course_detail_container) != null) {
            // The detail container view is present only in two-pane layouts.
            mTwoPane = true;
        }

        // Group positions in the list must match the order of getCurrentUser().getCourses(),
        // because the click handler indexes that list again with the adapter's group position.
        setupCourseExpandableList(getCurrentUser().getCourses());
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation first: the positive button runs the normal back handling, and the
        // negative button only closes the dialog.
        getAlertDialog("নিশ্চিত", "আপনি কি বাহির হতে চান?")
                .setPositiveButton("হ্যাঁ", (dialog, i) -> CourseListActivity.super.onBackPressed())
                .setNegativeButton("না", (dialog, i) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void getIntentData() {
    }

    private User getCurrentUser() {
        // Read from MyApplication on every call rather than cached, so callers see whatever user
        // is saved at that moment.
        return MyApplication.getSavedUser().getUser();
    }

    private void setupCourseExpandableList(ArrayList<Course> courses) {
        ExpandableListView expandableListView = findViewById(R.id.course_list);
        adapter = new CourseModuleExpandableAdapter(this, courses, mTwoPane);
        expandableListView.setAdapter(adapter);


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // setItemChecked takes a flat row index, so the (group, child) pair is packed and
                // converted. Example: group 0 collapsed and group 1 expanded gives rows group0,
                // group1, child0, child1, child2, so child 2 of group 1 maps to flat index 4.
                int index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                parent.setItemChecked(index, true);
                // Kept on the activity because the dialog callbacks and updateUser run later and
                // read these fields, not the listener parameters.
                CourseListActivity.this.groupPosition = groupPosition;
                CourseListActivity.this.childPosition = childPosition;

                // get bools and show quiz selection dialog
                Course currentCourse = getCurrentUser().getCourses().get(CourseListActivity.this.groupPosition);
                ArrayList<Module> modules = currentCourse.getModules();
                // Must be set before the flags below, since the "hpn" branch and the dialog title
                // read it through getModule().
                setCurrentModule(modules.get(childPosition));
                // Everything starts closed, so a path that sets nothing leaves all three options
                // disabled.
                boolean isModuleEnable = false, isStartQuizEnable = false, isEndQuizEnable = false;
                // Visitors get only the module's pages; start and end quiz stay disabled.
                if (!SharedPreferencesEnum.getInstance(getContext()).getBoolean(SharedPreferencesEnum.Key.IS_VISITOR)) {
                    // For "hpn" courses, a module's start quiz opens if it is the first one or the
                    // previous module has at least one completed end quiz. Its pages need its
                    // start quiz completed. Its end quiz needs its last page read. An empty page
                    // list makes the last-page lookup throw.
                    if (currentCourse.getDataType().equals("hpn")) {
                        // Example: for childPosition 2, the start quiz opens only if module 1 has
                        // a non-empty completed end-quiz list.
                        isStartQuizEnable = childPosition == 0 || modules.get(childPosition - 1).getQuiz().getCompletedEndQuiz().size() > 0;
                        isModuleEnable = getModule().getQuiz().getCompletedStartQuiz().size() > 0;
                        isEndQuizEnable = getModule().getPages().get(getModule().getPages().size() - 1).isRead();
                    } else {
                        // For other course types, only the first module offers the start quiz. The
                        // pages need a completed course-level start quiz and, past the first
                        // module, the previous module's last page read. The end quiz is offered
                        // only on the last module, once its last page is read.
                        isStartQuizEnable = childPosition == 0;
                        // Example: with a completed course start quiz, module 2's pages open only
                        // once module 1's last page is read. Module 0 needs only the course start
                        // quiz.
                        isModuleEnable = currentCourse.getQuiz().getCompletedStartQuiz().size() > 0
                                && (childPosition == 0 || modules.get(childPosition - 1).getPages().get(modules.get(childPosition - 1).getPages().size() - 1).isRead());
                        // Example: with 4 modules, only childPosition 3 can open the end quiz, and
                        // only if module 3's last page is read.
                        isEndQuizEnable = childPosition == modules.size() - 1 && modules.get(modules.size() - 1).getPages().get(modules.get(modules.size() - 1).getPages().size() - 1).isRead();
                    }
                } else {
                    // Visitors skip all progress checks and get the pages only.
                    isModuleEnable = true;
                }
                // The flags are passed in start quiz, pages, end quiz order, with the module's
                // lesson name as the dialog text.
                new QuizSelectionDialog(
                        getContext(),
                        getModule().getLessonName(),
                        isStartQuizEnable,
                        isModuleEnable,
                        isEndQuizEnable,
                        new QuizSelectionDialog.QuizSelectionListener() {
                            @Override
                            public void module() {
                                loadPage(CourseListActivity.this.groupPosition, CourseListActivity.this.childPosition);

                            }

                            @Override
                            public void startQuiz() {
                                Bundle bundle = new Bundle();

                                bundle.putInt(QuizResultActivity.EXTRA_COURSE_POSITION, CourseListActivity.this.groupPosition);
                                bundle.putInt(QuizResultActivity.EXTRA_MODULE_POSITION, CourseListActivity.this.childPosition);
                                // Quiz type 0 marks the start quiz; endQuiz sends 1 with the same
                                // course and module positions.
                                bundle.putInt(QuizResultActivity.EXTRA_QUIZ_TYPE, 0);
                                startActivity(QuizResultActivity.class, false, bundle);
                            }

                            @Override
                            public void endQuiz() {
                                Bundle bundle = new Bundle();

                                bundle.putInt(QuizResultActivity.EXTRA_COURSE_POSITION, CourseListActivity.this.groupPosition);
                                bundle.putInt(QuizResultActivity.EXTRA_MODULE_POSITION, CourseListActivity.this.childPosition);
                                bundle.putInt(QuizResultActivity.EXTRA_QUIZ_TYPE, 1);
                                startActivity(QuizResultActivity.class, false, bundle);
                            }
                        }).show();
                // Returning true reports the click as handled.
                return true;
            }

            // Both layouts receive the same course and module position arguments. Only the
            // destination differs: the detail fragment in two-pane mode, CourseDetailActivity
            // otherwise.
            private void loadPage(int group, int child) {
                Bundle arguments = new Bundle();
                arguments.putInt(CourseDetailFragment.EXTRA_COURSE_POSITION, group);
                arguments.putInt(CourseDetailFragment.EXTRA_MODULE_POSITION, child);
                if (mTwoPane) {
                    CourseDetailFragment fragment = new CourseDetailFragment();
                    fragment.setArguments(arguments);
                    // replace swaps out any detail fragment already shown, so the pane holds one
                    // module at a time.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.course_detail_container, fragment)
                            .commit();
                } else {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtras(arguments);
                    startActivity(intent);
                }
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Example: with group 0 open, expanding group 2 collapses group 0. Expanding a
                // group that is already recorded collapses nothing.
                if (previousExpandedGroupNumber != -1 && previousExpandedGroupNumber != groupPosition) {
                    expandableListView.collapseGroup(previousExpandedGroupNumber);
                }
                previousExpandedGroupNumber = groupPosition;
            }
        });
    }

    /**
     * Saves progress for the module picked last. It replaces the module at
     * groupPosition/childPosition in the saved user's course with currentModule, then persists the
     * saved user. Positions outside the saved lists throw IndexOutOfBoundsException.
     */
    public void updateUser() {
        User user = MyApplication.getSavedUser().getUser();
        user.getCourses().get(this.groupPosition).getModules().set(childPosition, currentModule);
        MyApplication.getSavedUser().setUser(user);
        saveUser(MyApplication.getSavedUser());
    }

    public Module getModule() {
        return this.currentModule;
    }

    public void setCurrentModule(Module currentModule) {
        this.currentModule = currentModule;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_course_list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 101 with RESULT_OK reaches the quiz-taken listener. Exceptions
            // raised in this block are caught and ignored.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                onQuizTakenListener.onComplete();
            }
        } catch (Exception e) {

        }
    }

}
