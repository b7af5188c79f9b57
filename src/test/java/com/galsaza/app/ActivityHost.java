package com.galsaza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The phone's activity manager, as far as the tests need it: Robolectric records the activities
 * the app starts and finishes but runs none of it, so {@link #step()} launches each started
 * activity of this app on top (the one below paused and stopped), honours CLEAR_TOP, destroys the
 * activities that finished and resumes the one that comes back on top. Intents for other apps
 * (the launcher's home, Wi-Fi settings) are dropped. TestWAApplication.runUntil calls step() on
 * every turn of the looper.
 */
class ActivityHost {
    private final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

    ActivityHost(Application app) {
        this.app = app;
    }

    /** Activities alive, bottom first. */
    List<Activity> activities() {
        List<Activity> list = new ArrayList<Activity>();
        for (ActivityController<? extends Activity> c : stack) {
            list.add(c.get());
        }
        return list;
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Handles what the app started and finished since the last step; true when anything changed. */
    boolean step() {
        boolean changed = false;
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, intent); // Robolectric hands out the newest first
        }
        for (Intent i : started) {
            changed |= launch(i);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) {
                    c.pause();
                }
                c.stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume().postResume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Pauses, stops and destroys every activity, top first, as the app ends. */
    void closeAll() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            if (top) {
                c.pause();
                top = false;
            }
            c.stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    boolean launch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (!found.isEmpty()) {
                component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return false;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).get().finish();
                        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                        if (c == below) {
                            c.pause();
                        }
                        c.stop().destroy();
                    }
                    ActivityController<? extends Activity> c = stack.get(i);
                    c.newIntent(intent);
                    if (c != below) {
                        c.restart();
                    }
                    c.resume().postResume();
                    return true;
                }
            }
        }
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        return true;
    }
}
