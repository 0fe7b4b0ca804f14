// Stand-in for a B4A library that reads the app's Android resources (no registry serves it), written from its
// callers: the app's string resources (res/values/strings.xml) by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;
import android.content.res.Resources;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
    /**
     * Puts into Strings, for each of its keys, the app string resource of that name (keys without one keep
     * their value). An empty or uninitialized map gets every string resource of the app.
     */
    public static Map GetApplicationStrings(Map Strings) {
        Context ctx = BA.applicationContext;
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        if (!Strings.IsInitialized())
            Strings.Initialize();
        if (Strings.getSize() == 0) {
            try {
                for (java.lang.reflect.Field f : Class.forName(pkg + ".R$string").getFields()) {
                    if (f.getType() == int.class) {
                        try {
                            Strings.Put(f.getName(), res.getString(f.getInt(null)));
                        } catch (Resources.NotFoundException | IllegalAccessException e) {
                            // not in the packed resources
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                BA.LogInfo("AndroidResources: no string resources: " + e);
            }
            return Strings;
        }
        for (int i = 0; i < Strings.getSize(); i++) {
            String key = String.valueOf(Strings.GetKeyAt(i));
            int id = res.getIdentifier(key, "string", pkg);
            if (id != 0)
                Strings.Put(key, res.getString(id));
        }
        return Strings;
    }
}
