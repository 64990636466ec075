/*
 * Tracks live activities through lifecycle callbacks. Creating an activity appends it, each resume
 * moves it to the end and destroying it removes it. topActivity reads the last entry, and the
 * finish helpers compare exact runtime classes.
 */
package com.brilevik.base.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the live activities, last resumed on top; the application calls [init] once. */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    /**
     * Throws NoSuchElementException when no activity is alive, because last() fails on an empty
     * list.
     */
    @get:JvmName("topActivity")
    val topActivity: Activity get() = activities.last()

    fun getTopActivity(): Activity = topActivity

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun finishOtherActivity(clazz: Class<out Activity>) {
        activities.filter { it.javaClass != clazz }.forEach { it.finish() }
    }

    fun finishActivities(vararg classes: Class<out Activity>) {
        activities.filter { it.javaClass in classes }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Removing before adding keeps each activity in the list once, so repeated resumes never
        // duplicate it.
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
