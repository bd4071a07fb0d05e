/*
 * Keeps profile records in a local SQLite file. The helper creates the table on first open, drops
 * and recreates it when the version rises, inserts rows from ContentValues built by callers, and
 * returns cursors ordered by highest _id first. saveProfiles closes the database when it is done,
 * while the fetch methods leave the database and cursor open for the caller.
 */
package posture.checker.items.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import posture.checker.items.database.PostureTblContract.PostureTblStructure;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "posture.db";
    /**
     * Raising this number makes existing installs run onUpgrade, which wipes the table.
     */
    private static final int DATABASE_VERSION = 1;
	
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    /**
     * Expands to: CREATE TABLE posture_users (_id INTEGER PRIMARY KEY,name TEXT,email
     * TEXT,filename TEXT,postureno TEXT,user TEXT ). Every data column is TEXT, so the posture
     * number is stored as text.
     */
    private static final String SQL_CREATE_ENTRIES =
        "CREATE TABLE " + PostureTblStructure.TABLE_NAME + " (" +
        PostureTblStructure._ID + " INTEGER PRIMARY KEY,"+
        PostureTblStructure.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
        PostureTblStructure.COLUMN_NAME_EMAIL + TEXT_TYPE + COMMA_SEP +
        PostureTblStructure.COLUMN_NAME_FILENAME + TEXT_TYPE + COMMA_SEP +
        PostureTblStructure.COLUMN_NAME_POSTURENO + TEXT_TYPE + COMMA_SEP +
        PostureTblStructure.COLUMN_NAME_POSTUREUSER + TEXT_TYPE +
        " )";

    private static final String SQL_DELETE_ENTRIES =
        "DROP TABLE IF EXISTS " + PostureTblStructure.TABLE_NAME;
	
	public DatabaseHandler(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discard the data and start over
        db.execSQL(SQL_DELETE_ENTRIES);
        // The drop must come first; creating while the old table exists would fail.
        onCreate(db);
    }

	
	/**
	 * Returns "Saved!" once insert returns and "Error!" if an exception escapes; the caller shows
	 * this text as-is.
	 */
	public String saveProfiles(ContentValues values) {       
		String status = "";    
        SQLiteDatabase db = this.getWritableDatabase();
         try {
	        // Insert the new row
	        db.insert(
	        	PostureTblStructure.TABLE_NAME,
	        		null, 
	                values);
	        
	        status = "Saved!";
	        return status;
         }catch (Exception e) { 
        	status = "Error!";
            return status;
        }finally{
            db.close(); // Closing database connection
        }           
    }
  
	/**
	 * The where string is passed straight in as the selection with no arguments; a null where
	 * returns all rows. The projection leaves out the user column. "_ID" matches the _id column
	 * because SQLite names ignore case.
	 */
	public Cursor fetchAllProfiles(String where) {  
        SQLiteDatabase db = this.getReadableDatabase();  
        Cursor mCursor = db.query(
        		PostureTblStructure.TABLE_NAME, 
        		new String[] {
                	"_ID", 
                	PostureTblStructure.COLUMN_NAME_NAME,
                	PostureTblStructure.COLUMN_NAME_EMAIL, 
                	PostureTblStructure.COLUMN_NAME_FILENAME,
                	PostureTblStructure.COLUMN_NAME_POSTURENO,
                }, 
                where, 
                null, 
                null, 
                null,
                "_ID DESC");    
        if (mCursor != null) {  
            // Positions on the first row; on an empty result there is no row to read, so callers
            // should check getCount. The caller owns the cursor and must close it.
            mCursor.moveToFirst();  
        }        
        return mCursor;  
    }  
  
	/**
	 * Same query and ordering as fetchAllProfiles, so the caller's where string alone selects the
	 * rows.
	 */
	public Cursor fetchSpecificProfiles(String where) {  
        SQLiteDatabase db = this.getReadableDatabase();  
        Cursor mCursor = db.query(
        		PostureTblStructure.TABLE_NAME, 
        		new String[] {
                	"_ID", 
                	PostureTblStructure.COLUMN_NAME_NAME,
                	PostureTblStructure.COLUMN_NAME_EMAIL, 
                	PostureTblStructure.COLUMN_NAME_FILENAME,
                	PostureTblStructure.COLUMN_NAME_POSTURENO,
                }, 
                where, 
                null, 
                null, 
                null,
                "_ID DESC");    
        if (mCursor != null) {  
            mCursor.moveToFirst();  
        }        
        return mCursor;  
    }  
}
