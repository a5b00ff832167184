/*
 * Reads the bundled province_data.xml with a SAX handler and flattens its province, city and
 * district models into three static name lists. Screens read these lists directly, so initAddress
 * must run before they are used.
 */
package com.talvelio.owner.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.talvelio.owner.beans.ProvinceModel;
import com.talvelio.owner.utils.log.Rlog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class InitAddressData {
    /**
     * Parallel lists: CityNameList.get(i) holds the cities of provinceNameList.get(i), and
     * DistrictNameList.get(i).get(j) holds the districts of CityNameList.get(i).get(j).
     */
    public static List<String> provinceNameList;
    public static List<List<String>> CityNameList;
    public static  List<List<List<String>>> DistrictNameList;
    public static void initAddress(Context context){
        //解析XML文件
        AssetManager assetManager = context.getAssets();
        // Every error is caught and printed. A failure before the lists are created leaves their
        // earlier values, null on a first run, and a failure inside the loop leaves them partly
        // filled.
        try{
            InputStream inputStream = assetManager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(inputStream, handler);
            inputStream.close();

            List<ProvinceModel> provinceList = handler.getDataList();
            provinceNameList = new ArrayList<>();
            CityNameList = new ArrayList<>();
            DistrictNameList = new ArrayList<>();

            // The lists are built in the same order as the parsed models, so each index stays
            // aligned across all three lists.
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNameList.add(provinceList.get(i).getName());
                List<String> cityNames = new ArrayList<>();
                List<List<String>> districtNames2 = new ArrayList<>();
                for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                    cityNames.add(provinceList.get(i).getCityList().get(j).getName());
                    List<String> districtNames = new ArrayList<>();
                    for (int k = 0; k < provinceList.get(i).getCityList().get(j).getDistrictList().size(); k++) {
                        districtNames.add(provinceList.get(i).getCityList().get(j).getDistrictList().get(k).getName());
                    }
                    districtNames2.add(districtNames);
                }
                CityNameList.add(cityNames);
                DistrictNameList.add(districtNames2);
            }
            Rlog.d("-------市 == " + CityNameList.toString());
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
