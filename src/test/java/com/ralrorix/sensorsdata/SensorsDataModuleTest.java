/*
 * Tests SensorsDataModule against the analytics SDK class, reading each sent event back from the
 * log with lastEvent(). Each test gets a new module from start() and calls init first. Tracking
 * before init, or after init with an empty server URL, sends nothing.
 */
package com.ralrorix.sensorsdata;

import static com.ralrorix.NativeModulesPackageTest.lastEvent;
import static com.ralrorix.NativeModulesPackageTest.map;
import static com.ralrorix.NativeModulesPackageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.JavaOnlyArray;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SensorsDataModuleTest {
  private SensorsDataModule sensors;

  @Before
  public void setUp() {
    sensors = (SensorsDataModule) start().get("SensorsData");
  }

  private JSONObject properties() throws Exception {
    return lastEvent().getJSONObject("properties");
  }

  @Test
  public void initSetsUpTheSdkWithDefaultSuperPropertiesAndAutoTrack() throws Exception {
    sensors.init("http://localhost/sa", "http://localhost/config", true);
    // The first line under the SDK's tag is its constructor's serverUrl and debugMode line, which
    // shows that init's true flag maps to DEBUG_ONLY.
    assertTrue(ShadowLog.getLogsForTag("SA.SensorsDataAPI").get(0).msg.endsWith("debugMode = DEBUG_ONLY"));

    // setup() starts the first activity, so the lifecycle callback that init enabled sends
    // $AppStart. The stop() below brings the started count back to 0, which sends $AppEnd.
    ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    assertEquals("$AppStart", lastEvent().getString("event"));
    JSONObject properties = properties();
    assertEquals("Android商城", properties.getString("platform"));
    assertEquals("official", properties.getString("download_source"));
    // The carrier is empty here, where the phone-state permission is not granted; the next test
    // grants it.
    assertEquals("", properties.getString("$carrier"));
    assertEquals("", properties.getString("idfa"));
    for (String key : new String[] {"mac", "imei", "imsi", "$app_name", "wifi_mac"}) {
      assertTrue(key, properties.has(key));
    }
    activity.stop();
    assertEquals("$AppEnd", lastEvent().getString("event"));
  }

  @Test
  public void carrierComesFromTheImsiWithPhoneStatePermission() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460011234567890");
    // The permission and the subscriber id are both set before init, and the carrier name is
    // expected to come from that IMSI.
    sensors.init("http://localhost/sa", null, false);
    sensors.track("e", null);
    assertEquals("中国联通", properties().getString("$carrier"));
    assertEquals("460011234567890", properties().getString("imsi"));
  }

  @Test
  public void nothingIsTrackedBeforeInitOrAfterInitWithAnEmptyUrl() throws Exception {
    sensors.track("before", map());
    sensors.init("", null, false);
    sensors.track("empty_url", map());
    // null means no event line was logged at all; the SDK's track returns early while its server
    // URL is empty.
    assertNull(lastEvent());
  }

  @Test
  public void trackSendsWholeNumbersAsIntegersNestedMapsAsObjectsAndArraysAsJson() throws Exception {
    sensors.init("http://localhost/sa", null, false);
    // Numbers arrive from JavaScript as doubles. 3.0 becomes the integer 3, 3.5 stays 3.5, and the
    // nested 7.0 becomes 7. The array is sent as the JSON string ["a","b"], not as a JSON array.
    sensors.track("buy", map("count", 3.0, "price", 3.5, "shop", map("id", 7.0), "tags", JavaOnlyArray.of("a", "b")));
    assertEquals("buy", lastEvent().getString("event"));
    JSONObject properties = properties();
    assertEquals(3, properties.get("count"));
    assertEquals(3.5, properties.get("price"));
    assertEquals(7, properties.getJSONObject("shop").get("id"));
    assertEquals("[\"a\",\"b\"]", properties.get("tags"));
    assertEquals("Android商城", properties.getString("platform"));
  }

  @Test
  public void timerEndSendsTheDuration() throws Exception {
    sensors.init("http://localhost/sa", null, false);
    sensors.trackTimerBegin("watch");
    // Robolectric's clock is simulated, so this moves it forward 1500 ms at once. trackTimerEnd
    // then divides by 1000.0, giving 1.5 seconds.
    SystemClock.sleep(1500);
    sensors.trackTimerEnd("watch", map("video", "v1"));
    assertEquals(1.5, properties().getDouble("event_duration"), 0.001);
    assertEquals("v1", properties().getString("video"));
  }

  @Test
  public void customSuperPropertiesAreCarriedUntilRemoved() throws Exception {
    sensors.init("http://localhost/sa", null, false);
    sensors.addCustomSuperProperties("channel", "spring");
    sensors.track("one", null);
    assertEquals("spring", properties().getString("channel"));
    sensors.removeCustomSuperProperties("channel");
    sensors.track("two", null);
    assertFalse(properties().has("channel"));
  }

  @Test
  public void eventsCarryTheLoginIdUntilLogout() throws Exception {
    sensors.init("http://localhost/sa", null, false);
    sensors.login("user-42");
    sensors.track("one", null);
    // login_id sits at the top level of the event, next to event and time, not among the
    // properties.
    assertEquals("user-42", lastEvent().getString("login_id"));
    sensors.logout();
    sensors.track("two", null);
    // After logout the id is null, and JSONObject.put with a null value removes the key, so the
    // key is absent.
    assertFalse(lastEvent().has("login_id"));
  }

  @Test
  public void trackViewScreenSendsThePageAndThePreviousOne() throws Exception {
    sensors.init("http://localhost/sa", null, false);
    sensors.trackViewScreen("Goods", "Home", map("goods_id", "g1"));
    assertEquals("$AppViewScreen", lastEvent().getString("event"));
    JSONObject properties = properties();
    assertEquals("Goods", properties.getString("$title"));
    assertEquals("Goods", properties.getString("$screen_name"));
    // The page name fills $title, $screen_name and current_route, while the previous page goes to
    // pre_route.
    assertEquals("Goods", properties.getString("current_route"));
    assertEquals("Home", properties.getString("pre_route"));
    assertEquals("g1", properties.getString("goods_id"));
  }
}
