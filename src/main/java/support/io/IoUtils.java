/*
 * Small file helpers: they close streams and zip files while swallowing IOException, create
 * directories, and set file permissions through a reflective call.
 */
package support.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {

  public static void closeQuietly(Closeable closeable) {
    if (null == closeable) return;
    try {
      closeable.close();
    }
    catch (IOException ex) {
      //do nothing
    }
  }

  public static void setPermissions(String file, int mode) {
    // The call goes to android.os.FileUtils.setPermissions by reflection; if that class or method
    // is missing, invokeStaticMethodByName swallows the failure.
    ReflectionUtils.invokeStaticMethodByName("android.os.FileUtils", "setPermissions", file, mode, -1, -1);
  }

  public static void closeZipQuietly(ZipFile zipFile) {
    if (null == zipFile) return;
    try {
      zipFile.close();
    } catch (IOException ignore) {
    }
  }

  public static boolean mkdirs(final String dir) {
    File file = new File(dir);
    // Returns false when the directory already exists, as well as on failure.
    return file.mkdirs();
  }
}
