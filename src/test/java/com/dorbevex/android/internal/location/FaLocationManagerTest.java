/*
 * Checks how FaLocationManager finds the last known location. It reads either Play services or the
 * platform LocationManager, depending on whether a package with the Play services name is
 * installed. It also honours the granted permission and the constructor flag. A fix older than two
 * hours is replaced by the location the manager saved itself, which a new instance reloads. A last
 * test checks the rule that accepts a new location only after enough distance or enough time.
 */
package com.dorbevex.android.internal.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaLocationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Builds a fix with a given provider, latitude and age. The longitude is fixed at 2.35, so
     * distances depend on latitude alone.
     */
    private static Location fix(String provider, double latitude, long ageMillis) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(2.35);
        location.setTime(System.currentTimeMillis() - ageMillis);
        return location;
    }

    private static List<Location> heard(FaLocationManager manager) {
        // The list is read right after the call, so the asynchronous read must have called back by
        // the time it returns under Robolectric. An empty list means the callback never ran.
        List<Location> heard = new ArrayList<>();
        manager.getLastKnownLocationAsynchronously(heard::add);
        return heard;
    }

    private void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        // Installing a package with this name is what switches the manager to its Play services
        // path.
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void readsTheLastLocationFromPlayServicesOrThePlatformProvider() {
        // The GPS fix is 1 s old at 48.85, and the network fix is 2 s old at 45.76.
        Location gps = fix(LocationManager.GPS_PROVIDER, 48.85, 1000);
        Location network = fix(LocationManager.NETWORK_PROVIDER, 45.76, 2000);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        shadowOf(platform).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);

        // With no location permission, the callback is never called.
        assertTrue(heard(new FaLocationManager(app, true)).isEmpty());
        // With only coarse permission the network fix is returned. With the flag false, under the
        // same permission, nothing is heard.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertSame(network, heard(new FaLocationManager(app, true)).get(0));
        assertTrue(heard(new FaLocationManager(app, false)).isEmpty());
        // Fine permission makes the GPS fix the answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertSame(gps, new FaLocationManager(app, true).getLastKnownLocationSynchronously());

        installPlayServices();
        // On the Play services path the GPS fix comes back even with the flag false.
        assertSame(gps, heard(new FaLocationManager(app, true)).get(0));
        assertSame(gps, new FaLocationManager(app, false).getLastKnownLocationSynchronously());
    }

    @Test
    public void aFixOlderThanTwoHoursFallsBackOnTheSavedLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix is three hours old, over the two-hour limit. With nothing saved yet, the
        // callback receives null.
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, TimeUnit.HOURS.toMillis(3)));
        assertNull(heard(new FaLocationManager(app, true)).get(0));

        Location saved = fix("saved", 43.3, 0);
        // A new instance reloads the saved fix with its latitude and time unchanged, so the fix is
        // persisted and not kept only in memory.
        assertTrue(new FaLocationManager(app, true).saveLocation(saved));
        FaLocationManager reloaded = new FaLocationManager(app, true);
        assertEquals(43.3, reloaded.getLastLocation().getLatitude(), 0);
        assertEquals(saved.getTime(), reloaded.getLastLocation().getTime());
        assertEquals(43.3, heard(reloaded).get(0).getLatitude(), 0);
        // The Play services path falls back on the saved location as well.
        installPlayServices();
        assertEquals(43.3, new FaLocationManager(app, true).getLastKnownLocationSynchronously().getLatitude(), 0);
    }

    @Test
    public void acceptsALocationOnlyAfter100MetresOrAnHour() {
        FaLocationManager manager = new FaLocationManager(app, true);
        // The first location is always accepted. Later ones are measured against the one set with
        // setLastLocation.
        Location origin = fix("test", 48.8500, 0);
        assertTrue(manager.isLocationValidFromFollowAnalyticsConditions(origin));
        manager.setLastLocation(origin);

        // 0.0004 degrees of latitude is about 44 m. At 30 minutes that is rejected, and at 61
        // minutes, past the hour, it is accepted.
        Location near = fix("test", 48.8504, 0);
        near.setTime(origin.getTime() + TimeUnit.MINUTES.toMillis(30));
        assertFalse(manager.isLocationValidFromFollowAnalyticsConditions(near));
        near.setTime(origin.getTime() + TimeUnit.MINUTES.toMillis(61));
        assertTrue(manager.isLocationValidFromFollowAnalyticsConditions(near));
        // 0.0020 degrees is about 222 m, which is over 100 m, so it is accepted after only one
        // minute.
        Location far = fix("test", 48.8520, 0);
        far.setTime(origin.getTime() + TimeUnit.MINUTES.toMillis(1));
        assertTrue(manager.isLocationValidFromFollowAnalyticsConditions(far));
    }
}
