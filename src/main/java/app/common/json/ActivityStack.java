/*
 * Keeps a static, oldest-first list of the activities callers push, and finishes them by class:
 * one class, all of them, all but one class, or from the top down to a marker class.
 */
package app.common.json;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class ActivityStack {

    /**
     * Static and shared by every instance; the methods here remove an entry only when they finish
     * it.
     */
    public static final List<Activity> activities = new ArrayList<>();
    public static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * The newest open activity of the class, or null.
     */
    public Activity findActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Matches the exact class only, so a subclass of cls doesn't count.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because entries are removed during the loop, and removing from the
        // list being iterated would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Every instance of cls stays, not just one.
            if (activity.getClass() != cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes the newest activities until one of the given classes is on top.
     */
    public void backTo(Class[] classes) {
        // Walks from newest to oldest: with [Main, List, Detail] and {Main}, Detail and then List
        // are finished and Main stays; if no class matches, every activity is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            for (Class cls : classes) {
                if (activity.getClass() == cls) {
                    return;
                }
            }
            activities.remove(i);
            activity.finish();
        }
    }

    /**
     * Closes every activity and ends the process.
     */
    public void exit() {
        finishAll();
        System.exit(0);
    }
}
