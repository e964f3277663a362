package com.torlatro.haha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.ui.SetUpActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ApiStandIn;
import server.ImStandIn;
import server.MapStandIn;
import server.Store;

/**
 * The start (README): runs the app in its host, Robolectric, against the stand-ins for its servers (stubs/server)
 * on this machine. It is the host's part only: it starts the stand-ins, points the settings at them, creates the
 * app's own application and its launcher SetUpActivity, then starts each activity and service that the app starts,
 * as Android would, prints each screen the app shows (the activity, its dialogs and their visible texts) and
 * passes the user's commands (read from the console) to the views: see HELP. Not a test: surefire's default names
 * leave it out, and main() runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HahaApplication.class, qualifiers = "w360dp-h1280dp",
        shadows = {AppHost.Microphone.class, AppHost.Speaker.class})
public class AppHost {

    static final String HELP = "commands: N (click element N) | click N|text | long N|text | type N text"
            + " | enter N (the keyboard's action key) | hold N|text MILLIS [FILE] (a finger held down; FILE: what the"
            + " microphone hears) | rate N STARS (a rating bar) | swipe [back] (a paged view's next page)"
            + " | pull [up] (a pull-to-refresh list, down from its top or up from its end)"
            + " | pick FILE (answers a gallery, camera or crop request) | back | up (action bar home) | screen | launch | quit";

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String api = setting("haha.api.host", "localhost:18770");
        String im = setting("haha.im.port", "18771");
        setting("haha.im.host", "localhost");
        String map = setting("haha.map.host", "localhost:18772");
        if (free(api) && free(map) && free("localhost:" + im)) {
            Store store = new Store();
            new ApiStandIn(store, api).start();
            new ImStandIn(store, Integer.parseInt(im)).start();
            new MapStandIn(store, map).start();
        } else {
            System.out.println("[host] the stand-ins are already running (another start): this one uses them");
        }
        // what the app and Robolectric write to stderr (stack traces the app prints, broadcast logs) goes to a file
        new java.io.File("target").mkdirs();
        System.setErr(new java.io.PrintStream(new java.io.FileOutputStream("target/app-host.log", true), true, "UTF-8"));
        Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println("[host] " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String setting(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
        return System.getProperty(name);
    }

    private static boolean free(String hostAndPort) {
        try (ServerSocket socket = new ServerSocket(Integer.parseInt(hostAndPort.replaceAll(".*:", "")))) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** An activity on the back stack, and who started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;
        final int requestCode;
        /** Stopped under another activity (else resumed). */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent request, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** What the app asked of another app (a gallery, a camera, a crop), waiting for the user's answer. */
    private Entry outside;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();
    private final List<View> elements = new ArrayList<>();
    private final List<MenuItem> menuItems = new ArrayList<>();
    /** The elements and menu items of the screen last printed, which the user's numbers name. */
    private List<View> shownElements = new ArrayList<>();
    private List<MenuItem> shownMenuItems = new ArrayList<>();
    private Application app;
    private String shown = "";
    private String lastRender = "";
    private int toastsShown;
    private int notificationsShown;
    private boolean quit;

    @Test
    public void run() throws Exception {
        app = org.robolectric.RuntimeEnvironment.getApplication();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Thread console = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    commands.add(line.trim());
                }
            } catch (java.io.IOException ignored) {
            }
            commands.add("quit");
        }, "console");
        console.setDaemon(true);
        console.start();
        System.out.println("[host] " + HELP);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(
                Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(() -> System.out.println("(clipboard) "
                + clipboard.getPrimaryClip().getItemAt(0).coerceToText(app)));
        launch();
        long last = System.currentTimeMillis();
        while (!quit) {
            long now = System.currentTimeMillis();
            pump(now - last);
            last = now;
            String command = commands.poll(100, TimeUnit.MILLISECONDS);
            if (command != null && !command.isEmpty()) {
                pump(0);
                try {
                    execute(command);
                } catch (RuntimeException e) {
                    System.out.println("[host] " + command + ": " + e);
                }
                pump(0);
                shown = ""; // a command is answered by the screen it leaves
                lastRender = "";
                last = System.currentTimeMillis(); // a hold has let its own time pass
            }
        }
    }

    private void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SetUpActivity.class);
        start(intent, null, -1);
    }

    /** Lets time pass for the app, as it would on a device, then does what the app asked of its host. */
    private void pump(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(millis, 0)));
        for (int round = 0; round < 20; round++) {
            boolean changed = startServices() | startActivities() | finishActivities();
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                break;
            }
        }
        for (View window : windows()) {
            scroll(window);
        }
        printToastsAndNotifications();
        String render = render();
        // a screen is shown once it has held for a moment; one that only counts (a timer) is not shown again
        if (render.equals(lastRender) && !digitless(render).equals(digitless(shown))) {
            System.out.println(render);
            shown = render;
            shownElements = new ArrayList<>(elements);
            shownMenuItems = new ArrayList<>(menuItems);
        }
        lastRender = render;
    }

    /** Moves on the scrolls that views run from their drawing (a paged view's smooth scroll), as a device's frames do. */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String digitless(String render) {
        return render.replaceAll("[0-9]", "");
    }

    private boolean startActivities() {
        if (stack.isEmpty() && shadowOf(app).peekNextStartedActivity() == null) {
            return false;
        }
        ShadowActivity anyActivity = stack.isEmpty() ? null : shadowOf(top().activity());
        boolean started = false;
        Intent next;
        while ((next = shadowOf(app).peekNextStartedActivity()) != null) {
            int requestCode = -1;
            if (anyActivity != null) {
                ShadowActivity.IntentForResult forResult = anyActivity.getNextStartedActivityForResult();
                if (forResult != null) {
                    requestCode = forResult.requestCode;
                }
            }
            shadowOf(app).getNextStartedActivity();
            Activity caller = stack.isEmpty() ? null : top().activity();
            start(next, caller, requestCode);
            started = true;
        }
        return started;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, int requestCode) {
        String name = ownActivity(intent);
        if (name == null) {
            if (caller != null && requestCode >= 0) {
                outside = new Entry(null, caller, intent, requestCode);
            } else {
                System.out.println("[host] the app hands this to another app (none here): " + intent);
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1), false);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == type) {
                    while (stack.size() > i + 1) {
                        close(stack.get(stack.size() - 1), false);
                    }
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        if (top().stopped) {
                            top().controller.restart();
                        }
                        top().controller.newIntent(new Intent(intent)).resume();
                        top().stopped = false;
                        return;
                    }
                    close(top(), false);
                    break;
                }
            }
        }
        if (!stack.isEmpty() && !top().stopped) {
            top().controller.pause().stop();
            top().stopped = true;
        }
        // each started activity gets its own copy of the intent, as on a device: the caller's stays as it asked
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent));
        stack.add(new Entry(controller, caller, intent, requestCode));
        controller.setup();
    }

    /** The app's own activity that the intent names or resolves to, or null. */
    private String ownActivity(Intent intent) {
        if (intent.getComponent() != null) {
            return app.getPackageName().equals(intent.getComponent().getPackageName())
                    ? intent.getComponent().getClassName() : null;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)
                ? info.activityInfo.name : null;
    }

    /**
     * Closes the activities that have finished, handing each one's result to the activity that asked for it, and
     * brings back the one beneath the top.
     */
    private boolean finishActivities() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i >= stack.size()) {
                continue;
            }
            Entry entry = stack.get(i);
            if (!entry.activity().isFinishing() && !entry.activity().isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            close(entry, true);
            changed = true;
            Entry below = stack.isEmpty() ? null : top();
            boolean resume = wasTop && below != null && !below.activity().isFinishing();
            if (resume) {
                below.controller.restart();
                below.stopped = false;
            }
            if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
                ShadowActivity result = shadowOf(entry.activity());
                shadowOf(entry.caller).receiveResult(entry.request, result.getResultCode(), result.getResultIntent());
            }
            if (resume) {
                below.controller.resume();
            }
        }
        if (changed && stack.isEmpty()) {
            System.out.println("[host] the app has closed (\"launch\" starts it again)");
        }
        return changed;
    }

    private void close(Entry entry, boolean finished) {
        stack.remove(entry);
        if (!entry.activity().isDestroyed()) {
            if (!finished) {
                entry.activity().finish();
            }
            if (!entry.stopped) {
                entry.controller.pause().stop();
            }
            entry.controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean startServices() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null) {
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                name = info == null ? null : info.serviceInfo.name;
            }
            if (name == null) {
                System.out.println("[host] no service for " + intent);
                continue;
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                ServiceController<? extends Service> controller = services.get(type);
                if (controller == null) {
                    controller = Robolectric.buildService(type, intent).create();
                    services.put(type, controller);
                }
                controller.withIntent(intent).startCommand(0, services.size());
                started = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private void printToastsAndNotifications() {
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsShown; i < toasts.size(); i++) {
            System.out.println("(toast) " + toastText(toasts.get(i)));
        }
        toastsShown = toasts.size();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        if (notifications.size() > notificationsShown) {
            Notification latest = notifications.get(notifications.size() - 1);
            System.out.println("(notification) " + latest.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + latest.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notificationsShown = notifications.size();
    }

    private static String toastText(android.widget.Toast toast) {
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(org.robolectric.shadow.api.Shadow.extract(toast))).replace('\n', ' ');
        } catch (ReflectiveOperationException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    /** The screen: the top activity's window and the windows above it, each visible text and clickable view. */
    private String render() {
        elements.clear();
        menuItems.clear();
        if (stack.isEmpty()) {
            return "";
        }
        if (outside != null) {
            return "== another app: " + outside.request + " ==\n  (answer with \"pick FILE\" or \"back\")\n";
        }
        Activity activity = top().activity();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        List<View> windows = windows();
        View decor = activity.getWindow().getDecorView();
        int first = windows.indexOf(decor);
        walk(decor, out, "  ");
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            // the windows above the activity's, and those it added before its own (an overlay in onCreate)
            if (window != decor && window.isShown() && (i > first || owner(window) == activity)) {
                out.append("  -- window --\n");
                walk(window, out, "  ");
            }
        }
        Menu menu = shadowOf(activity).getOptionsMenu();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.getTitle() != null) {
                    menuItems.add(item);
                    out.append("  [m").append(menuItems.size()).append("] (menu) ").append(item.getTitle()).append('\n');
                }
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Context owner(View window) {
        Context context = window.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void walk(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return;
        }
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText() == null ? "" : textView.getText().toString().trim().replace('\n', ' ');
            if (view instanceof EditText) {
                CharSequence hint = textView.getHint();
                text = "<" + text + ">" + (hint == null || text.length() > 0 ? "" : " (" + hint + ")");
            }
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            }
        }
        if (view instanceof RatingBar) {
            text = "(rating " + ((RatingBar) view).getRating() + " of " + ((RatingBar) view).getNumStars() + ")";
        }
        if ((text == null || text.isEmpty()) && view.getContentDescription() != null) {
            text = view.getContentDescription().toString(); // the word of a button that shows by its image alone
        }
        boolean clickable = !(view instanceof AdapterView) && (view.isClickable() || view.isLongClickable()
                || view instanceof EditText || view instanceof RatingBar && !((RatingBar) view).isIndicator());
        boolean held = !clickable && touchable(view);
        if ((text != null && !text.isEmpty()) || clickable || held) {
            elements.add(view);
            out.append(indent).append('[').append(elements.size()).append("] ");
            out.append(text == null || text.isEmpty() ? "(" + view.getClass().getSimpleName() + ")" : text);
            String id = idName(view);
            if (id != null) {
                out.append(" #").append(id);
            }
            out.append(held ? " (hold)" : !clickable ? "" : view.isEnabled() ? " *" : " (disabled)").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                String childIndent = indent;
                if (group instanceof AdapterView) {
                    out.append(indent).append("-- row --\n");
                    childIndent = indent + "  ";
                }
                walk(child, out, childIndent);
            }
        }
    }

    /** Whether the view answers a finger itself though it takes no tap: its own touch listener or touch handling. */
    private boolean touchable(View view) {
        try {
            java.lang.reflect.Field listeners = View.class.getDeclaredField("mListenerInfo");
            listeners.setAccessible(true);
            Object info = listeners.get(view);
            java.lang.reflect.Field touch = info == null ? null : info.getClass().getDeclaredField("mOnTouchListener");
            if (touch != null) {
                touch.setAccessible(true);
            }
            return touch != null && touch.get(info) != null || view.getClass().getMethod("onTouchEvent",
                    android.view.MotionEvent.class).getDeclaringClass().getName().startsWith(app.getPackageName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the view is on its window's screen area. Robolectric measures text without fonts, and an image
     * that nothing has loaded yet is empty, so a text, an icon or a window that wraps its content may be 0 pixels
     * wide or high: such a view counts by where it stands.
     */
    private static boolean onScreen(View view) {
        if (!view.isShown()) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        boolean across = view.getWidth() == 0 || root.getWidth() == 0
                || at[0] < root.getWidth() && at[0] + view.getWidth() > 0;
        return across && at[1] < root.getHeight() && at[1] + Math.max(view.getHeight(), 1) > 0;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void execute(String command) {
        String[] words = command.split("\\s+", 3);
        String verb = words[0];
        if (verb.matches("\\d+")) {
            click(element(verb), false);
        } else if (verb.equals("click") || verb.equals("long")) {
            if (words.length > 1 && words[1].matches("m\\d+")) {
                MenuItem item = shownMenuItems.get(Integer.parseInt(words[1].substring(1)) - 1);
                shadowOf(top().activity()).clickMenuItem(item.getItemId());
            } else {
                click(element(command.substring(verb.length()).trim()), verb.equals("long"));
            }
        } else if (verb.equals("type") && words.length > 1) {
            EditText edit = (EditText) element(words[1]);
            edit.requestFocus();
            edit.setText(words.length > 2 ? words[2] : "");
            edit.setSelection(edit.getText().length());
        } else if (verb.equals("enter") && words.length > 1) {
            TextView edit = (TextView) element(words[1]);
            int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            edit.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (verb.equals("hold") && words.length > 2) {
            String[] held = words[2].split("\\s+", 2);
            Microphone.hears = held.length > 1 ? new java.io.File(held[1]) : null;
            hold(element(words[1]), Long.parseLong(held[0]));
        } else if (verb.equals("rate") && words.length > 2) {
            rate((RatingBar) element(words[1]), Float.parseFloat(words[2]));
        } else if (verb.equals("swipe")) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(
                    top().activity().getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem() + (command.endsWith("back") ? -1 : 1), false);
            }
        } else if (verb.equals("pull")) {
            View list = find(top().activity().getWindow().getDecorView(),
                    com.handmark.pulltorefresh.library.PullToRefreshBase.class);
            if (list != null) {
                drag(list, command.endsWith("up"));
            }
        } else if (verb.equals("pick") && outside != null && words.length > 1) {
            pick(new java.io.File(command.substring(verb.length()).trim()));
        } else if (verb.equals("back")) {
            back();
        } else if (verb.equals("up")) {
            shadowOf(top().activity()).clickMenuItem(android.R.id.home);
        } else if (verb.equals("launch")) {
            if (stack.isEmpty()) {
                launch();
            }
        } else if (verb.equals("quit")) {
            quit = true;
        } else if (!verb.equals("screen")) {
            System.out.println("[host] " + HELP);
        }
    }

    /** The innermost view of this type on the screen, or null. */
    private static View find(View view, Class<?> type) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View inner = find(((ViewGroup) view).getChildAt(i), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return type.isInstance(view) ? view : null;
    }

    /** A finger held down on the middle of the view for the given time, the app's time passing meanwhile, then lifted. */
    private void hold(View view, long millis) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (long start = System.currentTimeMillis(), last = start, now; (now = System.currentTimeMillis()) < start + millis; last = now) {
            pump(now - last);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap on a rating bar on the last of the given stars (on its middle, as RatingBar counts a tap). */
    private static void rate(RatingBar bar, float stars) {
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars();
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** A finger's drag across the view: down from its top edge, or up from its bottom edge. */
    private static void drag(View view, boolean up) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = up ? view.getHeight() - 1 : 1;
        float step = up ? -40 : 40;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 15; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 200, android.view.MotionEvent.ACTION_UP,
                x, from + 15 * step, 0));
    }

    /**
     * Answers what the app asked of another app with the user's file, as a gallery (the file's URI), a camera or a
     * crop (the file written where the app asked) would.
     */
    private void pick(java.io.File file) {
        android.net.Uri output = outside.request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try {
            if (output != null) {
                java.nio.file.Files.copy(file.toPath(), new java.io.File(output.getPath()).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                answerOutside(Activity.RESULT_OK, null);
            } else {
                answerOutside(Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
            }
        } catch (java.io.IOException e) {
            System.out.println("[host] pick: " + e);
        }
    }

    private void answerOutside(int resultCode, Intent data) {
        Entry asked = outside;
        outside = null;
        if (!asked.caller.isDestroyed()) {
            shadowOf(asked.caller).receiveResult(asked.request, resultCode, data);
        }
    }

    /** The element by its number, else the first whose text is the given one, else the first that holds it. */
    private View element(String key) {
        if (key.matches("\\d+")) {
            return shownElements.get(Integer.parseInt(key) - 1);
        }
        View holding = null;
        for (View view : shownElements) {
            String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
            if (text.equals(key) || key.equals("#" + idName(view))) {
                return view;
            }
            if (holding == null && !key.isEmpty() && text.contains(key)) {
                holding = view;
            }
        }
        if (holding == null) {
            throw new IllegalArgumentException("no element " + key + " on the screen");
        }
        return holding;
    }

    /**
     * Clicks as a finger would: the view itself or its nearest clickable parent, a row before its list; a row of a
     * list that is not clickable itself is clicked through its list. A long press on such a row goes to the list's
     * item listener, else to the context menu registered for the list. A disabled view takes the touch, and no more.
     */
    private void click(View view, boolean longClick) {
        for (View target = view; target != null; ) {
            android.view.ViewParent parent = target.getParent();
            if (longClick ? target.isLongClickable() : target.isClickable()) {
                if (!target.isEnabled()) {
                    System.out.println("[host] that is disabled: it takes no touch");
                } else if (longClick) {
                    target.performLongClick();
                } else {
                    target.performClick();
                }
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                if (longClick) {
                    list.showContextMenuForChild(target);
                } else {
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        System.out.println("[host] nothing there answers a " + (longClick ? "long click" : "click"));
    }

    /** The back key: to the top window (a dialog above the activity) or the activity. */
    private void back() {
        if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        List<View> windows = windows();
        View topWindow = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        if (topWindow != null && topWindow != top().activity().getWindow().getDecorView() && topWindow.isShown()) {
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
                    android.view.KeyEvent.KEYCODE_BACK));
            return;
        }
        top().activity().onBackPressed();
    }

    /**
     * The device's microphone, which the host stands in for: when the app stops a recording, what it told the
     * recorder to write is there, the file the user named for the hold, else the host's own recording, AMR-NB frames
     * of silence as long as the recording ran.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        static java.io.File hears;
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            java.io.File output = new java.io.File(getOutputPath());
            try {
                if (hears != null) {
                    java.nio.file.Files.copy(hears.toPath(), output.toPath(),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } else {
                    byte[] frames = new byte[(int) ((SystemClock.uptimeMillis() - started) / 20)];
                    java.util.Arrays.fill(frames, (byte) 0x7C); // a frame with no speech in it, 20 ms each
                    java.nio.file.Files.write(output.toPath(), ("#!AMR\n" + new String(frames,
                            StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));
                }
                System.out.println("(microphone) recorded " + output.getName() + ", " + output.length() + " bytes");
            } catch (java.io.IOException e) {
                System.out.println("[host] the microphone can't write " + output + ": " + e);
            }
        }
    }

    /**
     * The device's speaker, which the host stands in for: a file the app plays is heard for as long as it lasts
     * (AMR-NB frames of 20 ms, or what Java's sound system reads of another file), and named on the output.
     */
    @Implements(MediaPlayer.class)
    public static class Speaker extends ShadowMediaPlayer {

        @Implementation
        @Override
        protected void setDataSource(String path) throws java.io.IOException {
            DataSource source = DataSource.toDataSource(path);
            try {
                int millis = duration(new java.io.File(path));
                addMediaInfo(source, new MediaInfo(millis, 0));
                System.out.println("(speaker) playing " + new java.io.File(path).getName() + ", " + millis + " ms");
            } catch (java.io.IOException | javax.sound.sampled.UnsupportedAudioFileException e) {
                addException(source, new java.io.IOException("not a sound the speaker can play: " + path, e));
            }
            super.setDataSource(path);
        }

        private static int duration(java.io.File file) throws java.io.IOException,
                javax.sound.sampled.UnsupportedAudioFileException {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            if (!new String(bytes, 0, Math.min(6, bytes.length), StandardCharsets.ISO_8859_1).equals("#!AMR\n")) {
                javax.sound.sampled.AudioInputStream sound = javax.sound.sampled.AudioSystem.getAudioInputStream(file);
                return (int) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate());
            }
            int[] sizes = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0}; // speech bytes by frame type
            int frames = 0;
            for (int i = 6; i < bytes.length; i += 1 + sizes[(bytes[i] >> 3) & 0x0F]) {
                frames++;
            }
            return frames * 20;
        }
    }
}
