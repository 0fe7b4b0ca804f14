// Stand-in for the B4A SQL library (no registry serves it), written from its callers: only its cursor wrapper
// is used, over android.database.Cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    /** The rows of a query; set Position before reading a row. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int Value) {
            getObject().moveToPosition(Value);
        }

        public String GetString(String ColumnName) {
            return getObject().getString(getObject().getColumnIndexOrThrow(ColumnName));
        }

        public void Close() {
            getObject().close();
        }
    }
}
