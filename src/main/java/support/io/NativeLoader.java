/*
 * Loads a native library by name, first through the normal system search. If that fails with a
 * link error, it copies the library out of the app's own APK into a private directory and loads it
 * from there by path. Names that loaded are kept in a static list, so later calls return at once;
 * loadLibrary is synchronized, which guards that list. The extraction path chains getLibraryFile,
 * getLibraryDir and extractLibrary, and it reports failures as false rather than throwing.
 */
package support.io;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLoader {

  /**
   * Read and written only inside the synchronized loadLibrary.
   */
  private static List<String> loadedLibraries = new ArrayList<String>();

  private static File getLibraryDir(Context context) {
    if (context == null || context.getFilesDir() == null) {
      return null;
    }
    // Extracted copies go in a libso folder under the app's files directory. The result of mkdirs
    // is ignored, so a failed creation only shows up later, when the file is written.
    File libDir = new File(context.getFilesDir(), "libso");
    if (!libDir.exists()) {
      IoUtils.mkdirs(libDir.getAbsolutePath());
    }
    return libDir;
  }

  /**
   * Returns null on success or an error message on failure, so callers test for a non-null result.
   */
  private static String extractLibrary(Context context, String libName, File dstFile) {
    ZipFile apk = null;
    InputStream input = null;
    FileOutputStream output = null;
    try {
      ApplicationInfo appInfo = context.getApplicationInfo();
      apk = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);
      // Looks for the entry under the device's primary ABI; on Android, libName "foo" maps to an
      // entry such as lib/<abi>/libfoo.so.
      String entryName = "lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(libName);
      ZipEntry entry = apk.getEntry(entryName);
      if (null == entry) {
        // Falls back to the ABI text before its first dash, so "armeabi-v7a" becomes "armeabi".
        // With no dash, or a dash at position 0, the whole ABI string is used again.
        int cutIndex = Build.CPU_ABI.indexOf('-');
        if (cutIndex <= 0)
          cutIndex = Build.CPU_ABI.length();
        entryName = "lib/" + Build.CPU_ABI.substring(0, cutIndex) + "/"
                  + System.mapLibraryName(libName);
        entry = apk.getEntry(entryName);
        if (null == entry) {
          return "Library entry not found:" + entryName;
        }
      }
      dstFile.createNewFile();
      input = apk.getInputStream(entry);
      output = new FileOutputStream(dstFile);
      byte[] buffer = new byte[16384];
      int bytesRead;
      // Copies until read returns a count of zero or less.
      while ((bytesRead = input.read(buffer)) > 0) {
        output.write(buffer, 0, bytesRead);
      }
      // 0755 is octal: the owner may read, write and execute, and everyone else may read and
      // execute.
      IoUtils.setPermissions(dstFile.getAbsolutePath(), 0755);
    } catch (Throwable t) {
      // Any error, of whatever kind, is turned into its message for the caller.
      return t.getMessage();
    } finally {
      // Output, input and the zip file are closed on every path, including the early return for a
      // missing entry.
      IoUtils.closeQuietly(output);
      IoUtils.closeQuietly(input);
      IoUtils.closeZipQuietly(apk);
    }
    return null;
  }

  public synchronized static boolean loadLibrary(Context context, String libName) {
    if (loadedLibraries.contains(libName))
      return true;

    try {
      System.loadLibrary(libName);
      loadedLibraries.add(libName);
    } catch (UnsatisfiedLinkError linkEx) {
      // ignore it ,try to extract the library
      File dstFile = getLibraryFile(context, libName);
      if (null == dstFile)
        return false;
      // The old copy is deleted so that the file is extracted fresh from the current APK.
      if (dstFile.exists()) {
        // remove the old copy before extracting again
        dstFile.delete();
      }

      if (null != extractLibrary(context, libName, dstFile)) {
        return false;
      }

      try {
        // Loading by absolute path skips the system library search that has just failed.
        System.load(dstFile.getAbsolutePath());
        loadedLibraries.add(libName);
      } catch (Throwable t) {
        return false;
      }
    } catch (Throwable fatalError) {
      // unexpected reason
      return false;
    }

    return true;
  }

  private static File getLibraryFile(Context context, String libName) {
    String libFileName = System.mapLibraryName(libName);
    File libDir = getLibraryDir(context);
    if (null != libDir) {
      return new File(libDir, libFileName);
    }
    return null;
  }
}
