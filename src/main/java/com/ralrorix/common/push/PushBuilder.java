/*
 * Contract for a push-messaging backend: initialise it once with a Context, then bind or unbind
 * aliases, accounts and tags.
 */
package com.ralrorix.common.push;

import android.content.Context;

public interface PushBuilder {
  void init(Context context);
  void setAlias(String alias);
  void unsetAlias(String alias);
  void setAccount(String account);
  void unsetAccount(String account);
  void setTag(String tag);
  void unsetTag(String tag);
}
