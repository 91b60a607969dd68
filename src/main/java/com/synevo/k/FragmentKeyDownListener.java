package com.synevo.k;

import android.view.KeyEvent;

/**
 * The returned boolean decides whether the key event stops at the fragment.
 */
public interface FragmentKeyDownListener {
    /**
     * 按键事件监听
     *
     * @param keyCode 键值
     * @param event   事件
     * @return 是否拦截（false表示不拦截，事件仍然会传递给activity）
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
