/*
 * Checks the rules the ad jobs rely on, using YunData built from position JSON. AdPositionManager
 * splits vendor code ids on commas, trims them and rotates through them per type and position.
 * YunData decides whether a position is enabled, may show or may load, from its daily limit,
 * display interval and recorded shows.
 */
package com.valtevio.ad.ydadlib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtevio.ad.ydadlib.network.YunData;
import com.valtevio.ad.ydadlib.poly.utils.AdPositionManager;
import com.valtevio.ad.ydadlib.poly.utils.YunTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the ad jobs rest on: code id rotation and splitting, and when a position may show.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private static YunData data(String positions) throws Exception {
        // Wraps the given objects in a positions array. The lenient parser accepts the unquoted
        // keys and single quotes used here.
        return new YunData(new JSONObject("{positions:[" + positions + "]}"));
    }

    @Test
    public void positionManagerSplitsAndRotatesCodeIds() throws Exception {
        AdPositionManager manager = AdPositionManager.instance();
        // ' a, b ,c,' yields a, b and c, with spaces trimmed and the trailing empty entry dropped,
        // while 'x,,y' keeps its empty middle entry.
        manager.init(data("{position_id:'rotate',type:4,vendor_position_id:' a, b ,c,'},"
                + "{position_id:'gap',type:14,vendor_position_id:'x,,y'}"));
        assertEquals("a", manager.getCurrentCodeId(4, "rotate"));
        assertEquals(asList("a", "b", "c", "a"), asList(manager.getNextCodeId(4, "rotate"),
                manager.getNextCodeId(4, "rotate"), manager.getNextCodeId(4, "rotate"), manager.getNextCodeId(4, "rotate")));
        assertEquals("a", manager.getCurrentCodeId(4, "rotate"));
        assertEquals(asList("x", "", "y"), asList(manager.getNextCodeId(14, "gap"),
                manager.getNextCodeId(14, "gap"), manager.getNextCodeId(14, "gap")));
        assertEquals("", manager.getCurrentCodeId(14, "gap"));
        // Lookup is by type and position together, so type 2 for a position registered as type 4
        // gives an empty id.
        assertEquals("", manager.getNextCodeId(2, "rotate"));
    }

    @Test
    public void displayFollowsEnabledSlotDayLimitsAndInterval() throws Exception {
        YunTools.setContext(RuntimeEnvironment.getApplication());
        YunData data = data("{position_id:'limited',type:4,vendor_position_id:'a',day_limits:2},"
                + "{position_id:'spaced',type:3,vendor_position_id:'b',interval:60},"
                + "{position_id:'off',type:2,vendor_position_id:''}");
        // An empty vendor id disables the slot, and an unknown position never shows.
        assertFalse(data.isSlotEnabled("off"));
        assertFalse(data.isDisplayAd("missing"));
        assertEquals("spaced", data.getPositionIdByType(3));

        data.updateCurrentShowCount("limited");
        data.updateLastDisplayTime("limited");
        assertTrue(data.isDisplayAd("limited"));
        // With day_limits 2, the first show still allows display. The second blocks both display
        // and loading.
        data.updateCurrentShowCount("limited");
        assertFalse(data.isDisplayAd("limited"));
        assertFalse(data.shouldLoadAd("limited"));

        assertTrue(data.isDisplayAd("spaced"));
        data.updateLastDisplayTime("spaced");
        // A recorded display blocks showing within the 60 interval but still allows loading.
        assertFalse(data.isDisplayAd("spaced"));
        assertTrue(data.shouldLoadAd("spaced"));
    }
}
