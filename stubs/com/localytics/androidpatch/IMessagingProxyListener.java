/*
 * Stand-in for the Localytics SDK's IMessagingProxyListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.androidpatch;

public interface IMessagingProxyListener {
    void localyticsDidDismissInAppMessage();

    void localyticsDidDisplayInAppMessage();

    boolean localyticsShouldShowPlacesPushNotification(com.localytics.android.PlacesCampaign campaign);

    boolean localyticsShouldShowPushNotification(com.localytics.android.PushCampaign campaign);

    void localyticsWillDismissInAppMessage();

    void localyticsWillDisplayInAppMessage();

    Object localyticsWillShowPlacesPushNotification(Object builder, com.localytics.android.PlacesCampaign campaign);

    Object localyticsWillShowPushNotification(Object builder, com.localytics.android.PushCampaign campaign);
}
