package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Cocos2d-x's script bridge (stubs/, not the real library): records each script it is given. */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    public static int evalString(String value) {
        scripts.add(value);
        return 0;
    }
}
