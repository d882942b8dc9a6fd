// Stand-in for the bigkoo Android-PickerView library's OptionsPickerView (not served here), a small
// stand-in written from this app's calls: a dialog at the bottom of the screen with three cascaded
// lists (the second shows the entries under the first's choice, the third those under the second's),
// labelled by IPickerViewData.getPickerViewText() or else the item's text; 确定 reports the three
// chosen positions, 取消 closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder builder;
    private final int[] chosen = new int[3];
    private final LevelAdapter[] adapters = new LevelAdapter[3];
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final Dialog dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = text("取消", 0xFF1F4E9C);
        TextView title = text(builder.titleText, 0xFF2A2A2A);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", 0xFF1F4E9C);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(builder.context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout lists = new LinearLayout(builder.context);
        // Each level here is a ListView where a tap picks the entry and resets the levels below it
        // to their first entry, unlike the library, which shows scrolling WheelViews that select
        // whatever entry sits in the centre.
        for (int level = 0; level < 3; level++) {
            chosen[level] = 0;
            ListView list = new ListView(builder.context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            adapters[level] = new LevelAdapter(level);
            list.setAdapter(adapters[level]);
            final int clicked = level;
            list.setOnItemClickListener((parent, view, position, id) -> {
                chosen[clicked] = position;
                for (int lower = clicked + 1; lower < 3; lower++) {
                    chosen[lower] = 0;
                }
                for (LevelAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
            });
            lists.addView(list, new LinearLayout.LayoutParams(0, dp(240), 1));
        }
        root.addView(lists);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (!options1.isEmpty()) {
                builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The entries shown at one level, under the choices made at the levels above it. */
    private List<?> entries(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1 && options2 != null && chosen[0] < options2.size()) {
            return options2.get(chosen[0]);
        }
        if (level == 2 && options3 != null && chosen[0] < options3.size() && chosen[1] < options3.get(chosen[0]).size()) {
            return options3.get(chosen[0]).get(chosen[1]);
        }
        return Collections.emptyList();
    }

    private TextView text(String label, int color) {
        TextView view = new TextView(builder.context);
        view.setText(label);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    private class LevelAdapter extends BaseAdapter {
        private final int level;

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return entries(level).size();
        }

        @Override
        public Object getItem(int position) {
            return entries(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            boolean isChosen = position == chosen[level];
            TextView view = text(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item),
                    isChosen ? builder.textColorCenter : 0xFF999999);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(isChosen ? 0xFFEEEEEE : Color.WHITE);
            return view;
        }
    }
}
