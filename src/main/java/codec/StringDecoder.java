package codec;

/**
 * The one decoder behind the hidden strings. The strings stay hidden: it decodes nothing and
 * gives an empty string for every call.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return "";
    }
}
