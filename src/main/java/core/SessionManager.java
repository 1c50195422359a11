package core;

import com.appsflyer.LogTools;

import java.util.UUID;

/**
 * The current run of the app as one session: an id and its start time.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private String sessionId;
    private long startTime;

    public static SessionManager getInstance() {
        return instance;
    }

    public synchronized void startNewSession() {
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
        LogTools.d("appsflyer_SessionManager", "session " + sessionId + " started at " + startTime);
    }
}
