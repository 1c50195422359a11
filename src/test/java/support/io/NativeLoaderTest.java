/*
 * Tests NativeLoader.loadLibrary under Robolectric against a fake APK: a zip holding one shared
 * library under lib/ and the device ABI, set as the app's sourceDir. When the library cannot be
 * loaded by name, the loader is expected to extract it to libso under the files directory, set its
 * mode through FileUtils.setPermissions and load it. A shadow replaces FileUtils and records every
 * setPermissions call as path, octal mode, uid and gid, which lets the test count extractions.
 */
package support.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric's FileUtils sets no file mode, so a shadow records the calls that reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeLoaderTest.RecordingFileUtils.class)
public class NativeLoaderTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Implements(FileUtils.class)
  public static class RecordingFileUtils {
    /**
     * Static because the shadowed method is static; nothing clears it, so its count runs across
     * every test of this class.
     */
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static int setPermissions(String path, int mode, int uid, int gid) {
      calls.add(path + " " + Integer.toOctalString(mode) + " " + uid + " " + gid);
      return 0;
    }
  }

  @Test
  public void libraryMissingFromThePathIsExtractedFromTheApkAndLoaded() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File apk = tmp.newFile("app.apk");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      // The entry path uses Build.CPU_ABI, the ABI folder the loader is expected to search.
      zip.putNextEntry(new ZipEntry("lib/" + Build.CPU_ABI + "/libsupportprobe.so"));
      // any real shared library of this host loads; the JDK's small libsyslookup is one
      zip.write(Files.readAllBytes(Paths.get(System.getProperty("java.home"), "lib", "libsyslookup.so")));
    }
    // Pointing sourceDir at the zip makes it the APK the loader reads.
    context.getApplicationInfo().sourceDir = apk.getAbsolutePath();
    File extracted = new File(context.getFilesDir(), "libso/libsupportprobe.so");

    assertTrue(NativeLoader.loadLibrary(context, "supportprobe"));
    assertTrue(extracted.isFile());
    // Exactly one call is expected: mode 0755 and -1 for both uid and gid.
    assertEquals(List.of(extracted.getAbsolutePath() + " 755 -1 -1"), RecordingFileUtils.calls);
    // A second load of the same name sets no mode again, so the call count stays at one.
    assertTrue(NativeLoader.loadLibrary(context, "supportprobe"));
    assertEquals(1, RecordingFileUtils.calls.size());
    // A name absent from both the library path and the zip gives false.
    assertFalse(NativeLoader.loadLibrary(context, "supportabsent"));
  }
}
