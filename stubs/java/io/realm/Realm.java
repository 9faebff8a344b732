// Stand-in for Realm's database (io.realm), which runs only with its native engine for Android devices
// and its Gradle bytecode transformer. It keeps the objects of every default instance in one store in
// memory, each class's objects keyed by its @PrimaryKey field.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, Map<Object, RealmObject>> store = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    // Nothing to release: the store outlives its instances, as Realm's file does.
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    // Runs the transaction at once rather than on a background thread.
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void insertOrUpdate(RealmObject object) {
        Object key = object;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = fieldValue(object, field.getName());
            }
        }
        synchronized (store) {
            if (!store.containsKey(object.getClass())) {
                store.put(object.getClass(), new LinkedHashMap<Object, RealmObject>());
            }
            store.get(object.getClass()).put(key, object);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        synchronized (store) {
            if (store.containsKey(clazz)) {
                for (RealmObject object : store.get(clazz).values()) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(objects);
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getSimpleName(), e);
        }
    }
}
