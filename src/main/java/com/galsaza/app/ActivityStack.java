package com.galsaza.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The app's own record of open activities, newest on top. Activities add themselves in onCreate
 * and drop themselves in onDestroy; finishing through this stack also drops them from it.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity))
            activities.push(activity);
    }

    /**
     * Drops the activity from the stack without finishing it.
     */
    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every activity of this class in the stack.
     */
    public synchronized void finishActivity(Class<?> cls) {
        List<Activity> matches = new ArrayList<Activity>();
        for (Activity activity : activities) {
            if (activity.getClass() == cls)
                matches.add(activity);
        }
        for (Activity activity : matches)
            finishActivity(activity);
    }

    /**
     * Finishes the activities above the newest one of this class, which stays. Nothing happens
     * when no activity of this class is in the stack.
     */
    public synchronized void returnToActivity(Class<?> cls) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                index = i;
                break;
            }
        }
        if (index < 0)
            return;
        while (activities.size() > index + 1)
            activities.pop().finish();
    }

    /**
     * Finishes every activity in the stack and empties it.
     */
    public synchronized void clear() {
        while (!activities.isEmpty())
            activities.pop().finish();
    }
}
