/*
 * React Native bridge to the Sensors Data analytics SDK, exposed as "SensorsData". One shared
 * instance is made through the static init; its constructor registers a network-change callback
 * that re-sends "ip" and "wifi_mac" as super properties. JavaScript must call init with a server
 * URL before anything else: until that succeeds, isInit is false and every tracking, property and
 * login method returns at once. Event property maps go through toHashMap into a JSONObject before
 * they reach the SDK.
 */
package com.ralrorix.sensorsdata;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.ralrorix.common.util.AppSpUtil;
import com.ralrorix.common.util.AppUtil;
import com.ralrorix.common.util.MacUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataModule extends ReactContextBaseJavaModule {
  public static final String TAG = "SensorsDataModule";
  /**
   * Preference key read in setSuperProperties for "download_source", which falls back to
   * "official".
   */
  public static final String KEY_APP_DOWNLOAD_SOURCE = "key_app_download_source";

  /**
   * Singleton set by the static init and read by getInstance and the network callback.
   */
  private static SensorsDataModule mInstance = null;

  /**
   * Reset to false at the start of each JS init, so a later call with an empty URL turns every
   * gated method back into a no-op.
   */
  private boolean isInit = false;

  private SensorsDataModule(ReactApplicationContext reactContext){
    super(reactContext);
    // The callback goes through getInstance rather than this, and replaces null values with "".
    // mInstance is assigned only after this constructor returns, so a callback fired during
    // construction finds null and does nothing. Once the instance exists, the update is still
    // dropped while isInit is false.
    AppUtil.addNetStateCallback(new AppUtil.NetStateCallback() {
      @Override
      public void callBack() {
        if (SensorsDataModule.getInstance() != null) {
          SensorsDataModule.getInstance().addCustomSuperProperties(
                  "ip", AppUtil.NET_STATE_CHANGE.getIP() != null ? AppUtil.NET_STATE_CHANGE.getIP() : "");
          SensorsDataModule.getInstance().addCustomSuperProperties(
                  "wifi_mac", AppUtil.NET_STATE_CHANGE.getWifiMac() != null ? AppUtil.NET_STATE_CHANGE.getWifiMac() : "");
        }
      }
    });
  }

  /**
   * Only the first call creates the instance; later calls return it unchanged and ignore the
   * context passed in.
   */
  public static SensorsDataModule init(ReactApplicationContext reactContext) {
    if (mInstance == null) {
      mInstance = new SensorsDataModule(reactContext);
    }

    return mInstance;
  }

  public static SensorsDataModule getInstance() {
    return mInstance;
  }

  @Override
  public String getName() {
    return "SensorsData";
  }

  @ReactMethod
  public void init(String saUrl,String saConfigUrl,boolean debug) {
    isInit = false;
    if (TextUtils.isEmpty(saUrl)) {
      return;
    }

    Log.v(TAG,"init saUrl = " + saUrl + ", saConfigUrl = " + saConfigUrl + ", debug = " + debug);
    // debug true selects DEBUG_ONLY; false selects DEBUG_OFF.
    SensorsDataAPI.sharedInstance(getReactApplicationContext(), saUrl, saConfigUrl, debug ? SensorsDataAPI.DebugMode.DEBUG_ONLY : SensorsDataAPI.DebugMode.DEBUG_OFF);

    autoTrack(getReactApplicationContext());
    AppUtil.NET_STATE_CHANGE.onNetworkChange(getReactApplicationContext());
    setSuperProperties(getReactApplicationContext());
    isInit = true;
  }

  @ReactMethod
  public void track(String eventName,ReadableMap properties){
    Log.i(TAG,"track() event ==> " + eventName + ", isInit ==> " + isInit);
    if(!isInit){
      return;
    }

    try {
      JSONObject trackProperties = null;
      if (properties != null) {
        // The map is cast to ReadableNativeMap for toHashMap. Here any failure from the cast or
        // the conversion is caught and logged, so the event is simply not sent.
        HashMap<String,Object> trackPropertyMap = toHashMap((ReadableNativeMap) properties);
        trackProperties = new JSONObject(trackPropertyMap);
      }
      Log.i(TAG,"track() properties ==> " + (trackProperties == null ? "null" : trackProperties.toString()));
      SensorsDataAPI.sharedInstance(getReactApplicationContext()).track(eventName, trackProperties);
    }catch (Exception e){
      e.printStackTrace();
      Log.e(TAG,"track() err ==> " + e.getMessage());
    }
  }

  @ReactMethod
  public void trackTimerBegin(String eventName){
    if(!isInit){
      return;
    }

    try {
      SensorsDataAPI.sharedInstance(getReactApplicationContext()).trackTimerBegin(eventName);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void trackTimerEnd(String eventName,ReadableMap properties){
    if(!isInit){
      return;
    }

    try {
      JSONObject trackProperties = null;
      if (properties != null) {
        HashMap<String,Object> trackPropertyMap = toHashMap((ReadableNativeMap) properties);
        trackProperties = new JSONObject(trackPropertyMap);
      }
      SensorsDataAPI.sharedInstance(getReactApplicationContext()).trackTimerEnd(eventName, trackProperties);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void addCustomSuperProperties(String propertyName,String propertyValues){
    if(!isInit){
      return;
    }

    try {
      JSONObject properties = new JSONObject();
      properties.put(propertyName, propertyValues);

      SensorsDataAPI.sharedInstance(getReactApplicationContext()).registerSuperProperties(properties);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void removeCustomSuperProperties(String key){
    if(!isInit){
      return;
    }

    try {
      SensorsDataAPI.sharedInstance(getReactApplicationContext()).unregisterSuperProperty(key);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void login(String userIdName){
    if(!isInit){
      return;
    }

    SensorsDataAPI.sharedInstance(getReactApplicationContext()).login(userIdName);
  }

  @ReactMethod
  public void logout(){
    if(!isInit){
      return;
    }

    SensorsDataAPI.sharedInstance(getReactApplicationContext()).logout();
  }

  @ReactMethod
  public void trackViewScreen(String page, String prePage, ReadableMap properties){
    if(!isInit){
      return;
    }

    JSONObject trackProperties = null;
    if (properties != null) {
      HashMap<String,Object> trackPropertyMap = toHashMap((ReadableNativeMap) properties);
      trackProperties = new JSONObject(trackPropertyMap);
    }

    if (trackProperties == null) {
      trackProperties = new JSONObject();
    }

    try {
      // These keys are written after the JS map is copied, so they replace any same-named keys
      // sent from JavaScript.
      trackProperties.put("$title", page);
      trackProperties.put("$screen_name", page);
      trackProperties.put("current_route", page);
      trackProperties.put("pre_route", prePage);
      Log.i(TAG,"trackViewScreen() properties ==> " + trackProperties.toString());
    } catch (JSONException e) {
      e.printStackTrace();
      Log.e(TAG,"trackViewScreen() err ==> " + e.getMessage());
    }

      // The first argument is null, so the screen is described only by the properties object.
      SensorsDataAPI.sharedInstance(getReactApplicationContext()).trackViewScreen(null, trackProperties);
  }

  /**
   * Turns on only the app start and app end automatic events, plus the SDK's React Native
   * auto-tracking. With a null context it does nothing.
   */
  public static void autoTrack(Context context) {
    List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
    eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
    eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);

    if (null != context) {
      SensorsDataAPI.sharedInstance(context).enableAutoTrack(eventTypeList);
      SensorsDataAPI.sharedInstance(context).enableReactNativeAutoTrack();
    }
  }

  /**
   * Registers the default super properties in one call. Location, ip and user keys get "" only
   * when the SDK does not already hold them, so registered values are not overwritten; if the SDK
   * returns null, this placeholder step is skipped entirely. A JSONException anywhere aborts the
   * whole registration.
   */
  public static void setSuperProperties(Context context) {
    try {
      JSONObject properties = new JSONObject();
      // The no-argument sharedInstance relies on the instance already created with the URLs in
      // init.
      JSONObject jsonObject =  SensorsDataAPI.sharedInstance().getSuperProperties();
      if( jsonObject != null){
        Log.d(TAG,"JSONObject>>" + jsonObject.toString());

        if( !jsonObject.has("country"))
          properties.put("country","");
        if( !jsonObject.has("province"))
          properties.put("province","");
        if( !jsonObject.has("city"))
          properties.put("city","");

        if( !jsonObject.has("longitude"))
          properties.put("longitude","");
        if( !jsonObject.has("latitude"))
          properties.put("latitude","");
        if( !jsonObject.has("ip"))
          properties.put("ip","");
        if( !jsonObject.has("login_id"))
          properties.put("login_id","");
        if( !jsonObject.has("freq_user_id"))
          properties.put("freq_user_id","");
      }

      // The carrier is derived from the subscriber id only when READ_PHONE_STATE is granted.
      // Without the permission, or on any error while reading it, the value is "".
      if (SensorsDataUtils.checkHasPermission(context, "android.permission.READ_PHONE_STATE")) {
        try {
          TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          String operator = tm.getSubscriberId();
          properties.put("$carrier", SensorsDataUtils.operatorToCarrier(operator));
        } catch (Exception e) {
          properties.put("$carrier","");
          e.printStackTrace();
        }
      }
      else{
        properties.put("$carrier","");
      }

      //增加平台信息
      properties.put("platform","Android商城");

      // idfa is always sent as an empty string; the device identifiers that follow are sent as ""
      // when null.
      String idfa = "";
      String mac = MacUtils.getMac();
      String imei = AppUtil.getIMEI(context);
      String imsi = AppUtil.getIMSI(context);
      String appName =  AppUtil.getAppName(context);
      String wifiMac = AppUtil.NET_STATE_CHANGE.getWifiMac();

      properties.put("idfa",idfa);
      properties.put("mac",mac == null ? "" : mac);
      properties.put("imei",imei == null ? "" : imei);
      properties.put("imsi",imsi == null ? "" : imsi);

      properties.put("$app_name",appName == null ? "" : appName);
      properties.put("wifi_mac",wifiMac== null ? "" : wifiMac);
      properties.put("download_source", AppSpUtil.getInstance().getStringValue(KEY_APP_DOWNLOAD_SOURCE, "official"));
      Log.v(TAG,"default supper properties>>" + properties.toString());
      SensorsDataAPI.sharedInstance(context).registerSuperProperties(properties);
    }catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Converts a React Native map into a HashMap, recursing into nested maps. Whole numbers become
   * Long and others stay Double: 3.0 gives longValue 3 and doubleValue 3.0, which match, so it is
   * stored as Long 3; 2.5 gives 2 against 2.5, so Double 2.5 is kept. A value of an unrecognised
   * type throws IllegalArgumentException.
   */
  public HashMap<String,Object> toHashMap(ReadableNativeMap rnMap){
    ReadableMapKeySetIterator iterator = rnMap.keySetIterator();
    HashMap<String,Object> map = new HashMap<>();
    while (iterator.hasNextKey()) {
      String key = iterator.nextKey();
      ReadableType type = rnMap.getType(key);
      switch (type) {
        case Null:
          map.put(key, null);
          break;
        case Boolean:
          map.put(key, rnMap.getBoolean(key));
          break;
        case Number:
          double tmpValue = rnMap.getDouble(key);
          BigDecimal bd = new BigDecimal(tmpValue);
          Log.v(TAG,"long>>" + bd.longValue() + ",double>>" + bd.doubleValue() + ",is same>>" + (bd.doubleValue() == bd.longValue()));
          if( bd.doubleValue() == bd.longValue()){
            map.put(key, bd.longValue());
          }
          else {
            map.put(key, tmpValue);
          }
          break;
        case String:
          map.put(key, rnMap.getString(key));
          break;
        case Map:
          map.put(key, toHashMap(rnMap.getMap(key)));
          break;
        case Array:
          // Arrays are stored as their JSON text, not as a nested list, so the SDK receives a
          // string value.
          JSONArray jsonArray = new JSONArray(rnMap.getArray(key).toArrayList());
          map.put(key, jsonArray.toString());
          break;
        default:
          throw new IllegalArgumentException(
            "Could not convert object with key: " + key + ".");
      }
    }

    return map;
  }
}
