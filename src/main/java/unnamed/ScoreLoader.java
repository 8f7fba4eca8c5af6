package unnamed;

import java.util.Vector;

public final class ScoreLoader {
	
	/**
	 * One entry per stored record. Names not starting with "score" give null.
	 */
	public static Persistable[] loadScores(String scoreRecordName, int ageInDays)
	{
		Vector records = RecordStorage.readAll(scoreRecordName);
		int nbrScores = records.size();
		
		createScore(scoreRecordName);
        Persistable[] scores = scoreRecordName.startsWith("score") ? new ScoreEntry[nbrScores] : null;
        
		for (int n = 0; n < nbrScores; n++)
		{
			try {
                Persistable score = createScore(scoreRecordName);
				// Records are stored without braces, so wrapping restores a JSON object. A record
				// that fails to parse leaves its slot null.
				scores[n] = ObjectParser.parse(score, new JsonText("{" + records.elementAt(n) + "}"), 0);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return scores;
	}
	
	private static Persistable createScore(String scoreRecordName) {
		return scoreRecordName.startsWith("score") ? new ScoreEntry() : null;
	}
	
	public static void removeRecord(String scoreRecordName) {
		// Failures are printed, not thrown.
		try {
			RecordStorage.delete(scoreRecordName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
}
