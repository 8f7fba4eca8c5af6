package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

/**
 * The stored score list: one record per entry, under the key (the record store's name).
 */
public final class ScoreStore {
    private static String key = "score";
    private static ScoreEntry[] scores = new ScoreEntry[0];

    /**
     * Back to the key "score" with no scores loaded.
     */
    public static void init() {
        key = "score";
        scores = new ScoreEntry[0];
    }

    public static void setKey(String name) {
        key = name;
    }

    /**
     * Reads the entries stored under the key and keeps them for getScores. Records that do not
     * parse are left out.
     */
    public static ScoreEntry[] load() {
        PropertyHolder[] loaded = ScoreLoader.loadScores(key, 0);
        Vector kept = new Vector();
        for (int i = 0; i < loaded.length; i++) {
            if (loaded[i] != null) {
                kept.addElement(loaded[i]);
            }
        }
        scores = new ScoreEntry[kept.size()];
        kept.copyInto(scores);
        return scores;
    }

    /**
     * The entries of the last load, an empty array before any.
     */
    public static ScoreEntry[] getScores() {
        return scores;
    }

    /**
     * Stores the loaded entries again under the current key.
     */
    public static void save() {
        save(scores, key);
    }

    /**
     * Replaces the list stored under name with entries, in their order. Failures are printed.
     */
    public static void save(ScoreEntry[] entries, String name) {
        String[] records = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            records[i] = JsonBinder.toJsonString(entries[i], true);
        }
        try {
            RecordStorage.writeAll(name, records);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
