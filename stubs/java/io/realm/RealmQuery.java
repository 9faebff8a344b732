// Stand-in for Realm's query (io.realm): matches the objects that Realm.where took from its store.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filters a snapshot list; findAll gives that plain list, not Realm's live results.
 */
public class RealmQuery<E> {

    private final List<E> results;

    RealmQuery(List<E> objects) {
        results = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> matching = new ArrayList<>();
        for (E object : results) {
            if (Objects.equals(Realm.fieldValue(object, fieldName), value)) {
                matching.add(object);
            }
        }
        return new RealmQuery<>(matching);
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public List<E> findAll() {
        return results;
    }
}
