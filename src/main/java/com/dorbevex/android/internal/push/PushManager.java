/*
 * Posts system notifications for push messages and handles the broadcasts they send back. Each
 * posted notification carries two broadcast PendingIntents to FaSdkReceiver, one with
 * ACTION_NOTIFICATION for a tap and one with ACTION_DISMISS_NOTIFICATION for a dismissal, both
 * holding the message id under EXTRA_MESSAGE_ID, the key that processNotificationContentAction and
 * markAsDismissed read back. Local notifications arrive as intents with the extras below, are
 * stored as push messages and posted. displayUnReadNotifications posts again the stored ones still
 * neither read nor dismissed.
 */
package com.dorbevex.android.internal.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.inbox.FollowMessage;
import com.dorbevex.android.internal.inbox.InboxManager;
import com.dorbevex.android.internal.listener.FaSdkReceiver;
import com.dorbevex.android.internal.logger.LogManager;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.internal.utils.Ln;
import com.followanalytics.FollowAnalytics;

import java.util.Date;

/**
 * Posts the notifications of push messages and handles what happens to them: a tap opens the
 * message, a dismissal is remembered. Each notification's intents go to FaSdkReceiver with the
 * message's id.
 */
public class PushManager {

    private static final Ln logger = new Ln(PushManager.class);

    /**
     * The message id travels in every notification's PendingIntent; the other keys describe a
     * local notification for processLocalNotification.
     */
    public static final String EXTRA_MESSAGE_ID = "com.dorbevex.internal.MESSAGE_ID";
    public static final String EXTRA_CAMPAIGN_ID = "com.dorbevex.internal.CAMPAIGN_ID";
    public static final String EXTRA_NOTIFICATION_ID = "com.dorbevex.internal.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "com.dorbevex.internal.TITLE";
    public static final String EXTRA_BODY = "com.dorbevex.internal.BODY";
    public static final String EXTRA_DEEP_LINK = "com.dorbevex.internal.DEEP_LINK";

    /**
     * Used from Android O on; post creates the channel on every call, and creating one with an
     * existing id does not add a second channel.
     */
    static final String CHANNEL_ID = "dorbevex_notifications";

    private final Context mContext;
    private final Database mDatabase;
    private final LogManager mLogManager;

    public PushManager(@NonNull Context context, @NonNull Database database, @NonNull LogManager logManager) {
        mContext = context;
        mDatabase = database;
        mLogManager = logManager;
    }

    /**
     * A tapped notification: its message is marked read and the opening logged, then its deep
     * link or URL opens, else the app's launch activity.
     */
    public void processNotificationContentAction(@NonNull Intent intent) {
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        FollowMessage message = mDatabase.getFollowPushMessage(messageId);
        // No stored message has this id, so the tap neither marks anything nor opens anything.
        if (message == null) {
            logger.e("No message " + messageId);
            return;
        }
        // Marked read before the link opens, so a later displayUnReadNotifications skips this
        // message.
        mDatabase.markAsRead(InboxManager.STATE_READ, messageId);
        mLogManager.logNotificationOpened(message.getCampaignId());

        // The deep link wins over the URL, and empty counts the same as null. Example: deep link
        // "" with a URL set opens the URL; both empty opens the launch activity.
        String link = !TextUtils.isEmpty(message.getDeepLinkUrl()) ? message.getDeepLinkUrl() : message.getUrl();
        Intent open = TextUtils.isEmpty(link)
                ? mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // getLaunchIntentForPackage returns null when the app has no launch activity, and then
        // nothing starts. NEW_TASK is added because mContext need not be an activity.
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(open);
        }
    }

    /**
     * A local notification: the push message that the intent describes is stored and posted.
     */
    public void processLocalNotification(@NonNull Intent intent) {
        FollowMessage message = new FollowMessage();
        message.setId(intent.getStringExtra(EXTRA_MESSAGE_ID));
        message.setCampaignId(intent.getStringExtra(EXTRA_CAMPAIGN_ID));
        // A missing notification id extra gives 0.
        message.setNotificationId(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        message.setTitle(intent.getStringExtra(EXTRA_TITLE));
        message.setBody(intent.getStringExtra(EXTRA_BODY));
        message.setDeepLinkUrl(intent.getStringExtra(EXTRA_DEEP_LINK));
        message.setReceivedDate(new Date());
        message.setIsPush(true);
        message.setMessageType(FollowMessage.LAYOUT_NOTIFICATION);
        // An id is required: the notification's intents carry it and receiverIntent hashes it, so
        // without one nothing is saved or posted.
        if (message.getId() == null) {
            logger.e("Local notification without a message id");
            return;
        }
        // Saved under the notification filter, which is the filter displayUnReadNotifications
        // queries.
        mDatabase.save(message, InboxManager.FILTER_TYPE_NOTIFICATION);
        post(message);
    }

    public void markAsDismissed(@NonNull Intent intent) {
        mDatabase.markAsDismissed(intent.getStringExtra(EXTRA_MESSAGE_ID));
    }

    /**
     * Posts again the notifications of the stored push messages that are neither read nor
     * dismissed.
     */
    public void displayUnReadNotifications() {
        // Database returns these newest first by received date, so they are posted in that order.
        for (FollowAnalytics.Message message : mDatabase.getFollowPushMessages(InboxManager.FILTER_TYPE_NOTIFICATION)) {
            if (!message.isRead() && !message.isNotificationDismissed()) {
                post(message);
            }
        }
    }

    private void post(FollowAnalytics.Message message) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from Android O; earlier versions build without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        Notification notification = builder
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setAutoCancel(true)
                .setContentIntent(receiverIntent(FaSdkReceiver.ACTION_NOTIFICATION, message.getId()))
                .setDeleteIntent(receiverIntent(FaSdkReceiver.ACTION_DISMISS_NOTIFICATION, message.getId()))
                .build();
        // Tag and id together identify the notification, so posting the same message again
        // replaces the shown one instead of adding another.
        manager.notify(message.getCampaignId(), message.getNotificationId(), notification);
    }

    private PendingIntent receiverIntent(String action, String messageId) {
        Intent intent = FaSdkReceiver.getBroadCastIntent(mContext, action).putExtra(EXTRA_MESSAGE_ID, messageId);
        // The id's hash is the request code, so each message gets its own PendingIntent; the tap
        // and dismiss intents of one message share that code but differ by action, so they stay
        // distinct. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        return PendingIntent.getBroadcast(mContext, messageId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
