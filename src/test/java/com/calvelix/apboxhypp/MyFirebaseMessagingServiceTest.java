/*
 * Checks the push token round trip: onNewToken writes the token to preferences, and
 * HypBoxUtilityUnity.getFCMToken reads the same value back.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;

import com.calvelix.apboxhypp.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void newTokenIsWhatTheAppReads() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", HypBoxUtilityUnity.getFCMToken(RuntimeEnvironment.getApplication()));
    }
}
