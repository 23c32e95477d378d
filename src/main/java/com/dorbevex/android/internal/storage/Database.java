/*
 * Keeps the SDK's data in one SQLite database with three tables: inbox messages, campaigns and
 * logs waiting for upload. Each message is stored whole as JSON, with filter, read, dismissed and
 * received-date columns beside it; the read and dismissed columns are laid over the JSON on every
 * read, so they are what counts. Campaigns are replaced as a whole list and read back through
 * Campaign.fromJson. Logs get increasing row ids, so the uploader reads them in order and deletes
 * exactly those it sent. Rows whose JSON cannot be parsed are logged and skipped on every read.
 */
package com.dorbevex.android.internal.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.internal.inbox.FollowMessage;
import com.dorbevex.android.internal.inbox.InboxManager;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.utils.Ln;
import com.followanalytics.FollowAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's database: inbox messages (each kept whole as JSON beside its filter, read and
 * dismissed states), the campaigns and the logs waiting for upload, as JSON.
 */
public class Database extends SQLiteOpenHelper {

    private static final Ln logger = new Ln(Database.class);

    private static final String NAME = "dorbevex.db";
    /**
     * onUpgrade does nothing, so raising this version without adding upgrade steps leaves the
     * existing tables as they are.
     */
    private static final int VERSION = 1;

    private static final String TABLE_MESSAGES = "messages";
    private static final String TABLE_CAMPAIGNS = "campaigns";
    private static final String TABLE_LOGS = "logs";

    public Database(@NonNull Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_read and is_dismissed hold 0 or 1; received holds epoch milliseconds and may be null.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (id TEXT PRIMARY KEY, filter TEXT NOT NULL,"
                + " is_read INTEGER NOT NULL, is_dismissed INTEGER NOT NULL, received INTEGER, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_CAMPAIGNS + " (id TEXT PRIMARY KEY, data TEXT NOT NULL)");
        // AUTOINCREMENT never reuses the ids of deleted rows, so a newer log always has a larger
        // id, which the ordering in getLogs relies on.
        db.execSQL("CREATE TABLE " + TABLE_LOGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(@NonNull FollowMessage message, @NonNull String filter) {
        ContentValues values = new ContentValues();
        values.put("id", message.getId());
        values.put("filter", filter);
        values.put("is_read", message.isRead() ? 1 : 0);
        values.put("is_dismissed", message.isNotificationDismissed() ? 1 : 0);
        values.put("received", message.getReceivedDate() == null ? null : message.getReceivedDate().getTime());
        values.put("data", toJson(message).toString());
        // CONFLICT_REPLACE overwrites a stored message with the same id, its read and dismissed
        // states included, with the values of this object.
        getWritableDatabase().insertWithOnConflict(TABLE_MESSAGES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<FollowAnalytics.Message> getFollowPushMessages(@NonNull String filter) {
        // Copies into a list of the public Message type; the order stays newest first.
        return new ArrayList<FollowAnalytics.Message>(queryMessages("filter = ?", filter));
    }

    @Nullable
    public FollowMessage getFollowPushMessage(String messageId) {
        // id is the primary key, so at most one row matches.
        List<FollowMessage> messages = queryMessages("id = ?", messageId);
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * state is InboxManager.STATE_READ or STATE_UNREAD.
     */
    public void markAsRead(int state, String... messageIds) {
        ContentValues values = new ContentValues();
        // Any state other than STATE_READ is stored as unread.
        values.put("is_read", state == InboxManager.STATE_READ ? 1 : 0);
        updateMessages(values, messageIds);
    }

    public void markAsDismissed(String... messageIds) {
        ContentValues values = new ContentValues();
        values.put("is_dismissed", 1);
        updateMessages(values, messageIds);
    }

    public void deleteFollowMessage(String... messageIds) {
        SQLiteDatabase db = getWritableDatabase();
        // One statement per id; an unknown id deletes nothing.
        for (String messageId : messageIds) {
            db.delete(TABLE_MESSAGES, "id = ?", new String[]{messageId});
        }
    }

    private void updateMessages(ContentValues values, String... messageIds) {
        SQLiteDatabase db = getWritableDatabase();
        for (String messageId : messageIds) {
            db.update(TABLE_MESSAGES, values, "id = ?", new String[]{messageId});
        }
    }

    /**
     * Replaces the saved campaigns with this list.
     */
    public void saveCampaigns(@NonNull List<Campaign> campaigns) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts run in one transaction: if anything throws, endTransaction
        // without setTransactionSuccessful rolls back and the old campaigns remain.
        db.beginTransaction();
        try {
            db.delete(TABLE_CAMPAIGNS, null, null);
            for (Campaign campaign : campaigns) {
                ContentValues values = new ContentValues();
                values.put("id", campaign.getIdentifier());
                values.put("data", campaign.toJson().toString());
                // When two campaigns in the list share an id, the later one replaces the earlier.
                db.insertWithOnConflict(TABLE_CAMPAIGNS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Nullable
    public Campaign getCampaign(String campaignId) {
        List<Campaign> campaigns = queryCampaigns("id = ?", campaignId);
        return campaigns.isEmpty() ? null : campaigns.get(0);
    }

    public List<Campaign> getCampaigns() {
        // A null selection returns every row.
        return queryCampaigns(null);
    }

    private List<Campaign> queryCampaigns(String selection, String... selectionArgs) {
        List<Campaign> campaigns = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_CAMPAIGNS, new String[]{"data"},
                selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                try {
                    // An unparsable row is logged and skipped, so the list can be shorter than the
                    // table.
                    campaigns.add(Campaign.fromJson(new JSONObject(cursor.getString(0))));
                } catch (JSONException e) {
                    logger.e("Unreadable campaign", e);
                }
            }
        }
        return campaigns;
    }

    /**
     * The trigger event ("EnterArea" or "ExitArea") of the saved campaign that watches the area,
     * else null.
     */
    @Nullable
    public String getTriggerEventName(String areaId) {
        // Returns the first saved campaign found that monitors the area; the query gives no order,
        // so with several matches which one answers is not fixed.
        for (Campaign campaign : getCampaigns()) {
            if (campaign.monitorsArea(areaId)) {
                return campaign.getTriggerEvent();
            }
        }
        return null;
    }

    public void saveLog(@NonNull JSONObject log) {
        ContentValues values = new ContentValues();
        values.put("data", log.toString());
        getWritableDatabase().insert(TABLE_LOGS, null, values);
    }

    /**
     * The stored logs, oldest first, by their row id.
     */
    public Map<Long, JSONObject> getLogs() {
        Map<Long, JSONObject> logs = new LinkedHashMap<>();
        // Ordered by id into a LinkedHashMap, so iteration and the JSON array built from its
        // values run oldest first.
        try (Cursor cursor = getReadableDatabase().query(TABLE_LOGS, new String[]{"id", "data"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                try {
                    // An unparsable log is not in the map, so deleteLogs after an upload leaves
                    // its row in the table.
                    logs.put(cursor.getLong(0), new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    logger.e("Unreadable log", e);
                }
            }
        }
        return logs;
    }

    public void deleteLogs(@NonNull Collection<Long> logIds) {
        SQLiteDatabase db = getWritableDatabase();
        for (Long logId : logIds) {
            // The id is passed as a string and compared with the integer column.
            db.delete(TABLE_LOGS, "id = ?", new String[]{String.valueOf(logId)});
        }
    }

    private List<FollowMessage> queryMessages(String selection, String... selectionArgs) {
        List<FollowMessage> messages = new ArrayList<>();
        // Newest first by received date; SQLite sorts null as the smallest value, so messages
        // without a date come last.
        try (Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES, new String[]{"is_read", "is_dismissed", "data"},
                selection, selectionArgs, null, null, "received DESC")) {
            while (cursor.moveToNext()) {
                try {
                    FollowMessage message = fromJson(new JSONObject(cursor.getString(2)));
                    // The columns override the flags in the JSON, since markAsRead and
                    // markAsDismissed change only the columns.
                    message.setIsRead(cursor.getInt(0) == 1);
                    message.setIsNotificationDismissed(cursor.getInt(1) == 1);
                    messages.add(message);
                } catch (JSONException e) {
                    logger.e("Unreadable message", e);
                }
            }
        }
        return messages;
    }

    private static JSONObject toJson(FollowMessage message) {
        // A JSONException becomes an unchecked IllegalArgumentException, so save declares no
        // checked exception.
        try {
            return new JSONObject()
                    .put("id", message.getId())
                    .put("campaignId", message.getCampaignId())
                    .put("notificationId", message.getNotificationId())
                    .put("receivedDate", message.getReceivedDate() == null ? null : message.getReceivedDate().getTime())
                    .put("rawData", message.getRawData())
                    .put("title", message.getTitle())
                    .put("body", message.getBody())
                    .put("deepLinkUrl", message.getDeepLinkUrl())
                    .put("category", message.getCategory())
                    .put("url", message.getUrl())
                    .put("layout", message.getLayout())
                    .put("params", new JSONObject(message.getParams()))
                    .put("messageType", message.getMessageType())
                    .put("isInApp", message.isInApp())
                    .put("isPush", message.isPush())
                    .put("isSilentPush", message.isSilentPush());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static FollowMessage fromJson(JSONObject json) {
        FollowMessage message = new FollowMessage();
        // A null default keeps missing keys null instead of the empty string that optString
        // returns by default.
        message.setId(json.optString("id", null));
        message.setCampaignId(json.optString("campaignId", null));
        message.setNotificationId(json.optInt("notificationId"));
        // put with a null value removes the key in toJson, so a message saved without a date has
        // no key here and its date stays unset instead of becoming epoch 0.
        if (json.has("receivedDate")) {
            message.setReceivedDate(new Date(json.optLong("receivedDate")));
        }
        message.setRawData(json.optJSONObject("rawData"));
        message.setTitle(json.optString("title", null));
        message.setBody(json.optString("body", null));
        message.setDeepLinkUrl(json.optString("deepLinkUrl", null));
        message.setCategory(json.optString("category", null));
        message.setUrl(json.optString("url", null));
        message.setLayout(json.optString("layout", null));
        Map<String, String> params = new HashMap<>();
        JSONObject paramsJson = json.optJSONObject("params");
        if (paramsJson != null) {
            for (Iterator<String> keys = paramsJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every param value is read back as a string.
                params.put(key, paramsJson.optString(key));
            }
        }
        message.setParams(params);
        message.setMessageType(json.optString("messageType", null));
        message.setIsInApp(json.optBoolean("isInApp"));
        message.setIsPush(json.optBoolean("isPush"));
        message.setIsSilentPush(json.optBoolean("isSilentPush"));
        return message;
    }
}
