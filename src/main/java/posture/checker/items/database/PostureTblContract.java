/*
 * Names the table and columns of the local profile store; DatabaseHandler builds its CREATE
 * statement and inserts from these constants, and _ID comes from BaseColumns.
 */
package posture.checker.items.database;

import android.provider.BaseColumns;

public final class PostureTblContract {
	
    /* Inner class that defines the table contents */
    public static abstract class PostureTblStructure implements BaseColumns {
        public static final String TABLE_NAME = "posture_users";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_FILENAME = "filename";
        public static final String COLUMN_NAME_POSTURENO = "postureno";
        /**
         * Holds the login name at save time; neither fetch method returns it.
         */
        public static final String COLUMN_NAME_POSTUREUSER = "user";
    }

}
