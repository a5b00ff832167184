/*
 * Runs a three-level province, city and district/county picker in a full-screen dialog over one
 * GridView. Provinces come from the keys of ProvinceList, a tapped province's value is parsed as a
 * JSON object whose keys are its cities, and a tapped city's counties come from the matching
 * CityList entry. GridViewTag records which level the grid shows, and the three Get... list
 * builders set it as a side effect, so calling one also changes how the next tap or back press is
 * handled. The OK button hands the chosen names to the SelectTvPriceAddressTextView callback.
 */
package com.talvelio.owner.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.talvelio.owner.R;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTvPriceAddressViewDialog extends Dialog implements View.OnClickListener {
    private LinearLayout actionbar;
    private GridView gridView;
    private TextView wheel_view_ok;
    private TextView wheel_view_show;
    private TextView wheel_view_back;

    /**
     * Each entry's key is a province name and its value holds that province's cities as JSON
     * object text; the constructor replaces this list with the caller's.
     */
    List<Map.Entry<String, Object>> ProvinceList = new ArrayList<>();
    /**
     * Each entry's key is a city name and its value is a bracketed, comma-separated list of quoted
     * county names, read by GetCountyList.
     */
    List<Map.Entry<String, Object>> CityList = new ArrayList<>();
    /**
     * Index of the chosen province, reused by GetCityList and back() to find that province again.
     */
    private int ProvincePosition;
    /**
     * Index of the chosen city, used by back() to restore the city name when returning from the
     * county level.
     */
    private int CityPosition;
    private int GridViewTag = 0;//0 代表省级 1 代表市级 2 代表县级或区级

    View view;
    Context context;
    String province;//选择的值
    String city;
    String county;

    private QuickAdapter<String> adapter;
    private SelectTvPriceAddressTextView addressTextView;

    /**
     * Keeps references to the caller's lists, so the dialog reads whatever they hold when a level
     * is built; nothing is shown until onCreate runs.
     */
    public SelectTvPriceAddressViewDialog(Context context, List<Map.Entry<String, Object>> pL, List<Map.Entry<String, Object>> cL, SelectTvPriceAddressTextView addressTextView) {
        super(context);
        this.context = context;
        this.addressTextView = addressTextView;
        ProvinceList = pL;
        CityList = cL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.select_address_view_dialog, null);
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.select_address_view);
        view.setAnimation(animation);
        setContentView(view);
        // The layout is set after setContentView so the dialog fills the screen; the transparent
        // background lets the inflated layout supply its own look.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // Starts at the province level; GetProvinceList also resets GridViewTag to 0.
        initListener(this.GetProvinceList());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initView() {
        actionbar = findViewById(R.id.actionbar);
        actionbar.setOnClickListener(this);

        gridView = findViewById(R.id.wheel_view_gridView);
        wheel_view_ok = findViewById(R.id.wheel_view_ok);
        wheel_view_show = findViewById(R.id.wheel_view_show);
        wheel_view_back = findViewById(R.id.wheel_view_back);

        wheel_view_ok.setOnClickListener(this);
        wheel_view_back.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (GridViewTag) {
                    case 0:
                        ProvincePosition = position;
                        province = GetProvinceList().get(position);
                        wheel_view_show.setText(province);
                        // GetCityList runs for the check and again for the adapter; each call sets
                        // GridViewTag to 1 when cities exist or 0 when none, so with no cities the
                        // grid stays on provinces.
                        if (GetCityList() == null || GetCityList().size() == 0) {
                            ToastUtils.showToast("没有城市信息");
                        } else {
                            initListener(GetCityList());
                        }
                        break;
                    case 1:
                        // When GetCountyList finds nothing it leaves GridViewTag at 1, so the next
                        // tap picks another city instead of a county.
                        CityPosition = position;
                        city = GetCityList().get(position);
                        wheel_view_show.setText(city);
                        if (GetCountyList() == null || GetCountyList().size() == 0) {
                            ToastUtils.showToast("没有区/县信息");
                        } else {
                            initListener(GetCountyList());
                        }
                        break;
                    // Final level: the choice is only shown, no list builder runs, so GridViewTag
                    // stays 2 and further taps replace the county.
                    case 2:
                        county = GetCountyList().get(position);
                        wheel_view_show.setText(county);
                        break;
                }
            }
        });
    }

    /**
     * Builds a fresh adapter over the given names and swaps it into the grid; every level change
     * and back step redraws the choices this way.
     */
    private void initListener(List<String> datalist) {

        adapter = new QuickAdapter<String>(this.context, R.layout.wheelview_gridview, datalist) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.wheel_view_gridView_textview, item.toString());
            }
        };
        gridView.setAdapter(adapter);
    }

    /**
     * Copies the province names in ProvinceList order and sets GridViewTag to 0.
     */
    private List<String> GetProvinceList() {//获取省级数据
        List<String> pList = new ArrayList<>();
        for (int i = 0; i < ProvinceList.size(); i++) {
            pList.add(ProvinceList.get(i).getKey());
        }
        GridViewTag = 0;
        return pList;
    }

    private List<String> GetCityList() {//获取城市数据
        List<String> cityNames = new ArrayList<>();
        // Reads the value of the province at ProvincePosition as text; it must be a JSON object
        // such as {"North":..., "South":...}, whose keys become the city names.
        String cites = String.valueOf(ProvinceList.get(ProvincePosition).getValue());
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // City order follows the parsed map's iteration, which need not match the order in the
        // JSON text.
        map = gson.fromJson(cites, map.getClass());
        for (Map.Entry<String, String> item : map.entrySet()) {
            cityNames.add(item.getKey());
        }

        // An empty city map keeps the grid at the province level.
        if (cityNames.size() != 0) {
            GridViewTag = 1;
        } else {
            GridViewTag = 0;
        }
        return cityNames;
    }

    private List<String> GetCountyList() {//获取区/县数据
        List<String> countyList = new ArrayList<>();
        for (int i = 0; i < CityList.size(); i++) {
            // Every entry whose key equals the chosen city is processed; a later match clears and
            // replaces the names from an earlier one.
            if (city.equals(CityList.get(i).getKey())) {
                Object value = CityList.get(i).getValue();
                String area = value == null ? null : String.valueOf(value);
                if (area == null || area.length() == 0) {
                    // A missing or empty value yields null rather than an empty list, and callers
                    // check for both.
                    countyList = null;
                } else {
                    // Drops the first and last characters, the brackets: ["East","West"] becomes
                    // "East","West", which the split and quote removal turn into East and West.
                    area = area.trim().substring(1, area.length() - 1);
                    countyList.clear();
                    String[] split = area.split(",");
                    for (int j = 0; j < split.length; j++) {
                        split[j] = split[j].replaceAll("\"", "");
                        countyList.add(split[j]);
                    }
                }
            }
        }

        // With no counties the grid stays at the city level (1); otherwise it moves to the county
        // level (2).
        if (countyList == null || countyList.size() == 0) {
            GridViewTag = 1;
        } else {
            GridViewTag = 2;
        }
        return countyList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the action bar area closes the dialog without reporting a choice.
            case R.id.actionbar:
                dismiss();
                break;
            case R.id.wheel_view_back:
                back();
                break;
            case R.id.wheel_view_ok:
                // Any of the three names may still be null, for example county when the city had
                // no counties or back() cleared it.
                addressTextView.BackAddress(province, city, county);
                dismiss();
                break;
        }
    }

    /**
     * Steps one level up, restoring the parent name from its saved position and clearing the child
     * choice; at the province level it closes the dialog.
     */
    public void back() {
        switch (GridViewTag) {
            case 0:
                dismiss();
                break;
            case 1:
                // GetProvinceList resets GridViewTag to 0 as it rebuilds the grid.
                initListener(GetProvinceList());
                province = GetProvinceList().get(ProvincePosition);
                wheel_view_show.setText(province);
                city = null;
                break;
            case 2:
                // GetCityList uses ProvincePosition to find the cities again and moves GridViewTag
                // back to 1.
                initListener(this.GetCityList());
                city = GetCityList().get(CityPosition);
                wheel_view_show.setText(city);
                county = null;
                break;
        }
    }

    /**
     * Implemented by the caller to receive the province, city and county names when OK is pressed.
     */
    public interface SelectTvPriceAddressTextView {
        void BackAddress(String province, String city, String county);
    }
}
