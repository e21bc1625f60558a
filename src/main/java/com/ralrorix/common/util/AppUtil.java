/*
 * Collects device facts for callers: phone identifiers, the app label and the current Wi-Fi
 * address. A static receiver refreshes the Wi-Fi address on each connectivity broadcast and then
 * tells every registered NetStateCallback. Callbacks read getIP() and getWifiMac() from
 * NET_STATE_CHANGE, and both are updated before any callback runs.
 */
package com.ralrorix.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUtil {
  public interface NetStateCallback {
    void callBack();
  }

  /**
   * The list is copy-on-write, so callbacks can be added from any thread, even while
   * onNetworkChange is looping over them.
   */
  private static final List<NetStateCallback> sNetStateCallbacks = new CopyOnWriteArrayList<>();

  /** Registered for connectivity changes by the package; keeps the current Wi-Fi's IP and BSSID. */
  public static final NetStateReceiver NET_STATE_CHANGE = new NetStateReceiver();

  public static void addNetStateCallback(NetStateCallback callback) {
    sNetStateCallbacks.add(callback);
  }

  public static class NetStateReceiver extends BroadcastReceiver {
    /**
     * These are volatile because onReceive writes them on the main thread, while readers may be on
     * other threads.
     */
    private volatile String mIP;
    private volatile String mWifiMac;

    @Override
    public void onReceive(Context context, Intent intent) {
      onNetworkChange(context);
    }

    /** Reads the Wi-Fi connection (both null without one), then calls every callback added. */
    public void onNetworkChange(Context context) {
      WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
      int ip = info == null ? 0 : info.getIpAddress();
      mIP = ip == 0 ? null : String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >>> 24);
      mWifiMac = ip == 0 ? null : info.getBSSID();
      for (NetStateCallback callback : sNetStateCallbacks) {
        callback.callBack();
      }
    }

    public String getIP() {
      return mIP;
    }

    public String getWifiMac() {
      return mWifiMac;
    }
  }

  /**
   * Any failure, such as a SecurityException when the phone-state permission is missing, gives
   * null; getIMSI below works the same way.
   */
  public static String getIMEI(Context context) {
    try {
      return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    } catch (Exception e) {
      return null;
    }
  }

  public static String getIMSI(Context context) {
    try {
      return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    } catch (Exception e) {
      return null;
    }
  }

  public static String getAppName(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }
}
