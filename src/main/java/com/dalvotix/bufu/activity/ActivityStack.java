/*
 * Keeps a process-wide ordered list of live BaseActivity instances, oldest at index 0 and newest
 * at the end, so callers can ask about the root and top screens and finish them in bulk. The
 * single instance is created lazily with double-checked locking. The list changes only through
 * addActivity and removeActivity, and getActivities returns the live list itself. Identity checks
 * compare hashCode values, and finishAllExcept spares each listed activity once while finishing
 * the rest.
 */
package com.dalvotix.bufu.activity;

import android.content.Context;

import com.dalvotix.bufu.onlive.activity.LiveMainActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile ActivityStack instance;
    private final List<BaseActivity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    private ActivityStack() {

    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    public List<BaseActivity> getActivities() {
        return activities;
    }

    public boolean isMainActivityAtRoot() {
        return !activities.isEmpty() && activities.get(0) instanceof MainActivity;
    }

    public boolean isMainWithOneChild() {
        // True only for MainActivity with exactly one screen above it, e.g. [MainActivity, X].
        return isMainActivityAtRoot() && activities.size() == 2;
    }

    public boolean isTopActivity(Context context) {
        // Needs a non-empty list, since get(-1) throws IndexOutOfBoundsException; the match is by
        // hashCode.
        return activities.get(activities.size() - 1).hashCode() == context.hashCode();
    }

    public boolean isLiveMainTop() {
        return !activities.isEmpty() && activities.get(activities.size() - 1) instanceof LiveMainActivity;
    }

    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public int indexOfActivity(BaseActivity activity) {
        for (int i = 0; i < activities.size(); i++) {
            // Returns the first index whose hashCode matches, or -1.
            if (activities.get(i).hashCode() == activity.hashCode()) {
                return i;
            }
        }
        return -1;
    }

    public void finishAll() {
        // The two nulls become a two-element except array whose null slots containsActivity skips,
        // so no activity is spared.
        finishAllExcept(null, null);
    }

    public void finishAllExcept(BaseActivity... exceptActivities) {
        int exceptCount = exceptActivities == null ? 0 : exceptActivities.length;
        for (BaseActivity activity : activities) {
            // exceptCount drops with each match because containsActivity moves the matched entry
            // out of the searched prefix; at 0 the lookup stops.
            if (exceptActivities != null && exceptCount != 0 && containsActivity(activity, exceptActivities, exceptCount)) {
                --exceptCount;
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private boolean containsActivity(BaseActivity activity, BaseActivity[] exceptActivities, int size) {
        if (activity == null) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (exceptActivities[i] == null) {
                continue;
            }
            if (activity.hashCode() == exceptActivities[i].hashCode()) {
                // Moves the last searched entry into the matched slot and clears the last slot, so
                // the caller's smaller count leaves it out; except [A,B,C] with size 3 matching A
                // becomes [C,B,null], and the next search covers C and B.
                if (i < size - 1) {
                    exceptActivities[i] = exceptActivities[size - 1];
                    exceptActivities[size - 1] = null;
                }
                return true;
            }
        }
        return false;
    }
}
