// Stand-in for io.realm.Realm (Realm Java, native code that cannot run here): an in-memory object store shared by all Realms of one configuration name; nothing is persisted.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Queries hand out the stored objects themselves, so setters called on them inside a transaction
 * change the stored data (as with managed Realm objects). A cancelled transaction restores the
 * objects and tables as they were when it began. Write transactions of one store run one at a
 * time across threads.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static volatile boolean initialized;

    private final Store store;
    private boolean closed;
    private boolean inTransaction;
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm.");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.getName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getName(), store);
            }
            // Each call returns a new instance over the shared store, whereas Realm keeps one
            // reference-counted instance per thread and configuration and throws when an instance
            // is used from a thread other than the one that opened it; this stub does no thread
            // check.
            return new Realm(store);
        }
    }

    /** Runs the transaction and commits it, unless it committed itself; on an exception it is rolled back. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        if (inTransaction) {
            commitTransaction();
        }
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        endTransaction();
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.table(clazz).clear();
        }
    }

    /** Makes and stores a new object whose @PrimaryKey field holds the given value. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no @PrimaryKey field");
        }
        Object value = convertKey(primaryKeyValue, key);
        synchronized (store) {
            List<RealmObject> table = store.table(clazz);
            for (RealmObject existing : table) {
                if (sameKey(read(key, existing), value)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + value
                            + " in " + clazz.getSimpleName());
                }
            }
            // The stored object is a plain instance, not a managed proxy. So, unlike Realm, its
            // fields stay readable after close(), and setters called outside a transaction change
            // the stored data instead of throwing.
            E object = instantiate(clazz);
            write(key, object, value);
            table.add(object);
            return object;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** An open transaction is rolled back. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    // ---- used by RealmQuery ----

    List<RealmObject> snapshot(Class<?> clazz) {
        checkOpen();
        synchronized (store) {
            return new ArrayList<>(store.table(clazz));
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- transactions ----

    private void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        inTransaction = true;
        synchronized (store) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) {
                savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmObject o : e.getValue()) {
                    savedValues.put(o, values(o));
                }
            }
        }
    }

    private void cancelTransaction() {
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
                List<Field> fields = fields(e.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), e.getKey(), e.getValue()[i]);
                }
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        savedTables = null;
        savedValues = null;
        inTransaction = false;
        store.writeLock.unlock();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- reflection helpers ----

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Object[] values(Object object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(fields.get(i), object);
        }
        return values;
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E instantiate(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-argument constructor", e);
        }
    }

    private static Object convertKey(Object value, Field key) {
        Class<?> type = key.getType();
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Primary key " + key.getName() + " cannot be null");
            }
            return null;
        }
        if (type == String.class) {
            if (!(value instanceof String)) {
                throw new IllegalArgumentException("Primary key " + key.getName() + " takes a String, not " + value);
            }
            return value;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Primary key " + key.getName() + " takes a number, not " + value);
        }
        Number n = (Number) value;
        if (type == Integer.class || type == int.class) return n.intValue();
        if (type == Long.class || type == long.class) return n.longValue();
        if (type == Short.class || type == short.class) return n.shortValue();
        if (type == Byte.class || type == byte.class) return n.byteValue();
        throw new IllegalArgumentException("Unsupported primary key type " + type.getSimpleName());
    }

    private static boolean sameKey(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    /** Tables of one configuration name. */
    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }
}
