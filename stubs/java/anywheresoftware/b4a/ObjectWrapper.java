// Stand-in for the B4A runtime: what every wrapper of an Android or Java object offers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    T getObjectOrNull();

    void setObject(T object);
}
