/*
 * Supplies the device's last known location, asking the fused provider of Google Play Services
 * when it is available and the platform LocationManager otherwise, and falling back to a copy
 * saved in SharedPreferences. The constructor restores that saved copy into mLastLocation, and
 * saveLocation updates memory and disk together. Fixes from either provider that are two hours old
 * or more are turned into null by isTimeLocationValid, so callers then receive mLastLocation. The
 * asynchronous and synchronous entry points share one Play Services callback path; the synchronous
 * one blocks on a latch until it fires. A separate distance-or-time test compares a new location
 * with mLastLocation before it is accepted.
 */
package com.dorbevex.android.internal.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.dorbevex.android.internal.utils.ApiVersionChecker;
import com.dorbevex.android.internal.utils.Ln;
import com.dorbevex.android.internal.utils.TimeUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FaLocationManager {

    private static final Ln logger = new Ln(FaLocationManager.class);

    /**
     * 3,600,000 ms; a new location passes isLocationValidFromFollowAnalyticsConditions if its
     * timestamp is at least this far after mLastLocation's.
     */
    @VisibleForTesting
    static final long MINIMUM_TIME = TimeUnit.SECONDS.toMillis(60 * 60); // 1 hour
    /**
     * Meters, compared with Location.distanceTo; reaching this distance alone is enough to pass,
     * whatever the time gap.
     */
    private static final float MINIMUM_DISTANCE = 100f; // 100 meters

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Consulted only by the asynchronous path; when false, that path returns without ever calling
     * its listener.
     */
    private final boolean lastKnownLocationEnabled;

    /**
     * Latest location restored from preferences or passed to saveLocation; may be null, and is the
     * fallback whenever a provider yields nothing recent.
     */
    private Location mLastLocation;

    private final Preferences mPreferences;

    public FaLocationManager(@NonNull Context context, boolean lastKnownLocationEnabled) {
        this(context, lastKnownLocationEnabled, new Preferences(context));
    }

    @VisibleForTesting
    FaLocationManager(@NonNull Context context, boolean lastKnownLocationEnabled, @NonNull Preferences preferences) {
        mContext = context;
        this.lastKnownLocationEnabled = lastKnownLocationEnabled;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        mPreferences = preferences;
        // Restoring at construction gives a fallback even before any saveLocation call in this
        // process.
        mLastLocation = mPreferences.getLocation();

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
    }

    /**
     * Retrieve last known location of the device.
     * Use Google Play Services if possible or fallback on Android Location Manager.
     *
     * @param onClientSuccessListener The {@link OnSuccessListener} to notify about location retrieval success.
     */
    @SuppressLint("MissingPermission")
    @AnyThread
    public void getLastKnownLocationAsynchronously(@NonNull final OnSuccessListener<Location> onClientSuccessListener) {
        // When neither permission is granted or the flag is off, the listener is never invoked, so
        // callers must not wait on it.
        if ((!isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) ||
                !lastKnownLocationEnabled) {
            logger.d("Location permission is not granted");
        } else {
            // Play Services availability alone picks the provider; a null from Play Services does
            // not fall through to LocationManager.
            if (ApiVersionChecker.checkPlayServices(mContext)) {
                retrieveLocationFromGooglePlayServices(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(@Nullable Location location) {
                        Location lastLocation;
                        // Null here covers no cached fix, a fix two hours old or more, and a
                        // failed request, since all three arrive as onSuccess(null).
                        if (location != null) {
                            lastLocation = location;
                        } else {
                            // Retrieve location from preferences
                            lastLocation = mLastLocation;
                        }
                        onClientSuccessListener.onSuccess(lastLocation);
                    }
                });
            } else {
                // Runs on the calling thread; LocationManager's cached fix is read directly, with
                // no callback.
                Location lastKnownLocation = getLocationFromAnyProvider();
                if (lastKnownLocation == null) {
                    lastKnownLocation = mLastLocation;
                }
                onClientSuccessListener.onSuccess(lastKnownLocation);
            }
        }
    }

    /**
     * Retrieve last known location of the device.
     * Use Google Play Services if possible or fallback on Android Location Manager.
     *
     * @return The last known location. Can be <code>null</code>.
     */
    @SuppressLint("MissingPermission")
    @WorkerThread
    public Location getLastKnownLocationSynchronously() {
        // Only the two permissions gate this path; lastKnownLocationEnabled is not consulted here.
        Location location = null;
        if (isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                || isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (ApiVersionChecker.checkPlayServices(mContext)) {
                location = retrieveLocationFromGooglePlayServicesSynchronously();
            } else {
                location = getLocationFromAnyProvider();
            }
            // Either provider returning null falls back to mLastLocation, which may itself be
            // null, so the result can still be null.
            if (location == null) {
                location = mLastLocation;
            }
        } else {
            logger.d("Location permission is not granted");
        }
        return location;
    }

    /**
     * Retrieve last known location in memory cache of any known providers.
     * NETWORK_PROVIDER or GPS_PROVIDER will be used.
     * Location will be ignored if older than two hours.
     *
     * @return The last location or <code>null</code> if no last knew location found.
     */
    @AnyThread
    @Nullable
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @VisibleForTesting
    Location getLocationFromAnyProvider() {
        Location location = null;
        // FINE selects the GPS provider and COARSE alone selects the network provider; with FINE
        // granted the network provider is not queried, so a null GPS fix gives null.
        if (isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else if (isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // Age filter shared with the Play Services path, so both providers drop fixes two
            // hours old or more.
            if (!isTimeLocationValid(location)) {
                location = null;
            }
        }
        return location;
    }

    /**
     * Retrieve location from Google Play Services in a thread safe manner..
     *
     * @return The location or <code>null</code> if no location found.
     */
    @Nullable
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @WorkerThread
    private Location retrieveLocationFromGooglePlayServicesSynchronously() {
        // The one-element array lets the anonymous listener hand its result back; the latch of 1
        // is released exactly once because retrieveLocationFromGooglePlayServices answers through
        // onSuccess on both success and failure.
        final Location[] res = {null};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        retrieveLocationFromGooglePlayServices(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(@Nullable Location location) {
                res[0] = location;
                countDownLatch.countDown();
            }
        });
        try {
            // Waits with no timeout; Task listeners added without an executor run on the main
            // thread, so calling this from the main thread would never return, hence the
            // worker-thread requirement.
            countDownLatch.await();
        } catch (InterruptedException e) {
            logger.e(e.toString());
            // Interruption yields null, and getLastKnownLocationSynchronously then falls back to
            // mLastLocation.
            res[0] = null;
        }
        return res[0];
    }

    /**
     * Retrieve location from Google Play Services.
     *
     * @param onSuccessListener Listener to be notified with the location, or <code>null</code> on failure.
     */
    @AnyThread
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    private void retrieveLocationFromGooglePlayServices(final OnSuccessListener<Location> onSuccessListener) {
        // getLastLocation reads the fused provider's cached fix; no new location request is made.
        mFusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(@Nullable Location location) {
                        logger.d("Location retrieved with Google Play Services. Result : " + ((location != null) ? location.toString() : null));
                        if (location != null) {
                            if (!isTimeLocationValid(location)) {
                                location = null;
                            }
                        }
                        onSuccessListener.onSuccess(location);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        logger.e("Location could not retrieved with Google Play Services. Result : " + e.toString());
                        // Failure is reported as a null success so both the asynchronous listener
                        // and the latch receive exactly one callback.
                        onSuccessListener.onSuccess(null);
                    }
                });
    }

    @VisibleForTesting
    void setLastLocation(Location location) {
        mLastLocation = location;
    }

    @VisibleForTesting
    Location getLastLocation() {
        return mLastLocation;
    }


    /**
     * Valid if there is no previous location, or the new one is at least 100 m away, or at least
     * one hour later. Example: previous time 0, new time 1,800,000 ms and 50 m away fails both
     * tests and is invalid; the same time at 120 m is valid. A null mLastLocation short-circuits
     * the test, so the log below only runs with a non-null previous location.
     */
    public boolean isLocationValidFromFollowAnalyticsConditions(Location location) {
        // Only one call by hour (the interval between 2 calls must be at least 1 hour or 100 meters away)
        boolean isValid = (mLastLocation == null) || (mLastLocation.distanceTo(location) >= MINIMUM_DISTANCE)
                || ((location.getTime() - mLastLocation.getTime()) >= MINIMUM_TIME);
        if (!isValid) {
            logger.d("The following location ("
                    + location.getLatitude() + "," + location.getLongitude()
                    + ") is not valid - Too close from last location (Time interval: "
                    + TimeUnit.MILLISECONDS.toSeconds(location.getTime() - mLastLocation.getTime()) + " s / Distance interval: "
                    + mLastLocation.distanceTo(location) + " m)");
        }
        return isValid;
    }


    @VisibleForTesting
    boolean isTimeLocationValid(@NonNull Location location) {
        // Valid while the current time minus the fix time is under 7,200,000 ms. Example: a fix
        // 5,400,000 ms old passes; one exactly 7,200,000 ms old fails because the test is strict;
        // a future timestamp gives a negative age and passes.
        long twoHours = TimeUnit.HOURS.toMillis(2);

        // We don't process location cache older than 2 hours
        boolean isValid = (TimeUtils.getCurrentTimeMillis() - location.getTime() < twoHours);
        if (!isValid) {
            logger.d("Location is not recent, FollowAnalytics SDK won't process it.");
        }
        return isValid;
    }


    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        // Static so GeofencingLocationRegister can check the fine-location permission with the
        // same call.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @VisibleForTesting
    public Preferences getPreferences() {
        return mPreferences;
    }

    @VisibleForTesting
    public Location createLocation(double latitude, double longitude) {
        Location location = new Location("FollowAnalytics");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, so the result passes isTimeLocationValid for the next two
        // hours.
        location.setTime(TimeUtils.getCurrentTimeMillis());
        return location;
    }

    public boolean saveLocation(@NonNull Location location) {
        // Memory is updated before the disk write, so even if commit fails, this process uses the
        // new location as its fallback.
        mLastLocation = location;
        boolean saved = mPreferences.saveLocation(location);
        if (saved) {
            logger.d("Location saved in SharedPreferences.");
        } else {
            logger.d("Location could not be saved in SharedPreferences.");
        }
        return saved;
    }

    /**
     * Persists a single location as four keys in a private SharedPreferences file; only provider,
     * coordinates and time survive, other Location fields are not stored.
     */
    static final class Preferences {
        private static final String PREFS_NAME = "followanalytics.preferences.falocationmanager";

        private final SharedPreferences preferences;

        Preferences(Context context) {
            preferences = getPreferences(context);
        }

        @VisibleForTesting
        SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        boolean saveLocation(Location location) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("provider", location.getProvider());
            // SharedPreferences has no double type, so the exact bit pattern is stored as a long
            // and longBitsToDouble restores the identical value.
            editor.putLong("latitude", Double.doubleToRawLongBits(location.getLatitude()));
            editor.putLong("longitude", Double.doubleToRawLongBits(location.getLongitude()));
            editor.putLong("time", location.getTime());
            // commit writes synchronously and returns whether the write succeeded, which
            // saveLocation passes back to its caller.
            return editor.commit();
        }

        @Nullable
        Location getLocation() {
            String provider = preferences.getString("provider", null);
            double latitude = Double.longBitsToDouble(preferences.getLong("latitude", Double.doubleToLongBits(0)));
            double longitude = Double.longBitsToDouble(preferences.getLong("longitude", Double.doubleToLongBits(0)));
            long time = preferences.getLong("time", 0);

            // The provider key marks that a location was saved; without it null is returned and
            // the coordinate defaults read above are discarded.
            if (provider != null) {
                Location location = new Location(provider);
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setTime(time);
                return location;
            } else {
                return null;
            }
        }

    }

}
