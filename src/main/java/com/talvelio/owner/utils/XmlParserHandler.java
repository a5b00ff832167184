/*
 * Builds the province → city → district tree while a SAX parser streams element events:
 * startElement makes a model for each opening tag, and endElement attaches a finished city to its
 * province and a finished province to the list. The fields province and city hold the elements
 * currently open, so the tree is right only when districts nest inside cities and cities inside
 * provinces.
 */
package com.talvelio.owner.utils;

import com.talvelio.owner.beans.CityModel;
import com.talvelio.owner.beans.DistrictModel;
import com.talvelio.owner.beans.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/province_data.xml, which nests
 * {@code <province name="..."><city name="..."><district name="..."/></city></province>}
 * under one root element. getDataList gives the provinces in file order, each with its cities and
 * their districts.
 */
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    /**
     * Current city. It stays set after its end tag until the next <city> replaces it, so a
     * district outside any city joins the previous city, and one before the first city finds this
     * field null.
     */
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        // Filled only while a parser drives this handler, so read it after parse returns. The
        // field itself is returned, and a second parse with the same handler appends to it.
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            province.setCityList(new ArrayList<CityModel>());
        } else if ("city".equals(qName)) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            city.setDistrictList(new ArrayList<DistrictModel>());
        } else if ("district".equals(qName)) {
            DistrictModel district = new DistrictModel();
            district.setName(attributes.getValue("name"));
            // A district is an empty element, so it is complete at its start tag and goes straight
            // into the open city.
            city.getDistrictList().add(district);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("city".equals(qName)) {
            // A city joins its province at its end tag, when all of its districts are in.
            province.getCityList().add(city);
        } else if ("province".equals(qName)) {
            provinceList.add(province);
        }
    }
}
