// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): two linked option wheels; the second shows the list that belongs to the first wheel's choice.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OptionsPickerBuilder builder;
    private final WheelView wheel1, wheel2;
    private List<List<T>> options2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder);
        this.builder = builder;
        wheel1 = addWheel(builder.cyclic1);
        wheel2 = addWheel(builder.cyclic2);
        wheel1.setOnItemSelectedListener(index -> showOptions2(index));
    }

    /** options2.get(i) lists the second wheel's items for the first wheel's item i. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        showOptions2(0);
    }

    private void showOptions2(int index1) {
        wheel2.setAdapter(new ArrayWheelAdapter<>(options2 != null && index1 < options2.size() ? options2.get(index1) : null));
    }

    @Override
    void onSubmit(View v) {
        if (builder.listener != null) builder.listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, v);
    }
}
