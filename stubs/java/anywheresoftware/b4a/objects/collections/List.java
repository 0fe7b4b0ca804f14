// Stand-in for the B4A core library: the List collection, a wrapper of java.util.List (an ArrayList
// when made by Initialize). Items are raw objects (java.util.Map / java.util.List, not wrappers).
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    /** Sorts numbers by value and everything else by its text. */
    public void Sort(boolean ascending) {
        sort(VALUE_ORDER, ascending);
    }

    /** Sorts B4A Type objects by the public field of that name. */
    public void SortType(String fieldName, boolean ascending) {
        sortType(fieldName, ascending, VALUE_ORDER);
    }

    private void sortType(String fieldName, boolean ascending, final Comparator<Object> valueOrder) {
        java.util.List<Object> l = getObject();
        if (l.isEmpty())
            return;
        final Field f = findField(l.get(0).getClass(), fieldName);
        sort(new Comparator<Object>() {
            public int compare(Object a, Object b) {
                try {
                    return valueOrder.compare(f.get(a), f.get(b));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }, ascending);
    }

    private static Field findField(Class<?> c, String name) {
        for (Field f : c.getFields())
            if (f.getName().equals(name))
                return f;
        for (Field f : c.getFields())
            if (f.getName().equalsIgnoreCase(name))
                return f;
        throw new RuntimeException("Type " + c.getSimpleName() + " has no field " + name);
    }

    private void sort(Comparator<Object> order, boolean ascending) {
        Collections.sort(getObject(), ascending ? order : Collections.reverseOrder(order));
    }

    private static final Comparator<Object> VALUE_ORDER = new Comparator<Object>() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int compare(Object a, Object b) {
            if (a instanceof ObjectWrapper)
                a = ((ObjectWrapper<?>) a).getObjectOrNull();
            if (b instanceof ObjectWrapper)
                b = ((ObjectWrapper<?>) b).getObjectOrNull();
            if (a instanceof Number && b instanceof Number)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            // B4A's List.Sort expects all numbers or all strings; this stub also orders mixed
            // items, nulls and other objects by their text, so 10 against "9" compares "10" with
            // "9" and puts 10 first.
            if (a instanceof String || b instanceof String || a == null || b == null)
                return String.valueOf(a).compareTo(String.valueOf(b));
            if (a instanceof Comparable && a.getClass() == b.getClass())
                return ((Comparable) a).compareTo(b);
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    };
}
