package com.ironsource.sdk.data;

/** Stand-in for ironSource's controller-type enums (stubs/, not the real library), as BackKeyHandler names them. */
public class c_2 {

    public enum a {
        Controller
    }
}
