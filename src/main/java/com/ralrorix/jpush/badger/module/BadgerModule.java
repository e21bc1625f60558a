/*
 * React Native bridge module, registered under the name "Badger", that lets JavaScript set the app
 * icon badge by handing a number to BadgeUtil.
 */
package com.ralrorix.jpush.badger.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralrorix.jpush.badger.BadgeUtil;

public class BadgerModule extends ReactContextBaseJavaModule {
  public BadgerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "Badger";
  }

  @ReactMethod
  public void setBadge(int badge) {
    // The number from JavaScript is passed twice, along with the application context, with null
    // and 0 for the remaining arguments.
    BadgeUtil.sendBadgeNotification(null,0,getReactApplicationContext(),badge,badge);
  }
}
