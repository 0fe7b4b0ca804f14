package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Projects: the project list, a project's details, editing, project search and row counters. */
public class ProjectTest extends AppTest {
    private void submenu(String entry) throws Exception {
        d.menu("menu");
        d.tap(entry);
    }

    /** Taps a submenu entry that opens a dialog, and answers the dialog. */
    private void submenu(String entry, String text, String choice) throws Exception {
        d.menu("menu");
        d.willAnswer(text, choice);
        d.tap(entry);
    }

    /** The texts of the list the screen shows (a rebuilt list is laid over the former one). */
    private List<String> cells() {
        List<String> out = new ArrayList<>();
        collect(d.find(ListView.class, v -> true), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void projectsTileListsMyProjects() throws Exception {
        d.tap("Projects");
        assertEquals(projectlist.class, d.top().getClass());
        assertShows("My Autumn Shawl");
        assertShows("Winter Hat");
        assertShows("Blanket for Grandma");
    }

    @Test
    public void sortByNameReordersTheList() throws Exception {
        d.tap("Projects");
        submenu("Sort Projects", null, "sort by name");
        List<String> names = cells();
        names.retainAll(List.of("My Autumn Shawl", "Winter Hat", "Blanket for Grandma"));
        assertEquals(List.of("Blanket for Grandma", "My Autumn Shawl", "Winter Hat"), names);
    }

    @Test
    public void createEmptyProjectOpensItAndTheServerHoldsIt() throws Exception {
        d.tap("Projects");
        submenu("Create Empty Project", "Mittens", "Create");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Mittens");
        assertTrue(d.server.get("knitwit", "/projects/knitwit/list.json").contains("\"Mittens\""));
    }

    @Test
    public void startFromPatternOpensPatternSearch() throws Exception {
        d.tap("Projects");
        submenu("Start Project from Pattern", null, "OK");
        assertEquals(patternsearch.class, d.top().getClass());
    }

    @Test
    public void cellOpensTheProjectsDetails() throws Exception {
        d.tap("Projects");
        d.tap("My Autumn Shawl");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Autumn Leaves Shawl");
        assertShows("In progress");
        assertShows("Merino Sock [Rust, A17]");
    }
}
