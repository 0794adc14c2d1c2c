/*
 * Keeps one shared instance that starts activities with string extras and tracks live activities
 * in a list that callers register and unregister. startPushActivity scans that list for a
 * MainActivity. If one is found, it launches a MainActivity and the target together; otherwise it
 * falls back to a single launch. Each launch adds FLAG_ACTIVITY_NEW_TASK because the stored object
 * is a plain Context.
 */
package news.cage.com.wlnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import news.cage.com.wlnews.activity.MainActivity;

public class MyActivityManager {

    private Context context;
    private static MyActivityManager sManager;
    private int acitivityQueueSize = 0;
    private List<Activity> activityQueue = new ArrayList<>();


    private MyActivityManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is stored; later calls return the same instance and
     * ignore their argument.
     */
    public static MyActivityManager getManager(Context context) {
        if (sManager == null) {
            synchronized (MyActivityManager.class) {
                if (sManager == null) {
                    sManager = new MyActivityManager(context);
                }
            }
        }
        return sManager;
    }


    public  void startActivity(Class<? extends Activity> targetActivity, Map<String,String> params)
    {
        if (targetActivity != null) {
            Intent intent = new Intent(context, targetActivity);
            // A null or empty map adds no extras, and the activity still starts.
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public  void startPushActivity(Class<? extends Activity> targetActivity, Map<String,String> params)
    {
        boolean mainRegistered = false;
        for (Activity activity : activityQueue) {
            // Each entry is checked, so the result is true if any registered activity is a
            // MainActivity. An empty list gives false.
            mainRegistered |= activity instanceof MainActivity;
        }
        if(mainRegistered)
        {
            Intent mainIntent = new Intent(context, MainActivity.class);
            Intent targetIntent = new Intent(context, targetActivity);
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    targetIntent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // MainActivity comes first, so the target ends on top with MainActivity beneath it in
            // the back stack.
            Intent[] intents = {mainIntent, targetIntent};
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(intents);
        }else
        {
            startActivity(targetActivity, params);
        }

    }

    public void finishActivity(Activity activity)
    {
        if(activity != null) {
            activity.finish();
        }
    }


    public void regitsterActivity(Activity activity)
    {
        // Duplicates are allowed, so registering twice needs two unregister calls to clear the
        // entry.
        activityQueue.add(activity);

    }

    public void unRegisterActivity(Activity activity)
    {
        // Removes only the first matching entry; an activity that was never registered leaves the
        // list unchanged.
        activityQueue.remove(activity);
    }


    public int getAcitivityQueueSize()
    {
        // Returns the live list's size, not the separate counter field.
        return activityQueue.size();
    }


}
