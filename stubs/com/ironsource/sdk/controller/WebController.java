package com.ironsource.sdk.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ironSource's web controller (stubs/, not the real library): the controller of the ad web
 * page; records each native message (such as the back key) sent to the page.
 */
public class WebController {

    public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public void E1(String message) {
        messages.add(message);
    }
}
