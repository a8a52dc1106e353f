package com.lalala;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesMadeByAaptLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Stickman Project Rebirth",
                app.getString(com.lalala.woshi.o_huochairenjihuachongsheng_0428.R.string.app_name));
    }
}
