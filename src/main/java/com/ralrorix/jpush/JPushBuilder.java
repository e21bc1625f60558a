/*
 * Implements PushBuilder on top of the JPush SDK. init stores the Context that every later call
 * passes to JPushInterface, so it must run first. Alias calls number each request with the shared
 * counter TagAliasOperatorHelper.sequence and then advance it. Account and tag calls always use
 * sequence 0. Each tag call wraps its single tag in a one-element set, because the SDK's tag calls
 * take a Set.
 */
package com.ralrorix.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralrorix.common.push.PushBuilder;
import com.ralrorix.jpush.util.TagAliasOperatorHelper;

import java.util.HashSet;
import java.util.Set;

public class JPushBuilder implements PushBuilder {
  public static final String TAG = "JPushBuilder";
  private Context mContext;

  /**
   * Public static slot that starts as null and is never set or read by the code here.
   */
  public static Class OpenMainActivityClass = null;

  @Override
  public void init(Context context) {
    this.mContext = context;
    // Debug mode is switched on unconditionally before the SDK is initialised.
    JPushInterface.setDebugMode(true);
    JPushInterface.init(context);
    Log.i(TAG,"JPush RegistrationID>>" + JPushInterface.getRegistrationID(mContext));
  }

  @Override
  public void setAlias(String alias) {
    Log.v(TAG,"setAlias>>" + alias);
    // The current shared sequence is used as this request's number, and the next line advances it
    // so the next alias request gets a different one.
    JPushInterface.setAlias(mContext,TagAliasOperatorHelper.sequence,alias);
    TagAliasOperatorHelper.sequence ++;
  }

  @Override
  public void unsetAlias(String alias) {
    Log.v(TAG,"unsetAlias>>" + alias);
    JPushInterface.deleteAlias(mContext,TagAliasOperatorHelper.sequence);
    TagAliasOperatorHelper.sequence ++;
  }

  @Override
  public void setAccount(String account) {
    // Accounts reuse the alias API with a fixed sequence of 0 and leave the shared counter
    // untouched.
    JPushInterface.setAlias(mContext,0,account);
  }

  @Override
  public void unsetAccount(String account) {
    JPushInterface.deleteAlias(mContext,0);
  }

  @Override
  public void setTag(String tag) {
    Set<String> tags = new HashSet<>();
    tags.add(tag);
    // The tag is wrapped in a fresh set each time, so only this one tag is added per call.
    JPushInterface.addTags(mContext,0,tags);
  }

  @Override
  public void unsetTag(String tag) {
    Set<String> tags = new HashSet<>();
    tags.add(tag);
    JPushInterface.deleteTags(mContext,0,tags);
  }
}
