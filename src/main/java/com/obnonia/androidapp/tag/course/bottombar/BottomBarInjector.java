/*
 * Lets the generated component inject a BottomBarFragment; BottomBarBaseFragment casts its
 * component to this.
 */
package com.obnonia.androidapp.tag.course.bottombar;

public interface BottomBarInjector {

    void inject(BottomBarFragment bottomBarFragment);
}
