/*
 * Generic single-method callback that delivers a result whose type the implementer picks.
 */
package com.renbevia.listeners;

public interface OnFragmentResultListener<T> {
    void onFragmentResult(T result);
}
