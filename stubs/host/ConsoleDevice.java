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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * main (see README) starts AppServer with stubs/data as the HTTP proxy before the app is created,
 * then runs the single test below: it launches Start_Main_Activity (or the activity named by the
 * first argument) and reads commands from stdin: tap <id> [n], back, wait <seconds>, quit.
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
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void console() throws Exception {
        // The screen goes to stdout; the app's own prints go to stderr, as a phone's go to its log.
        out = System.out;
        System.setOut(System.err);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
        activities = info.activities;
        // Every permission the manifest requests is granted before launch, so the app never meets
        // a permission prompt, unlike a phone, where dangerous permissions stay denied until the
        // user allows them.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        String launcher = activityClass(System.getProperty("launcher", "Start_Main_Activity"));
        if (launcher == null) {
            throw new IllegalArgumentException("no such activity in the manifest: " + System.getProperty("launcher"));
        }
        start(new Intent().setClassName(app, launcher));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            settle();
            if (stack.isEmpty()) {
                out.println("(the app has no screen left)");
                return;
            }
            print();
            out.print("> ");
            out.flush();
            String line = in.readLine();
            String[] words = line == null ? new String[] {"quit"} : line.trim().split("\\s+");
            try {
                if (words[0].equals("quit")) {
                    return;
                } else if (words[0].equals("tap") && words.length > 1) {
                    tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                } else if (words[0].equals("back")) {
                    if (popup() != null) {
                        popup().dismiss();
                    } else if (dialog() != null) {
                        dialog().onBackPressed();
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
    }

    /**
     * Runs the main looper in 50 ms steps with short real sleeps for about two seconds, so network
     * answers and images arrive; started activities of the app become screens, finished ones go.
     */
    private void settle() throws Exception {
        // Under Robolectric the main looper is paused, so posted and delayed work runs only when
        // idleFor advances its clock; unlike a phone, time moves only here and in the wait
        // command, about two seconds per command.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && activityClass(next.getComponent().getClassName()) != null) {
                    start(next);
                } else {
                    // An intent for a class outside the app's manifest is only printed, so nothing
                    // opens, where a phone would hand it to another app or a chooser.
                    out.println("[intent] " + describe(next));
                }
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    stack.remove(j).pause().stop().destroy();
                    if (j == stack.size() && j > 0) {
                        stack.get(j - 1).restart().resume(); // the screen below comes back
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The manifest's activity with that full or simple class name, or null. */
    private String activityClass(String name) {
        for (ActivityInfo a : activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                return a.name;
            }
        }
        return null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /** One line per shown view with an app id or a text: id name, its n when repeated, text or image. */
    private void print() {
        out.println("=== " + top().getClass().getSimpleName());
        print(shown(top().getWindow().getDecorView(), new ArrayList<>()));
        if (dialog() != null) {
            out.println("--- dialog");
            print(shown(dialog().getWindow().getDecorView(), new ArrayList<>()));
        }
        if (popup() != null) {
            out.println("--- menu");
            for (int i = 0; i < popup().getMenu().size(); i++) {
                MenuItem item = popup().getMenu().getItem(i);
                out.println("  " + top().getResources().getResourceEntryName(item.getItemId()) + " \"" + item.getTitle() + "\"");
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(List<View> views) {
        List<String> seen = new ArrayList<>();
        for (View view : views) {
            String name = idName(view);
            String line = name == null ? "" : name + (seen.contains(name) ? " " + Collections.frequency(seen, name) : "");
            seen.add(name);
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
        }
    }

    /** Taps the n-th shown view with the id (an open popup menu's item first, then the dialog, else the screen). */
    private void tap(String id, int n) {
        PopupMenu popup = popup();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (id.equals(top().getResources().getResourceEntryName(item.getItemId()))) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        for (View view : shown(root, new ArrayList<>())) {
            if (id.equals(idName(view))) {
                found.add(view);
            }
        }
        if (n >= found.size()) {
            out.println("! no shown view " + id + (n > 0 ? " " + n : ""));
            return;
        }
        View view = found.get(n);
        // A row's listener sits on the row itself: the nearest parent that has one takes the tap.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick calls the click listener directly and skips touch dispatch, so onTouch
        // listeners, pressed states and long presses never run as they would from a finger on a
        // phone.
        view.performClick();
    }

    /** The shown views under view, in drawing order. */
    private static List<View> shown(View view, List<View> views) {
        if (view.isShown()) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), views);
            }
        }
        return views;
    }

    private static String idName(View view) {
        // Only the app's own resource ids (0x7f......): framework frames and generated ids are left out.
        int id = view.getId();
        return id >>> 24 == 0x7f ? view.getResources().getResourceEntryName(id) : null;
    }

    private static String describe(Intent intent) {
        String text = intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getType() != null ? " type=" + intent.getType() : "");
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
            Object value = extras.get(key);
            text += " " + key + "=" + (value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
        }
        return text;
    }
}
