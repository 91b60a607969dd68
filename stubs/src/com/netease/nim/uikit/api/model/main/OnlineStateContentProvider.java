/* Stand-in for the NetEase UIKit's OnlineStateContentProvider: only the members the stand-in UIKit calls. */
package com.netease.nim.uikit.api.model.main;

/**
 * Supplies the online-state text that the UI kit shows beside an account. Registered with
 * NimUIKit.setOnlineStateContentProvider.
 */
public interface OnlineStateContentProvider {

    /**
     * Short text for lists (the recent conversations page), or null/empty to show nothing.
     */
    String getSimpleDisplay(String account);

    /**
     * Longer text for a session page, or null/empty to show nothing.
     */
    String getDetailDisplay(String account);
}
