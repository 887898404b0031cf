// Stand-in for Material BottomNavigationView: a row of tappable labels, one per item of its app:menu, built on the Android framework.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int res = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (res != 0) {
            new MenuInflater(context).inflate(res, menu);
        }
        // No item cap here; the real view throws past five items.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            item.setCheckable(true);
            // Each tab shows only the item's title as text; the real view also draws the item's
            // icon.
            TextView tab = new TextView(context);
            tab.setId(item.getItemId());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                if (listener == null || listener.onNavigationItemSelected(item)) {
                    check(item);
                }
                refresh();
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            check(menu.getItem(0));
        }
        refresh();
    }

    // Unchecks the others first: in a single-choice group setChecked(false) checks the item, so the target goes last.
    private void check(MenuItem target) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) != target && menu.getItem(i).isChecked()) {
                menu.getItem(i).setChecked(false);
            }
        }
        target.setChecked(true);
    }

    // Callers change items' checked state through this menu, so each call re-renders the labels soon after.
    public Menu getMenu() {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        // Only tabs built in the constructor refresh; items added later get no tab, unlike the
        // real view.
        for (int i = 0; i < menu.size() && i < getChildCount(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = (TextView) getChildAt(i);
            tab.setText(item.getTitle());
            tab.setTypeface(null, item.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(item.isChecked() ? Color.rgb(21, 101, 192) : Color.rgb(97, 97, 97));
            tab.setSelected(item.isChecked());
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
