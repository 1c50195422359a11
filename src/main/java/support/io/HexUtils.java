/*
 * Converts bytes to lowercase hexadecimal, two characters per byte, and returns null for a null
 * array.
 */
package support.io;

public class HexUtils {
    public static String toHex(byte[] data) {
        if (null == data) return null;
        char[] arr = "0123456789abcdef".toCharArray();
        char[] str = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, which gives "ff" rather
            // than a negative index.
            int a = data[i] & 0xff;
            str[i * 2] = arr[a >>> 4];
            str[i * 2 + 1] = arr[a & 0xf];
        }
        return new String(str);
    }
}
