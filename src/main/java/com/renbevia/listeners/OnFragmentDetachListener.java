/*
 * Single-method callback that receives the string tag of a detached fragment.
 */
package com.renbevia.listeners;

public interface OnFragmentDetachListener {
    void onFragmentDetached(String tag);
}
