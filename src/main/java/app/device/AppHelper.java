package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import streams.StreamUtils;

import com.appsflyer.events.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preferences, files and small helpers of the app. Its texts live in the store that
 * Events.onLoginSuccess writes its keys to (KEY_UID, KEY_WSS_URL, KEY_URL_PREFIX); its flags in a
 * store of their own.
 */
@SuppressLint("ApplySharedPref")
public class AppHelper {
    private static SharedPreferences flags;
    private static final Random random = new Random();

    private static synchronized SharedPreferences getFlags(Context context) {
        if (flags == null) {
            flags = context.getSharedPreferences(context.getPackageName() + ".android_flags", Context.MODE_PRIVATE);
        }
        return flags;
    }

    public static void putFlag(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getFlags(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getFlag(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return getFlags(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PrefsHelper.putString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefsHelper.getString(context, key, defValue);
    }

    // inFilesDir: the app's files directory, otherwise its cache directory
    private static File getFile(Context context, String name, boolean inFilesDir) {
        return new File(inFilesDir ? context.getFilesDir() : context.getCacheDir(), name);
    }

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String readFile(Context context, String name, boolean inFilesDir) {
        try (InputStream in = new FileInputStream(getFile(context, name, inFilesDir))) {
            return new String(StreamUtils.readAllBytes(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean writeFile(Context context, String name, String text, boolean inFilesDir) {
        try (OutputStream out = new FileOutputStream(getFile(context, name, inFilesDir))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Base64 of gzipped UTF-8 text back to the text; "" when it is not that.
     */
    public static String decompress(String text) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return new String(StreamUtils.readAllBytes(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The top-level keys of a JSON object with their values as text; null when json is not an object.
     */
    public static Map<String, String> parseJsonToMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The manifest's meta-data value for key as text, "" when there is none.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * True for percent out of 100 calls, at random.
     */
    public static boolean shouldSample(float percent) {
        return random.nextFloat() * 100f < percent;
    }
}
