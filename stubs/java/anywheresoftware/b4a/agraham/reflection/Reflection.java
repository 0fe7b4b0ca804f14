// Stand-in for the agraham Reflection library (no registry serves it), written from its callers: calls methods
// and reads static fields by name on the object in Target, through java.lang.reflect. Parameter types are
// given as class names; "java.lang.int" and the like name the primitive types.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The object that the Run... methods are called on. */
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object GetActivity(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.getActivityBA();
        return a == null ? null : a.activity;
    }

    public Object GetStaticField(String ClassName, String Field) throws Exception {
        Field f = Class.forName(ClassName).getField(Field);
        return f.get(null);
    }

    public Object RunMethod(String Method) throws Exception {
        return run(Target, Target.getClass(), Method, new Object[0], new Class<?>[0]);
    }

    public Object RunMethod2(String Method, String Arg1, String Type1) throws Exception {
        Class<?> t1 = type(Type1);
        return run(Target, Target.getClass(), Method, new Object[] { parse(Arg1, t1) }, new Class<?>[] { t1 });
    }

    public Object RunMethod3(String Method, String Arg1, String Type1, String Arg2, String Type2) throws Exception {
        Class<?> t1 = type(Type1), t2 = type(Type2);
        return run(Target, Target.getClass(), Method, new Object[] { parse(Arg1, t1), parse(Arg2, t2) },
                new Class<?>[] { t1, t2 });
    }

    public Object RunMethod4(String Method, Object[] Args, String[] Types) throws Exception {
        return run(Target, Target.getClass(), Method, Args, types(Types));
    }

    public Object RunStaticMethod(String ClassName, String Method, Object[] Args, String[] Types) throws Exception {
        return run(null, Class.forName(ClassName), Method, Args == null ? new Object[0] : Args, types(Types));
    }

    private static Object run(Object target, Class<?> cls, String name, Object[] args, Class<?>[] types)
            throws Exception {
        Method m = find(cls, name, types);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            if (t instanceof Error)
                throw (Error) t;
            throw e;
        }
    }

    /** A public method, reached through a public class or interface when the object's class is not public. */
    private static Method find(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Method m = publicIn(c, name, types);
            if (m != null)
                return m;
        }
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static Method publicIn(Class<?> c, String name, Class<?>[] types) {
        if (Modifier.isPublic(c.getModifiers())) {
            try {
                return c.getMethod(name, types);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        for (Class<?> i : c.getInterfaces()) {
            Method m = publicIn(i, name, types);
            if (m != null)
                return m;
        }
        return null;
    }

    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        if (names == null)
            return new Class<?>[0];
        Class<?>[] t = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++)
            t[i] = type(names[i]);
        return t;
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") ? name.substring(10) : name;
        switch (n) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
        }
        return Class.forName(name);
    }

    /** A text argument as a value of the parameter type. */
    private static Object parse(String s, Class<?> t) {
        if (t == String.class || t == CharSequence.class || t == Object.class)
            return s;
        if (t == boolean.class || t == Boolean.class)
            return Boolean.parseBoolean(s);
        if (t == char.class || t == Character.class)
            return s.charAt(0);
        if (t == long.class || t == Long.class) {
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                return (long) Double.parseDouble(s);
            }
        }
        double d = Double.parseDouble(s);
        if (t == int.class || t == Integer.class) return (int) d;
        if (t == float.class || t == Float.class) return (float) d;
        if (t == double.class || t == Double.class) return d;
        if (t == short.class || t == Short.class) return (short) d;
        if (t == byte.class || t == Byte.class) return (byte) d;
        return s;
    }
}
