package com.dz.qiangwan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.UserInfo;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.Store;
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

    protected static void login(String uid) {
        MyApplication.getApp().setmUserInfo(new UserInfo(uid));
    }

    /** Cuts the app off from the server, as with no network: its requests fail to connect. */
    protected static void networkDown() {
        System.setProperty("https.proxyPort", "1");
    }

    /** Counts the app's requests of that tp sent from now on that are answered and whose listener has run. */
    protected static AtomicInteger answered(String tp) {
        AtomicInteger done = new AtomicInteger();
        MyApplication.getApp().getmQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().contains("tp=" + tp)) done.incrementAndGet();
        });
        return done;
    }

    /** The user as the backend stand-in keeps it. */
    protected static JsonObject user(String uid) {
        return Store.find(server.store.list("users"), "uid", uid);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of a list row, bound by the list's adapter. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The next started activity of that class, skipping others. */
    protected static Intent started(Class<? extends Activity> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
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
