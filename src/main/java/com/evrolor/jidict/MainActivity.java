/*
 * Installs the dictionary database through DataConfig when the activity is created, then opens it.
 * A failed install stops creation with an Error. The database is closed on destroy.
 */
package com.evrolor.jidict;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class MainActivity extends Activity {

	private DataConfig dataConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataConfig = new DataConfig(this);
		try {
			dataConfig.createDataBase();
		}
		catch (IOException e) {
			throw new Error("Database tidak dapat dibuat.");
		}
		dataConfig.openDataBase();
	}

	@Override
	protected void onDestroy() {
		dataConfig.close();
		super.onDestroy();
	}
}
