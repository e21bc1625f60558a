/*
 * Tests the push builder against JPushInterface, which logs every operation with its sequence,
 * registration id, alias and tags. Each test therefore checks the newest such line. The file also
 * tests LogFileUtil's write-once log files.
 */
package com.ralrorix.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ralrorix.common.push.PushBuilder;
import com.ralrorix.jpush.util.LogFileUtil;
import com.ralrorix.jpush.util.TagAliasOperatorHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JPushBuilderTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final PushBuilder push = new JPushBuilder();

  @Before
  public void setUp() {
    // init runs before each test, so the first test only reads back the registration that init
    // produced.
    push.init(app);
  }

  /** The push service's log of its last operation. */
  private static String lastOperation() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(JPushInterface.TAG);
    // This relies on JPushInterface logging, which it does only while debug mode is on. With no
    // line logged, this throws IndexOutOfBoundsException.
    return logs.get(logs.size() - 1).msg;
  }

  @Test
  public void initRegistersTheDeviceAndLogsTheRegistrationId() {
    String id = JPushInterface.getRegistrationID(app);
    assertFalse(id.isEmpty());
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(JPushBuilder.TAG);
    assertEquals("JPush RegistrationID>>" + id, logs.get(logs.size() - 1).msg);
  }

  @Test
  public void aliasIsSetAndRemovedUnderTheSharedSequenceWhichAdvances() {
    // The counter is static and shared with other tests, so its current value is read rather than
    // assuming 1. If it is 5, setAlias logs sequence=5, unsetAlias logs sequence=6, and the
    // counter ends at 7.
    int sequence = TagAliasOperatorHelper.sequence;
    push.setAlias("bob");
    assertTrue(lastOperation(), lastOperation().matches("setAlias sequence=" + sequence + " .* alias=bob .*"));
    push.unsetAlias("bob");
    assertTrue(lastOperation(), lastOperation().matches("deleteAlias sequence=" + (sequence + 1) + " .* alias=null .*"));
    assertEquals(sequence + 2, TagAliasOperatorHelper.sequence);
  }

  @Test
  public void accountIsTheAliasUnderSequenceZero() {
    int sequence = TagAliasOperatorHelper.sequence;
    push.setAccount("account-7");
    // Account calls use the fixed sequence 0 and leave the shared counter as it was.
    assertTrue(lastOperation(), lastOperation().matches("setAlias sequence=0 .* alias=account-7 .*"));
    push.unsetAccount("account-7");
    assertTrue(lastOperation(), lastOperation().matches("deleteAlias sequence=0 .* alias=null .*"));
    assertEquals(sequence, TagAliasOperatorHelper.sequence);
  }

  @Test
  public void setTagAddsOneTagAndUnsetTagRemovesItKeepingTheOthers() {
    push.setTag("vip");
    push.setTag("beta");
    // Tags are kept sorted, so beta comes before vip even though vip was added first.
    assertTrue(lastOperation(), lastOperation().endsWith("tags=[beta, vip]"));
    push.unsetTag("vip");
    assertTrue(lastOperation(), lastOperation().endsWith("tags=[beta]"));
  }

  @Test
  public void logFileIsWrittenOnlyWhenMissingOrEmpty() throws Exception {
    Map<String, String> map = new LinkedHashMap<>();
    map.put("order", "42");
    map.put("result", "unpaid");
    LogFileUtil.save(app, "pay", map);
    File file = new File(app.getExternalFilesDir(null), "log/pay");
    assertEquals("order: 42\nresult: unpaid\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    // The file already has content, so this second save, with order 43, leaves it unchanged.
    LogFileUtil.save(app, "pay", Collections.singletonMap("order", "43"));
    assertEquals("order: 42\nresult: unpaid\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void logFileIsNotWrittenForAnEmptyTitleOrMap() {
    LogFileUtil.save(app, "", Collections.singletonMap("order", "42"));
    LogFileUtil.save(app, "pay", Collections.<String, String>emptyMap());
    // Neither call creates even the log directory.
    assertFalse(new File(app.getExternalFilesDir(null), "log").exists());
  }
}
