/*
 * Stand-in for the Localytics SDK's LLRegionEvent: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.androidpatch;

public class LLRegionEvent {
}
