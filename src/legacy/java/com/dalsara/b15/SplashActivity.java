/*
 * Shows a full-screen portrait splash while preparing storage, then opens the group list after
 * three seconds. onCreate copies the bundled database with AssetDatabaseCopier, opens it, prepares
 * GroupDatabase and applies the saved settings. All of this runs on the main thread before the
 * delayed start is posted. onDestroy clears the handler so the start cannot fire after the splash
 * is gone.
 */
package com.dalsara.b15;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.b.AssetDatabaseCopier;
import com.dalsara.b15.b.GroupDatabase;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {
    Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which follows a few lines later.
        // Android throws if a window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        AssetDatabaseCopier myDbHelper;
        myDbHelper = new AssetDatabaseCopier(getApplicationContext());
        // A failed copy is only logged, and openDatabase runs either way.
        try {
            myDbHelper.createDatabase();
            Log.e("Database", "Created");
        } catch (IOException e) {
            e.printStackTrace();
        }
        myDbHelper.openDatabase();

        new GroupDatabase(
                getApplicationContext()).prepare();

        // One AppSettings instance reads the saved setting and a second one applies it.
        new AppSettings(this)
                .applySetting(
                        new AppSettings(this)
                                .getSavedSetting());
        // finish() removes the splash screen from the back stack, so Back from the group list does
        // not return here. Closing the splash first (Back) drops the pending start.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, SelectGroupActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000L);
    }

    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
