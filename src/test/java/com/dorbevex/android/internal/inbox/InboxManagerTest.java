/*
 * Checks the inbox store and notification cancelling. The InboxManager constructor takes two flags
 * that decide whether push and in-app messages are saved at all. Reads go through the shared
 * Database, so any manager instance sees rows saved by another. Saved messages keep their title
 * and params. Messages can be fetched by id, marked read or unread, and deleted. Cancelling a
 * message's notification removes only the one posted under its campaign id and notification id.
 */
package com.dorbevex.android.internal.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dorbevex.android.internal.storage.Database;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InboxManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Database is built directly on the application, with no SDK initialisation.
     */
    private final Database database = new Database(app);

    /**
     * push selects the message kind. isInApp is always the opposite of isPush, and the date and
     * params are fixed so stored values can be compared.
     */
    static FollowMessage message(String id, boolean push) {
        FollowMessage message = new FollowMessage();
        message.setId(id);
        message.setCampaignId("campaign-" + id);
        message.setTitle("Title " + id);
        message.setParams(Map.of("key", "value"));
        message.setReceivedDate(new Date(1000L));
        message.setIsPush(push);
        message.setIsInApp(!push);
        return message;
    }

    @Test
    public void savesByTheArchiveFlagsAndListsGetsMarksAndDeletes() {
        // From the results, the first flag allows push saves and the second allows in-app saves.
        // pushOnly keeps p1 and drops i1, (false, true) keeps i2, and (false, false) drops p2.
        InboxManager pushOnly = new InboxManager(database, true, false);
        pushOnly.save(message("p1", true));
        pushOnly.save(message("i1", false));
        new InboxManager(database, false, true).save(message("i2", false));
        new InboxManager(database, false, false).save(message("p2", true));

        assertEquals(List.of("p1"), ids(pushOnly.getPush()));
        // i2 was saved by another instance, yet pushOnly lists it, because listing reads the
        // shared database.
        assertEquals(List.of("i2"), ids(pushOnly.getInApp()));
        assertNull(pushOnly.get("p2"));

        FollowMessage saved = pushOnly.get("p1");
        assertEquals("Title p1", saved.getTitle());
        assertEquals(Map.of("key", "value"), saved.getParams());
        assertFalse(saved.isRead());
        // markAsRead takes several ids at once. markAsUnread only touches p1, so i2 must stay
        // read.
        pushOnly.markAsRead("p1", "i2");
        assertTrue(pushOnly.get("p1").isRead());
        pushOnly.markAsUnread("p1");
        assertFalse(pushOnly.get("p1").isRead());
        assertTrue(pushOnly.get("i2").isRead());

        pushOnly.delete("p1");
        assertTrue(pushOnly.getPush().isEmpty());
    }

    @Test
    public void cancelNotificationRemovesTheMessagesNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FollowMessage message = message("p1", true);
        message.setNotificationId(7);
        Notification notification = new Notification.Builder(app, "channel").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Both notifications share id 7 but have different tags. Cancelling must use the campaign
        // id as the tag together with the id, and leave the "other" notification posted.
        manager.notify("campaign-p1", 7, notification);
        manager.notify("other", 7, notification);

        message.cancelNotification(app);
        assertNull(shadowOf(manager).getNotification("campaign-p1", 7));
        assertEquals(1, shadowOf(manager).size());
    }

    /**
     * The inbox lists are typed with the public Message interface, so ids are read through it.
     */
    private static List<String> ids(List<com.followanalytics.FollowAnalytics.Message> messages) {
        return messages.stream().map(com.followanalytics.FollowAnalytics.Message::getId).collect(java.util.stream.Collectors.toList());
    }
}
