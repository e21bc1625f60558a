/*
 * Stand-in for the Sensors Analytics Android SDK, which no registry here serves in the form that
 * SensorsDataModule calls. It keeps the super properties, login id and event timers, and writes each
 * event as one JSON object to the log (tag "SA.SensorsDataAPI") in place of the upload to the server.
 */
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SensorsDataAPI {
  public static final String TAG = "SA.SensorsDataAPI";

  /**
   * Only two modes exist here; the SDK also has DEBUG_AND_TRACK.
   */
  public enum DebugMode { DEBUG_OFF, DEBUG_ONLY }

  /**
   * The SDK's enum also has APP_CLICK and APP_VIEW_SCREEN; only these two exist here.
   */
  public enum AutoTrackEventType { APP_START, APP_END }

  private static SensorsDataAPI sInstance;

  private final Context mContext;
  private final String mServerUrl;
  private final JSONObject mSuperProperties = new JSONObject();
  private final Map<String, Long> mTimers = new HashMap<>();
  private String mLoginId;
  private List<AutoTrackEventType> mAutoTrackTypes;

  private SensorsDataAPI(Context context, String serverUrl, DebugMode debugMode) {
    mContext = context;
    mServerUrl = serverUrl;
    Log.i(TAG, "serverUrl = " + serverUrl + ", debugMode = " + debugMode);
  }

  /** One instance per application: later calls with the same application return it unchanged. */
  public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
      String configureUrl, DebugMode debugMode) {
    Context app = context.getApplicationContext();
    if (sInstance == null || sInstance.mContext != app) {
      sInstance = new SensorsDataAPI(app, serverUrl, debugMode);
    }
    return sInstance;
  }

  public static SensorsDataAPI sharedInstance(Context context) {
    // This and the no-argument form return null before initialization here, whereas the SDK
    // returns an empty implementation that ignores calls.
    return sInstance;
  }

  public static SensorsDataAPI sharedInstance() {
    return sInstance;
  }

  /**
   * Super properties are held in memory only here; the SDK persists them across launches.
   */
  public synchronized void registerSuperProperties(JSONObject properties) {
    merge(properties, mSuperProperties);
  }

  public synchronized void unregisterSuperProperty(String name) {
    mSuperProperties.remove(name);
  }

  /** A copy, or null while there are none. */
  public synchronized JSONObject getSuperProperties() {
    try {
      return mSuperProperties.length() == 0 ? null : new JSONObject(mSuperProperties.toString());
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * Only stores the id here; the SDK also sends a $SignUp event that links it to the anonymous id.
   */
  public synchronized void login(String loginId) {
    mLoginId = loginId;
  }

  public synchronized void logout() {
    mLoginId = null;
  }

  public synchronized void trackTimerBegin(String eventName) {
    mTimers.put(eventName, SystemClock.elapsedRealtime());
  }

  /** Sends the event with event_duration, the seconds since trackTimerBegin. */
  public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
    Long begin = mTimers.remove(eventName);
    JSONObject all = new JSONObject();
    merge(properties, all);
    try {
      if (begin != null) {
        all.put("event_duration", (SystemClock.elapsedRealtime() - begin) / 1000.0);
      }
    } catch (JSONException e) {
      Log.e(TAG, "trackTimerEnd", e);
    }
    track(eventName, all);
  }

  public void trackViewScreen(String url, JSONObject properties) {
    JSONObject all = new JSONObject();
    merge(properties, all);
    try {
      if (url != null) {
        all.put("$url", url);
      }
    } catch (JSONException e) {
      Log.e(TAG, "trackViewScreen", e);
    }
    track("$AppViewScreen", all);
  }

  /** Sends the event with the super properties overlaid by the given ones; nothing without a server URL. */
  public synchronized void track(String eventName, JSONObject properties) {
    if (TextUtils.isEmpty(mServerUrl)) {
      return;
    }
    try {
      JSONObject all = new JSONObject(mSuperProperties.toString());
      merge(properties, all);
      JSONObject event = new JSONObject();
      event.put("event", eventName);
      event.put("time", System.currentTimeMillis());
      event.put("login_id", mLoginId);
      event.put("properties", all);
      Log.i(TAG, event.toString());
    } catch (JSONException e) {
      Log.e(TAG, "track " + eventName, e);
    }
  }

  /** Sends $AppStart when the app's first activity starts and $AppEnd when its last one stops. */
  public synchronized void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    if (mAutoTrackTypes == null && mContext instanceof Application) {
      ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
        private int mStarted;

        @Override
        public void onActivityStarted(Activity activity) {
          if (mStarted++ == 0 && mAutoTrackTypes.contains(AutoTrackEventType.APP_START)) {
            track("$AppStart", null);
          }
        }

        @Override
        public void onActivityStopped(Activity activity) {
          if (--mStarted == 0 && mAutoTrackTypes.contains(AutoTrackEventType.APP_END)) {
            track("$AppEnd", null);
          }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
      });
    }
    mAutoTrackTypes = eventTypes;
  }

  /**
   * Only logs here; the SDK turns on automatic click tracking for React Native views.
   */
  public void enableReactNativeAutoTrack() {
    Log.i(TAG, "React Native auto track enabled");
  }

  private static void merge(JSONObject from, JSONObject into) {
    if (from == null) {
      return;
    }
    try {
      for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
        String key = keys.next();
        into.put(key, from.get(key));
      }
    } catch (JSONException e) {
      Log.e(TAG, "merge", e);
    }
  }
}
