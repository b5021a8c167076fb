/* Stand-in for LitePal's DataSupport (LitePal is not served): save, findAll and delete on Android's SQLite. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    /** Inserts this model as a new row and sets its id field (a long) to the new row's id. */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : LitePal.getColumns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
            long id = LitePal.getDatabase(getClass()).insert(getClass().getSimpleName(), null, values);
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            idField.set(this, id);
            return id != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                Field idField = modelClass.getDeclaredField("id");
                idField.setAccessible(true);
                idField.set(model, cursor.getLong(0));
                for (Field field : LitePal.getColumns(modelClass)) {
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                    Class<?> type = field.getType();
                    if (value == null || type == String.class) {
                        field.set(model, value);
                    } else if (type == int.class) {
                        field.set(model, Integer.parseInt(value));
                    } else if (type == long.class) {
                        // Fields of other types, such as boolean or double, keep their default
                        // values, unlike LitePal, which reads them back.
                        field.set(model, Long.parseLong(value));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    /** Deletes the row with this id; answers how many rows were deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return LitePal.getDatabase(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }
}
