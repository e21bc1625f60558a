/*
 * Writes a map as "key: value" lines to a text file named by title, inside a "log" folder under
 * the app's external files directory. A null context, an empty title, or a null or empty map means
 * nothing is written, and so does an unavailable external files directory. A file that already
 * exists with content is left unchanged, so each title is written at most once until its file is
 * emptied or removed.
 */
package com.ralrorix.jpush.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class LogFileUtil {
  public static void save(Context context, String title, Map<String, String> map) {
    if (context == null || TextUtils.isEmpty(title) || map == null || map.size() <= 0) {
      return;
    }

    String filePath = null;
    File externalFilesDir = context.getExternalFilesDir(null);
    if (externalFilesDir != null) {
      filePath = externalFilesDir.getAbsolutePath();
      // The trailing slash is added only when missing, so "/x/files" and "/x/files/" both give
      // "/x/files/log".
      if (!filePath.endsWith("/")) {
        filePath += "/";
      }
      filePath += "log";

      File dir = new File(filePath);
      if(!dir.exists() || !dir.isDirectory()){
        dir.mkdirs();
      }

      filePath += "/" + title;

      File saveFile = new File(filePath);
      // Only a missing or zero-length file is written; a non-empty one is skipped, not appended
      // to.
      if (!saveFile.exists() || 0 >= saveFile.length()) {
        try {
          saveFile.createNewFile();

          FileWriter fw = new FileWriter(saveFile,true);
          PrintWriter pw = new PrintWriter(fw);
          // Lines follow the map's own key order, so a HashMap gives no fixed order.
          for (String key : map.keySet()) {
            pw.println(key + ": " + map.get(key));
          }

          pw.close();
          fw.close();

        } catch (IOException e) {
          // IO errors are printed and swallowed; the caller gets no signal that the write failed.
          e.printStackTrace();
        }
      }
    }
  }
}
