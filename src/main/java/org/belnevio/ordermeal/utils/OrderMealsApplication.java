/*
 * Tracks open activities in the order they were added so the app can finish them together.
 * Activities register through addActivity and unregister through removeActivity; exit finishes
 * every tracked activity and ends the process, while switchUser and remo finish all but the most
 * recently added one. getInstance lazily creates and caches a single instance.
 */
package org.belnevio.ordermeal.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class OrderMealsApplication extends Application {
    /**
     * Insertion order matters: the last element is the one switchUser and remo leave open.
     */
    private final List<Activity> activityList = new LinkedList<Activity>();

    private static OrderMealsApplication instance;

    public static OrderMealsApplication getInstance()
    {
        if (null == instance)
        {
            instance = new OrderMealsApplication();
        }
        return instance;
 
    }

    // 创建
    public void addActivity(Activity activity) {
    	MyLog.log("addActivity>>>>");
        activityList.add(activity);
    }

    // 删除
    public void removeActivity(Activity activity) {
        MyLog.log();
        
        // remove drops only the first matching entry, so an activity added twice stays listed
        // once.
        boolean existObj = activityList.contains(activity);
        MyLog.log("removeActivity>>:existObj||"+existObj);
        if(existObj){
        	activityList.remove(activity);
        }        
    }

    // 遍历退出
    public void exit() {
    	MyLog.log();
        for (Activity activity : activityList) {
        	activity.finish();
        }
        System.exit(0);
    }

    // 结束除最后一个以外的所有 Activity
    public void switchUser() {
    	MyLog.log();
        for (int i = 0; i < activityList.size() - 1; i++) {
        	Activity activity = activityList.get(i);
            activity.finish();
        }
        // On an empty list this get(-1) throws IndexOutOfBoundsException.
        Activity activity = activityList.get(activityList.size() - 1);
		
    }
    public  void remo(Context con){
    	MyLog.log();
    	
    	for (int i = 0; i < activityList.size() - 1; i++) {
        	Activity activity = activityList.get(i);
            activity.finish();
        }
    }
   public void exitApp(Context con){
	   exit();
	   System.exit(0);
   }
}
