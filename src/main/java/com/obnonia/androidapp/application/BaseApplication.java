/*
 * Empty abstract Application base, extended by the Hilt-aware application class.
 */
package com.obnonia.androidapp.application;

import android.app.Application;

public abstract class BaseApplication extends Application {}
