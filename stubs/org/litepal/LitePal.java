/*
 * Stand-in for LitePal, which no registry here serves: a small store on Android's SQLite. Each model
 * class that extends DataSupport gets a table of its own, named after the class, with a column for each
 * of its fields and "id" as the row id.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The database, with the table of this model class created if it is not there yet. */
    public static SQLiteDatabase getDatabase(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumns(modelClass)) {
            // Only String maps to TEXT and every other type, float and boolean too, to INTEGER,
            // unlike LitePal's mapping by type.
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    /** The fields stored in columns: every instance field but id. */
    public static List<Field> getColumns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }
}
