// Stand-in for the phone: runs the app under Robolectric as a console device (prints the screen, reads tap/back/wait/quit), served by AppServer.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Started by main (see README): starts AppServer with stubs/data as the HTTP proxy, then runs the
 * single test below, which launches the launcher activity (Start_Main_Activity, or the class named
 * by the first argument) and reads commands from stdin: tap <id> [n], back, wait <seconds>, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConsoleDevice {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityInfo[] activities;
    private Toast lastToast;
    private PrintStream out;

    public static void main(String[] args) throws Exception {
        System.setProperty("launcher", args.length > 0 ? args[0] : "Start_Main_Activity");
        AppServer.start(new File(System.getProperty("data", "stubs/data/data.json"))).useAsProxy();
        Result result = new JUnitCore().run(ConsoleDevice.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void console() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
        activities = info.activities;
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        start(new Intent().setClassName(app, activityClass(System.getProperty("launcher", "Start_Main_Activity"))));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The screen goes to stdout; the app's own prints go to stderr, as a phone's go to its log.
        out = System.out;
        System.setOut(System.err);
        while (!stack.isEmpty()) {
            settle();
            print();
            out.print("> ");
            out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) {
                return;
            }
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("tap") && words.length > 1) {
                    tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                } else if (words[0].equals("back")) {
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else {
                        top().onBackPressed();
                    }
                } else if (words[0].equals("wait") && words.length > 1) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                } else {
                    out.println("commands: tap <id> [n] | back | wait <seconds> | quit");
                }
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
        }
        out.println("(the app has no screen left)");
    }

    /** Runs the main looper in small steps for about two seconds, so network answers arrive. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String cls = next.getComponent() == null ? null : next.getComponent().getClassName();
                if (cls != null && ownActivity(cls)) {
                    start(next);
                } else {
                    out.println("[intent] " + describe(next));
                }
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    ActivityController<? extends Activity> gone = stack.remove(j);
                    gone.pause().stop().destroy();
                    if (j == stack.size() && !stack.isEmpty()) {
                        stack.get(j - 1).restart().resume(); // the screen below comes back
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String activityClass(String name) {
        for (ActivityInfo a : activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                return a.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private boolean ownActivity(String cls) {
        for (ActivityInfo a : activities) {
            if (a.name.equals(cls)) {
                return true;
            }
        }
        return false;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void print() {
        out.println("=== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), new ArrayList<>());
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), new ArrayList<>());
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** One line per shown view that has an id or a text: id name, its number n when repeated, text or image. */
    private void print(View view, List<String> seen) {
        if (!view.isShown()) {
            return;
        }
        String name = idName(view);
        String line = name == null ? "" : name;
        if (name != null) {
            int n = count(seen, name);
            line += n > 0 ? " " + n : "";
            seen.add(name);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && name != null) {
            Drawable d = ((ImageView) view).getDrawable();
            int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            line += d == null ? " [no image]" : res > 0 ? " [@" + view.getResources().getResourceEntryName(res) + "]"
                    : " [" + d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + "]";
        }
        if (!line.isEmpty()) {
            out.println("  " + line.trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), seen);
            }
        }
    }

    private void tap(String id, int n) {
        List<View> found = new ArrayList<>();
        find(root(), id, found);
        if (n >= found.size()) {
            out.println("! no shown view " + id + (n > 0 ? " " + n : ""));
            return;
        }
        View view = found.get(n);
        // A row's listener sits on the row itself: the nearest parent that has one takes the tap.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void find(View view, String id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (id.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static String idName(View view) {
        // Only the app's own resource ids (0x7f......): framework frames and generated ids are left out.
        int id = view.getId();
        return id >>> 24 == 0x7f ? view.getResources().getResourceEntryName(id) : null;
    }

    private static int count(List<String> seen, String name) {
        int n = 0;
        for (String s : seen) {
            n += s.equals(name) ? 1 : 0;
        }
        return n;
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(" ").append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(" ").append(key).append("=")
                        .append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
            }
        }
        return text.toString();
    }
}
