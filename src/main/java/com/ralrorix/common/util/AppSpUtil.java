/*
 * Wraps the default SharedPreferences in one static instance, so any code can read string settings
 * without holding a Context.
 */
package com.ralrorix.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences; init(Context) must run before the first getInstance(). */
public class AppSpUtil {
  private static AppSpUtil sInstance;
  private final SharedPreferences mPreferences;

  private AppSpUtil(Context context) {
    // The application context is kept, so the static instance never holds on to an activity.
    mPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
  }

  public static void init(Context context) {
    sInstance = new AppSpUtil(context);
  }

  public static AppSpUtil getInstance() {
    return sInstance;
  }

  public String getStringValue(String key, String defaultValue) {
    return mPreferences.getString(key, defaultValue);
  }
}
