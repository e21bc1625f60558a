/*
 * Shared helpers for the tests, plus two tests of the package itself. start() builds the modules
 * as React Native would and returns them by name. map() builds JavaScript-style argument objects.
 * lastEvent() and awaitLogs() read results back from Robolectric's captured log.
 */
package com.ralrorix;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.soloader.SoLoader;
import com.ralrorix.sensorsdata.SensorsDataModule;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class NativeModulesPackageTest {
  /** Takes the modules from the package as React Native does, in a fresh process for each test. */
  public static Map<String, NativeModule> start() {
    // Clears SensorsDataModule's static mInstance, which would otherwise keep its value from an
    // earlier test in the same JVM.
    ReflectionHelpers.setStaticField(SensorsDataModule.class, "mInstance", null);
    // Puts SoLoader in test mode, so the React Native classes created below don't try to load
    // native libraries on the JVM.
    SoLoader.setInTestMode();
    List<NativeModule> list = new NativeModulesPackage()
        .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    Map<String, NativeModule> modules = new LinkedHashMap<>();
    for (NativeModule module : list) {
      modules.put(module.getName(), module);
    }
    return modules;
  }

  /** JavaScript's object: keys and values in turn; a nested object is a map(...) too. */
  public static ReadableNativeMap map(Object... keysAndValues) {
    JavaOnlyMap backing = JavaOnlyMap.of(keysAndValues);
    // ReadableNativeMap is backed by native code, so a Mockito mock is returned instead. Each call
    // on it is forwarded by reflection to the JavaOnlyMap method with the same name and parameter
    // types. A method that JavaOnlyMap lacks fails with NoSuchMethodException.
    return mock(ReadableNativeMap.class, invocation -> JavaOnlyMap.class
        .getMethod(invocation.getMethod().getName(), invocation.getMethod().getParameterTypes())
        .invoke(backing, invocation.getArguments()));
  }

  /** The last event that the analytics SDK sent, or null. */
  public static JSONObject lastEvent() throws Exception {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SensorsDataAPI.TAG);
    for (int i = logs.size() - 1; i >= 0; i--) {
      // The search runs from the newest line back, because the SDK also logs lines that are not
      // events under this tag, such as its serverUrl line, and these don't start with {.
      if (logs.get(i).type == Log.INFO && logs.get(i).msg.startsWith("{")) {
        return new JSONObject(logs.get(i).msg);
      }
    }
    return null;
  }

  /** The log lines under tag once there are count of them, or those there are after 5 seconds. */
  public static List<ShadowLog.LogItem> awaitLogs(String tag, int count) throws InterruptedException {
    // 500 waits of 10 ms cap this at 5 seconds; callers then assert on whatever lines are there.
    for (int i = 0; i < 500 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
      Thread.sleep(10);
    }
    return ShadowLog.getLogsForTag(tag);
  }

  @Test
  public void createNativeModulesHandsOverTheThreeModules() {
    assertEquals("[SensorsData, Badger, UnifyPay]", start().keySet().toString());
  }

  @Test
  public void networkChangeAfterInitUpdatesIpAndWifiMac() throws Exception {
    SensorsDataModule sensors = (SensorsDataModule) start().get("SensorsData");
    sensors.init("http://localhost/sa", null, false);
    Context app = RuntimeEnvironment.getApplication();
    WifiInfo wifi = ShadowWifiInfo.newInstance();
    ReflectionHelpers.callInstanceMethod(wifi, "setInetAddress",
        ClassParameter.from(InetAddress.class, InetAddress.getByName("192.0.2.10")));
    shadowOf(wifi).setBSSID("02:00:00:aa:bb:cc");
    shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast is delivered on the main looper, so idling the looper is what runs
    // NET_STATE_CHANGE before the track call.
    shadowOf(Looper.getMainLooper()).idle();
    sensors.track("after_change", null);

    JSONObject properties = lastEvent().getJSONObject("properties");
    assertEquals("192.0.2.10", properties.getString("ip"));
    assertEquals("02:00:00:aa:bb:cc", properties.getString("wifi_mac"));
  }
}
