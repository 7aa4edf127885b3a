/*
 * Shows one module's pages in turn. The course and module positions in the arguments pick the
 * pages out of the saved user's data. Previous and next buttons move between pages and are
 * disabled at either end. The first time a page is shown it is marked read, the user's JSON is
 * rebuilt, and the row is written to the database on a background thread.
 */
package com.syveria.elearning.feature.course;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.databinding.CourseDetailBinding;
import com.syveria.elearning.databinding.SingleItemContentBinding;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.model.Content;
import com.syveria.elearning.model.Page;

import java.util.ArrayList;

/**
 * Shows the pages of one module, one at a time. A page counts as read once it has been shown, and
 * the user is saved with it, so that reading the last page unlocks the end quiz.
 */
public class CourseDetailFragment extends Fragment {

    /**
     * These are indexes into the user's course list and that course's module list, not ids; both
     * arguments must be set and in range.
     */
    public static final String EXTRA_COURSE_POSITION = "EXTRA_COURSE_POSITION";
    public static final String EXTRA_MODULE_POSITION = "EXTRA_MODULE_POSITION";

    private CourseDetailBinding binding;
    private ArrayList<Page> pages;
    private int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.course_detail, container, false);
        // These Page objects belong to the cached User, so marking one read changes the data that
        // setUser later serializes.
        pages = MyApplication.getSavedUser().getUser().getCourses()
                .get(getArguments().getInt(EXTRA_COURSE_POSITION))
                .getModules().get(getArguments().getInt(EXTRA_MODULE_POSITION))
                .getPages();
        binding.btnPrevious.setOnClickListener(v -> showPage(current - 1));
        binding.btnNext.setOnClickListener(v -> showPage(current + 1));
        // The first page is shown, and so marked read, as soon as the view is created.
        showPage(0);
        return binding.getRoot();
    }

    private void showPage(int position) {
        current = position;
        // The button enabling below keeps position in range; any other caller must pass 0 to
        // size-1, or get throws.
        Page page = pages.get(position);
        binding.setPage(page);
        // The old page's content views are removed first so pages do not pile up in the layout.
        binding.layoutContents.removeAllViews();
        for (Content content : page.getContents()) {
            // Passing attachToParent true adds each item to layoutContents as it is inflated.
            SingleItemContentBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.single_item_content, binding.layoutContents, true);
            item.setContent(content);
            // Binding at once makes the content visible now rather than on the next frame.
            item.executePendingBindings();
        }
        binding.btnPrevious.setEnabled(position > 0);
        // Example: with 3 pages, position 2 enables Previous and disables Next; with one page both
        // stay disabled.
        binding.btnNext.setEnabled(position < pages.size() - 1);
        if (!page.isRead()) {
            page.setRead(true);
            SavedUser savedUser = MyApplication.getSavedUser();
            // Setting the cached User back rewrites userData, so the update below sees changed
            // data and clears the upload mark.
            savedUser.setUser(savedUser.getUser());
            // The write runs off the main thread because Room by default refuses queries there; a
            // page revisited later is not saved again.
            AsyncTask.execute(() -> AppDatabase.getDatabase(getContext()).savedUserDao().updateSavedUser(savedUser));
        }
    }
}
