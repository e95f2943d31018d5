// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): one wheel per shown field (year, month, day, hour, minute, second), kept within the date range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar start, end, selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder);
        this.builder = builder;
        start = builder.startDate != null ? builder.startDate : yearStart(1900);
        end = builder.endDate != null ? builder.endDate : yearStart(2100);
        if (builder.date != null) selected.setTime(builder.date.getTime());
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            final int field = i;
            wheels[i] = addWheel(builder.cyclic);
            wheels[i].setOnItemSelectedListener(index -> onWheel(field, index));
        }
        fill();
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private void clamp() {
        if (selected.before(start)) selected.setTime(start.getTime());
        if (selected.after(end)) selected.setTime(end.getTime());
    }

    private int min(int i) {
        return i == 0 ? start.get(Calendar.YEAR) : selected.getActualMinimum(FIELDS[i]);
    }

    /** Sets each wheel's items (years of the range; months 1-12; the month's days; ...) and selection. */
    private void fill() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            // Every wheel except the year lists its field's full span, and clamp() pulls a pick
            // outside the date range back afterwards. The library instead trims the month and day
            // wheels in the range's first and last years.
            int max = i == 0 ? end.get(Calendar.YEAR) : selected.getActualMaximum(FIELDS[i]);
            List<Integer> items = new ArrayList<>();
            for (int v = min(i); v <= max; v++) items.add(i == 1 ? v + 1 : v);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(selected.get(FIELDS[i]) - min(i));
        }
    }

    private void onWheel(int i, int index) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (i < 2) selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[i], min(i) + index);
        if (i < 2) selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        fill();
        if (builder.changeListener != null) builder.changeListener.onTimeSelectChanged(selected.getTime());
    }

    @Override
    void onSubmit(View v) {
        if (builder.listener != null) builder.listener.onTimeSelect(selected.getTime(), v);
    }
}
