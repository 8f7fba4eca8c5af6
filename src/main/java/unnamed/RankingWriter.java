package unnamed;

/**
 * Stores a score list best first.
 */
public final class RankingWriter {

    /**
     * Orders entries in place by the int property at index, highest first (equal values keep
     * their order, so a new entry appended at the end goes below older equal ones), then stores
     * them all under "score".
     */
    public final void write(ScoreEntry[] entries, int index) {
        for (int i = 1; i < entries.length; i++) {
            ScoreEntry current = entries[i];
            int value = ((Integer) current.getPropertyValue(index)).intValue();
            int j = i - 1;
            while (j >= 0 && ((Integer) entries[j].getPropertyValue(index)).intValue() < value) {
                entries[j + 1] = entries[j];
                j--;
            }
            entries[j + 1] = current;
        }
        ScoreStore.save(entries, "score");
    }
}
