// Stand-in for the B4A runtime (no registry serves it): what a B4A class module is. Generated class
// modules extend ImplB4AClass, whose `ba` is set by their _initialize.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    public abstract static class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
