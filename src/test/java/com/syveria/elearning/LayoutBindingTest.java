/*
 * Checks the generated data-binding layer. Each listed layout is inflated through DataBindingUtil,
 * and its binding class name is compared with one derived from the layout name. The generated
 * mapper is then probed for its tag checks, its tag-to-layout lookup and its BR names.
 */
package com.syveria.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Names are resolved with getIdentifier at run time, so renaming a layout resource means
     * renaming it here too.
     */
    private static final String[] LAYOUTS = {
            "activity_certificate", "activity_course_list", "activity_dashboard", "activity_home", "activity_login",
            "activity_quiz", "activity_registration", "activity_splash", "course_detail", "dialog_certificate",
            "dialog_forgot_pass", "dialog_quiz_result", "dialog_quiz_selection", "fragment_faq", "fragment_help",
            "fragment_home", "fragment_login", "fragment_register", "item_checkbox", "singe_item_option",
            "single_item_content", "single_item_course", "single_item_module", "single_item_question_info",
            "single_item_result"};

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        // Inflating through a context wrapped in AppTheme lets layouts that use theme attributes
        // resolve them.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(TestSupport.app(), R.style.AppTheme));
        for (String layout : LAYOUTS) {
            int id = TestSupport.app().getResources().getIdentifier(layout, "layout", TestSupport.app().getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            // Two layouts have bindings with other names. For the rest, the expected name is the
            // layout name with each underscore dropped, so "activity_home" gives
            // "activityhomeBindingImpl". Both sides are lowercased, so this matches
            // ActivityHomeBindingImpl.
            String expected = layout.equals("item_checkbox") ? "CheckboxItemBindingImpl"
                    : layout.equals("singe_item_option") ? "OptionItemBindingImpl"
                    : layout.replaceAll("_(.)", " $1").replace(" ", "") + "BindingImpl";
            assertEquals(layout, expected.toLowerCase(), binding.getClass().getSimpleName().toLowerCase());
            // The root view must lead back to the same binding object that inflated it.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void mapperRefusesViewsWithoutTheLayoutsTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new FrameLayout(TestSupport.app());
        try {
            // A view with no tag is refused before its layout is checked at all.
            mapper.getDataBinder(null, untagged, R.layout.activity_home);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        untagged.setTag("layout/activity_quiz_0");
        try {
            // A tag naming another layout is refused with a message giving the expected layout and
            // the received tag.
            mapper.getDataBinder(null, untagged, R.layout.activity_home);
            fail("another layout's tag");
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for activity_home is invalid. Received: layout/activity_quiz_0", expected.getMessage());
        }
        // For spinner_item the mapper gives null rather than throwing, even though the view
        // carries a tag.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.spinner_item));
        assertEquals(R.layout.activity_quiz, mapper.getLayoutId("layout/activity_quiz_0"));
        assertEquals("savedUser", mapper.convertBrIdToString(BR.savedUser));
    }
}
