package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine and its renderer are not rebuilt: this
 * is a plain Activity that the game's AppActivity extends.
 */
public class Cocos2dxActivity extends Activity {
}
