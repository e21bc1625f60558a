/*
 * Stand-in for the UnionPay payment SDK, which no registry here serves. A billing stand-in: it logs
 * each request (tag "UnifyPayPlugin") and answers its listener unpaid, since no payment is made here.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
  public static final String TAG = "UnifyPayPlugin";
  public static final int RESULT_UNPAID = -1;
  private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
  private UnifyPayListener mListener;

  public static UnifyPayPlugin getInstance(Context context) {
    return INSTANCE;
  }

  public void setListener(UnifyPayListener listener) {
    mListener = listener;
  }

  /**
   * Answers at once with RESULT_UNPAID here; the real plugin starts the chosen channel's payment.
   */
  public void sendPayRequest(UnifyPayRequest request) {
    Log.i(TAG, "CHANNEL>>" + request.CHANNEL + ", payData>>" + request.payData);
    if (mListener != null) {
      mListener.onResult(RESULT_UNPAID, "unpaid: no payment service here", request.payData);
    }
  }
}
