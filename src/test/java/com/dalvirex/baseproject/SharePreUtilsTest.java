/*
 * Checks SharePreUtils and BooleanDao on a store opened in this test's own application. Absent
 * keys read as defaults: "" for strings, 0 for ints and longs, false for booleans. A second write
 * replaces the first, removal brings back the default, and one key used under two types keeps
 * separate values. setUp points UIUtils at this application and nulls the DAO singletons so the
 * store is opened again.
 */
package com.dalvirex.baseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvirex.baseproject.sqlite.BooleanDao;
import com.dalvirex.baseproject.sqlite.IntDao;
import com.dalvirex.baseproject.sqlite.LongDao;
import com.dalvirex.baseproject.sqlite.StringDao;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.UIUtils;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePreUtilsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        UIUtils.init(RuntimeEnvironment.getApplication());
        // Tests before this one in the same JVM may have opened the store in their own app's
        // files; the DAOs open it anew in this test's.
        for (Class<?> dao : new Class<?>[]{StringDao.class, IntDao.class, LongDao.class, BooleanDao.class}) {
            // Each DAO keeps its singleton in a private static field named Instance; setting it to
            // null through reflection is what lets the next use open the store in this test's
            // files.
            Field instance = dao.getDeclaredField("Instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void eachTypeIsWrittenReadReplacedAndDefaultsWhenAbsent() {
        SharePreUtils sp = SharePreUtils.get();
        // With nothing stored, the one-argument getter returns the empty string and the
        // two-argument getter returns the default it is given.
        assertEquals("", sp.getStringCache("login"));
        assertEquals("day", sp.getStringCache("theme", "day"));
        sp.putStringCache("theme", "night");
        assertEquals("night", sp.getStringCache("theme", "day"));
        // Writing the default value back is a real write, which the one-argument read then sees.
        sp.putStringCache("theme", "day");
        assertEquals("day", sp.getStringCache("theme"));
        sp.removeStringCache("theme");
        assertEquals("", sp.getStringCache("theme"));

        assertEquals(0, sp.getIntCache("bg_timu"));
        sp.putIntCache("bg_timu", 100);
        // Of two writes to one key only the second value remains; the long check below follows the
        // same pattern.
        sp.putIntCache("bg_timu", 80);
        assertEquals(80, sp.getIntCache("bg_timu"));
        sp.removeIntCache("bg_timu");
        assertEquals(0, sp.getIntCache("bg_timu"));

        assertEquals(0L, sp.getLongCache("rewardedTime1"));
        sp.putLongCache("rewardedTime1", 1700000000000L);
        sp.putLongCache("rewardedTime1", 1800000000000L);
        assertEquals(1800000000000L, sp.getLongCache("rewardedTime1"));

        // Booleans are checked through BooleanDao directly; insert on an existing key replaces its
        // value.
        BooleanDao bools = BooleanDao.get();
        assertFalse(bools.find("first"));
        bools.insert("first", true);
        assertTrue(bools.find("first"));
        bools.insert("first", false);
        assertFalse(bools.find("first"));
    }

    @Test
    public void keysOfOneTypeDoNotReachAnother() {
        SharePreUtils sp = SharePreUtils.get();
        // The string under login survives an int write and an int removal under the same key,
        // which shows that each type keeps its own keys.
        sp.putStringCache("login", "{\"id\":\"7\"}");
        sp.putIntCache("login", 3);
        sp.removeIntCache("login");
        assertEquals("{\"id\":\"7\"}", sp.getStringCache("login"));
    }
}
