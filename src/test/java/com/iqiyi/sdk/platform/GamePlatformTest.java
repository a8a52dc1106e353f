package com.iqiyi.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.iqiyi.iflex.helper.ProviderHelper;
import com.iqiyi.iflex.helper.ReceiverHelper;
import com.iqiyi.iflex.iFlex;
import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.service.GamePlatformService;
import com.selnorio.BasePlatform;
import com.selnorio.plugin.utils.FileUtils;
import com.selnorio.plugin.utils.GameConfigs;
import com.selnorio.plugin.utils.GamePluginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GamePlatformTest {

    private final List<String> events = new ArrayList<String>();
    private Application app;
    private Activity activity;
    private GamePlatform platform;

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // The game's Application and the start host do these.
        GamePlatform.getInstance().initApplication(app);
        ShadowStatFs.registerStats(FileUtils.getExternalStorageDirectory(), 100000, 100000, 100000);
        GamePlatformService service = Robolectric.setupService(GamePlatformService.class);
        Intent intent = new Intent(app, GamePlatformService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, GamePlatformService.class), service.onBind(intent));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = GamePlatform.getInstance();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }

    private void init() throws Exception {
        platform.initPlatform(activity, "1234", new GamePlatformInitListener() {
            @Override
            public void onSuccess() {
                events.add("init ok");
            }

            @Override
            public void onFail(String msg) {
                events.add("init fail " + msg);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !events.isEmpty();
            }
        });
    }

    @Test
    public void initPlatformCopiesPluginBindsServiceAndSucceeds() throws Exception {
        init();
        assertEquals("[init ok]", events.toString());
        File apk = new File(GameConfigs.getPluginApkPath());
        assertEquals(GamePluginManager.getFileMD5(apk), GamePluginManager.getPluginMd5(app));
    }
}
