/*
 * Checks the activity holder Container on Robolectric activities. An empty list has no top, and
 * after an activity is added again it is the top. getTop skips a finishing activity, and
 * finishActivity by class finishes the live match so that nothing of that class is left.
 */
package com.dalvirex.baseproject;

import android.app.Application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainerTest {

    @Test
    public void topIsTheLastLiveActivityAndFinishedOnesDropOut() {
        Container container = Container.get();
        // The holder is a shared singleton, so its list is replaced with an empty one before the
        // checks.
        container.setActivityList(new ArrayList<>());
        assertNull(container.getTop());

        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        container.add(first);
        container.add(second);
        assertSame(second, container.getTop());
        container.add(first);
        assertSame(first, container.getTop());

        // Once first is finishing, getTop falls back to second, and check still finds an Activity
        // because second is live.
        first.finish();
        assertSame(second, container.getTop());
        assertTrue(container.check(Activity.class));

        // Finishing by class also ends second; after that no live activity of the class remains
        // and getTop is null.
        container.finishActivity(Activity.class);
        assertTrue(second.isFinishing());
        assertFalse(container.check(Activity.class));
        assertNull(container.getTop());
    }
}
