/*
 * Shared string constants with no state or methods: five values that share one prefix, followed by
 * nine short snake_case keys.
 */
package welrevel.messages;

public class MessageKeys {
    /**
     * Because these are static final String literals, Java copies their values into each class
     * that uses them, so a changed value takes effect only once those classes are rebuilt.
     */
    public static final String PREPARING_REQUEST =      "cloud_games_preparing_request";
    public static final String SENT_REQUEST =           "cloud_games_sent_request";

    public static final String SENDING_SUCCESS_RESPONSE = "cloud_games_sending_success_response";
    public static final String SENDING_ERROR_RESPONSE   = "cloud_games_sending_error_response";

    public static final String LOGIN_SUCCESS =          "cloud_games_login_success";


    public static final String FUNCTION_TYPE =  "function_type";
    public static final String PAYLOAD =        "payload";

    public static final String ERROR_CODE =     "error_code";
    public static final String ERROR_TYPE =     "error_type";
    public static final String ERROR_MESSAGE =  "error_message";

    public static final String APP_ID =         "app_id";
    public static final String USER_ID =        "user_id";
    public static final String REQUEST_ID =     "request_id";
    public static final String SESSION_ID =     "session_id";
}
