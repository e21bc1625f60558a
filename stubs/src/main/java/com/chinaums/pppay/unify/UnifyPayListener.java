/* Stand-in for the UnionPay payment SDK (see UnifyPayPlugin): the callback with a request's result. */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
  void onResult(int resultCode, String resultMsg, String rawData);
}
