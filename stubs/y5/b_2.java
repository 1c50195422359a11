package y5;

import android.app.Activity;

import com.ironsource.sdk.controller.WebController;

/**
 * Stand-in for ironSource's network SDK object (stubs/, not the real library), as BackKeyHandler calls it:
 * one instance, made on first use with an activity, holding the controller manager and its web controller.
 */
public class b_2 {

    private static b_2 instance;

    private final ControllerManager controllerManager = new ControllerManager();

    public static synchronized b_2 c0(Activity activity) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public ControllerManager Z() {
        return controllerManager;
    }

    public static class ControllerManager {
        private final Object controller = new WebController();

        public Object M() {
            return controller;
        }
    }
}
