/*
 * Cocos2d-x host activity. onCreate keeps the screen on and hands the activity to SDK.onCreate,
 * which stores it and sets up the MiYuGame logout and account-switch callbacks. Every other
 * lifecycle event is passed to MiYuGame before the super call, except back presses and activity
 * results, where the super call runs first.
 */
package com.velterel.guaji;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.app.yjy.game.MiYuGame;
import com.velterel.guaji.util.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // This must happen before any JNI call reaches SDK, because every SDK method uses
        // _mainActivity, which stays null until then.
        SDK.onCreate(this);
    }

    @Override
    protected void onResume() {
        MiYuGame.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        MiYuGame.onPause(this);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        MiYuGame.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MiYuGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MiYuGame.onBackPressed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MiYuGame.onNewIntent(intent, this);
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        MiYuGame.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        MiYuGame.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        MiYuGame.onStop(this);
        super.onStop();
    }
}
