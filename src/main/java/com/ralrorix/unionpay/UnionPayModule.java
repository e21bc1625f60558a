/*
 * Exposes a React Native method that hands a payment payload to the UnifyPay plugin. pay logs its
 * arguments, then on a new background thread gets the plugin for the current activity, registers a
 * listener that logs the result code and message, builds a request from the payload and channel,
 * and sends it.
 */
package com.ralrorix.unionpay;

import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class UnionPayModule extends ReactContextBaseJavaModule {

  public static final String TAG = "UnionPayModule";

  public UnionPayModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module by this name, not by the class name.
    return "UnifyPay";
  }

  @ReactMethod
  public void pay(final String payData,final String channel, final Promise promise) {
      Log.i(TAG, "channel>>" + channel);
      Log.i(TAG, "payData>>" + payData);
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(getCurrentActivity());
        unifyPayPlugin.setListener(new UnifyPayListener() {
          @Override
          public void onResult(int resultCode, String resultMsg, String rawData) {
              Log.i(TAG,"resultCode：" + resultCode + ",resultMsg：" + resultMsg);
          }
        });
        UnifyPayRequest payRequest = new UnifyPayRequest();
        // Only "wxpay" and "alipay" set CHANNEL; any other value sends the request without
        // assigning it.
        if (TextUtils.equals(channel,"wxpay")){
            payRequest.CHANNEL = "01";
        } else if (TextUtils.equals(channel,"alipay")){
            payRequest.CHANNEL = "02";
        }
        payRequest.payData = payData;
        unifyPayPlugin.sendPayRequest(payRequest);
      }
    };
    new Thread(payRunnable).start();
  }
}
