/*
 * Shows every province from a raw JSON resource in a flat list and, when one is tapped, opens
 * ChooseCityActivity for it. The city screen's OK result is forwarded unchanged to whoever opened
 * this screen, and this screen then closes. A cancelled city pick leaves the province list open.
 */
package com.talterel.jiayou.ui.activities.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.GaodeLocationGroupByLetter;
import com.talterel.jiayou.model.GaodeProvice;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份，再由 ChooseCityActivity 选城市，返回 city
 */
public class ChooseProvinceActivity extends BaseToolBarActivity {
    /**
     * Request code that matches the city screen's result in onActivityResult.
     */
    private static final int REQUEST_CITY = 1000;

    /**
     * Filled in the same order as the adapter's names, so a list position indexes the matching
     * province.
     */
    private List<GaodeProvice> provices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_chooseprovince);
        // 省份按首字母分组放在 res/raw/gaode_provinces.json 里
        List<String> names = new ArrayList<>();
        // Groups are flattened in file order; the letter grouping itself is not shown, only the
        // province names.
        for (GaodeLocationGroupByLetter group : readProvinces()) {
            for (GaodeProvice provice : group.getProvices()) {
                provices.add(provice);
                names.add(provice.getName());
            }
        }
        ListView listView = (ListView) findViewById(R.id.found_chooseprovince_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(_context, ChooseCityActivity.class);
                // The province object itself goes in the intent, so GaodeProvice must be
                // Serializable or Parcelable.
                intent.putExtra("gaodeProvice", provices.get(position));
                startActivityForResult(intent, REQUEST_CITY);
            }
        });
    }

    private List<GaodeLocationGroupByLetter> readProvinces() {
        // The stream is decoded as UTF-8 and closed by try-with-resources, whether or not parsing
        // succeeds.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.gaode_provinces), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<GaodeLocationGroupByLetter>>() {
            }.getType());
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so onCreate crashes rather than showing an
            // empty list.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("选择省份");
    }

    /**
     * 选好的城市原样交给打开本界面的一方
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled city pick, leave this screen open.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
            // Whatever extras ChooseCityActivity set, such as city, pass through untouched.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
