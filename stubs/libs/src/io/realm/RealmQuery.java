// Stand-in for io.realm.RealmQuery (Realm Java): filters and sorts the stored objects of one class, reading fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is not a String");
        }
        conditions.add(o -> {
            Object v = Realm.read(field, o);
            return value == null ? v == null : value.equals(v);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = boxed(field.getType());
        if (type != Integer.class && type != Long.class && type != Short.class && type != Byte.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is not an integer");
        }
        conditions.add(o -> {
            Object v = Realm.read(field, o);
            if (value == null || v == null) {
                return value == v;
            }
            return ((Number) v).longValue() == value.longValue();
        });
        return this;
    }

    /** Case-sensitive substring match on a String field. */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is not a String");
        }
        conditions.add(o -> {
            Object v = Realm.read(field, o);
            return v != null && value != null && ((String) v).contains(value);
        });
        return this;
    }

    /** Nulls come first; equal values keep their insertion order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        if (!Comparable.class.isAssignableFrom(boxed(field.getType()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted");
        }
        // The sortOrder argument is ignored, so results always come out ascending, unlike Realm,
        // where Sort.DESCENDING reverses the order.
        sortField = field;
        return this;
    }

    public RealmResults<E> findAll() {
        // The results are a fixed list taken when the query runs, unlike Realm's live
        // RealmResults, so later writes do not show up in them.
        return new RealmResults<>(run());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject o : realm.snapshot(clazz)) {
            boolean match = true;
            for (Predicate<Object> c : conditions) {
                if (!c.test(o)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add((E) o);
            }
        }
        if (sortField != null) {
            final Field f = sortField;
            Collections.sort(found, Comparator.comparing(o -> (Comparable<Object>) Realm.read(f, o),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return found;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
