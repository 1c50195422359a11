package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player view (stubs/, not the real library): a FrameLayout that keeps
 * the running state its host activity gives it and records the script messages sent to the game.
 */
public class UnityPlayer extends FrameLayout {

    /** Every UnitySendMessage call, as "gameObject.method(message)". */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public boolean started;
    public boolean running;
    public boolean destroyed;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(gameObject + "." + method + "(" + message + ")");
    }

    public boolean injectEvent(InputEvent event) {
        return !destroyed;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void start() {
        started = true;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        running = false;
        destroyed = true;
        removeAllViews();
    }

    public void quit() {
        destroy();
    }
}
