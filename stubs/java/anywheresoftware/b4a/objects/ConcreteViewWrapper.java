// Stand-in for the B4A core views: a wrapper over any view (what Panel.GetView returns).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
