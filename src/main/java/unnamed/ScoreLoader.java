/*
 * Loads stored score records into populated entries and deletes record stores by name. Each stored
 * record is wrapped in braces to form JSON object text before binding.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreLoader {
	
	public static PropertyHolder[] loadScores(String scoreRecordName, int ageInDays)
	{
		Vector records = RecordStorage.readAll(scoreRecordName);
		int nbrScores = records.size();
		
		createScore(scoreRecordName);
        // Only names starting with score get an array; for any other name nothing is populated and
        // null is returned.
        PropertyHolder[] scores = scoreRecordName.startsWith("score") ? new ScoreEntry[nbrScores] : null;
        
		// A record that fails to parse or bind is printed and skipped, leaving a null slot at its
		// index.
		for (int n = 0; n < nbrScores; n++)
		{
			try {
                PropertyHolder score = createScore(scoreRecordName);
				scores[n] = JsonBinder.populateFromJson(score, new JSONObject("{" + records.elementAt(n) + "}"), 0);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return scores;
	}
	
	private static PropertyHolder createScore(String scoreRecordName) {
		return scoreRecordName.startsWith("score") ? new ScoreEntry() : null;
	}
	
	public static void removeRecord(String scoreRecordName) {
		try {
			// Deletion errors are printed, not rethrown.
			RecordStorage.delete(scoreRecordName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
}
