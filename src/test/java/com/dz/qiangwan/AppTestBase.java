package com.dz.qiangwan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.dz.qiangwan.app.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Runs a test in Robolectric with the backend stand-in up: one server per JVM, its state seeded
 * anew and a fresh EventBus for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void setUpBackend() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        }
        // A test class with its own Robolectric config runs in another class loader, with a server
        // of its own: the JVM's proxy points at this one.
        server.proxyHere();
        server.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife ignores clicks until the main looper re-enables them; a test that ended right
        // after one would leave them off for the next.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Drops the answers still on their way, so that they reach no later test. */
    @After
    public void dropPendingRequests() {
        MyApplication.getApp().getmQueue().cancelAll(request -> true);
    }

    /** Runs the main looper until the condition holds (the answers of the server arrive), or fails after 15 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }
}
