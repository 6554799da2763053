/*
 * Starts the app through Phone, then checks that the Application and first activity are the
 * manifest's and that a channel call gets a reply.
 */
package com.jalvizo.xw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAsTheManifestSaysAndAnswersTheChannel() {
        Phone phone = new Phone(System.out::println).start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof JKapp);
        assertTrue(phone.top() instanceof MainActivity);
        // call parses the JSON text into a HashMap and returns the reply only once the app is
        // idle.
        assertEquals(false, phone.call("onForeground", "{\"isForeground\":false}"));
    }
}
