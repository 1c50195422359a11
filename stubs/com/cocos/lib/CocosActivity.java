package com.cocos.lib;

import android.app.Activity;

/** Stand-in for Cocos Creator's game activity (stubs/, not the real library): the activity that hosts the game. */
public class CocosActivity extends Activity {
}
