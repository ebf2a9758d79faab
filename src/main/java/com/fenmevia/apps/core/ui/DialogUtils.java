/*
 * Builds and shows standard alert, single-choice and multi-choice dialogs, taking the owner
 * context from Idm's current activity unless one is passed in. Single-choice builders report the
 * picked item and dismiss at once. Multi-choice builders keep a boolean array for each dialog that
 * the callback can rewrite on every tap, and they report the checked names only when OK is
 * pressed. Methods that return a builder leave show() to the caller, which lets it add buttons
 * first.
 */
package com.fenmevia.apps.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.fenmevia.apps.core.Idm;
import com.fenmevia.apps.core.R;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
	public interface OnSingleItemSelected {
		public void selectionDone(String item, int which);
	}
	public interface OnSingleItemSelected1 {
		public void selectionDone(String name, int which, String value);
	}
	
    // Place holder for multiselect dialog callback
    public interface OnMultiItemsSelected {
        public void selectionDone(List<String> selectedItems, boolean[] selection);
        /**
         * Called on every tap after the tapped index has been updated. The array it returns
         * replaces the listener's state, so it must be non-null and as long as the item list.
         */
        public boolean[] itemSelectePos(int which, boolean isChecked, DialogInterface dialog, boolean[] selection);
    }
	
	public static void showConfirmation(String title, String msg, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
		// Uses the current activity as the dialog's owner, so a registered activity is required.
		showConfirmation(title, msg, onOk, onCancel, Idm.getActivity());
	}
	public static void showConfirmation(String title, String msg, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel, Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(msg)
		.setPositiveButton(android.R.string.ok,onOk)
		.setNegativeButton(android.R.string.cancel, onCancel)
		.setTitle(title)
		.setIcon(android.R.drawable.ic_dialog_alert);
		AlertDialog alert = builder.create();
		alert.show();
	}	
	
	public static void showError(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Idm
				.getActivity());
		// setCancelable(false) means only the OK button closes it; the back key and taps outside
		// are ignored.
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setTitle(title)
				.setIcon(R.drawable.ic_error);
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void showAlert(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Idm
				.getActivity());
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_alert);
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void showInfo(String title, String msg) {
		AlertDialog.Builder alert = showInfoDialog(title, msg);
		alert.show();
	}

	/**
	 * Returns the builder unshown so a caller can add buttons or listeners before showing it.
	 */
	public static AlertDialog.Builder showInfoDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Idm
				.getActivity());
		builder.setMessage(msg).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null).setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info);
		return builder;
	}
	
	// Get first value of {@code Pair<String, String>} by each element of array list
	public static CharSequence[] getFirst(List<Pair<String, String>> list) {
	   // getFirst and getPairListName both take only the first value of each pair, one as an array
	   // for the AlertDialog list methods and the other as a list.
	   List<String> strList = new ArrayList<String>();
	   for (Pair<String, String> pair : list )
		   strList.add(pair.first);
	   return strList.toArray(new CharSequence[strList.size()]);
	}

	// Get first values of {@code Pair<String, String>} list
	public static List<String> getPairListName(List<Pair<String, String>> list) {
	   List<String> strList = new ArrayList<String>();
	   for (Pair<String, String> pair : list )
		   strList.add(pair.first);
	   return strList;
	}
	
	// Single choice dialog for list of pair {@code Pair<String, String>}..
	public static AlertDialog.Builder singleChoice(String title, final List<Pair<String, String>> items, int preSelected
			, final OnSingleItemSelected1 callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(Idm.getActivity(), R.style.IDM_Dialog2));
		// With null items the builder comes back with no title and no list set.
		if (items != null)
			builder.setTitle(title).setSingleChoiceItems(getFirst(items), preSelected , new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	// Reports the display name, its index and the hidden second value, so picking
			    	// index 1 of [(Red,r),(Blue,b)] reports Blue, 1 and b.
			    	callback.selectionDone(items.get(which).first, which, items.get(which).second);
			    	dialog.dismiss();
			    }
			});
		return builder;
	}	
	
	// single choice dialog
	public static AlertDialog.Builder singleChoice(String title, final CharSequence[] items, int preSelected
			, final OnSingleItemSelected callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(Idm.getActivity(), R.style.IDM_Dialog2));
		if (items != null)
			builder.setTitle(title).setSingleChoiceItems(items, preSelected , new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	callback.selectionDone(items[which].toString(), which);
			    	dialog.dismiss();
			    }
			});
		return builder;
	}
	
	
	public static AlertDialog.Builder multiChoice(String title, final CharSequence[] items, final CharSequence[] preSelected
			, final OnMultiItemsSelected callback) {
		// Null arrays become null lists, so null items make the List overload return null.
		return multiChoice(title, toStringList(items), toStringList(preSelected), callback);		
	}
	
	// This method expects 'list' pairs (first, second). 'First' will be displayed on dialog and currently 'Second' will be ignored
	// Only name (first) will be added in callback function when items are selected!
	public static AlertDialog.Builder multiChoice(final List<Pair<String, String>> itemsPair, final List<String> preSelected
			, String title, final OnMultiItemsSelected callback) {
		// The second values are dropped here, so the callback only ever sees names.
		final List<String> items = getPairListName(itemsPair);
		return multiChoice(title, items, preSelected, callback);
	}
	
	// list of items for the multi selection dialog
	// callback function will call with all checked items together and the 
	// boolean[] which tells what are the checked and un-checked
	public static AlertDialog.Builder multiChoice(String title, final List<String> items, final List<String> preSelected
			, final OnMultiItemsSelected callback) {
		// Because this returns null, callers of any multiChoice overload must check the result
		// before calling show().
		if (items == null)
			return null;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Idm.getActivity());
		builder.setTitle(title);
		
		// Keeps this dialog's own selection array, so the state lasts across taps and can be read
		// when OK is pressed.
		class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
			private boolean[] selection = null;
			MultiChoiceClickListener(final List<String> preSelected, final List<String> items){
				if (preSelected != null)
					selection = getSelectionIndexArray(items, preSelected);
				else //All false
					selection = new boolean[items.size()];
			}
			
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				selection[which] = isChecked;							
			    // The callback can veto or change checks by returning an altered array. That array
			    // does not reach the on-screen checkboxes by itself, because the dialog was given
			    // a separate array from its own getSelectionIndexArray call.
			    selection = callback.itemSelectePos(which, isChecked, dialog, selection);	
			}
			
			boolean[] getSelectionList(){
				return selection;
			}
		}
		final MultiChoiceClickListener listener = new MultiChoiceClickListener(preSelected, items);
		builder.setMultiChoiceItems(toCharSeq(items), getSelectionIndexArray(items, preSelected), listener);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Reports the names whose flags are true together with the raw array; AlertDialog
            	// dismisses itself after this button handler.
            	callback.selectionDone(getSelectionList(items, listener.getSelectionList()), listener.getSelectionList());
            }
        });
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Cancel closes without calling the callback, so taps made in this dialog are
            	// discarded.
            	dialog.dismiss();
            }
        });		
		return builder;
	}	
	
	public static AlertDialog disableSystemButtons(final AlertDialog dlg){
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
	    {
	        @Override
	        public boolean onKey(DialogInterface dialog, int keyCode,
	                KeyEvent event) {
	            // Only the search key is consumed. Other keys return false and get their normal
	            // handling, while setCancelable below stops the back key from closing the dialog.
	            if(keyCode == KeyEvent.KEYCODE_SEARCH)
	                return true;
	            else
	                return false;
	        }
	    });
		
		dlg.setOnShowListener(new DialogInterface.OnShowListener() {	
			
			@Override
			public void onShow(DialogInterface dialog) {
				// keyguard window type
				dlg.getWindow().setType(2004);			   
			}
		});
		
		dlg.setCancelable(false);
		// Returns the same dialog so the call can be chained before show().
		return dlg;
	}
	
	/**
	 * Helper methods
	 */ 
	private static CharSequence[] toCharSeq(final List<String> list) {
		if (list == null)
			return null;
		return list.toArray(new CharSequence[list.size()]);
	}
	 	
	private static List<String> toStringList(final CharSequence[] items) {
		if (items == null)
			return null;
		List<String> list = new ArrayList<String>();
		for (CharSequence item : items) {
			list.add(item.toString());
		}		
		return list;
	}	
	
	/**
	 * Matches items by equals, so items [A, B, C] with preSelected [C, A] give [true, false,
	 * true]; a null preSelected leaves every flag false.
	 */
	private static boolean[] getSelectionIndexArray(List<String> items, List<String> preSelected) {
		final boolean[] selected = new boolean[items.size()];
	    int index = 0;
		if (preSelected != null) {
		    for (String item : items) {
			    if (preSelected.indexOf(item) > -1) 
		            selected[index++] = true;
			    else
		            selected[index++] = false;
	        }
		}
        return selected;
	}
	
	/**
	 * Reverses getSelectionIndexArray: [true, false, true] over [A, B, C] gives [A, C]. selected
	 * must not be longer than items, or get throws.
	 */
	private static List<String> getSelectionList(List<String> items, boolean[] selected) {
		ArrayList<String> list = new ArrayList<String>();
	    int index = 0;
		if (selected != null) {
		    for (boolean selectedItem : selected) {
			    if (selectedItem)
			    	list.add(items.get(index));
			    index++;
	        }
		}
        return list;
	}
		
}
