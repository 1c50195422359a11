package layaair.game.browser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for LayaAir's Java-to-script bridge (stubs/, not the real library): records each callback
 * sent to the game's script, as "Class.method(value)".
 */
public class ExportJavaFunction {

    public static final List<String> callbacks = Collections.synchronizedList(new ArrayList<String>());

    public static void CallBackToJS(Class<?> cls, String methodName, Object value) {
        callbacks.add(cls.getSimpleName() + "." + methodName + "(" + value + ")");
    }
}
