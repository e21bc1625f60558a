/*
 * Tests the badge module through the broadcast it sends, and the pay module through the log lines
 * that it and the payment plugin write.
 */
package com.ralrorix.unionpay;

import static com.ralrorix.NativeModulesPackageTest.awaitLogs;
import static com.ralrorix.NativeModulesPackageTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.ralrorix.jpush.badger.module.BadgerModule;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BadgerAndUnifyPayTest {
  @Test
  public void setBadgeTellsTheLauncherTheCount() {
    Application app = RuntimeEnvironment.getApplication();
    ((BadgerModule) start().get("Badger")).setBadge(5);
    List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
    // The last broadcast is taken, since it is the one that setBadge just sent.
    Intent badge = broadcasts.get(broadcasts.size() - 1);
    assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
    assertEquals(5, badge.getIntExtra("badge_count", -1));
    assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
  }

  @Test
  public void paySendsTheChannelCodeAndLogsTheResult() throws Exception {
    UnionPayModule pay = (UnionPayModule) start().get("UnifyPay");
    // The expected code for unionpay is read from a new UnifyPayRequest, so it follows whatever
    // that class's default CHANNEL is.
    String[][] channels = {{"wxpay", "01"}, {"alipay", "02"}, {"unionpay", new UnifyPayRequest().CHANNEL}};
    for (int i = 0; i < channels.length; i++) {
      pay.pay("order-" + i, channels[i][0], null);
      // channel, payData, then the result from the pay thread: three lines a call.
      List<ShadowLog.LogItem> logs = awaitLogs(UnionPayModule.TAG, 3 * (i + 1));
      assertEquals("CHANNEL>>" + channels[i][1] + ", payData>>order-" + i,
          ShadowLog.getLogsForTag(UnifyPayPlugin.TAG).get(i).msg);
      assertEquals("resultCode：" + UnifyPayPlugin.RESULT_UNPAID + ",resultMsg：unpaid: no payment service here",
          logs.get(3 * i + 2).msg);
    }
  }
}
