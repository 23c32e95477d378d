package com.appdynamics.eumagent.runtime.private_;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Persists Beacons in an SQLite table.
 */
public final class BeaconStore {

    /**
     * The SQLite database connection.
     */
    final SQLiteDatabase database;

    /**
     * Maximum number of Beacons to persist.
     */
    private final int keepCount;

    /**
     * The table for persisted beacons
     */
    private final String table;

    /**
     * A factory for Beacon instances.
     */
    private final BeaconFactory factory;

    /**
     * Constructor.
     *
     * @param db
     *            The BeaconDatabase for persistent storage.
     * @param table
     *            The db table to use when reading/writing records.
     * @param factory
     *            Used to create Beacon instances.
     * @param keepCount
     *            Maximum number of Beacons to persist.
     */
    public BeaconStore(BeaconDatabase db, String table, BeaconFactory factory,
            int keepCount) {
        this.factory = factory;
        // The writable connection is opened once, here; all inserts, reads and deletes reuse it.
        this.database = db.getWritableDatabase();
        this.keepCount = keepCount;
        this.table = table;
    }

    /**
     * Writes multiple Beacons to persistent storage.
     *
     * @param beacons
     *            One or more Beacons to write.
     * @throws IOException
     *             If an error occurs.
     */
    public final void write(ArrayList<BeaconRecord> beacons) throws IOException {
        // An empty batch returns before any database work is done.
        if (beacons.isEmpty()) {
            return;
        }

        // Whether any record was written.
        boolean wroteRecord = false;

        for (BeaconRecord beaconRecord : beacons) {
            if (BeaconDatabase.insert(database, table, beaconRecord)) {
                wroteRecord = true;
            }
        }

        // Trimming runs only if at least one insert succeeded, so a batch that wrote nothing
        // leaves the table unchanged.
        if (wroteRecord) {
            // Bring total beacons down to keepCount or fewer.
            // In SQLite, LIMIT -1 means no limit, so the subquery selects every row after the
            // newest keepCount by timestamp. For example, keepCount 100 with 130 rows deletes the
            // 30 oldest.
            SQLiteStatement stmt = database
                    .compileStatement("DELETE FROM " + table
                            + " WHERE ROWID IN (SELECT ROWID FROM " + table
                            + " ORDER BY timestamp DESC"
                            + " LIMIT -1 OFFSET " + keepCount + ")");
            int deleted;
            try {
                deleted = stmt.executeUpdateDelete();
            } finally {
                stmt.close();
            }
            ADLog.log(1,
                    "Dropped %d old beacons from db.", deleted);
        }
    }

    /**
     * Reads Beacons from persistent storage.
     *
     * @param maxCount
     *            Maximum number of Beacons to read.
     * @return A list of stored Beacons, possibly empty.
     */
    public final ArrayList<BeaconRecord> read(int maxCount) {
        try {
            return BeaconDatabase.read(database, table,
                    maxCount, factory);
        } catch (IllegalStateException e) {
            ADLog.logAgentError("Failed to read persisted beacons", e);
            // A failed read empties the whole table and returns an empty list, so later reads
            // start from no stored beacons.
            clear();
            return new ArrayList<>();
        }
    }
    /**
     * Deletes all rows of the beacon table.
     */
    public final void clear() {
        // A null where clause and null arguments delete every row in the table.
        database.delete(table, null, null);

    }
}
