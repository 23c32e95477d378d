/*
 * Keeps agent state behind a single untyped field whose meaning is fixed by the constructor used,
 * and each method casts that field to the type it expects, so a method called on an instance built
 * another way fails with ClassCastException. The no-argument form caches parsed ELF files by path
 * and uses them to attach symbols to native stack frames, closing them through closeElfFiles. The
 * directory form reads and writes the agent configuration file, falling back to built-in defaults.
 * The channel-provider form asks the collector which screenshot tiles it still needs and then
 * uploads them as multipart data, and the preferences form stores longs and strings.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.Context;
import android.content.SharedPreferences;

import com.appdynamics.eumagent.runtime.CollectorChannel;
import com.appdynamics.eumagent.runtime.crashes.ProcMapInfo;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AgentStateStore implements AgentStore {
    // Depending on the constructor: a map of parsed ELF files, the config directory,
    // a channel provider or the shared preferences.
    private Object store;

    public AgentStateStore() {
        // Starts with an empty path-to-ElfFile map; only an instance made here may use getElfFile,
        // symbolicate and closeElfFiles.
        this.store = new HashMap();
    }

    /**
     * Returns the cached ElfFile for the frame's file, or resolves, parses and caches it, and
     * returns null when the file cannot be resolved or parsed. The tri-state fileInfo.resolved
     * records the decision across calls: null means not yet tried, TRUE means fileInfo.path is
     * known to be the right file, FALSE means skip it. A parse failure is only logged and nothing
     * is cached, so the next call for that file parses it again.
     */
    private ElfFile getElfFile(ProcMapInfo.FileInfo fileInfo) {
        ElfFile elfFile = (ElfFile) ((Map) this.store).get(fileInfo.path);

        if (elfFile == null) {
            File elfPath = null;
            // A zero inode, or a file flagged unresolvable before any decision was made, is marked
            // FALSE at once without touching the file system.
            if (BigInteger.ZERO.equals(fileInfo.inode) || (fileInfo.resolved == null && fileInfo.unresolvable)) {
                fileInfo.resolved = Boolean.FALSE;
            } else {
                if (fileInfo.resolved != null) {
                    elfPath = fileInfo.resolved ? new File(fileInfo.path) : null;
                } else {
                    // Cut off trailing space-separated parts until a readable file with matching stats is found
                    String path = fileInfo.path;
                    // Example: for "/system/lib/libfoo.so (deleted)" the full string is tried
                    // first; if it is not a readable file with matching stats, the text after the
                    // last space is cut, giving "/system/lib/libfoo.so", and trying stops once no
                    // space is left.
                    while (path.length() > 0) {
                        ADLog.log(1, "Looking for: %s", path);
                        File file = new File(path);

                        String format;
                        if (!file.isFile()) {
                            format = "Does not exist: %s";
                        } else if (!file.canRead()) {
                            format = "Is not readable: %s";
                        } else if (fileInfo.matchesFileStats(path)) {
                            // The matched prefix replaces fileInfo.path, so the cache entry and
                            // any later lookup through this FileInfo use the trimmed path.
                            fileInfo.path = path;
                            fileInfo.resolved = Boolean.TRUE;
                            elfPath = file;
                            break;
                        } else {
                            format = "Mismatched file stats: %s";
                        }
                        ADLog.log(1, format, path);
                        int lastSpace = path.lastIndexOf(" ");
                        if (lastSpace == -1) {
                            break;
                        }

                        path = path.substring(0, lastSpace);
                    }

                    if (elfPath == null) {
                        ADLog.log(1, "Giving up on: %s", fileInfo.path);
                        fileInfo.resolved = Boolean.FALSE;
                    }
                }

                if (elfPath != null) {
                    try {
                        elfFile = new ElfFile(elfPath);
                        ((Map) this.store).put(fileInfo.path, elfFile);
                    } catch (ElfFormatException e) {
                        ADLog.log(1, "File [%s] not and ELF file: %s", fileInfo.path, e);
                    } catch (Throwable e) {
                        ADLog.log(1, "ELF File [%s] had parsing error: %s", fileInfo.path, e);
                    }
                }
            }
        }

        return elfFile;
    }

    /**
     * Overwrites the file adeum-config in the store directory; an IOException is logged rather
     * than thrown, so callers cannot tell whether the write succeeded.
     */
    final void writeConfig(AgentConfig agentConfig) {
        File file = new File((File) this.store, "adeum-config");
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            agentConfig.write(new BeaconWriter(fileWriter));
        } catch (IOException e) {
            ADLog.logAgentError("Failed to write config file", e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    ADLog.logAgentError("Failed to close config file writer", e);
                }
            }
        }

    }

    /**
     * Posts {"tiles":[...]} with the given ids and returns the set the collector reports back;
     * returns null on a non-200 response or any IOException, which differs from the empty set
     * returned for an empty response body.
     */
    final Set checkNeededTiles(ArrayList tileIds) {
        try {
            CollectorChannel channel = ((ChannelProvider) this.store).openChannel();
            channel.addRequestProperty("Content-Type", "application/json");
            channel.addRequestProperty("accept", "application/json");
            OutputStream outputStream = channel.getOutputStream();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BeaconWriter beaconWriter = new BeaconWriter(outputStreamWriter);
            beaconWriter.beginObject();
            beaconWriter.name("tiles");
            beaconWriter.beginArray();
            Iterator iterator = tileIds.iterator();

            while (iterator.hasNext()) {
                beaconWriter.value((String) iterator.next());
            }

            beaconWriter.endArray();
            beaconWriter.endObject();
            outputStreamWriter.flush();
            // Closing the request body before getInputStream ends the upload so the response can
            // be read.
            outputStream.close();
            InputStream inputStream = channel.getInputStream();

            try {
                int responseCode = channel.getResponseCode();
                if (responseCode != 200) {
                    ADLog.logAppError("Check tile request returned response code: " + responseCode);
                    return null;
                }

                return parseNeededTiles(inputStream);
            } catch (IOException e) {
                ADLog.logAgentError("Failed to check needed tiles", e);
            } finally {
                if (inputStream != null) {
                    // If this close throws, the exception replaces any pending return value and
                    // reaches the outer catch, which returns null.
                    inputStream.close();
                }

            }

            return null;
        } catch (IOException e) {
            ADLog.logAgentError("Failed to check needed tiles", e);
            return null;
        }
    }

    /**
     * Closes the input of every cached ELF file, ignoring any error; the entries stay in the map.
     */
    public final void closeElfFiles() {
        Iterator iterator = ((Map) this.store).entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ElfFile elfFile = (ElfFile) entry.getValue();

            try {
                elfFile.input.close();
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Returns the config parsed from adeum-config, or a fresh default config when the file is
     * missing or reading it throws an IOException; other exceptions from parsing are not caught
     * here.
     */
    final AgentConfig readConfig() {
        File file = new File((File) this.store, "adeum-config");
        FileReader fileReader = null;

        try {
            fileReader = new FileReader(file);
            return AgentConfig.read(new JsonReader(fileReader));
        } catch (IOException e) {
            ADLog.logVerbose("Failed to read config file");
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    ADLog.logAgentError("Failed to close config file reader", e);
                }
            }

        }

        // Defaults: screenshots off, storage, battery and memory metrics on, their alerts off,
        // metrics every 2 minutes, 90 percent thresholds and a 3000 ms ANR threshold.
        AgentConfig agentConfig = new AgentConfig();
        agentConfig.screenshotsEnabled = false;
        agentConfig.autoScreenshotsEnabled = false;
        agentConfig.cellularScreenshotsEnabled = false;
        agentConfig.storageMetricsEnabled = true;
        agentConfig.batteryMetricsEnabled = true;
        agentConfig.memoryMetricsEnabled = true;
        agentConfig.timestamp = 0L;
        agentConfig.anrThresholdMillis = 3000L;
        agentConfig.storageAlertsEnabled = false;
        agentConfig.memoryAlertsEnabled = false;
        agentConfig.batteryAlertsEnabled = false;
        agentConfig.metricsIntervalMinutes = 2;
        agentConfig.memoryThresholdPercent = 90;
        agentConfig.storageThresholdPercent = 90;
        agentConfig.batteryThresholdPercent = 90;
        return agentConfig;
    }

    /**
     * Sets the symbol of each frame that has a mapped region with file info and counts the frames
     * that got one; ELF files come from the cache, so a library hit by several frames is parsed
     * once.
     */
    public final void symbolicate(NativeStack nativeStack) {
        int symbolicated = 0;
        NativeFrame[] frames = nativeStack.frames;
        for (int frame = 0; frame < frames.length; ++frame) {
            try {
                NativeFrame nativeFrame = frames[frame];
                ProcMapInfo.MapRegion mapRegion = nativeFrame.mapRegion;
                if (mapRegion != null) {
                    ProcMapInfo.FileInfo fileInfo = mapRegion.fileInfo;
                    if (fileInfo != null) {
                        ElfFile elfFile = this.getElfFile(fileInfo);
                        // With no ELF file the symbol is reset to null rather than left as it was.
                        nativeFrame.symbol = elfFile != null ? elfFile.findSymbol(nativeFrame) : null;
                        if (nativeFrame.symbol != null) {
                            if (ADLog.isVerboseLoggingEnabled()) {
                                ADLog.log(1, "Found symbol for frame: %s", nativeFrame.symbol.name + "+" + nativeFrame.symbol.offset);
                            }
                            ++symbolicated;
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure on one frame is logged and the loop goes on with the next frame.
                ADLog.log(2, "Unable to symbolicate stack frame: %s", e.toString());
            }
        }

        ADLog.log(2, "Native Stack frames symbolicated: %d", symbolicated);
    }

    /**
     * Writes one multipart part per id, with boundary screenshotTile, each named file and carrying
     * the tile as <id>.jpg; a tile's stream is copied in 1024-byte chunks and then closed,
     * otherwise its bytes are written. Each id must be present in screenshotSet, since the tile's
     * fields are read without a null check. Only IOException is caught, so the RuntimeException
     * for a tile with neither stream nor bytes reaches the caller.
     */
    final void uploadTiles(ScreenshotSet screenshotSet, List tileIds) {
        try {
            CollectorChannel channel = ((ChannelProvider) this.store).openChannel();
            channel.addRequestProperty("Content-Type", "multipart/form-data; boundary=screenshotTile");
            OutputStream outputStream = channel.getOutputStream();
            Iterator iterator = tileIds.iterator();

            while (iterator.hasNext()) {
                String tileId = (String) iterator.next();
                ScreenshotTile screenshotTile = screenshotSet.getTile(tileId);
                // Each part begins with CRLF, two dashes and the boundary, and the body ends with
                // the boundary followed by two more dashes.
                outputStream.write("\r\n--screenshotTile\r\n".getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + screenshotTile.id + ".jpg" + "\"" + "\r\n").getBytes());
                outputStream.write("Content-Type: image/jpeg\r\n\r\n".getBytes());
                InputStream inputStream = screenshotTile.stream;
                if (inputStream != null) {
                    try {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    } finally {
                        inputStream.close();
                    }
                } else {
                    byte[] bytes = screenshotTile.bytes;
                    if (bytes == null) {
                        throw new RuntimeException("No InputStream or Bitmap to write!");
                    }

                    outputStream.write(bytes);
                }
            }

            outputStream.write("\r\n--screenshotTile--\r\n".getBytes());
            outputStream.flush();
            outputStream.close();

            try {
                int responseCode = channel.getResponseCode();
                // A non-200 code is only logged; nothing is reported back to the caller.
                if (responseCode != 200) {
                    ADLog.logAppError("Upload tiles request returned response code: " + responseCode);
                }
            } catch (IOException e) {
                ADLog.logAgentError("Failed to upload tiles", e);
            }
        } catch (IOException e) {
            ADLog.logAgentError("Failed to upload tiles", e);
        }

    }

    /**
     * Reads the ids under "tiles" from a JSON object response, skipping other keys; duplicate ids
     * collapse in the set.
     */
    private static Set parseNeededTiles(InputStream inputStream) throws IOException {
        HashSet hashSet = new HashSet();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        // Marks before reading one byte so reset can put it back; an empty body then yields an
        // immutable empty set instead of a JSON parse error.
        bufferedInputStream.mark(1);
        boolean hasData;
        if (bufferedInputStream.read(new byte[1]) != -1) {
            bufferedInputStream.reset();
            hasData = true;
        } else {
            hasData = false;
        }

        if (!hasData) {
            return Collections.emptySet();
        } else {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(bufferedInputStream));
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                if ("tiles".equals(jsonReader.nextName())) {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        hashSet.add(jsonReader.nextString());
                    }

                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            return hashSet;
        }
    }

    /**
     * The default comes first and the key second, the reverse of the SharedPreferences call it
     * forwards to.
     */
    @Override
    public final long getLong(long defaultValue, String key) {
        return ((SharedPreferences) this.store).getLong(key, defaultValue);
    }

    /**
     * commit writes synchronously, and its boolean result is not used.
     */
    @Override
    public final void putLong(long value, String key) {
        ((SharedPreferences) this.store).edit().putLong(key, value).commit();
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return ((SharedPreferences) this.store).getString(key, defaultValue);
    }

    @Override
    public final void putString(String key, String value) {
        ((SharedPreferences) this.store).edit().putString(key, value).commit();
    }

    /**
     * Creates the directory, including parents, when it is missing; the result of mkdirs is not
     * checked.
     */
    public AgentStateStore(File file) {
        this.store = file;
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public AgentStateStore(ChannelProvider channelProvider) {
        this.store = channelProvider;
    }

    public AgentStateStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        } else {
            // Mode 0 is MODE_PRIVATE, so the preferences file is accessible only to this app.
            this.store = context.getApplicationContext().getSharedPreferences("com.appdynamics.eumagent.runtime.agentState", 0);
        }
    }
}
