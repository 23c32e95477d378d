/*
 * Stand-in for the Localytics SDK's PushCampaign: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.android;

public class PushCampaign {
}
