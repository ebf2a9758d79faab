/*
 * Checks the static Idm helper through a Robolectric activity built on BaseActivity. The activity
 * registers itself as current at creation, start, resume and when a result arrives. Idm then
 * serves the application context, resources, toasts, the manifest version and log lines. The other
 * test classes call startApp to give Idm an activity before they use it.
 */
package com.fenmevia.apps.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmevia.apps.core.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdmTest {
	/** An app's activity, as an app builds it on the library. */
	public static class AppActivity extends BaseActivity {
	}

	/**
	 * setup drives the activity through create, start, resume and visible, leaving it registered
	 * in Idm.
	 */
	public static AppActivity startApp() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void baseActivityBecomesCurrentOnCreateStartResumeAndResult() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
		AppActivity activity = controller.get();
		assertSame(activity, Idm.getActivity());
		assertSame(activity.getApplicationContext(), Idm.getContext());
		assertNotNull(Idm.resources());

		// Clearing the activity before each lifecycle step shows that the step alone puts it back;
		// while no activity is set, the context and resources are null.
		Idm.setActivity(null, true);
		assertNull(Idm.getContext());
		assertNull(Idm.resources());
		controller.start();
		assertSame(activity, Idm.getActivity());

		Idm.setActivity(null, true);
		controller.resume();
		assertSame(activity, Idm.getActivity());

		Intent pick = new Intent(Intent.ACTION_PICK);
		activity.startActivityForResult(pick, 1);
		// Cleared after the pick request, so that only the delivered result can restore the
		// activity.
		Idm.setActivity(null, true);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		assertSame(activity, Idm.getActivity());
		assertSame(activity.getApplicationContext(), Idm.getContext());
	}

	@Test
	public void toastShowsMessageInLibraryLayoutCentred() {
		startApp();
		Idm.showToast("Saved");
		Toast toast = ShadowToast.getLatestToast();
		// The toast uses the library's layout, whose root has id main and whose text view has id
		// text; with no length given it lasts LENGTH_LONG.
		assertEquals(R.id.main, toast.getView().getId());
		assertEquals("Saved", ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
		assertEquals(Gravity.CENTER, toast.getGravity());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());

		Idm.showToast("Quick", Toast.LENGTH_SHORT);
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void versionComesFromManifest() {
		startApp();
		assertEquals(1, Idm.getVersionCode());
		assertEquals("1.0", Idm.getVersionName());
	}

	@Test
	public void debugLinesAndErrorsReachAndroidLog() {
		ShadowLog.clear();
		Idm.Log(": started");
		// an Encryptor with no key logs its failure
		assertNull(new Encryptor().encryptString("text"));

		boolean debug = false, error = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The debug line arrives with Wallet put in front of the message passed in.
			debug |= item.type == Log.DEBUG && item.msg.equals("Wallet: started");
			error |= item.type == Log.ERROR && item.throwable instanceof IllegalArgumentException;
		}
		assertTrue(debug);
		assertTrue(error);
	}
}
