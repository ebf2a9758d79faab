/*
 * Registers each activity built on this class as Idm's current activity and context at every
 * lifecycle entry point, before the superclass runs, so code triggered during those callbacks
 * already sees it. On destroy it clears Idm only if it is still the registered activity, which
 * leaves a newer activity in place.
 */
package com.fenmevia.apps.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenmevia.apps.core.Idm;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prepareActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		prepareActivity();
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		prepareActivity();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		prepareActivity();
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		if (Idm.getActivity() == this)
			Idm.setActivity(null, false);
		super.onDestroy();
	}

	public void prepareActivity() {
		Idm.setActivity(this, true);
	}

}
