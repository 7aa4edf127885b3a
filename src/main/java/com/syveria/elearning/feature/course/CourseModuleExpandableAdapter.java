/*
 * Feeds a course list into an ExpandableListView: each course is a group row and each of its
 * modules a child row, and both are filled through data binding. Counts and items are read
 * straight from the list passed to the constructor, so rows follow that list's current contents.
 * Group and child ids are simply their positions.
 */
package com.syveria.elearning.feature.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.SingleItemCourseBinding;
import com.syveria.elearning.databinding.SingleItemModuleBinding;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Module;

import java.util.ArrayList;
import java.util.List;

public class CourseModuleExpandableAdapter extends BaseExpandableListAdapter {
    private final CourseListActivity activity;
    private final boolean mTwoPane;
    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference and not
     * copied.
     */
    private ArrayList<Course> courses = new ArrayList<>();
    private Context context;
    private boolean isAllVariantSelected;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    public CourseModuleExpandableAdapter(CourseListActivity activity, ArrayList<Course> courses, boolean mTwoPane) {
        this.mTwoPane = mTwoPane;
        this.context = activity;
        this.courses = courses;
        this.activity = activity;
        this.isAllVariantSelected = false;
    }


    @Override
    public int getGroupCount() {
        return courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the course list; a course with no modules shows no
        // children.
        return courses.get(groupPosition).getModules().size();
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids while handing out positions as the ids.
        return true;
    }

    public boolean isAllVariantSelected() {
        return isAllVariantSelected;
    }

    public void setAllVariantSelected(boolean allVariantSelected) {
        isAllVariantSelected = allVariantSelected;
    }

    public List<Course> getCourses() {
        return courses;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final Module module = getChild(groupPosition, childPosition);

        // Recycled rows are reused. A layout is inflated only when none is supplied, with
        // attachToRoot false so the list view attaches it.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_item_module, viewGroup, false);
        }

        // DataBindingUtil.bind returns the existing binding for a recycled view or creates one, so
        // rebinding the module is enough to refresh the row.
        SingleItemModuleBinding binding = DataBindingUtil.bind(view);
        binding.setModule(module);

        return view;
    }

    @Override
    public Module getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getModules().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so the same id appears in every group.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must be true for child taps to reach the activity's OnChildClickListener.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final Course course = getGroup(groupPosition);

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_item_course, viewGroup, false);
        }

        // Same reuse-and-bind path as child rows, using the course layout.
        SingleItemCourseBinding binding = DataBindingUtil.bind(view);

        binding.setCourse(course);


        return view;
    }

    @Override
    public Course getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
}
