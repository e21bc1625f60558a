/*
 * Reads the hardware address of the wlan0 interface as colon-separated hex text.
 */
package com.ralrorix.common.util;

import java.net.NetworkInterface;
import java.net.SocketException;

public class MacUtils {
  /** The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or null when there is none. */
  public static String getMac() {
    try {
      NetworkInterface wlan = NetworkInterface.getByName("wlan0");
      byte[] address = wlan == null ? null : wlan.getHardwareAddress();
      if (address == null) {
        return null;
      }
      StringBuilder mac = new StringBuilder();
      for (byte b : address) {
        // %02x prints a byte unsigned in two digits, so (byte) -1 gives ff and 10 gives 0a. A
        // colon goes before every byte except the first.
        mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
      }
      return mac.toString();
    } catch (SocketException e) {
      return null;
    }
  }
}
