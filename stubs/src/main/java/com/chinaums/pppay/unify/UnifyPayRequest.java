/* Stand-in for the UnionPay payment SDK (see UnifyPayPlugin): a payment request. */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
  /** "01" WeChat Pay, "02" Alipay; by default the plugin's own UnionPay channel. */
  public String CHANNEL = "03";
  public String payData;
}
