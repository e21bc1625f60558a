/*
 * Drives each native module once, in the order an app would use them, and prints what each one
 * produced. Analytics events go to the log, and the badge update is read back from the sent
 * broadcasts. The payment result is awaited on its log tag before the push and file-logging steps
 * run.
 */
package com.ralrorix;

import static com.ralrorix.NativeModulesPackageTest.map;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.ralrorix.common.push.PushBuilder;
import com.ralrorix.jpush.JPushBuilder;
import com.ralrorix.jpush.badger.module.BadgerModule;
import com.ralrorix.jpush.util.LogFileUtil;
import com.ralrorix.sensorsdata.SensorsDataModule;
import com.ralrorix.unionpay.UnionPayModule;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example that the README's start command runs: it does React Native's part, taking the modules
 * from the package and calling them as JavaScript would, and the app's Java part for push and log.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    // Sends Robolectric's captured log lines to standard output, so the analytics events and the
    // payment result show up in the run's output.
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    Map<String, NativeModule> modules = NativeModulesPackageTest.start();

    SensorsDataModule sensors = (SensorsDataModule) modules.get("SensorsData");
    // true is the flag that SensorsDataModuleTest shows ending up as debugMode = DEBUG_ONLY.
    sensors.init("http://localhost:8106/sa?project=mall", "", true);
    sensors.login("user-1001");
    // Going by SensorsDataModuleTest, quantity 2.0 is sent as the integer 2 and price 19.9 stays a
    // decimal. shop is sent as a nested object and tags as the JSON string ["new","sale"].
    sensors.track("add_to_cart", map("goods_id", "g-88", "quantity", 2.0, "price", 19.9,
        "shop", map("name", "Mall"), "tags", JavaOnlyArray.of("new", "sale")));
    sensors.trackViewScreen("Cart", "Goods", null);

    ((BadgerModule) modules.get("Badger")).setBadge(3);
    Intent badge = shadowOf(app).getBroadcastIntents().get(0);
    System.out.println("launcher told: " + badge.getAction() + " " + badge.getExtras());
    ((UnionPayModule) modules.get("UnifyPay")).pay("{\"orderId\":\"1001\",\"amount\":3980}", "alipay",
        new PromiseImpl(null, null));
    // The pay thread logs the result as UnifyPay's third line: wait for it, 5 seconds at most.
    NativeModulesPackageTest.awaitLogs(UnionPayModule.TAG, 3);

    PushBuilder push = new JPushBuilder();
    push.init(app);
    push.setAlias("user-1001");
    push.setTag("vip");

    // Insertion order is kept, so the file lists orderId before channel, with one "key: value"
    // line each.
    Map<String, String> log = new LinkedHashMap<>();
    log.put("orderId", "1001");
    log.put("channel", "alipay");
    LogFileUtil.save(app, "pay-1001", log);
    File file = new File(app.getExternalFilesDir(null), "log/pay-1001");
    System.out.print(file + ":\n" + new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }
}
