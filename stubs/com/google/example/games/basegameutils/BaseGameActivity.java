package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sample's BaseGameActivity helper. Sign-in is a plain local flag
 * with a local client: no Google account or sign-in service is reached.
 */
public abstract class BaseGameActivity extends Activity {
	private GoogleApiClient mApiClient;
	
	public abstract void onSignInSucceeded();
	
	public abstract void onSignInFailed();
	
	protected boolean isSignedIn() {
		return mApiClient != null;
	}
	
	protected void beginUserInitiatedSignIn() {
		// Succeeds immediately, unlike the real helper, which connects asynchronously.
		mApiClient = new GoogleApiClient();
		onSignInSucceeded();
	}
	
	protected void signOut() {
		mApiClient = null;
	}
	
	protected GoogleApiClient getApiClient() {
		return mApiClient;
	}
	
	protected void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
