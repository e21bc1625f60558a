/*
 * Callback contract that reports a payment outcome as a single boolean.
 */
package com.ralrorix.unionpay;

public interface OnPaymentListener {
  void onPaymentResult(boolean payResult);
}
