/*
 * Stores the best finishing time as text in a single-column SQLite table, with open, read, insert
 * and update calls used by Game and Ranking. DatabaseHelper creates the table on first open and
 * recreates it, dropping its data, when DB_VERSION rises. Callers must call open before any query
 * and close when done.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MCDBAdapter { 
	private static final String TAG = "MCDBAdapter"; 	
	private DatabaseHelper mDBHelper; 
	private SQLiteDatabase mDb;
	// DB
	private static final String DB = "vedicmathelevenspeedmul.db";
	private static final int DB_VERSION = 1;

	public static final String BESTRECORD = "best_record";	
	
	private static final String SET_TABLE = "vmevspeedmul";	
	
	
	private final Context mCtx; 
	
	private static final String CREATE_SET_TABLE =
		"create table " + SET_TABLE + " (" +
		BESTRECORD + " varchar(10) not null" + ")";
	
	private static class DatabaseHelper extends SQLiteOpenHelper { 
		
		DatabaseHelper(Context context) {
			super(context, DB, null, DB_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_SET_TABLE);
			
		} 
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data"); 
			db.execSQL("drop table " + SET_TABLE + ";"); 
			onCreate(db);
			}
		}
	
	public MCDBAdapter(Context ctx) {
		this.mCtx = ctx;
		}
	
	public MCDBAdapter open() throws SQLException{
		mDBHelper = new DatabaseHelper(mCtx);
		try{
			// If a writable handle cannot be obtained, a readable one is requested instead.
			mDb = mDBHelper.getWritableDatabase(); 
			} catch(SQLiteException ex) {
				Log.e("Message Convert", ex.toString());
				mDb = mDBHelper.getReadableDatabase(); 
			}
		return this; 
	}
	
	public void close() {
		mDBHelper.close(); 
	}	
	

	public String selRow() {
		// An aggregate query returns one row; with an empty table its value is null, which callers
		// turn into the "99:99" sentinel.
		String query = "select max(" + BESTRECORD + ")";
		query += " from ";
		query += SET_TABLE;
		Cursor rs = mDb.rawQuery(query, null);
	    rs.moveToFirst();  
	    String bestRecord = rs.getString(0);		    
	    rs.close();
	    return bestRecord;		
	}
	
	
	public String insertSetRow(String bestRecord) {		
		ContentValues values = new ContentValues(); 		
		values.put(BESTRECORD, bestRecord); 				
		long id = mDb.insert(SET_TABLE, null, values); 		
		// Returns the new row id as text, or an empty string when insert reports -1.
		return id < 0 ? "" : Long.toString(id);
		}
	
	public int updateSetRow(String bestRecord) {		
		ContentValues updateValues = new ContentValues(); 		
		updateValues.put(BESTRECORD, bestRecord); 		
		// With no where clause, every row gets the new time; the return value is the number of
		// rows changed.
		return mDb.update(SET_TABLE, updateValues, null, null);//where not add, change all records
		}
	

}
