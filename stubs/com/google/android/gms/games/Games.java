package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games services' leaderboards: scores are kept in memory on this
 * device, and no game server is reached.
 */
public final class Games {
	public static final class Leaderboards {
		private static final Map<String, Long> scores = new HashMap<String, Long>();
		
		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			// Overwrites with the latest score, unlike Play Games, which keeps the best.
			scores.put(leaderboardId, score);
		}
		
		/** An Intent that shows the leaderboard: its id and the score kept for it, if any. */
		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			if (scores.containsKey(leaderboardId)) {
				intent.putExtra("score", scores.get(leaderboardId).longValue());
			}
			return intent;
		}
	}
}
