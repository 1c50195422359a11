package h6;

/**
 * Stand-in for ironSource's settings holder (stubs/, not the real library): the one instance and the type
 * of the controller that is showing ads, a web controller here.
 */
public class c_2 {

    private static final c_2 instance = new c_2();

    private final com.ironsource.sdk.data.c_2.a controllerType = com.ironsource.sdk.data.c_2.a.Controller;

    public static c_2 e() {
        return instance;
    }

    public com.ironsource.sdk.data.c_2.a a() {
        return controllerType;
    }
}
