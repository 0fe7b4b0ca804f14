// Stand-in for the flm.b4a UltimateListView library: an android.widget.ListView whose rows are made of
// cells (panels) built by the module's row-layout creator sub and filled by its content filler sub:
//   creator(layoutName As String, cell As Panel, cellIndex As Byte)          once per new cell
//   filler(itemId As Long, layoutName As String, cell As Panel, cellIndex As Byte, position As Int)
// Events: <event>_CellClick / _CellLongClick(itemId As Long, cellIndex As Byte, position As Int, cell As Panel)
// and <event>_Scrolled(firstVisible, visibleCount, totalCount, atEnd As Boolean, atEnd As Boolean).
package flm.b4a.ultimatelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows items in an Android ListView, each drawn with a named row layout: a row panel whose
 * background is the layout's divider color, holding cells laid side by side from the left, each
 * cell's width followed by the spacing. Initialize must come first, since it creates the
 * collections and the adapter that AddRowLayout and AddItem use. For each row the adapter reuses
 * the recycled view when its tag equals the item's layout name, otherwise builds a new row and
 * raises the creator sub once per cell. It then stamps each cell with the item id and position and
 * raises the filler sub for it. Scrolling raises _scrolled only when the first, visible or total
 * count changes on a non-empty list.
 */
public class UltimateListViewWrapper extends ViewWrapper<ListView> {
    private BA ba;
    private String eventName;
    private int maxLayouts;
    // a new list view starts empty; a list view made before keeps its own rows
    private HashMap<String, RowLayout> layouts;
    private ArrayList<String> layoutOrder;
    private ArrayList<Object[]> items;
    private Adapter adapter;

    private static class RowLayout {
        String name, creator, filler;
        int height, spacing, dividerColor;
        int[] widths;
        byte cells;
        boolean clickable;
    }

    /** A cell of a row: remembers which item and position it shows. */
    private static class Cell extends BALayout {
        long itemId;
        int position;
        byte index;

        Cell(Context c) {
            super(c);
        }
    }

    public void Initialize(BA ba, byte maxNbOfLayouts, int cacheSize, String fasterScrollImage, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.maxLayouts = Math.max(1, (int) maxNbOfLayouts);
        layouts = new HashMap<String, RowLayout>();
        layoutOrder = new ArrayList<String>();
        items = new ArrayList<Object[]>();
        ListView lv = new ListView(ba.context);
        lv.setId(++lastId);
        lv.setCacheColorHint(0);
        adapter = new Adapter();
        lv.setAdapter(adapter);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst = -1, lastVisible = -1, lastTotal = -1;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total == 0 || (first == lastFirst && visible == lastVisible && total == lastTotal))
                    return;
                lastFirst = first;
                lastVisible = visible;
                lastTotal = total;
                boolean atEnd = first + visible >= total;
                UltimateListViewWrapper.this.ba.raiseEvent(view, UltimateListViewWrapper.this.eventName + "_scrolled",
                        first, visible, total, atEnd, atEnd);
            }
        });
        setObject(lv);
    }

    public void SetStyle(BA ba, byte style) {
    }

    public void FastScroller(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    public void setDividerHeight(int height) {
        getObject().setDividerHeight(height);
    }

    @Override
    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    /**
     * A row layout: rowHeight pixels high, cellWidths[i] pixels per cell with cellSpacing pixels of dividerColor
     * between them; creatorSub / fillerSub are the module's subs (any case).
     */
    public void AddRowLayout(String layoutName, String creatorSub, String fillerSub, int rowHeight, byte nbOfCells,
                             int[] cellWidths, int cellSpacing, int dividerColor, boolean clickableCells) {
        RowLayout r = new RowLayout();
        r.name = layoutName;
        r.creator = creatorSub.toLowerCase(BA.cul);
        r.filler = fillerSub.toLowerCase(BA.cul);
        r.height = rowHeight;
        r.cells = nbOfCells;
        r.widths = cellWidths;
        r.spacing = cellSpacing;
        r.dividerColor = dividerColor;
        r.clickable = clickableCells;
        if (!layouts.containsKey(layoutName))
            layoutOrder.add(layoutName);
        layouts.put(layoutName, r);
    }

    /** Adds an item shown with the given row layout; id is handed to the filler and the click events. */
    public void AddItem(String layoutName, Object id) {
        if (!layouts.containsKey(layoutName))
            throw new RuntimeException("UltimateListView: unknown row layout " + layoutName);
        long itemId = id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
        items.add(new Object[] {layoutName, itemId});
        adapter.notifyDataSetChanged();
    }

    public int GetFirstVisiblePosition() {
        return getObject().getFirstVisiblePosition();
    }

    public void JumpTo(long position, boolean smooth) {
        int p = (int) Math.max(0, Math.min(position, Math.max(0, items.size() - 1)));
        if (smooth)
            getObject().smoothScrollToPosition(p);
        else
            getObject().setSelection(p);
    }

    private PanelWrapper panel(ViewGroup v) {
        PanelWrapper p = new PanelWrapper();
        p.setObject(v);
        return p;
    }

    private View newRow(final RowLayout r, Context c) {
        BALayout row = new BALayout(c);
        row.setBackgroundColor(r.dividerColor);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, r.height));
        int x = 0;
        for (int i = 0; i < r.cells; i++) {
            final Cell cell = new Cell(c);
            cell.index = (byte) i;
            int w = r.widths != null && i < r.widths.length ? r.widths[i] : -1;
            row.addView(cell, new BALayout.LayoutParams(x, 0, w, r.height));
            x += Math.max(0, w) + r.spacing;
            ba.raiseEvent2(null, true, r.creator, false, r.name, panel(cell), (byte) i);
            if (r.clickable) {
                if (ba.subExists(eventName + "_cellclick")) {
                    cell.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ba.raiseEvent(cell, eventName + "_cellclick", cell.itemId, cell.index, cell.position, panel(cell));
                        }
                    });
                }
                if (ba.subExists(eventName + "_celllongclick")) {
                    cell.setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View v) {
                            ba.raiseEvent(cell, eventName + "_celllongclick", cell.itemId, cell.index, cell.position, panel(cell));
                            return true;
                        }
                    });
                }
            }
        }
        return row;
    }

    private class Adapter extends BaseAdapter {
        private final HashMap<String, RowLayout> layouts = UltimateListViewWrapper.this.layouts;
        private final ArrayList<String> layoutOrder = UltimateListViewWrapper.this.layoutOrder;
        private final ArrayList<Object[]> items = UltimateListViewWrapper.this.items;
        private final int maxLayouts = UltimateListViewWrapper.this.maxLayouts;

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[1];
        }

        public long getItemId(int position) {
            return (Long) items.get(position)[1];
        }

        @Override
        public int getViewTypeCount() {
            return maxLayouts;
        }

        @Override
        public int getItemViewType(int position) {
            return Math.min(maxLayouts - 1, layoutOrder.indexOf((String) items.get(position)[0]));
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            String name = (String) items.get(position)[0];
            long id = (Long) items.get(position)[1];
            RowLayout r = layouts.get(name);
            View row = convertView != null && name.equals(convertView.getTag()) ? convertView : newRow(r, parent.getContext());
            row.setTag(name);
            ViewGroup g = (ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                Cell cell = (Cell) g.getChildAt(i);
                cell.itemId = id;
                cell.position = position;
                ba.raiseEvent2(null, true, r.filler, false, id, name, panel(cell), cell.index, position);
            }
            return row;
        }
    }
}
