/*
 * Builds the native modules that React Native exposes to JavaScript. On the way it prepares the
 * process-wide preferences helper and the connectivity receiver. It offers no view managers.
 */
package com.ralrorix;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralrorix.common.util.AppSpUtil;
import com.ralrorix.common.util.AppUtil;
import com.ralrorix.jpush.badger.module.BadgerModule;
import com.ralrorix.sensorsdata.SensorsDataModule;
import com.ralrorix.unionpay.UnionPayModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The start: React Native takes the SensorsData, Badger and UnifyPay modules from here. */
public class NativeModulesPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // This runs before any module is built, so AppSpUtil.getInstance() is already set by the time
    // a module can call it.
    AppSpUtil.init(reactContext);
    // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current state soon after
    // it registers, and then each later change.
    reactContext.registerReceiver(AppUtil.NET_STATE_CHANGE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    return Arrays.<NativeModule>asList(SensorsDataModule.init(reactContext), new BadgerModule(reactContext),
        new UnionPayModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
