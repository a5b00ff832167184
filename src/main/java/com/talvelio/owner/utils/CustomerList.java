package com.talvelio.owner.utils;

import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerList {
    private static List<String> customers;
    private static List<String> places;

    public static void cleanDate(){
        customers = null;
        places = null;
    }

    public static List<String> getCustomers() {
        return customers == null ? refreshCustomers() : customers;
    }

    public static List<String> getPlaces() {
        return places == null ? refreshPlaces() : places;
    }

    private static List<String> refreshCustomers() {
        Map<String, String> mapMap = new HashMap<>();
        mapMap.put("user_id", UserAccount.getInstance().getUserId());
        Xutils.Post(KamoInterface.URL_CUSTOMER_LIST, mapMap, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.getJSONArray("object");
                        List<String> customers = new ArrayList<>();
                        for (int index = 0; index < array.length(); index++)
                            customers.add(array.getString(index));
                        for (int i = 0; i < customers.size(); i++) {
                            for (int j = customers.size() - 1; j > i; j--) {
                                if (customers.get(i).equals(customers.get(j))) {
                                    customers.remove(j);
                                }
                            }
                        }
                        CustomerList.customers = customers;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
        return customers != null ? customers : new ArrayList<String>();
    }

    private static List<String> refreshPlaces() {
        Map<String, String> mapMap = new HashMap<>();
        mapMap.put("user_id", UserAccount.getInstance().getUserId());
        Xutils.Post(KamoInterface.URL_ANALYSIS_ADDRESS, mapMap, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.getJSONArray("object");
                        List<String> customers = new ArrayList<>();
                        for (int index = 0; index < array.length(); index++)
                            customers.add(array.getString(index));
                        for (int i = 0; i < customers.size(); i++) {
                            for (int j = customers.size() - 1; j > i; j--) {
                                if (customers.get(i).equals(customers.get(j))) {
                                    customers.remove(j);
                                }
                            }
                        }
                        CustomerList.places = customers;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
        return places != null ? places : new ArrayList<String>();
    }
}
