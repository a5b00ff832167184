/*
 * Caches two de-duplicated string lists, customers and places, in static fields and fills each on
 * demand by posting the current user id to its own endpoint. A getter returns the cached list when
 * one is present. Otherwise it starts a request and returns whatever the field holds when the post
 * call returns, or a new empty list. The fetched list reaches later getters once onSuccess stores
 * it. cleanDate clears both fields so that the next getters fetch again.
 */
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
    /**
     * Null means not fetched yet. A non-zero code, a JSON error or a request error leaves it null,
     * so the next getter retries the request.
     */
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
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        Xutils.Post(KamoInterface.URL_CUSTOMER_LIST, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.getJSONArray("object");
                        // This local list hides the static field and is published only after
                        // de-duplication, at the assignment below.
                        List<String> customers = new ArrayList<>();
                        for (int index = 0; index < array.length(); index++)
                            customers.add(array.getString(index));
                        // Keeps the first occurrence of each value, in order. For each i, j walks
                        // from the end down to i+1, so removals never shift indices still to be
                        // visited. For [a,b,a,c,b], i=0 removes index 2 to give [a,b,c,b], then
                        // i=1 removes index 3 to give [a,b,c].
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
        // Reads the static field rather than the list built in the callback.
        return customers != null ? customers : new ArrayList<String>();
    }

    private static List<String> refreshPlaces() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        Xutils.Post(KamoInterface.URL_ANALYSIS_ADDRESS, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.getJSONArray("object");
                        // Built and published the same way as the customer list, through the
                        // static field only after cleanup.
                        List<String> places = new ArrayList<>();
                        for (int index = 0; index < array.length(); index++)
                            places.add(array.getString(index));
                        // Uses the same first-occurrence de-duplication as the customer list.
                        for (int i = 0; i < places.size(); i++) {
                            for (int j = places.size() - 1; j > i; j--) {
                                if (places.get(i).equals(places.get(j))) {
                                    places.remove(j);
                                }
                            }
                        }
                        CustomerList.places = places;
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
