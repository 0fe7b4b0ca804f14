// Stand-in for the B4A runtime (no registry serves it): implemented by every generated activity so
// that the Activity object can hand it its options-menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
