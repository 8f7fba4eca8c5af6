/*
 * Tests the score storage layer without going through the menus. JsonBinder maps JSON to and from
 * PropertyHolder values, and each property's numeric type code picks the conversion. DateStamp
 * gives the current date. ScoreLoader reads one record per entry from a record store.
 * RankingWriter and ScoreStore order and save the ranking. The phone is started once for the
 * class, since record storage runs inside the emulator with in-memory RMS.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScoresTest {

    /** A holder whose values are kept by index, with the properties a test gives it. */
    static final class Holder extends PropertyHolder {
        /**
         * One slot per property, at the same index as in the array passed to setProperties.
         */
        final Object[] values;

        /**
         * Properties are set first so that values can be sized from them; the binder reads and
         * writes each value by index through the two overrides below.
         */
        Holder(Property[] properties) {
            setProperties(properties);
            values = new Object[properties.length];
        }

        public void setProperty(int index, Object value) {
            values[index] = value;
        }

        public Object getPropertyValue(int index) {
            return values[index];
        }
    }

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static ScoreEntry entry(String name, int score) {
        ScoreEntry e = new ScoreEntry();
        e.setName(name);
        e.setScore(score);
        e.setDate("05/03/2026");
        return e;
    }

    @Test
    public void jsonBinderReadsAndWritesEachPropertyType() {
        // Type codes as the assertions show: 1 int, 0 string, 4 boolean, 2 double, 5 long, 11 int
        // array, 13 string array.
        Holder h = new Holder(new Property[] {
            new Property("i", 1), new Property("s", 0), new Property("b", 4), new Property("d", 2),
            new Property("l", 5), new Property("ia", 11), new Property("sa", 13),
        });
        JsonBinder.populateFromJson(h, new JSONObject("{\"i\":7,\"s\":\"ab\",\"b\":\"true\","
                + "\"d\":\"x\",\"l\":12345678901,\"ia\":[3,4],\"sa\":[\"p\",\"q\"]}"), 0);
        assertEquals(new Integer(7), h.values[0]);
        assertEquals("ab", h.values[1]);
        // The string "true" is read as Boolean.TRUE, yet it is written back as the quoted string
        // "true".
        assertEquals(Boolean.TRUE, h.values[2]);
        assertEquals(new Double(-1), h.values[3]); // unreadable double falls back to -1
        // 12345678901 is beyond int range, so the long type keeps it whole.
        assertEquals(new Long(12345678901L), h.values[4]);
        assertArrayEquals(new int[] {3, 4}, (int[]) h.values[5]);
        assertArrayEquals(new String[] {"p", "q"}, (String[]) h.values[6]);

        // Replacing the -1 fallback with 2.5 shows how a double is written; keys come out in
        // property order.
        h.values[3] = new Double(2.5);
        assertEquals("{\"i\":7,\"s\":\"ab\",\"b\":\"true\",\"d\":2.5,\"l\":12345678901,"
                + "\"ia\":[3,4],\"sa\":[\"p\",\"q\"]}", JsonBinder.toJsonString(h, false));
    }

    @Test
    public void rgbPaintPropertyBecomesItsShapeAndWritesBack() {
        String paint = "{\"rgb\":[1,2,3,4,5,6],\"x\":3,\"y\":2}";
        Holder h = new Holder(new Property[] {new Property("shape", 12)});
        // Type 12 turns an object with rgb, x and y into a PixelImage that is x wide and y high,
        // here 3 by 2 for six pixels.
        JsonBinder.populateFromJson(h, new JSONObject("{\"shape\":" + paint + "}"), 0);
        PixelImage shape = (PixelImage) h.values[0];
        assertEquals(3, shape.getWidth());
        assertEquals(2, shape.getHeight());
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6}, shape.getPixels());

        assertEquals("{\"shape\":" + paint + "}", JsonBinder.toJsonString(h, false));

        RgbPaint p = (RgbPaint) JsonBinder.populateFromJson(new RgbPaint(), new JSONObject(paint), 0);
        assertEquals(paint, JsonBinder.toJsonString(p, false));
        // With true, the output has no outer braces, which is the form written to the records
        // below.
        assertEquals(paint.substring(1, paint.length() - 1), JsonBinder.toJsonString(p, true));
    }

    @Test
    public void imagesAndVectorsOfObjectsWriteAsJsonArrays() {
        // The double 2.0 keeps its decimal point, and type 8 is written as a plain int array.
        String json = "{\"side\":2.0,\"image\":[1,2,3,4]}";
        Holder h = new Holder(new Property[] {new Property("side", 2), new Property("image", 8)});
        JsonBinder.populateFromJson(h, new JSONObject(json), 1);
        assertEquals(json, JsonBinder.toJsonString(h, false));

        Holder inner = new Holder(new Property[] {new Property("i", 1)});
        inner.values[0] = new Integer(7);
        java.util.Vector list = new java.util.Vector();
        list.addElement(inner);
        list.addElement(inner);
        Holder outer = new Holder(new Property[] {new Property("list", 7)});
        outer.values[0] = list;
        // Each Vector element is written as its own object, even when the same holder appears
        // twice.
        assertEquals("{\"list\":[{\"i\":7},{\"i\":7}]}", JsonBinder.toJsonString(outer, false));
    }

    @Test
    public void dateStampGivesYearPaddedMonthAndDayAndMillis() {
        long before = System.currentTimeMillis();
        DateStamp d = new DateStamp();
        long after = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        assertEquals("" + c.get(Calendar.YEAR), d.getYear());
        // Calendar months count from 0, so MONTH 2 gives "03"; both month and day are zero-padded
        // below 10.
        assertEquals((c.get(Calendar.MONTH) < 9 ? "0" : "") + (c.get(Calendar.MONTH) + 1), d.getMonth());
        assertEquals((c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + c.get(Calendar.DAY_OF_MONTH),
                d.getDayOfMonth());
        // toString gives the creation time in milliseconds, which must lie between the two clock
        // reads.
        long millis = Long.parseLong(d.toString());
        assertTrue(before <= millis && millis <= after);
    }

    @Test
    public void loadScoresReadsEveryRecordLeavesBadOnesNullAndRemoveRecordDeletes() throws Exception {
        // The middle record is not valid JSON, so the loader's handling of a bad record is
        // checked.
        RecordStorage.writeAll("score", new String[] {
            JsonBinder.toJsonString(entry("Ana", 50), true),
            "\"name\":\"x\" broken",
            JsonBinder.toJsonString(entry("Bia", 20), true),
        });
        PropertyHolder[] read = ScoreLoader.loadScores("score", 0);
        assertEquals(3, read.length);
        assertEquals("Ana", ((ScoreEntry) read[0]).getName());
        assertEquals(50, ((ScoreEntry) read[0]).getScore());
        assertEquals("05/03/2026", ((ScoreEntry) read[0]).getDate());
        assertNull(read[1]);
        assertEquals("Bia", ((ScoreEntry) read[2]).getName());

        // removeRecord empties the store, and loading then gives an empty array rather than null.
        ScoreLoader.removeRecord("score");
        assertEquals(0, RecordStorage.readAll("score").size());
        assertEquals(0, ScoreLoader.loadScores("score", 0).length);
    }

    @Test
    public void rankingWriterStoresBestFirstWithTheUnnamedEntryAndSaveReplaces() throws Exception {
        RecordStorage.writeAll("score", new String[] {
            JsonBinder.toJsonString(entry("Ana", 90), true), "broken",
            JsonBinder.toJsonString(entry("Bia", 30), true),
        });
        ScoreStore.init();
        ScoreEntry[] old = ScoreStore.load();
        assertEquals(2, old.length); // the record that does not parse is left out
        ScoreEntry[] all = new ScoreEntry[] {old[0], old[1], entry(null, 60)};
        // write sorts the given array in place, best first, and stores it, so the unnamed 60 lands
        // between 90 and 30.
        new RankingWriter().write(all, 2);
        assertEquals(60, all[1].getScore()); // ordered in place
        assertNull(all[1].getName());

        ScoreEntry[] stored = ScoreStore.load();
        assertEquals(3, stored.length);
        assertEquals("Ana", stored[0].getName());
        assertEquals(60, stored[1].getScore());
        assertEquals("", stored[1].getName()); // no name is stored as "", not "null"
        assertEquals(30, stored[2].getScore());
        // load keeps its result as the current scores, and getScores returns that same array.
        assertSame(stored, ScoreStore.getScores());

        // save replaces every record with the given entries and also updates getScores.
        ScoreStore.save(new ScoreEntry[] {entry("Cid", 10)}, "score");
        assertEquals(1, ScoreStore.load().length);
        assertEquals("Cid", ScoreStore.getScores()[0].getName());
    }
}
