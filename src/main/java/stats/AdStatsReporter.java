package stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Keeps each reported impression in the app's preferences, per code id: the number of shows and
 * the last network platform id, rit id and eCPM. Nothing is sent anywhere.
 */
public class AdStatsReporter {
    public static final String PREFS = "ad_stats";
    private static final String tag = "AdStatsReporter";

    /**
     * The count grows only when shown is true, but every report overwrites platform id, rit id and
     * eCPM. For example, 2 stored shows plus a shown report store 3. A null code id gives keys
     * that start with "null.".
     */
    public static void report(Context context, AdShowInfo info) {
        String codeId = info.getCodeId();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shows = prefs.getInt(codeId + ".shows", 0) + (info.isShown() ? 1 : 0);
        // apply() updates the in-memory preferences at once and writes the file later, so a read
        // right after sees the new values.
        prefs.edit()
                .putInt(codeId + ".shows", shows)
                .putInt(codeId + ".platformId", info.getAdNetworkPlatformId())
                .putString(codeId + ".ritId", info.getAdNetworkRitId())
                .putString(codeId + ".preEcpm", info.getPreEcpm())
                .apply();
        Log.d(tag, "report codeId=" + codeId + ", shows=" + shows + ", platformId=" + info.getAdNetworkPlatformId()
                + ", ritId=" + info.getAdNetworkRitId() + ", preEcpm=" + info.getPreEcpm());
    }
}
