// Stand-in for the B4A core views: ListView, an android.widget.ListView of two-line items with a bitmap;
// the TwoLinesAndBitmap layout holds template views whose position and look every row copies.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import java.util.ArrayList;

/**
 * Rows in this stub come only from AddTwoLinesAndBitmap2. B4A's ListView also adds single-line and
 * two-line items (AddSingleLine, AddTwoLines and their "2" forms), with their own layouts, and
 * offers Size, GetItem and RemoveAt, none of which exist here.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private Adapter adapter;

    @Override
    protected View createView(Context context) {
        ListView lv = new ListView(context);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(context);
        adapter = new Adapter();
        lv.setAdapter(adapter);
        return lv;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final ListView lv = getObject();
        if (eventName.length() == 0)
            return;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(lv, eventName + "_itemclick", position, items.get(position)[3]);
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(lv, eventName + "_itemlongclick", position, items.get(position)[3]);
                return true;
            }
        });
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Object bitmap, Object value) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        items.add(new Object[] {text1, text2, bitmap, value});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[3];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TwoLinesAndBitmapLayout t = twoLinesAndBitmap;
            BALayout row;
            if (convertView instanceof BALayout) {
                row = (BALayout) convertView;
            } else {
                Context c = parent.getContext();
                row = new BALayout(c);
                row.addView(t.copyImage(c));
                row.addView(t.copyLabel(c, t.Label.getObject()));
                row.addView(t.copyLabel(c, t.SecondLabel.getObject()));
            }
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, t.itemHeight));
            Object[] item = items.get(position);
            ((ImageView) row.getChildAt(0)).setImageBitmap((Bitmap) item[2]);
            ((TextView) row.getChildAt(1)).setText((CharSequence) item[0]);
            ((TextView) row.getChildAt(2)).setText((CharSequence) item[1]);
            return row;
        }
    }

    /** Template views of a two-line row with a bitmap: Label, SecondLabel, ImageView and the item height. */
    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        public ImageViewWrapper ImageView = new ImageViewWrapper();
        int itemHeight;

        TwoLinesAndBitmapLayout(Context c) {
            float d = c.getResources().getDisplayMetrics().density;
            itemHeight = Math.round(60 * d);
            ImageView iv = new ImageView(c);
            iv.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new BALayout.LayoutParams(Math.round(5 * d), Math.round(5 * d), Math.round(50 * d), Math.round(50 * d)));
            ImageView.setObject(iv);
            TextView l1 = new TextView(c);
            l1.setTextSize(18);
            l1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            l1.setLayoutParams(new BALayout.LayoutParams(Math.round(65 * d), 0, -1, Math.round(35 * d)));
            Label.setObject(l1);
            TextView l2 = new TextView(c);
            l2.setTextSize(14);
            l2.setGravity(Gravity.LEFT | Gravity.TOP);
            l2.setLayoutParams(new BALayout.LayoutParams(Math.round(65 * d), Math.round(35 * d), -1, Math.round(25 * d)));
            SecondLabel.setObject(l2);
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        private static BALayout.LayoutParams copy(View v) {
            BALayout.LayoutParams p = (BALayout.LayoutParams) v.getLayoutParams();
            return new BALayout.LayoutParams(p.left, p.top, p.width, p.height);
        }

        View copyImage(Context c) {
            ImageView src = ImageView.getObject();
            ImageView iv = new ImageView(c);
            iv.setScaleType(src.getScaleType());
            iv.setVisibility(src.getVisibility());
            iv.setLayoutParams(copy(src));
            return iv;
        }

        View copyLabel(Context c, TextView src) {
            TextView t = new TextView(c);
            t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
            t.setTextColor(src.getTextColors());
            t.setGravity(src.getGravity());
            t.setTypeface(src.getTypeface());
            t.setVisibility(src.getVisibility());
            t.setLayoutParams(copy(src));
            return t;
        }
    }
}
