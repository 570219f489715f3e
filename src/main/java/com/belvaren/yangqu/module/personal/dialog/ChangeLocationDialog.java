/*
 * Shows a bottom-anchored, full-width dialog whose three wheels are filled from a region list read
 * in onCreate. The province and city wheels report changes to this dialog, which rebuilds the
 * wheels after them by setting fresh adapters: a province change refills cities and then
 * districts, and a city change refills districts. The selection is looked up from the wheels'
 * positions against the shared provinces list, so that list and the adapters must come from the
 * same data. The confirm button builds the location text from those positions, and every click on
 * either button ends in dismiss().
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.picker.OnWheelChangedListener;
import com.belvaren.yangqu.custorm.picker.WheelView;
import com.belvaren.yangqu.custorm.picker.adapters.WheelViewAdapter;
import com.belvaren.yangqu.model.event.ChangeLocationEvent;
import com.belvaren.yangqu.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Region picker of the profile screen: three wheels (province, city, district) over the region
 * table in assets/region.json; changing a wheel refills the ones after it. Confirming posts a
 * ChangeLocationEvent with "province city district", which AccountSetActivity shows and saves.
 */
public class ChangeLocationDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    @BindView(R.id.id_province)
    WheelView mViewProvince;
    @BindView(R.id.id_city)
    WheelView mViewCity;
    @BindView(R.id.id_district)
    WheelView mViewDistrict;

    private final Activity activity;
    /**
     * Starts empty so that lookups before onCreate find nothing; onCreate replaces it with the
     * parsed list.
     */
    private List<Province> provinces = new ArrayList<>();

    /**
     * Entry of assets/region.json: [{"name":"…","city":[{"name":"…","area":["…",…]}]}].
     */
    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }

    public ChangeLocationDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_location);
        // Binding must come after setContentView so that the three wheel fields find their views.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // The order matters. Provinces must be loaded before the province adapter is built, and
        // updateCities() runs last so the city and district wheels start on the first province's
        // first city.
        provinces = readRegions();
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        mViewProvince.setViewAdapter(new TextWheelAdapter(names(provinces)));
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        updateCities();
        findViewById(R.id.btn_confirm_location).setOnClickListener(this);
        findViewById(R.id.btn_cancel_location).setOnClickListener(this);
    }

    /**
     * Any failure opening or parsing the asset is logged and gives an empty list, as does a null
     * result from Gson, for example on an empty file. With no provinces, every wheel is empty and
     * confirm posts nothing.
     */
    private List<Province> readRegions() {
        try (Reader reader = new InputStreamReader(activity.getAssets().open("region.json"), "UTF-8")) {
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            return list != null ? list : new ArrayList<Province>();
        } catch (Exception e) {
            LogUtils.e("region.json-->" + e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * Takes either Provinces or Cities. Anything that is not a Province is cast to City, so
     * callers must pass only those two types.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof Province ? ((Province) item).name : ((City) item).name);
        }
        return names;
    }

    /**
     * The position is bounds-checked, so an empty list or an out-of-range position gives null
     * instead of throwing.
     */
    private Province currentProvince() {
        int i = mViewProvince.getCurrentItem();
        return i >= 0 && i < provinces.size() ? provinces.get(i) : null;
    }

    /**
     * Depends on the province wheel, so it must be read after that wheel is current. A province
     * with no city list, or an out-of-range city position, gives null.
     */
    private City currentCity() {
        Province province = currentProvince();
        int i = mViewCity.getCurrentItem();
        return province != null && province.city != null && i >= 0 && i < province.city.size() ? province.city.get(i) : null;
    }

    /**
     * Resets the city wheel to position 0 before refreshing districts. After a province change,
     * the districts shown therefore belong to the first city of the new province.
     */
    private void updateCities() {
        Province province = currentProvince();
        List<City> cities = province != null && province.city != null ? province.city : new ArrayList<City>();
        mViewCity.setViewAdapter(new TextWheelAdapter(names(cities)));
        mViewCity.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        City city = currentCity();
        // A city with no area list gets an empty adapter rather than a null list.
        mViewDistrict.setViewAdapter(new TextWheelAdapter(city != null && city.area != null ? city.area : new ArrayList<String>()));
        mViewDistrict.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        }
    }

    @Override
    public void onClick(View v) {
        // Joins whatever is present with single spaces, e.g. "A B C" for province A, city B and
        // district C. A missing city leaves just "A", and an out-of-range district leaves "A B".
        // With no province, nothing is posted.
        if (v.getId() == R.id.btn_confirm_location) {
            Province province = currentProvince();
            City city = currentCity();
            if (province != null) {
                StringBuilder location = new StringBuilder(province.name);
                if (city != null) {
                    location.append(" ").append(city.name);
                    int d = mViewDistrict.getCurrentItem();
                    if (city.area != null && d >= 0 && d < city.area.size()) {
                        location.append(" ").append(city.area.get(d));
                    }
                }
                ChangeLocationEvent event = new ChangeLocationEvent();
                event.setLocation(location.toString());
                event.setlocationChange(true);
                EventBus.getDefault().post(event);
            }
        }
        // Runs for both buttons, so confirm and cancel both close the dialog.
        dismiss();
    }

    /**
     * One line of text per wheel item.
     */
    private class TextWheelAdapter implements WheelViewAdapter {
        private final List<String> items;

        TextWheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when the wheel offers one. An index outside the list
            // shows empty text instead of throwing.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : newItemView();
            tv.setText(index >= 0 && index < items.size() ? items.get(index) : "");
            return tv;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : newItemView();
            tv.setText("");
            return tv;
        }

        private TextView newItemView() {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            // Converts 8 dp of vertical padding to pixels; at density 2.0 this gives 16 px above
            // and below.
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The list of a wheel adapter never changes; a new adapter is set instead.
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
