package com.sohu.quicknews.commonLib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.proto.rawlog.nano.Log;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Location as the home screen starts it once location is allowed: AMap takes the phone's GPS fix,
 * the fix becomes the app's geo info, and the report that follows it (the app list) carries it.
 * Offline, AMap names no city for a fix, so the city stays unknown.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {

    @After
    public void stop() {
        StandInServer.stopRunning();
    }

    @Test
    public void gpsFixBecomesTheGeoInfoThatReportsCarry() throws Exception {
        StandInServer server = Screens.startStandIns();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new LocationManager2().startLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5);
        Screens.waitFor("the fix", () -> {
            fix.setTime(System.currentTimeMillis());
            shadowOf(gps).simulateLocation(fix);
            return LocationHelper.getGeoInfo().getHasInited();
        });
        // AMap hands on the fix in its own coordinates (GCJ-02), a few hundred metres off
        assertEquals(39.9, Double.parseDouble(LocationHelper.getLatitude()), 0.01);
        assertEquals(116.4, Double.parseDouble(LocationHelper.getLongitude()), 0.01);
        assertEquals("", LocationHelper.getCityAdCode());

        Screens.waitFor("the app list report", () -> !server.backend.reports("log/report").isEmpty());
        List<JSONObject> uploads = server.backend.reports("log/report");
        byte[] message = uploads.get(uploads.size() - 1).getObject("message", byte[].class);
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(message);
        int length = in.readRawVarint32();
        Log log = Log.parseFrom(Arrays.copyOfRange(message, in.getPosition(), in.getPosition() + length));
        assertEquals(18, log.event);
        assertEquals(LocationHelper.getLatitude(), log.geoInfo.latitude);
        assertEquals(LocationHelper.getLongitude(), log.geoInfo.longitude);
        assertTrue(log.geoInfo.city.isEmpty());
    }
}
