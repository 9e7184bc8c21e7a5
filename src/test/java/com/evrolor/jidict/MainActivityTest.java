/*
 * Runs MainActivity through setup and checks that the installed dictionary can be read: the japan
 * row for romaji neko must hold kucing in its indonesia column.
 */
package com.evrolor.jidict;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startInstallsDictionary() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A separate read-only connection checks the file on disk rather than the activity's open
		// handle.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ijadict").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT indonesia FROM japan WHERE romaji = 'neko'", null);
		c.moveToFirst();
		assertEquals("kucing", c.getString(0));
		c.close();
		db.close();
	}
}
