// Stand-in for the B4A core library: Intent, a wrapper of android.content.Intent.
package anywheresoftware.b4a.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.ObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An intent with the action and, unless uri is empty, the data URI. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0)
            i.setData(Uri.parse(uri));
        setObject(i);
    }

    /** The data URI as text, or "" when there is none. */
    public String GetData() {
        String s = getObject().getDataString();
        return s == null ? "" : s;
    }

    /** Sets the MIME type and keeps the data URI. */
    public void SetType(String type) {
        Intent i = getObject();
        Uri data = i.getData();
        if (data != null)
            i.setDataAndType(data, type);
        else
            i.setType(type);
    }

    /** "package/class" (a class starting with "." is in the package). */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof ObjectWrapper)
            value = ((ObjectWrapper<?>) value).getObjectOrNull();
        if (value == null || value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof CharSequence)
            i.putExtra(name, (CharSequence) value);
        else if (value instanceof Integer)
            i.putExtra(name, (Integer) value);
        else if (value instanceof Long)
            i.putExtra(name, (Long) value);
        else if (value instanceof Double)
            i.putExtra(name, (Double) value);
        else if (value instanceof Float)
            i.putExtra(name, (Float) value);
        else if (value instanceof Boolean)
            i.putExtra(name, (Boolean) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else if (value instanceof String[])
            i.putExtra(name, (String[]) value);
        else if (value instanceof Collection && allParcelable((Collection<?>) value)) {
            ArrayList<Parcelable> l = new ArrayList<Parcelable>();
            for (Object o : (Collection<?>) value)
                l.add((Parcelable) o);
            i.putParcelableArrayListExtra(name, l);
        } else if (value instanceof Collection) {
            ArrayList<String> l = new ArrayList<String>();
            for (Object o : (Collection<?>) value)
                l.add(String.valueOf(o));
            i.putStringArrayListExtra(name, l);
        } else if (value instanceof Serializable)
            i.putExtra(name, (Serializable) value);
        else
            i.putExtra(name, String.valueOf(value));
    }

    private static boolean allParcelable(Collection<?> c) {
        for (Object o : c)
            if (!(o instanceof Parcelable))
                return false;
        return !c.isEmpty();
    }

    /** The extras as text, e.g. "Bundle[{android.intent.extra.STREAM=file:///x.jpg}]". */
    public String ExtrasToString() {
        Bundle b = getObject().getExtras();
        if (b == null)
            return "no extras";
        b.size();
        return b.toString();
    }
}
