/*
 * Robolectric tests of the application class BaseApplicatiom. They cover first-start seeding of
 * six trips and a guest name, the absence of reseeding on a later onCreate, the shared-preference
 * and global-data helpers with their fallbacks, and the channel and device-info helpers. Each test
 * reaches the running application through RuntimeEnvironment.
 */
package com.base.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.base.app.activity.MainActivity;
import com.base.app.bean.TourismBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch and the application's helpers. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private BaseApplicatiom app() {
        return (BaseApplicatiom) RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartSeedsTripsAndGuestNameThenOpensDomestic() {
        // The application is created before the test runs, so first-start seeding has already
        // happened here.
        assertEquals(6, TourismBean.count(TourismBean.class));
        // The guest name is 游客 followed by exactly five digits.
        assertTrue(app().getSharePreference("userName").matches("游客\\d{5}"));
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("国内游", main.getSupportActionBar().getTitle());
    }

    @Test
    public void laterStartSeedsNothingAgain() {
        String strName = app().getSharePreference("userName");
        TourismBean.deleteAll(TourismBean.class);
        // Even with the table emptied, a second onCreate seeds nothing, so seeding does not depend
        // on the row count; the stored name also stays the same.
        app().onCreate();
        assertEquals(0, TourismBean.count(TourismBean.class));
        assertEquals(strName, app().getSharePreference("userName"));
    }

    @Test
    public void preferencesDropEmptyKeyAndNullValue() {
        app().saveToSharePreference("city", "杭州");
        // A null value and an empty key are both ignored, so "city" keeps its earlier value and
        // the empty key reads null.
        app().saveToSharePreference("city", null);
        app().saveToSharePreference("", "x");
        assertEquals("杭州", app().getSharePreference("city"));
        assertNull(app().getSharePreference(""));
    }

    @Test
    public void globalDataTypedGetters() {
        app().saveGloabData("n", 5);
        app().saveGloabData("s", "五");
        app().saveGloabData("l", 5L);
        assertEquals(5, app().getGloabIntData("n"));
        // The int getter returns 0 when the stored value is a Long or a String, and the string
        // getter returns "" for a non-String value or the empty key.
        assertEquals(0, app().getGloabIntData("l"));
        assertEquals(0, app().getGloabIntData("s"));
        assertEquals("五", app().getGloabStrngData("s"));
        assertEquals("", app().getGloabStrngData("n"));
        assertEquals("", app().getGloabStrngData(""));
        assertEquals(5L, app().getGloabData("l"));
        // The empty key gives "" but an absent key gives null.
        assertEquals("", app().getGloabData(""));
        assertNull(app().getGloabData("missing"));
    }

    @Test
    public void channelAndDeviceInfo() {
        assertEquals("", app().getChannel());
        assertEquals(2, BaseApplicatiom.getTestDeviceInfo(app()).length);
        // With a null context, both entries of the device info are null.
        assertArrayEquals(new String[2], BaseApplicatiom.getTestDeviceInfo(null));
    }
}
