/*
 * Keeps one shared stack of live activities. pushOneActivity appends an activity when it is
 * entered, and the pop methods call finish() on the chosen activities and remove them from the
 * stack. The stack is created on the first push, and every read treats a missing stack as empty.
 * The single instance comes from getInstance, which uses double-checked locking.
 */
package com.rennofen.mall.core.view.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * <p>文件描述：Activity管理类<p>
 */
public class ActivityStackManager {

    /**
     * The one shared manager, created on the first getInstance call and returned by every call
     * after that.
     */
    private static ActivityStackManager instance;

    /**
     * The constructor is protected, so classes in this package and subclasses can still create
     * separate managers, each with its own stack.
     */
    protected ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前集合
     */
    private Stack<Activity> activityStack;

    /**
     * 获取当前Activity
     */
    public Activity currentActivity() {
        Activity activity;
        // The stack is null until the first push, and both a null and an empty stack give null.
        if (activityStack == null || activityStack.empty()) {
            activity = null;
        } else {
            // lastElement is the most recently pushed activity.
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 关闭所有Activity
     */
    public void exitApplication() {
        Activity activity;
        // Each pass finishes and removes the current top, so the loop ends once the stack is
        // empty, or at once if no activity was ever pushed.
        while ((activity = currentActivity()) != null) {
            popOneActivity(activity);
        }
    }

    /**
     * 获取第一个Activity
     */
    public Activity firstActivity() {
        Activity activity;
        if (activityStack == null || activityStack.empty()) {
            activity = null;
        } else {
            // firstElement is the oldest activity still on the stack.
            activity = activityStack.firstElement();
        }
        return activity;
    }

    /**
     * 集合中Activity个数
     */
    public int getStackSize() {
        return activityStack != null ? activityStack.size() : 0;
    }

    /**
     * 从栈底起关闭不属于指定class的Activity
     */
    @SuppressWarnings("rawtypes")
    public void popAllActivityExceptTopActivity(Class clazz) {
        Activity activity;
        // Scans from the bottom. Matching entries are left in place and stepped over; every other
        // entry is closed and removed, so the entry above moves down to the same index.
        for (int i = 0; i < getStackSize(); ) {
            // Example with stack [A, B, A] and clazz A: at i=0, A is kept and i becomes 1. B is
            // popped, leaving [A, A]. At i=1, A is kept and i becomes 2, which ends the loop with
            // two entries.
            activity = activityStack.get(i);
            // Only the exact class matches, so instances of a subclass of clazz are closed too.
            if (activity.getClass().equals(clazz)) {
                i++;
            } else {
                popOneActivity(activity);
            }
        }
    }

    /**
     * 关闭此Activity
     */
    public void popOneActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activityStack == null || activityStack.isEmpty()) {
            return;
        }
        // finish() runs before removal. remove takes out only the first occurrence of this
        // instance, so an activity that was pushed twice keeps one entry.
        activity.finish();
        activityStack.remove(activity);
    }

    /**
     * 关闭同一个class的所有Activity
     */
    @SuppressWarnings("rawtypes")
    public void popSameAll(Class clazz) {
        Activity activity = null;
        // Walks from the top down. Removing the entry at i shifts only the entries above it, which
        // were already visited, so lower indices stay valid.
        for (int i = getStackSize() - 1; i >= 0; i--) {
            if (activityStack != null && !activityStack.empty()) {
                activity = activityStack.get(i);
            }
            // On the first pass this is null only when the stack is empty, so nothing is closed.
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(clazz)) {
                popOneActivity(activity);
            }
        }
    }

    /**
     * 从堆栈顶端起，关闭连续的同一个class的Activity
     */
    @SuppressWarnings("rawtypes")
    public void popTopSameExceptTop(Class clazz) {
        Activity activity = null;
        // Closes matching entries from the top until the first entry of another class, and the top
        // entry itself is closed when it matches. Example: [A, B, B] with clazz B pops indices 2
        // and 1, then stops at A.
        for (int i = getStackSize() - 1; i >= 0; i--) {
            if (activityStack != null && !activityStack.empty()) {
                activity = activityStack.get(i);
            }
            if (activity != null) {
                if (activity.getClass().equals(clazz)) {
                    popOneActivity(activity);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * 进入Activity时加入集合
     */
    public void pushOneActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Created lazily here, which is why every reader checks for null first.
        if (activityStack == null) {
            /*FILO>>First in last out,栈*/
            activityStack = new Stack<>();
        }
        // There is no duplicate check, so pushing the same instance twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 通过class关闭第一个匹配的Activity实例
     */
    @SuppressWarnings("rawtypes")
    public void popOneActivity(Class clazz) {
        // An empty stack simply runs no iterations.
        if (activityStack == null) {
            return;
        }
        // Iterates from bottom to top, so the oldest match is closed. The break right after
        // removal is needed because taking the next step of this iterator after the stack changed
        // would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (activity != null && activity.getClass().equals(clazz)) {
                popOneActivity(activity);
                break;
            }
        }
    }
}
