package com.dalsara.b15;

import android.app.Application;
import android.content.res.Configuration;

import com.dalsara.b15.classes.ApplicationLanguageHelper;

public class MyAppClass extends Application {

    // Called when the application is starting, before any other application objects have been created.
    @Override
    public void onCreate() {
        super.onCreate();

        ApplicationLanguageHelper.Companion.setLocale(this);
    }

    // Called by the system when the device configuration changes while your component is running.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ApplicationLanguageHelper.Companion.setLocale(this);
    }
}
