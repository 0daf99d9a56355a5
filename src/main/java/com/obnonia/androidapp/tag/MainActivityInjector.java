/*
 * Declares the single hook through which a MainActivity receives its injected members.
 */
package com.obnonia.androidapp.tag;

public interface MainActivityInjector {
   void injectActivity(MainActivity activity);
}
