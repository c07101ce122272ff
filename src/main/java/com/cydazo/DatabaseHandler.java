/*
 * Stores per-level progress in SQLite. A levels table is keyed by level id and holds an unlocked
 * flag and a star count, and a settings table holds name and integer pairs. SQLiteOpenHelper
 * creates both tables on first open, and drops and recreates them when DATABASE_VERSION rises, so
 * all stored progress is lost on upgrade. addLevel inserts a row, getLevel and getStars read one
 * column of one row by id, and updateLevel and updateStars overwrite one column. The two readers
 * expect the requested row to exist already.
 */
package com.cydazo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	// All static variables

    // Database version

    private static final int DATABASE_VERSION = 1;
    
    // Database name

    private static final String DATABASE_NAME = "truckdelivery";

	 // Levels table name

    private static final String TABLE_LEVELS = "levels";

    // Levels Table Columns names

    private static final String KEY_ID = "id";

    /**
     * The column is declared INTEGER but is written and read as a String. SQLite's integer
     * affinity stores "1" as 1, and getString returns "1" again, which is what callers compare
     * against.
     */
    private static final String KEY_UNLOCKED = "unlocked";

    private static final String KEY_STARS = "stars";
    
    private static final String TABLE_SETTINGS = "settings";
    
    private static final String KEY_NAME = "name";
    
    private static final String KEY_VALUE = "value";
    
	/**
	 * Opening is lazy; raising DATABASE_VERSION makes the next open run onUpgrade.
	 */
	public DatabaseHandler(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	 // Creating Tables

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_LEVELS_TABLE = "CREATE TABLE " + TABLE_LEVELS + " ("

                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_UNLOCKED + " INTEGER, " + KEY_STARS + " INTEGER" +")";

        db.execSQL(CREATE_LEVELS_TABLE);
        
        String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + " ("

                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_NAME + " TEXT, " + KEY_VALUE + " INTEGER" +")";

        db.execSQL(CREATE_SETTINGS_TABLE);

    }

	 // Upgrading database

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVELS);
        
        // Both tables are dropped so that onCreate can recreate them without hitting an
        // already-existing table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
        
        // Create tables again

        onCreate(db);

    }
    
    /**
     * Because id is the primary key, inserting an id that is already present makes
     * SQLiteDatabase.insert return -1 instead of throwing, so the existing row is kept. The
     * connection is closed afterwards.
     */
    public void addLevel(int id, String unlocked, int stars) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        
        values.put(KEY_ID, id);

        values.put(KEY_UNLOCKED, unlocked);

        values.put(KEY_STARS, stars);

        // Inserting Row

        db.insert(TABLE_LEVELS, null, values);

        //2nd argument is String containing nullColumnHack

        db.close(); // Closing database connection

    }
    
    public String getLevel(int ID){
    	// Select the unlocked flag of one level
    	SQLiteDatabase myDB = this.getReadableDatabase();
    	
    	String[] mySearch = {String.valueOf(ID)};
    	Cursor myCursor = myDB.rawQuery("SELECT " + KEY_UNLOCKED + " FROM " + TABLE_LEVELS + " WHERE " + KEY_ID + "=?", mySearch);
    
    	// If no row matches the id, moveToFirst returns false and the read below throws, so the
    	// level's row must have been added first.
    	myCursor.moveToFirst();
    	int index = myCursor.getColumnIndex(KEY_UNLOCKED);
	    String myAnswer = myCursor.getString(index);
	    myCursor.close();
	    return myAnswer;
    }
    
    
    /**
     * Returns the number of rows changed: 1 when the id exists, 0 otherwise, since id is unique.
     */
    public int updateLevel(int ID, String isUnLocked) {
    	 // Update row
    	 SQLiteDatabase myDB = this.getWritableDatabase();

    	 ContentValues cv = new ContentValues();
    	 cv.put(KEY_UNLOCKED, isUnLocked);

    	 int numRowsAffected = myDB.update(TABLE_LEVELS,  // table
    	     cv,  // column/value
    	     KEY_ID+"=?",  // selections
    	     new String[]{String.valueOf(ID)});  // selection args

    	 return numRowsAffected;
    }

    /**
     * Uses the same lookup as getLevel, and the same rule applies: the row must exist or the read
     * throws.
     */
    public int getStars(int ID){
    	// Select the stars of one level
    	SQLiteDatabase myDB = this.getReadableDatabase();
    	
    	String[] mySearch = {String.valueOf(ID)};
    	Cursor myCursor = myDB.rawQuery("SELECT " + KEY_STARS + " FROM " + TABLE_LEVELS + " WHERE " + KEY_ID + "=?", mySearch);
    
    	myCursor.moveToFirst();
    	int index = myCursor.getColumnIndex(KEY_STARS);
	    int myAnswer = myCursor.getInt(index);
	    myCursor.close();
	    return myAnswer;
    }
    
    public int updateStars(int ID, int stars){
    	
    	 // Update row
    	 SQLiteDatabase myDB = this.getWritableDatabase();

    	 ContentValues cv = new ContentValues();
    	 cv.put(KEY_STARS, stars);

    	 int numRowsAffected = myDB.update(TABLE_LEVELS,  // table
    	     cv,  // column/value
    	     KEY_ID+"=?",  // selections
    	     new String[]{String.valueOf(ID)});  // selection args

    	 return numRowsAffected;
    }
}
