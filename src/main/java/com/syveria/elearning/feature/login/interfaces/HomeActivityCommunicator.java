/*
 * Declares two callbacks, loadLoginFragment and loadRegistrationFragment, for an implementing
 * class to provide.
 */
package com.syveria.elearning.feature.login.interfaces;

public interface HomeActivityCommunicator {
    void loadLoginFragment();
    void loadRegistrationFragment();
}
