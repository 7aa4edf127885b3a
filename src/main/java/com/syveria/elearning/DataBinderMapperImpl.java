/*
 * Maps Android layout resource ids and view tags to the data-binding implementation classes for 25
 * layouts, and maps property ids to names. getDataBinder first turns a layout resource id into a
 * local index from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag names the same layout before it constructs the binding. getLayoutId goes the other way, from
 * a tag string to a layout resource id, using InnerLayoutIdLookup, and convertBrIdToString uses
 * InnerBrLookup to name the ids declared in BR. All lookup tables are static and filled once in
 * static initializers, and collectDependencies adds the base adapters mapper from the androidx
 * data binding library.
 */
package com.syveria.elearning;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syveria.elearning.databinding.ActivityCertificateBindingImpl;
import com.syveria.elearning.databinding.ActivityCourseListBindingImpl;
import com.syveria.elearning.databinding.ActivityDashboardBindingImpl;
import com.syveria.elearning.databinding.ActivityHomeBindingImpl;
import com.syveria.elearning.databinding.ActivityLoginBindingImpl;
import com.syveria.elearning.databinding.ActivityQuizBindingImpl;
import com.syveria.elearning.databinding.ActivityRegistrationBindingImpl;
import com.syveria.elearning.databinding.ActivitySplashBindingImpl;
import com.syveria.elearning.databinding.CheckboxItemBindingImpl;
import com.syveria.elearning.databinding.CourseDetailBindingImpl;
import com.syveria.elearning.databinding.DialogCertificateBindingImpl;
import com.syveria.elearning.databinding.DialogForgotPassBindingImpl;
import com.syveria.elearning.databinding.DialogQuizResultBindingImpl;
import com.syveria.elearning.databinding.DialogQuizSelectionBindingImpl;
import com.syveria.elearning.databinding.FragmentFaqBindingImpl;
import com.syveria.elearning.databinding.FragmentHelpBindingImpl;
import com.syveria.elearning.databinding.FragmentHomeBindingImpl;
import com.syveria.elearning.databinding.FragmentLoginBindingImpl;
import com.syveria.elearning.databinding.FragmentRegisterBindingImpl;
import com.syveria.elearning.databinding.OptionItemBindingImpl;
import com.syveria.elearning.databinding.SingleItemContentBindingImpl;
import com.syveria.elearning.databinding.SingleItemCourseBindingImpl;
import com.syveria.elearning.databinding.SingleItemModuleBindingImpl;
import com.syveria.elearning.databinding.SingleItemQuestionInfoBindingImpl;
import com.syveria.elearning.databinding.SingleItemResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indices run from 1 to 25 with no gaps, and none is 0, because SparseIntArray.get
   * answers 0 for an unknown key and getDataBinder treats 0 as a layout it does not handle. A new
   * layout needs a fresh positive index here, an entry in the lookup below, a case in the switch
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCERTIFICATE = 1;

  private static final int LAYOUT_ACTIVITYCOURSELIST = 2;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYQUIZ = 6;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_COURSEDETAIL = 9;

  private static final int LAYOUT_DIALOGCERTIFICATE = 10;

  private static final int LAYOUT_DIALOGFORGOTPASS = 11;

  private static final int LAYOUT_DIALOGQUIZRESULT = 12;

  private static final int LAYOUT_DIALOGQUIZSELECTION = 13;

  private static final int LAYOUT_FRAGMENTFAQ = 14;

  private static final int LAYOUT_FRAGMENTHELP = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTLOGIN = 17;

  private static final int LAYOUT_FRAGMENTREGISTER = 18;

  private static final int LAYOUT_ITEMCHECKBOX = 19;

  private static final int LAYOUT_SINGEITEMOPTION = 20;

  private static final int LAYOUT_SINGLEITEMCONTENT = 21;

  private static final int LAYOUT_SINGLEITEMCOURSE = 22;

  private static final int LAYOUT_SINGLEITEMMODULE = 23;

  private static final int LAYOUT_SINGLEITEMQUESTIONINFO = 24;

  private static final int LAYOUT_SINGLEITEMRESULT = 25;

  /**
   * Maps R.layout resource ids to the local indices above; it is filled once when the class is
   * initialized and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each layout resource id is put once; putting the same resource id twice would keep only the
    // later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certificate, LAYOUT_ACTIVITYCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_list, LAYOUT_ACTIVITYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_detail, LAYOUT_COURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_certificate, LAYOUT_DIALOGCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forgot_pass, LAYOUT_DIALOGFORGOTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quiz_result, LAYOUT_DIALOGQUIZRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quiz_selection, LAYOUT_DIALOGQUIZSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox, LAYOUT_ITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.singe_item_option, LAYOUT_SINGEITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_content, LAYOUT_SINGLEITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_course, LAYOUT_SINGLEITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_module, LAYOUT_SINGLEITEMMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_question_info, LAYOUT_SINGLEITEMQUESTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_result, LAYOUT_SINGLEITEMRESULT);
  }

  /**
   * Builds the binding for a single root view: the layout id picks the case, and the view's tag
   * must be exactly "layout/<name>_0" for that same layout, or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get, so the check below skips
    // everything for them and the method yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so it fails with
      // a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 25 has a case, and each case either returns a new binding or throws,
      // so only the final return handles unknown layouts. Example: R.layout.activity_quiz maps to
      // 6, and the view must carry the tag "layout/activity_quiz_0"; a tag naming any other layout
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCERTIFICATE: {
          // equals is called on the string literal, so a tag that is not a String fails the match
          // and throws below rather than causing a cast error.
          if ("layout/activity_certificate_0".equals(tag)) {
            return new ActivityCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSELIST: {
          if ("layout/activity_course_list_0".equals(tag)) {
            return new ActivityCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZ: {
          if ("layout/activity_quiz_0".equals(tag)) {
            return new ActivityQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEDETAIL: {
          if ("layout/course_detail_0".equals(tag)) {
            return new CourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCERTIFICATE: {
          if ("layout/dialog_certificate_0".equals(tag)) {
            return new DialogCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORGOTPASS: {
          if ("layout/dialog_forgot_pass_0".equals(tag)) {
            return new DialogForgotPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forgot_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUIZRESULT: {
          if ("layout/dialog_quiz_result_0".equals(tag)) {
            return new DialogQuizResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quiz_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUIZSELECTION: {
          if ("layout/dialog_quiz_selection_0".equals(tag)) {
            return new DialogQuizSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quiz_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        // Two class names differ from their layout names: item_checkbox is bound by
        // CheckboxItemBindingImpl here, and singe_item_option by OptionItemBindingImpl in the next
        // case.
        case  LAYOUT_ITEMCHECKBOX: {
          if ("layout/item_checkbox_0".equals(tag)) {
            return new CheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGEITEMOPTION: {
          if ("layout/singe_item_option_0".equals(tag)) {
            return new OptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for singe_item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEITEMCONTENT: {
          if ("layout/single_item_content_0".equals(tag)) {
            return new SingleItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEITEMCOURSE: {
          if ("layout/single_item_course_0".equals(tag)) {
            return new SingleItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEITEMMODULE: {
          if ("layout/single_item_module_0".equals(tag)) {
            return new SingleItemModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_item_module is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEITEMQUESTIONINFO: {
          if ("layout/single_item_question_info_0".equals(tag)) {
            return new SingleItemQuestionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_item_question_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEITEMRESULT: {
          if ("layout/single_item_result_0".equals(tag)) {
            return new SingleItemResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_item_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a binding that spans an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; no case
    // builds a binding here, so this method returns null for every layout id, known or not.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/fragment_home_0" into
   * R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map is touched, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the tag table is built
    // only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and that null is turned into 0 here, so it is
    // never unboxed into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id; for example, 3 gives "module". An id with no entry
   * gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult; every call creates a new list holding a new mapper
   * instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the mapper from androidx.databinding.library.baseAdapters, and the
    // list is sized for exactly that one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table in its own class, so the table is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray keeps its keys sorted, so each lookup is a binary search over the entries put
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys and names must match the constants in BR exactly; a property added to BR without a
      // line here makes convertBrIdToString return null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "savedUser");
      sKeys.put(2, "result");
      sKeys.put(3, "module");
      sKeys.put(4, "course");
      sKeys.put(5, "model");
      sKeys.put(6, "page");
      sKeys.put(7, "content");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId; its keys are the same strings getDataBinder compares
   * tags against, so the two must be edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 25 matches the number of tags put into it below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is that layout's
      // resource id.
      sKeys.put("layout/activity_certificate_0", com.syveria.elearning.R.layout.activity_certificate);
      sKeys.put("layout/activity_course_list_0", com.syveria.elearning.R.layout.activity_course_list);
      sKeys.put("layout/activity_dashboard_0", com.syveria.elearning.R.layout.activity_dashboard);
      sKeys.put("layout/activity_home_0", com.syveria.elearning.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", com.syveria.elearning.R.layout.activity_login);
      sKeys.put("layout/activity_quiz_0", com.syveria.elearning.R.layout.activity_quiz);
      sKeys.put("layout/activity_registration_0", com.syveria.elearning.R.layout.activity_registration);
      sKeys.put("layout/activity_splash_0", com.syveria.elearning.R.layout.activity_splash);
      sKeys.put("layout/course_detail_0", com.syveria.elearning.R.layout.course_detail);
      sKeys.put("layout/dialog_certificate_0", com.syveria.elearning.R.layout.dialog_certificate);
      sKeys.put("layout/dialog_forgot_pass_0", com.syveria.elearning.R.layout.dialog_forgot_pass);
      sKeys.put("layout/dialog_quiz_result_0", com.syveria.elearning.R.layout.dialog_quiz_result);
      sKeys.put("layout/dialog_quiz_selection_0", com.syveria.elearning.R.layout.dialog_quiz_selection);
      sKeys.put("layout/fragment_faq_0", com.syveria.elearning.R.layout.fragment_faq);
      sKeys.put("layout/fragment_help_0", com.syveria.elearning.R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", com.syveria.elearning.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.syveria.elearning.R.layout.fragment_login);
      sKeys.put("layout/fragment_register_0", com.syveria.elearning.R.layout.fragment_register);
      sKeys.put("layout/item_checkbox_0", com.syveria.elearning.R.layout.item_checkbox);
      sKeys.put("layout/singe_item_option_0", com.syveria.elearning.R.layout.singe_item_option);
      sKeys.put("layout/single_item_content_0", com.syveria.elearning.R.layout.single_item_content);
      sKeys.put("layout/single_item_course_0", com.syveria.elearning.R.layout.single_item_course);
      sKeys.put("layout/single_item_module_0", com.syveria.elearning.R.layout.single_item_module);
      sKeys.put("layout/single_item_question_info_0", com.syveria.elearning.R.layout.single_item_question_info);
      sKeys.put("layout/single_item_result_0", com.syveria.elearning.R.layout.single_item_result);
    }
  }
}
