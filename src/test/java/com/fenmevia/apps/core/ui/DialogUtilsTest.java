/*
 * Drives the DialogUtils dialogs under Robolectric, clicking buttons and list items and recording
 * each listener call, so that a test can compare the exact order of callbacks. It covers
 * confirmation, error, alert and info dialogs, single and multiple choice over arrays or
 * name/value pairs, and a dialog locked against cancelling.
 */
package com.fenmevia.apps.core.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.ListView;

import com.fenmevia.apps.core.Idm;
import com.fenmevia.apps.core.IdmTest;
import com.fenmevia.apps.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time; its entries
	 * are listener names or rendered arguments, in call order.
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Pairs of shown name and returned value; the choice dialogs list the first element.
	 */
	private final List<Pair<String, String>> sizes = Arrays.asList(Pair.create("Small", "s"), Pair.create("Large", "l"));

	private final DialogUtils.OnMultiItemsSelected multi = new DialogUtils.OnMultiItemsSelected() {
		public void selectionDone(List<String> selectedItems, boolean[] selection) {
			calls.add("done " + selectedItems);
		}

		// Records the clicked position and its new checked state, and hands back the selection
		// array as received.
		public boolean[] itemSelectePos(int which, boolean isChecked, DialogInterface dialog, boolean[] selection) {
			calls.add(which + " " + isChecked);
			return selection;
		}
	};

	private DialogInterface.OnClickListener record(final String name) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				calls.add(name);
			}
		};
	}

	/**
	 * The main looper is idled after the click so that the dialog's posted handling, such as
	 * dismissing, has run before the caller checks it.
	 */
	private static AlertDialog click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Before
	public void startApp() {
		IdmTest.startApp();
	}

	@Test
	public void messageDialogsShowAndCallTheirListeners() {
		DialogUtils.showConfirmation("Delete", "Sure?", record("ok"), record("cancel"));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sure?", shadowOf(confirm).getMessage().toString());
		assertFalse(click(confirm, AlertDialog.BUTTON_POSITIVE).isShowing());
		DialogUtils.showConfirmation("Delete", "Sure?", record("ok"), record("cancel"));
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		// The first dialog's OK and the second dialog's Cancel each ran only their own listener.
		assertEquals(Arrays.asList("ok", "cancel"), calls);

		DialogUtils.showError("Failed", "No network");
		ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Failed", error.getTitle().toString());
		assertEquals(R.drawable.ic_error, error.getIconId());
		// An error dialog cannot be dismissed by back or by a touch outside it.
		assertFalse(error.isCancelable());

		DialogUtils.showAlert("Careful", "Low battery");
		assertEquals(android.R.drawable.ic_dialog_alert, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());

		DialogUtils.showInfo("About", "Version 1");
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(info.isShowing());
		assertEquals("Version 1", shadowOf(info).getMessage().toString());
		assertEquals(android.R.drawable.ic_dialog_info, shadowOf(info).getIconId());
	}

	@Test
	public void singleChoiceChecksPreselectedAndCallsBackWithItemAndValue() {
		AlertDialog dialog = DialogUtils.singleChoice("Colour", new CharSequence[] { "red", "green", "blue" }, 1,
				new DialogUtils.OnSingleItemSelected() {
					public void selectionDone(String item, int which) {
						calls.add(item + " " + which);
					}
				}).show();
		// Preselected index 1 is checked; clicking item 2 closes the dialog and reports blue with
		// index 2.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(2);
		assertFalse(dialog.isShowing());

		dialog = DialogUtils.singleChoice("Size", sizes, 0, new DialogUtils.OnSingleItemSelected1() {
			public void selectionDone(String name, int which, String value) {
				calls.add(name + " " + which + " " + value);
			}
		}).show();
		assertEquals("Large", dialog.getListView().getAdapter().getItem(1).toString());
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
		// The pair version reports the name, index and value of the clicked pair.
		assertEquals(Arrays.asList("blue 2", "Large 1 l"), calls);
	}

	@Test
	public void multiChoiceReportsClicksAndCheckedItemsOnOk() {
		AlertDialog dialog = DialogUtils.multiChoice("Pick", new CharSequence[] { "a", "b", "c" }, new CharSequence[] { "b" }, multi).show();
		ShadowLooper.idleMainLooper();
		ListView list = dialog.getListView();
		assertFalse(list.isItemChecked(0));
		// Preselection goes by item text, so b at index 1 starts checked.
		assertTrue(list.isItemChecked(1));
		shadowOf(dialog).clickOnItem(2);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// The item click is reported at once; OK then passes the checked item texts in list order.
		assertEquals(Arrays.asList("2 true", "done [b, c]"), calls);
	}

	@Test
	public void multiChoiceOverPairsWithoutPreselectionAndCancel() {
		AlertDialog dialog = DialogUtils.multiChoice(sizes, null, "Sizes", multi).show();
		assertFalse(dialog.getListView().isItemChecked(0));
		shadowOf(dialog).clickOnItem(1);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// With null preselection nothing starts checked, and the result lists pair names, not
		// values.
		assertEquals(Arrays.asList("1 true", "done [Large]"), calls);

		dialog = DialogUtils.multiChoice(sizes, null, "Sizes", multi).show();
		assertFalse(click(dialog, AlertDialog.BUTTON_NEGATIVE).isShowing());
		// Cancel closes the dialog without any callback, so calls stays at two entries.
		assertEquals(2, calls.size());
	}

	@Test
	public void lockedDialogSwallowsSearchAndCannotBeCancelled() {
		AlertDialog dialog = DialogUtils.disableSystemButtons(new AlertDialog.Builder(Idm.getActivity()).setMessage("Wait").create());
		dialog.show();
		ShadowLooper.idleMainLooper();
		// The test expects disableSystemButtons to have set window type 2004.
		assertEquals(2004, dialog.getWindow().getAttributes().type);
		// Dialog has no getter for its key listener, so the private field is read by reflection.
		DialogInterface.OnKeyListener keys = ReflectionHelpers.getField(dialog, "mOnKeyListener");
		assertTrue(keys.onKey(dialog, KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		// Search is consumed, while other keys are passed on.
		assertFalse(keys.onKey(dialog, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// Back does not close the dialog, so it cannot be cancelled.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}
}
