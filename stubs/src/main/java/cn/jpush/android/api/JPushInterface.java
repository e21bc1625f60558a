/*
 * Stand-in for the JPush Android SDK and its push service, which no registry here serves: this
 * device's registration, alias and tags, kept in the app's SharedPreferences, with each operation's
 * sequence and result written to the log (tag "JPushInterface") while debug mode is on.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class JPushInterface {
  public static final String TAG = "JPushInterface";
  private static boolean sDebugMode;

  public static void setDebugMode(boolean debugMode) {
    sDebugMode = debugMode;
  }

  /** Registers the device once, with a registration id made at random. */
  public static void init(Context context) {
    if (getRegistrationID(context).isEmpty()) {
      // In this stub the id is made at random on the device, whereas the JPush SDK gets it from
      // its server when it registers.
      prefs(context).edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
    }
    log(context, "init", 0);
  }

  public static String getRegistrationID(Context context) {
    return prefs(context).getString("registration_id", "");
  }

  public static void setAlias(Context context, int sequence, String alias) {
    // The alias is stored at once and only logged, whereas the SDK reports each sequence's result
    // later to a receiver.
    prefs(context).edit().putString("alias", alias).apply();
    log(context, "setAlias", sequence);
  }

  public static void deleteAlias(Context context, int sequence) {
    prefs(context).edit().remove("alias").apply();
    log(context, "deleteAlias", sequence);
  }

  public static void addTags(Context context, int sequence, Set<String> tags) {
    Set<String> all = tags(context);
    all.addAll(tags);
    prefs(context).edit().putStringSet("tags", all).apply();
    log(context, "addTags", sequence);
  }

  public static void deleteTags(Context context, int sequence, Set<String> tags) {
    Set<String> all = tags(context);
    all.removeAll(tags);
    prefs(context).edit().putStringSet("tags", all).apply();
    log(context, "deleteTags", sequence);
  }

  private static Set<String> tags(Context context) {
    return new TreeSet<>(prefs(context).getStringSet("tags", new TreeSet<String>()));
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
  }

  private static void log(Context context, String operation, int sequence) {
    if (sDebugMode) {
      Log.i(TAG, operation + " sequence=" + sequence + " registrationId=" + getRegistrationID(context)
          + " alias=" + prefs(context).getString("alias", null) + " tags=" + tags(context));
    }
  }
}
