/*
 * Runs queued SubscriptionTask objects one at a time. start and runNextTask poll the next task.
 * Each later call moves the current task on to its next model, and a finished task hands over to
 * the next queued one. Every step marks the application as pending and stamps lastRunTime, and
 * isIdle uses that stamp to drop a task that has been quiet for more than 3 seconds.
 */
package app.ui.helper;

import com.belvara.iot.MainApplication;

import java.util.LinkedList;

public class SubscriptionQueue {
    public static LinkedList<SubscriptionTask> taskQueue = new LinkedList<>();
    public static SubscriptionTask currentTask;
    public static long lastRunTime = 0;

    public static void enqueue(SubscriptionTask task) {
        taskQueue.add(task);
    }

    /**
     * Takes the next queued task and subscribes its first model; each status that comes back
     * moves it on through runNextTask.
     */
    public static void start() {
        MainApplication.sInstance.pendingInit = true;
        lastRunTime = System.currentTimeMillis();
        currentTask = taskQueue.poll();
        if (currentTask != null) {
            currentTask.subscribeNextModel();
        }
    }

    public static void runNextTask() {
        MainApplication.sInstance.pendingInit = true;
        lastRunTime = System.currentTimeMillis();
        if (currentTask == null) {
            currentTask = taskQueue.poll();
            if (currentTask != null) {
                currentTask.subscribeNextModel();
            }
            return;
        }

        if (currentTask != null) {
            // An unfinished task advances modelIndex here; the task itself only skips models
            // without an element.
            if(! currentTask.finished){
                currentTask.modelIndex ++;
                currentTask.subscribeNextModel();
            }else {
                // A finished task is cleared, and the recursive call takes the first branch to
                // poll the next task.
                currentTask = null;
                runNextTask();
            }
        }
    }

    public static boolean isIdle(){
        if(System.currentTimeMillis() - lastRunTime > 3000){
            currentTask = null;
        }
        return currentTask == null;
    }
}
