/*
 * Stand-in for the Sensors Analytics SDK's utilities (see SensorsDataAPI): the two members that
 * SensorsDataModule calls.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks a permission through the context and maps an IMSI's first five digits to a carrier name,
 * else "".
 */
public class SensorsDataUtils {
  public static boolean checkHasPermission(Context context, String permission) {
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** The carrier's name from the MCC and MNC at the start of an IMSI; "" when unknown. */
  public static String operatorToCarrier(String imsi) {
    if (imsi == null || imsi.length() < 5) {
      return "";
    }
    switch (imsi.substring(0, 5)) {
      case "46000": case "46002": case "46004": case "46007": case "46008":
        return "中国移动";
      case "46001": case "46006": case "46009":
        return "中国联通";
      case "46003": case "46005": case "46011":
        return "中国电信";
      default:
        return "";
    }
  }
}
