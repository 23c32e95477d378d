/*
 * Stand-in for the Piano Analytics SDK's PianoAnalytics: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package io.piano.analytics;

public class PianoAnalytics {
    public interface OnGetUserListener {
        void onGetUser(User user);
    }

    public interface OnGetPrivacyModeListener {
        void onGetPrivacyMode(String privacyMode);
    }

    public interface OnWorkListener {
    }

    public interface OnGetConfigurationListener {
        void onGetConfiguration(String value);
    }

    public interface OnGetPrivacyIdListener {
        void onGetPrivacyId(String privacyId);
    }

    public interface OnGetModelListener {
        void onGetModel(Model model);
    }
}
