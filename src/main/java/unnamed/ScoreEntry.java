/*
 * Holds one stored score (name, date, score) as a PropertyHolder, so JsonBinder can read and write
 * it by property index. The Property array set in the constructor gives each index its name and
 * type code, and setProperty and getPropertyValue map the same indexes onto the fields. ScoreStore
 * writes each entry as one JSON record, and RankingWriter sorts entries by the score index.
 */
package unnamed;

public final class ScoreEntry extends PropertyHolder {
    /**
     * These indexes follow the order of the Property array in the constructor. RankingWriter
     * orders by PROPERTY_SCORE.
     */
    private static final byte PROPERTY_NAME = 0x0;
    private static final byte PROPERTY_DATE = 0x1;
    static final byte PROPERTY_SCORE = 0x2;
    private String name;
    private String date;
    private int score;

    public ScoreEntry() {
        // Name and date use type code 0 and score uses code 1; each code must match the cast in
        // setProperty: String for name and date, Integer for score.
        setProperties(new Property[] {
            new Property("name", 0),
            new Property("date", 0),
            new Property("score", 1),
        });
    }

    public final void setProperty(int index, Object value) {
        if (index == PROPERTY_NAME) {
            name = (String) value;
        } else if (index == PROPERTY_DATE) {
            date = (String) value;
        } else if (index == PROPERTY_SCORE) {
            // A value that is not an Integer throws ClassCastException, and null throws
            // NullPointerException.
            score = ((Integer) value).intValue();
        }
    }

    /**
     * A name not given yet is written as "", not as the text null.
     */
    public final Object getPropertyValue(int index) {
        if (index == PROPERTY_NAME) {
            return name == null ? "" : name;
        } else if (index == PROPERTY_DATE) {
            // Unlike name, an entry that never got a date returns null here.
            return date;
        } else if (index == PROPERTY_SCORE) {
            return new Integer(score);
        }
        // Any other index gives null, and setProperty ignores it.
        return null;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
