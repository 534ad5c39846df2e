/*
 * Stand-in for the device that hosts the app: runs it in Robolectric with the backend stand-in up.
 * It starts the manifest's launcher activity, follows each screen that the app opens, and prints
 * the screens it reached; then it launches the app a second time, as a user would on a later start.
 * Run: mvn -q -B test -Dtest=AppHost
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        server.proxyHere();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int launch = 1; launch <= 2; launch++) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== launch " + launch + ": " + intent.getComponent().getClassName());
            Activity screen = follow(app, intent);
            System.out.println("== reached " + screen.getClass().getName() + ": " + texts(screen.getWindow().getDecorView()));
        }
    }

    /** Starts the activity and each one it opens, until the app stays on one screen. */
    private static Activity follow(Application app, Intent intent) throws Exception {
        Activity current = null;
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            if (controller != null && current.isFinishing()) controller.pause().stop().destroy();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            System.out.println("   screen " + cls.getSimpleName());
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        if (current.isFinishing()) controller.pause().stop().destroy();
        return current;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
