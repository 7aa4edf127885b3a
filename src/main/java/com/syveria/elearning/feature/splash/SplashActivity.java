/*
 * Shows the splash layout and, after a fixed 6000 ms delay, opens the dashboard if the stored
 * logged-in flag is true or the home screen otherwise, then finishes itself so the splash is not
 * left behind on the back stack.
 */
package com.syveria.elearning.feature.splash;

import android.os.Handler;

import com.syveria.elearning.R;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.databinding.ActivitySplashBinding;
import com.syveria.elearning.feature.dashboard.DashboardActivity;
import com.syveria.elearning.feature.login.activity.HomeActivity;

public class SplashActivity extends BaseActivity {

    ActivitySplashBinding binding;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initComponents() {

        binding = (ActivitySplashBinding) getBinding();

        // The Handler is built without a Looper argument, so it posts to the calling thread's
        // looper and the Runnable runs on that thread once the 6000 ms delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored flag alone picks the next screen: true goes to the dashboard, and
                // false or never-set goes to the home screen.
                if (SharedPreferencesEnum.getInstance(getContext()).getBoolean(SharedPreferencesEnum.Key.IS_LOGGED_IN)) {
                    startActivity(DashboardActivity.class, true);
                } else {
                    startActivity(HomeActivity.class, true);
                }
                finish();
            }
        }, 6000L);

    }

    @Override
    protected void getIntentData() {

    }
}
