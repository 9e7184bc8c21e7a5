/*
 * Tests DataConfig under Robolectric against the app's database file. Installing joins the asset
 * parts into that file, an existing file is kept, opening needs a prior install, and upgrading
 * drops the japan table.
 */
package com.evrolor.jidict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DataConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final File dbFile = context.getDatabasePath("ijadict");

	@Test
	public void installJoinsAssetPartsInOrder() throws Exception {
		new DataConfig(context).createDataBase();
		ByteArrayOutputStream parts = new ByteArrayOutputStream();
		parts.write(context.getAssets().open("ijadict.001").readAllBytes());
		parts.write(context.getAssets().open("ijadict.002").readAllBytes());
		// The installed file must equal asset part 001 followed by part 002, byte for byte.
		assertArrayEquals(parts.toByteArray(), Files.readAllBytes(dbFile.toPath()));
	}

	@Test
	public void installLeavesInstalledDatabase() throws Exception {
		dbFile.getParentFile().mkdirs();
		Files.write(dbFile.toPath(), new byte[] {1, 2, 3});
		// A three-byte file already at the database path must come through createDataBase
		// unchanged, so installing copies nothing when the file exists.
		new DataConfig(context).createDataBase();
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(dbFile.toPath()));
	}

	@Test
	public void openNeedsInstalledDatabase() throws Exception {
		DataConfig dataConfig = new DataConfig(context);
		// With no file installed, opening throws SQLException; after createDataBase the same call
		// succeeds.
		assertThrows(SQLException.class, dataConfig::openDataBase);
		dataConfig.createDataBase();
		dataConfig.openDataBase();
		dataConfig.close();
	}

	@Test
	public void upgradeDropsJapan() {
		// This in-memory database holds only a japan table. After onUpgrade from 1 to 2,
		// sqlite_master must list no entry by that name.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE japan (_id INTEGER PRIMARY KEY)");
		new DataConfig(context).onUpgrade(db, 1, 2);
		Cursor c = db.rawQuery("SELECT * FROM sqlite_master WHERE name = 'japan'", null);
		assertEquals(0, c.getCount());
		c.close();
		db.close();
	}
}
