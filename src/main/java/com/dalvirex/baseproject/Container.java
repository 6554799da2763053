/*
 * Tracks activities in one process-wide list in the order they were added, so callers can find the
 * top one, look one up by class, or finish some or all of them. Every query and update first calls
 * clear, which drops entries that are already finishing. Finished activities therefore leave the
 * list on the next call rather than at the moment they finish. add moves a repeated activity to
 * the end, keeping the last element the most recent.
 */
package com.dalvirex.baseproject;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Container {

    /**
     * Created on the first get call and shared from then on.
     */
    private static Container instance;
    private List<Activity> activityList = new ArrayList<>();


    /**
     * get the shared container
     */
    public static Container get() {
        if (instance == null)
            instance = new Container();
        return instance;
    }


    /**
     * check whether an activity of the given class exists
     */
    public boolean check(Class cls) {
        // Matches on simple class name only, so two classes with the same simple name in different
        // packages both count.
        clear();
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * add a activity to container
     */
    public void add(Activity activity) {
        clear();
        // Example: with [A, B], add(A) removes A and then appends it, giving [B, A], so getTop
        // returns A.
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
        activityList.add(activity);
    }

    /**
     * remove a activity from container
     */
    public void remove(Activity activity) {
        clear();
        activityList.remove(activity);
    }


    /**
     * finish all activity from container
     */
    public void removeAll() {
        clear();
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Passing the list to its own removeAll empties it.
        activityList.removeAll(activityList);
    }


    /**
     * finish all activities in container except the given one
     */
    public void removeAllExcept(Activity activity) {
        clear();
        for (Activity activity1 : activityList) {
            if (activity1 == null)
                continue;
            // Finished activities stay in the list here; the next call's clear drops them once
            // isFinishing reports true.
            if (!activity1.isFinishing() && activity1 != activity)
                activity1.finish();
        }
    }

    /**
     * get all activity in container
     */
    public List<Activity> getAll() {
        clear();
        // Returns the live list, so changes made by the caller affect the container.
        return activityList;
    }


    public void setActivityList(List<Activity> activityList1) {
        // All later calls work on the given list instead.
        this.activityList = activityList1;
    }

    /**
     * get top activity
     */
    public Activity getTop() {
        clear();
        Activity activity = null;
        // An empty list gives null.
        if (activityList.size() > 0)
            activity = activityList.get(activityList.size() - 1);
        return activity;
    }

    /**
     * remove finishing activities from list
     */
    public void clear() {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing()) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                iterator.remove();
            }
        }
    }


    /**
     * finish specified activity from container
     */
    public void finishActivity(Class<?> cls) {
        clear();
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == null) {
                iterator.remove();
                continue;

            }
            // Unlike check, this compares the exact Class, so a subclass or a same-named class in
            // another package does not match.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
