package com.syveria.elearning.feature.course;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one module's pages on a screen of their own, where no two-pane layout holds them beside
 * the course list.
 */
public class CourseDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CourseDetailFragment fragment = new CourseDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
