/*
 * Sends messages to Android logcat under one shared tag, and can show a simple alert. The four
 * string printers all log at debug level, printErrMsg included. The two Throwable printers log at
 * error level with the stack trace and also print it to standard error.
 */
package com.lorvanex.j2se;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Log {
	
	public static final String NOA_TECHNOLOGIES_TAG = "LorvaNex";
	
	private static void checkPhrase(String string) {
		return;
	}
	
	public static void printDebugMsg(String string) {
		checkPhrase(string);
		android.util.Log.d(NOA_TECHNOLOGIES_TAG, string);
	}
	
	public static void printTI92PlusLogMsg(String string) {
		checkPhrase(string);
		android.util.Log.d(NOA_TECHNOLOGIES_TAG, string);
	}
	
	public static void printErrMsg(String string) {
		checkPhrase(string);
		android.util.Log.d(NOA_TECHNOLOGIES_TAG, string);
	}
	
	public static void printMsg(String string) {
		checkPhrase(string);
		android.util.Log.d(NOA_TECHNOLOGIES_TAG, string);
	}
	
	/**
	 * Prints a stack trace when an JAVA exception is encountered
	 * @param th
	 */
	public static void printCaughtExceptionMsg(Throwable th) {
		// Passing the Throwable lets logcat record its stack trace alongside the message.
		android.util.Log.e(NOA_TECHNOLOGIES_TAG, "Error Message:", th);
		th.printStackTrace();
	}

	/**
	 * @param th
	 */
	public static void printMsg(Exception th) {
		android.util.Log.e(NOA_TECHNOLOGIES_TAG, "Error Message:", th);
		th.printStackTrace();
	}

	/**
	 * show() returns at once without waiting for the user. The OK listener only dismisses the
	 * dialog, so no choice reaches the caller, and the Context must be one that can display
	 * dialogs.
	 */
	public static void quickDialogMessage(
			final Context context, String title1, String message1) {
		checkPhrase(message1);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(title1);
		alert.setMessage(message1);

		alert.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		alert.show();
	}
}
