/*
 * Mutable value object for one inbox message, push or in-app, implementing the Message interface
 * whose getters it overrides. Code elsewhere fills it through the setters, and the getters return
 * the stored values unchanged, except that params is a map owned by the message. The push, in-app
 * and silent-push flags are independent booleans that nothing here keeps consistent with each
 * other. cancelNotification removes the matching system notification, using campaignId as the tag
 * and notificationId as the id, so both must match the values the notification was posted with.
 */
package com.dorbevex.android.internal.inbox;

import android.app.NotificationManager;
import android.content.Context;

import com.followanalytics.FollowAnalytics;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FollowMessage implements FollowAnalytics.Message {

    // Layout names
    public final static String LAYOUT_NOTIFICATION      = "notif";
    /**
     * Possible values stored in layout; setLayout itself accepts any string.
     */
    public final static String LAYOUT_POPUP             = "popup";
    public final static String LAYOUT_FULL_SCREEN       = "fullscreen";

    // MESSAGE TYPE
    public static final String TYPE_URL = "url";
    /**
     * Possible values stored in messageType; setMessageType accepts any string.
     */
    public static final String TYPE_TEMPLATE = "template";
    public static final String TYPE_EVALUATION = "evaluation";
    public static final String TYPE_NATIVE = "native";

    private String id;
    private String campaignId;
    /**
     * Paired with campaignId to find the posted system notification in cancelNotification.
     */
    private int notificationId;
    private Date receivedDate;
    /**
     * Kept as the same object that was passed in, so later edits to that JSONObject show through
     * getRawData.
     */
    private JSONObject rawData;
    private boolean isRead;
    private boolean isNotificationDismissed;

    // Generic fields
    private String title;
    private String body;
    private String deepLinkUrl;
    private String category;
    private String url;
    private String layout;
    /**
     * Created once and never reassigned here; setParams replaces its contents instead of the
     * reference.
     */
    private Map<String, String> params = new HashMap<>();
    private String messageType;
    /**
     * These three flags are set separately, so a message can have more than one of them true;
     * InboxManager.save checks isPush before isInApp.
     */
    private boolean isInApp;
    private boolean isPush;
    private boolean mIsSilentPush;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setIsNotificationDismissed(boolean isNotificationDismissed) {
        this.isNotificationDismissed = isNotificationDismissed;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * Clears and then copies, so the message keeps its own map and later changes to the argument
     * do not affect it. Example: params {a=1} followed by setParams({b=2}) leaves {b=2}. A null
     * argument throws from putAll after any clearing.
     */
    public void setParams(Map<String, String> params) {
        if(!this.params.isEmpty()) {
            this.params.clear();
        }
        this.params.putAll(params);
    }

    public void setRawData(JSONObject rawData) {
        this.rawData = rawData;
    }

    /**
     * The Date is stored by reference, so changing the caller's Date changes this message's
     * received date.
     */
    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsInApp(boolean inApp) {
        isInApp = inApp;
    }

    public void setIsPush(boolean push) {
        isPush = push;
    }

    public void setIsSilentPush(boolean isSilentPush) {
        mIsSilentPush = isSilentPush;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public Date getReceivedDate() {
        return receivedDate;
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    @Override
    public boolean isNotificationDismissed() {
        return isNotificationDismissed;
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    @Override
    public JSONObject getRawData() {
        return rawData;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getLayout() {
        return layout;
    }

    @Override
    public boolean isInApp() {
        return isInApp;
    }

    @Override
    public boolean isPush() {
        return isPush;
    }

    @Override
    public boolean isSilentPush() {
        return mIsSilentPush;
    }

    @Override
    public void cancelNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // With a null campaignId this cancels a notification posted with only the id and no
            // tag.
            notificationManager.cancel(this.campaignId, this.notificationId);
        }
    }
}
