/*
 * Callback with two methods, each passing one int count to the implementer.
 */
package com.sytavan.muyu.utils;

public interface OnStepCounterListener {
    void onChangeStepCounter(int currentCounts);

    void onChangeRunStepCounter(int counts);
}
