/*
 * A lazily created, single-instance SQLiteOpenHelper for solver.db, whose one table maps a numbers
 * string to a solutions string. onCreate builds that table, while onOpen and onUpgrade only log,
 * so raising the version leaves the existing schema and rows untouched.
 */
package me.smart24.Smart24;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
	final static String[] tableNames = new String[]{"numbers", "solutions"};
	final static int version = 41;
	final static String databaseName = "solver.db";
	final static String tableName = "solution";
	final static String numbersColumn = "numbers";
	final static String solutionsColumn = "solutions";
	static DatabaseHelper instance = null;
	
	private DatabaseHelper(Context context){
		super(context, databaseName, null, version);			
	}
	
	public static String getSolutionTable(){
		return tableName;
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper. Context arguments on
	 * later calls are ignored.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null){
			instance = new DatabaseHelper(context); 
		}
		return instance;
	}

	public static String getNumbersColumn() {
		return numbersColumn;
	}
	
	public static String getSolutionsColumn() {
		return solutionsColumn;
	}

	@Override	
	public void onCreate(SQLiteDatabase db) {
		Log.v("24G", "enter onCreate");
		// The table and column names here must match tableName, numbersColumn and solutionsColumn,
		// which other code uses for inserts.
		String createSql = "CREATE TABLE solution (numbers VARCHAR(80),solutions VARCHAR(160));";
		Log.v("24G", createSql);
		db.execSQL(createSql);		
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		Log.v("24G", "enter onOpen");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("24G", "enter onUpgrade");
	}
	
	public static String getDatabaseFileName(){
    	return databaseName;
    }
}
