// Stand-in for the B4A PreferenceActivity library (no registry serves it), written from its callers: a settings
// screen over the app's default SharedPreferences, described in code and shown by this activity (it must be
// declared in the manifest), and the reader/writer of those settings.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class preferenceactivity extends android.preference.PreferenceActivity {
    static final String EXTRA_SCREEN = "preferenceactivity.screen";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String[]> items = (ArrayList<String[]>) getIntent().getSerializableExtra(EXTRA_SCREEN);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);
        if (items == null)
            return;
        PreferenceCategory cat = null;
        for (String[] it : items) {
            switch (it[0]) {
                case "screen":
                    setTitle(it[1]);
                    screen.setTitle(it[1]);
                    screen.setSummary(it[2]);
                    break;
                case "category":
                    cat = new PreferenceCategory(this);
                    cat.setTitle(it[1]);
                    screen.addPreference(cat);
                    break;
                case "checkbox": {
                    CheckBoxPreference p = new CheckBoxPreference(this);
                    fill(p, it);
                    p.setDefaultValue(Boolean.valueOf(it[4]));
                    add(screen, cat, p);
                    break;
                }
                case "edittext": {
                    EditTextPreference p = new EditTextPreference(this);
                    fill(p, it);
                    p.setDefaultValue(it[4]);
                    p.setDialogTitle(it[2]);
                    add(screen, cat, p);
                    break;
                }
            }
        }
    }

    private static void fill(Preference p, String[] it) {
        p.setKey(it[1]);
        p.setTitle(it[2]);
        p.setSummary(it[3]);
    }

    private static void add(PreferenceScreen screen, PreferenceCategory cat, Preference p) {
        if (cat != null)
            cat.addPreference(p);
        else
            screen.addPreference(p);
    }

    /** The whole settings screen: its title and categories. */
    public static class PreferenceScreenWrapper extends AbsObjectWrapper<ArrayList<String[]>> {
        public void Initialize(String Title, String Summary) {
            ArrayList<String[]> items = new ArrayList<>();
            items.add(new String[] { "screen", Title, Summary });
            setObject(items);
        }

        public void AddPreferenceCategory(PreferenceCategoryWrapper Category) {
            getObject().addAll(Category.getObject());
        }

        /** The intent that shows this screen (for StartActivity). */
        public Intent CreateIntent() {
            Intent i = new Intent(BA.applicationContext, preferenceactivity.class);
            i.putExtra(EXTRA_SCREEN, getObject());
            return i;
        }
    }

    /** A titled group of settings. */
    public static class PreferenceCategoryWrapper extends AbsObjectWrapper<ArrayList<String[]>> {
        public void Initialize(String Title) {
            ArrayList<String[]> items = new ArrayList<>();
            items.add(new String[] { "category", Title });
            setObject(items);
        }

        public void AddCheckBox(String Key, String Title, String Summary, boolean DefaultValue) {
            getObject().add(new String[] { "checkbox", Key, Title, Summary, String.valueOf(DefaultValue) });
        }

        public void AddEditText(String Key, String Title, String Summary, String DefaultValue) {
            getObject().add(new String[] { "edittext", Key, Title, Summary, DefaultValue });
        }
    }

    /** Reads and writes the settings (the app's default SharedPreferences). */
    public static class PreferenceManager {
        private static SharedPreferences prefs() {
            return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        }

        /** false if the key is missing or holds no boolean. */
        public boolean GetBoolean(String Key) {
            Object v = prefs().getAll().get(Key);
            return v instanceof Boolean && (Boolean) v;
        }

        /** "" if the key is missing. */
        public String GetString(String Key) {
            Object v = prefs().getAll().get(Key);
            return v == null ? "" : String.valueOf(v);
        }

        public void SetString(String Key, String Value) {
            prefs().edit().putString(Key, Value).commit();
        }

        public void SetBoolean(String Key, boolean Value) {
            prefs().edit().putBoolean(Key, Value).commit();
        }

        /** All settings as a Map of key to value. */
        public anywheresoftware.b4a.objects.collections.Map GetAll() {
            anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
            m.Initialize();
            for (java.util.Map.Entry<String, ?> e : prefs().getAll().entrySet())
                m.Put(e.getKey(), e.getValue());
            return m;
        }
    }
}
