package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * A record store of strings, one per record, kept in the order they were written.
 */
public final class RecordStorage {

    /**
     * The records in record id order. A store that does not exist gives an empty Vector; other
     * failures are printed and give the records read so far.
     */
    public static Vector readAll(String name) {
        Vector records = new Vector();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            for (int id = 1; id < store.getNextRecordID(); id++) {
                try {
                    records.addElement(new String(store.getRecord(id)));
                } catch (InvalidRecordIDException e) {
                    // a deleted record leaves a gap in the ids
                }
            }
        } catch (RecordStoreNotFoundException e) {
            // nothing stored yet
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
        return records;
    }

    /**
     * Replaces the store's records with these, in this order.
     */
    public static void writeAll(String name, String[] records) throws RecordStoreException {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreNotFoundException e) {
            // nothing to replace
        }
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            for (int i = 0; i < records.length; i++) {
                byte[] data = records[i].getBytes();
                store.addRecord(data, 0, data.length);
            }
        } finally {
            close(store);
        }
    }

    /**
     * Throws RecordStoreNotFoundException when there is no such store.
     */
    public static void delete(String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(name);
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }
}
