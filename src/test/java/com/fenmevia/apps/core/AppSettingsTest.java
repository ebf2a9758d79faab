/*
 * Checks the settings getters and setters inherited from AppSettings. Each getter returns its
 * default while the key is unset, then the stored value after the matching setter. A string
 * written here is also found in the private SharedPreferences file named "Preferences".
 */
package com.fenmevia.apps.core;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An app's settings class, built on AppSettings. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest extends AppSettings {
	@Test
	public void storesAndReadsValuesWithDefaults() {
		// Starts an activity so that Idm has a context to open the preferences with.
		IdmTest.startApp();
		assertEquals("none", getString("user", "none"));
		assertTrue(getBoolean("sound", true));
		assertEquals(3, getInt("level", 3));
		assertEquals(9L, getLong("seen", 9L));

		setString("user", "ann");
		setBoolean("sound", false);
		setInt("level", 7);
		setLong("seen", 1700000000000L);
		assertEquals("ann", getString("user", "none"));
		assertFalse(getBoolean("sound", true));
		assertEquals(7, getInt("level", 3));
		assertEquals(1700000000000L, getLong("seen", 9L));
		assertEquals("ann", Idm.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("user", null));
	}
}
