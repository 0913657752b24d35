/*
 * The hook receives the Application object itself, not an Activity.
 */
package com.sysaria.sdk.base;

import android.app.Application;

/**
 * A plugin that needs the Application before its first init.
 */
public interface IApplication {
    void onCreate(Application application);
}
