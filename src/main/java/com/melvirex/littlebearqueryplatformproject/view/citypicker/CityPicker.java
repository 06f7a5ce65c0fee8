/*
 * Places three NumberPickers of equal width side by side, for province, city and county. Provinces
 * come from CustomConfig.cityList, a province's cities come from cityMapByProvince keyed by the
 * province code, and a city's counties come from cityMapByArea keyed by the city code. A province
 * change refills the city picker and then the county picker, and a city change refills only the
 * county picker. The constructor runs this chain once, so all three pickers start on their first
 * entry. The fields cities and counties always hold the lists currently shown, so a picker's value
 * indexes straight into its list.
 */
package com.melvirex.littlebearqueryplatformproject.view.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;

import java.util.ArrayList;

/**
 * 省市区三级联动选择器，数据来自CustomConfig（AreaManager加载）
 */
public class CityPicker extends LinearLayout {

    /**
     * Created and added in this order, which makes them appear left to right.
     */
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    private ArrayList<Cityinfo> provinces;
    /**
     * Reassigned, not changed in place, whenever the province changes; an empty list means the
     * province has no cities.
     */
    private ArrayList<Cityinfo> cities = new ArrayList<Cityinfo>();
    private ArrayList<Cityinfo> counties = new ArrayList<Cityinfo>();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        countyPicker = addPicker(context);

        // Refers to CustomConfig.cityList itself, so that list must be loaded before a picker is
        // built.
        provinces = CustomConfig.cityList;
        fill(provincePicker, provinces);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onProvinceSelected();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onCitySelected();
            }
        });
        // fill has put the province picker at 0, so this loads the cities and counties of the
        // first province.
        onProvinceSelected();
    }

    /**
     * 选中的县区编码；所选城市没有县区时为城市编码，所选省份没有城市时为省份编码
     */
    public String getCity_code_string() {
        if (counties.size() > 0) {
            return counties.get(countyPicker.getValue()).getCode();
        }
        if (cities.size() > 0) {
            return cities.get(cityPicker.getValue()).getCode();
        }
        return provinces.get(provincePicker.getValue()).getCode();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from being focused for editing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 gives each picker an equal share of the width.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void onProvinceSelected() {
        String provinceCode = provinces.get(provincePicker.getValue()).getCode();
        // Province codes with no entry in the map get an empty city list.
        cities = subAreas(CustomConfig.cityMapByProvince.get(provinceCode));
        fill(cityPicker, cities);
        // fill has just reset the city picker to 0, so the counties are reloaded for that first
        // city.
        onCitySelected();
    }

    private void onCitySelected() {
        // When there are no cities there is no code to look up, so the county list is empty.
        counties = cities.size() > 0
                ? subAreas(CustomConfig.cityMapByArea.get(cities.get(cityPicker.getValue()).getCode()))
                : new ArrayList<Cityinfo>();
        fill(countyPicker, counties);
    }

    // A code with no entry in the map has no sub-areas.
    private static ArrayList<Cityinfo> subAreas(ArrayList<Cityinfo> list) {
        return list != null ? list : new ArrayList<Cityinfo>();
    }

    // Shows the names; an empty list leaves one blank row.
    private static void fill(NumberPicker picker, ArrayList<Cityinfo> list) {
        // Example: 3 cities give a names array of length 3, and 0 cities give length 1, holding
        // the blank row.
        String[] names = new String[Math.max(list.size(), 1)];
        // Overwritten by the loop whenever the list is not empty.
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // Clearing first keeps the old names array from being read against the new range, which
        // could run past its end when the new list is longer.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Each refill starts on the first entry.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
