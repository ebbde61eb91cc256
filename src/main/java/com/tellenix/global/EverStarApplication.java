package com.tellenix.global;

import android.app.Application;

/**
 * The app's start: keeps the running instance and loads the current product.
 */
public class EverStarApplication extends Application {
    private static EverStarApplication instance;

    public static EverStarApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppProductManager.setApplication(this);
        AppProductManager.getInstance();
    }
}
