package com.dalsara.b15;

import android.app.Application;
import android.content.res.Configuration;

import com.dalsara.b15.MyObj.AppSettings;

public class MyAppClass extends Application {

    // Called when the application is starting, before any other application objects have been created.
    @Override
    public void onCreate() {
        super.onCreate();

        AppSettings settings = new AppSettings(this);
        settings.setLocale(settings.getLanguage());
    }

    // Called by the system when the device configuration changes while your component is running.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        AppSettings settings = new AppSettings(this);
        settings.setLocale(settings.getLanguage());
    }
}
