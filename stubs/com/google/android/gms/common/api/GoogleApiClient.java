package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client: a signed-in session's handle that reaches no
 * server. BaseGameActivity makes one at sign-in and Games.Leaderboards takes it.
 */
public class GoogleApiClient {
}
