package com.evrolor.jidict;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class DataConfig extends SQLiteOpenHelper {
 
	private final String DB_PATH;
	private static final String DB_NAME = "ijadict";
	private static final String TAG = null;
 
	private SQLiteDatabase myDataBase; 
 
	private final Context myContext;
 
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets 
	 * and resources.
	 * @param context
	 */
	public DataConfig(Context context) {
 
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	
 
	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException{
		
		// Closes any open handle before the file may be replaced.
		this.close();
 
		boolean dbExist = isDatabaseExist();
 
		if(dbExist){
			//do nothing - database already exist
		}
		else{
			// Opening through the helper first creates the databases folder and an empty file,
			// which the copy below then overwrites.
			this.getReadableDatabase(); 
			try {
				copyDataBase();
			} 
			catch (IOException e) {
				// Rethrown as an unchecked Error, so callers catching IOException won't see it.
				throw new Error("Ada kesalahan saat penyalinan database.");
			}
		}
	}
 
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	public boolean isDatabaseExist(){

		File dbFile = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}
 
	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException{
		
		AssetManager am = myContext.getAssets(); 
		byte b[] = new byte[1024];
		
		File DBFile = new File(DB_PATH + DB_NAME);
		// Opening the stream truncates the placeholder file; if no part exists the file stays
		// empty but still counts as existing.
		OutputStream os = new FileOutputStream(DBFile);
		DBFile.createNewFile();
		
		String Files[] = am.list("");
		// Sorting is required because binarySearch only works on a sorted array.
		Arrays.sort(Files);
		
		// The database is stored as numbered asset parts (ijadict.001, ijadict.002, ...) appended in order
		int i = 1;
		// With i = 1 this gives "ijadict.001"; the loop stops at the first missing number, so
		// parts must be numbered without gaps.
		String fn = String.format(DB_NAME + ".%03d", i);
		while (Arrays.binarySearch(Files, fn) >= 0) {
			InputStream is = am.open(fn);
			for (;;) {
				int r = is.read(b);
				if (r == -1) break;
				os.write(b, 0, r);
			}
			is.close();
			i++;
			fn = String.format(DB_NAME + ".%03d", i);
		}

		os.flush();
		os.close();
	}
 
	public void openDataBase() throws SQLException {
 
		//Open the database
		String myPath = DB_PATH + DB_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
	}
 
	@Override
	public synchronized void close() {
 
    	    // Also covers the case where openDataBase was never called.
    	    if(myDataBase != null)
    		    myDataBase.close();
 
    	    super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
            + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS japan");
        onCreate(db);
	}
}
