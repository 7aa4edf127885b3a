/*
 * Shows the certificate screen and writes the saved user's first and last name, joined by a space,
 * into the name field. It relies on MyApplication already holding the logged-in SavedUser.
 */
package com.syveria.elearning.feature.certificate;

import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.databinding.ActivityCertificateBinding;
import com.syveria.elearning.model.User;

/**
 * The certificate of the logged-in user, made out to their name.
 */
public class CertificateActivity extends BaseActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initComponents() {
        ActivityCertificateBinding binding = (ActivityCertificateBinding) getBinding();
        // getUser parses userData once and caches the result, so this reads the same User other
        // screens change.
        User user = MyApplication.getSavedUser().getUser();
        binding.tvName.setText(user.getFirstName() + " " + user.getLastName());
    }

    /**
     * The screen takes nothing from its intent.
     */
    @Override
    protected void getIntentData() {
    }
}
