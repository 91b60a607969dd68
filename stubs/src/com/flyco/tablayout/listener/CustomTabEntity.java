/* Stand-in for the flyco TabLayout library's CustomTabEntity: the data of one CommonTabLayout tab. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** Drawable resource shown while the tab is selected, or 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown while the tab is not selected, or 0 for none. */
    int getTabUnselectedIcon();
}
