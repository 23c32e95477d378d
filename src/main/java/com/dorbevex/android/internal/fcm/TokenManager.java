/*
 * Obtains the device's push token from Firebase Instance ID, caches it and sends it with the
 * current push opt-in status through RequestManager. retrieveCurrentToken starts an asynchronous
 * fetch whose callback stores the token and queues its registration on the RequestWorkerQueue,
 * while sendTokenRequest does the actual send and records the date and token only when it
 * succeeds. isTokenRequestNeeded rereads the push authorization from Configuration and clears the
 * sent date when it changed, so a changed opt-in forces a new send. mCurrentToken is written both
 * by the Firebase callback and by sendTokenRequest, and only retrieveCurrentToken is synchronized.
 */
package com.dorbevex.android.internal.fcm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.service.RequestWorkerQueue;
import com.dorbevex.android.internal.utils.ApiVersionChecker;
import com.dorbevex.android.internal.utils.Ln;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Date;

public class TokenManager {

    /**
     * Read on every retrieveCurrentToken call; when false no Firebase fetch starts and that method
     * returns false. Being static, it can be set before any instance exists.
     */
    public static boolean firebaseTokenRetrievingEnabled = true;

    private final Ln logger = new Ln(TokenManager.class);

    private final RequestManager requestManager;
    private final Context context;

    /**
     * Latest known token, set by the Firebase callback or by sendTokenRequest; null until one
     * arrives.
     */
    private String mCurrentToken;
    /**
     * Opt-in status sent along with the token; starts from Configuration and is refreshed by
     * isTokenRequestNeeded.
     */
    private boolean mCurrentOptInStatus;
    /**
     * Null means nothing was sent successfully since construction or since the opt-in status last
     * changed.
     */
    private Date mTokenSentDate;
    /**
     * Token of the last successful send, which isTokenNew compares against.
     */
    private String lastTokenSent;

    public TokenManager(@NonNull Context context, @NonNull RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
        mCurrentOptInStatus = Configuration.getPushAuthorization();
        Log.d(TokenManager.class.getName(), "firebaseTokenRetrievingEnabled : " + firebaseTokenRetrievingEnabled);
    }

    /**
     * Firebase counts as present when getInstance returns without throwing IllegalStateException.
     */
    private boolean isFirebaseImplemented() {
        return getFirebaseInstanceId() != null;
    }

    @Nullable
    private FirebaseInstanceId getFirebaseInstanceId() {
        FirebaseInstanceId firebaseInstanceId;
        try {
            firebaseInstanceId = FirebaseInstanceId.getInstance();
        } catch (IllegalStateException e) {
            logger.d("Firebase not initialized. No push notification system will be used.");
            firebaseInstanceId = null;
        }
        return firebaseInstanceId;
    }

    /**
     * Returns true only when the fetch was started, false when the flag is off, Firebase is absent
     * or Play Services is unavailable; the token itself arrives later in the callback.
     */
    public synchronized boolean retrieveCurrentToken(@NonNull final RequestWorkerQueue requestWorkerQueue)
    {
        boolean hasTokenRetrievingStarted = firebaseTokenRetrievingEnabled && isFirebaseImplemented();

        if(hasTokenRetrievingStarted)
        {
            if (!ApiVersionChecker.checkPlayServices(context)) {
                logger.e("Failed to retrieve current Firebase token : Google Play Services not available.");
                return false;
            }

            FirebaseInstanceId.getInstance().getInstanceId()
                    .continueWith(new Continuation<InstanceIdResult, Object>() {
                        @Override
                        public Object then(@NonNull Task<InstanceIdResult> task) {
                            if (task.isSuccessful()) {
                                InstanceIdResult result = task.getResult();
                                mCurrentToken = result.getToken();
                                requestWorkerQueue.registerPushTokenInBackground(mCurrentToken);
                            } else {
                                logger.e("Failed to retrieve current Firebase token : " + task.getException().getMessage());
                            }
                            return null;
                        }
                    });
        }

        return hasTokenRetrievingStarted;
    }

    /**
     * A null argument keeps the cached token; with no token known at all it returns false without
     * any request. Example: after a successful sendTokenRequest("abc"), lastTokenSent is "abc" and
     * isTokenNew("abc") returns false.
     */
    public boolean sendTokenRequest(@Nullable String newToken) {

        if (newToken != null) {
            mCurrentToken = newToken;
        }

        if (mCurrentToken == null) {
            return false;
        }

        boolean success = requestManager.sendNotificationToken(mCurrentToken, mCurrentOptInStatus);

        // On failure the sent date and lastTokenSent keep their previous values.
        if (success) {
            mTokenSentDate = new Date();
            lastTokenSent = mCurrentToken;
        }

        return success;
    }

    /**
     * Compares against the last token sent successfully, so any token counts as new before the
     * first success. A null token is never new.
     */
    public boolean isTokenNew(@Nullable String newToken) {
        return newToken != null && !newToken.equals(lastTokenSent);
    }

    /**
     * Example: token sent while opted in, then the user opts out; the statuses differ, the date is
     * cleared and the method returns true as long as a token is cached.
     */
    public boolean isTokenRequestNeeded() {
        // Check that the opt status is the same (if opt status changed, we reinitialize the token sent date)
        boolean currentOptInStatus = Configuration.getPushAuthorization();

        if (mCurrentOptInStatus != currentOptInStatus) {
            mCurrentOptInStatus = currentOptInStatus;
            mTokenSentDate = null;
        }

        // Token request is needed if the token was never sent and a current token exists
        return mTokenSentDate == null && mCurrentToken != null;
    }

    @VisibleForTesting
    void setCurrentToken(@Nullable String token) {
        mCurrentToken = token;
    }
}
