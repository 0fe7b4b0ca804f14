// Stand-in for the B4A JavaObject library (no registry serves it), written from its callers: calls methods,
// constructors and fields of any Java object or class by name, through java.lang.reflect.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

/**
 * Wraps an object, or a class (after InitializeStatic) whose static members are then used. Overloads are
 * chosen by argument count and type (boxed values match primitives; numbers convert between numeric types).
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** Finds a class by name; "a.b.Outer.Inner" is also tried as "a.b.Outer$Inner". */
    static Class<?> classForName(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
        }
        ClassNotFoundException first;
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            first = e;
        }
        String n = name;
        int dot;
        while ((dot = n.lastIndexOf('.')) > 0) {
            n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                // try the next level
            }
        }
        throw first;
    }

    public JavaObject InitializeStatic(String ClassName) throws ClassNotFoundException {
        setObject(classForName(ClassName));
        return this;
    }

    public JavaObject InitializeNewInstance(String ClassName, Object[] Params) throws Exception {
        Class<?> c = classForName(ClassName);
        Object[] args = unwrap(Params);
        Constructor<?> best = null;
        Object[] conv = null;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (Constructor<?> k : c.getConstructors()) {
                Object[] a = match(k.getParameterTypes(), args, pass == 1);
                if (a != null) {
                    best = k;
                    conv = a;
                    break;
                }
            }
        }
        if (best == null)
            throw new RuntimeException("Constructor not found: " + ClassName + " with " + args.length + " argument(s)");
        try {
            setObject(best.newInstance(conv));
        } catch (InvocationTargetException e) {
            throw unwrapCause(e);
        }
        return this;
    }

    /** The module's context: its activity if it has one, else its context. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context);
        return this;
    }

    public Object RunMethod(String MethodName, Object[] Params) throws Exception {
        Object target = getObject();
        Object[] args = unwrap(Params);
        Class<?> cls;
        boolean statics = target instanceof Class;
        cls = statics ? (Class<?>) target : target.getClass();
        Method m = null;
        Object[] conv = null;
        for (int round = 0; round < (statics ? 2 : 1) && m == null; round++) {
            Class<?> c = round == 0 ? cls : Class.class;
            boolean wantStatic = statics && round == 0;
            for (int pass = 0; pass < 2 && m == null; pass++) {
                for (Method k : methods(c, MethodName)) {
                    if (wantStatic && !Modifier.isStatic(k.getModifiers()))
                        continue;
                    Object[] a = match(k.getParameterTypes(), args, pass == 1);
                    if (a != null) {
                        m = k;
                        conv = a;
                        break;
                    }
                }
            }
        }
        if (m == null)
            throw new RuntimeException("Method not found: " + MethodName + " in " + cls.getName() + " with "
                    + args.length + " argument(s)");
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, conv);
        } catch (InvocationTargetException e) {
            throw unwrapCause(e);
        }
    }

    public JavaObject RunMethodJO(String MethodName, Object[] Params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(MethodName, Params));
        return jo;
    }

    public Object GetField(String Field) throws Exception {
        Field f = field(Field);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
    }

    // ---- helpers

    private Field field(String name) throws NoSuchFieldException {
        Object target = getObject();
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                trySetAccessible(f);
                return f;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return c.getField(name);
    }

    /** Public methods of the class and its supertypes, then its own declared ones of other access. */
    private static ArrayList<Method> methods(Class<?> c, String name) {
        ArrayList<Method> res = new ArrayList<>();
        for (Method m : c.getMethods())
            if (m.getName().equals(name))
                res.add(accessible(m));
        for (Class<?> k = c; k != null; k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods())
                if (m.getName().equals(name) && !Modifier.isPublic(m.getModifiers())) {
                    trySetAccessible(m);
                    res.add(m);
                }
        return res;
    }

    /** A public method reached through a non-public class is called through its public declaration. */
    private static Method accessible(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        Method p = publicDeclaration(m.getDeclaringClass(), m);
        if (p != null)
            return p;
        trySetAccessible(m);
        return m;
    }

    private static Method publicDeclaration(Class<?> c, Method m) {
        if (c == null)
            return null;
        if (Modifier.isPublic(c.getModifiers())) {
            try {
                return c.getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // not here
            }
        }
        for (Class<?> i : c.getInterfaces()) {
            Method p = publicDeclaration(i, m);
            if (p != null)
                return p;
        }
        return publicDeclaration(c.getSuperclass(), m);
    }

    private static void trySetAccessible(java.lang.reflect.AccessibleObject o) {
        try {
            o.setAccessible(true);
        } catch (RuntimeException e) {
            // left as is
        }
    }

    static Object[] unwrap(Object[] params) {
        if (params == null)
            return new Object[0];
        Object[] a = new Object[params.length];
        for (int i = 0; i < a.length; i++)
            a[i] = params[i] instanceof ObjectWrapper ? ((ObjectWrapper<?>) params[i]).getObjectOrNull() : params[i];
        return a;
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    /**
     * The arguments for these parameter types, or null when they do not fit. With convert, numbers are converted
     * to the numeric parameter type and one-character strings to char.
     */
    static Object[] match(Class<?>[] types, Object[] args, boolean convert) {
        if (types.length != args.length)
            return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive())
                    return null;
                out[i] = null;
                continue;
            }
            Class<?> bt = boxed(t);
            if (bt.isInstance(a)) {
                out[i] = a;
                continue;
            }
            if (!convert)
                return null;
            Object c = convert(a, bt);
            if (c == null)
                return null;
            out[i] = c;
        }
        return out;
    }

    private static Object convert(Object a, Class<?> bt) {
        if (a instanceof Number) {
            Number n = (Number) a;
            if (bt == Integer.class) return n.intValue();
            if (bt == Long.class) return n.longValue();
            if (bt == Float.class) return n.floatValue();
            if (bt == Double.class) return n.doubleValue();
            if (bt == Short.class) return n.shortValue();
            if (bt == Byte.class) return n.byteValue();
        }
        if (a instanceof String && bt == Character.class && ((String) a).length() == 1)
            return ((String) a).charAt(0);
        if (a instanceof Character && bt == String.class)
            return String.valueOf(a);
        return null;
    }

    static Exception unwrapCause(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Exception)
            return (Exception) t;
        if (t instanceof Error)
            throw (Error) t;
        return e;
    }
}
