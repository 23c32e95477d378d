/*
 * Stores, reads and updates archived messages through Database, split into a push category and an
 * in-app category by a filter string. Whether each kind is archived at all is fixed by the two
 * constructor flags, which save checks. Mark and delete calls pass ids straight to the database
 * after returning early on a null or empty id array.
 */
package com.dorbevex.android.internal.inbox;

import androidx.annotation.NonNull;

import com.followanalytics.FollowAnalytics;
import com.dorbevex.android.internal.storage.Database;

import java.util.List;

public class InboxManager {

    /**
     * Read states passed to Database.markAsRead: -1 for unread, 0 for read.
     */
    public static final int STATE_UNREAD = -1;
    public static final int STATE_READ = 0;

    private final Database database ;

    private final boolean archiveMessagePush;
    private final boolean archiveMessageInApp;

    /**
     * Used as the category key both when saving and when querying, so a message saved under one
     * filter is returned only by the matching getter.
     */
    private static final String FILTER_TYPE_IN_APP = "filter_in_app";
    public static final String FILTER_TYPE_NOTIFICATION = "filter_notification";

    public InboxManager(@NonNull Database database, boolean archiveMessagePush, boolean archiveMessageInApp) {
        this.database = database;
        this.archiveMessagePush = archiveMessagePush;
        this.archiveMessageInApp = archiveMessageInApp;
    }

    public List<FollowAnalytics.Message> getPush() {
        return database.getFollowPushMessages(FILTER_TYPE_NOTIFICATION);
    }

    public List<FollowAnalytics.Message> getInApp() {
        return database.getFollowPushMessages(FILTER_TYPE_IN_APP);
    }

    public FollowMessage get(String messageId) {
        return database.getFollowPushMessage(messageId);
    }

    /**
     * Calling with no arguments or with a null array returns without touching the database.
     */
    public void markAsRead(String... messageIds) {
        if (messageIds == null || messageIds.length == 0) {
            return;
        }
        database.markAsRead(STATE_READ, messageIds);
    }

    public void markAsUnread(String... messageIds) {
        if (messageIds == null || messageIds.length == 0) {
            return;
        }
        database.markAsRead(STATE_UNREAD, messageIds);
    }

    public void delete(String... messageIds) {

        if(messageIds == null || messageIds.length == 0) {
            return;
        }

        database.deleteFollowMessage(messageIds);
    }

    public void save(FollowMessage message) {
        // Push is checked first: a message flagged both push and in-app is saved once, as a
        // notification, when push archiving is on; with push archiving off it falls through to the
        // in-app check. Messages matching neither branch are not saved.
        if(archiveMessagePush && message.isPush()) {
            database.save(message, FILTER_TYPE_NOTIFICATION);
        } else if(archiveMessageInApp && message.isInApp()) {
            database.save(message, FILTER_TYPE_IN_APP);
        }
    }

    public boolean isArchiveMessagePush() {
        return archiveMessagePush;
    }

    public boolean isArchiveMessageInApp() {
        return archiveMessageInApp;
    }
}
