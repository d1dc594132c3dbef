/*
 * Abstract receiver that AdManager calls once a rewarded ad completes.
 */
package com.welmetia.blockpuzzlegame;

public abstract class AdCallback {

    abstract void onComplete();
}
