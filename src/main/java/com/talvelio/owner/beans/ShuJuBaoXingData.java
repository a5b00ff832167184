/*
 * Holds two groups of text fields as nested plain beans inside an outer bean that extends
 * BaseBean. Every value is a String with a matching getter and setter, with no defaults, parsing
 * or checks, so anything never set reads back as null. Callers fill or read the two nested beans
 * independently through the outer getters, and nothing links their contents.
 */
package com.talvelio.owner.beans;

/**
 * 行驶证
 */

public class ShuJuBaoXingData extends BaseBean {

    /**
     * Null until setInfo_negative is called; the getter returns the same nested object it holds,
     * so changes made through that object are visible here.
     */
    private InfoNegativeBean info_negative;
    /**
     * Spelled with a capital P in both the field and its accessors; keep them matched when
     * renaming, since tools that map by field or accessor name see these exact spellings.
     */
    private InfoPositiveBean info_Positive;

    public InfoNegativeBean getInfo_negative() {
        return info_negative;
    }

    public void setInfo_negative(InfoNegativeBean info_negative) {
        this.info_negative = info_negative;
    }

    public InfoPositiveBean getInfo_Positive() {
        return info_Positive;
    }

    public void setInfo_Positive(InfoPositiveBean info_Positive) {
        this.info_Positive = info_Positive;
    }

    /**
     * Only String fields, including the dimension and weight values, so no units or numeric
     * parsing are applied here and callers must convert them themselves.
     */
    public static class InfoNegativeBean {

        private String passengers;
        private String overall_dimension;
        private String load_weight;
        private String curb_weight;
        private String cross_weight;
        /**
         * Kept separately from InfoPositiveBean.carNumber; neither setter updates the other, so
         * the two values can disagree.
         */
        private String carNumber;
        private String barcode;
        private String towing_capacity;
        private String inspection_record;
        private String note;
        /**
         * A String like the rest, so any numeric identifier arrives and leaves as text.
         */
        private String recordId;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getPassengers() {
            return passengers;
        }

        public void setPassengers(String passengers) {
            this.passengers = passengers;
        }

        public String getOverall_dimension() {
            return overall_dimension;
        }

        public void setOverall_dimension(String overall_dimension) {
            this.overall_dimension = overall_dimension;
        }

        public String getLoad_weight() {
            return load_weight;
        }

        public void setLoad_weight(String load_weight) {
            this.load_weight = load_weight;
        }

        public String getCurb_weight() {
            return curb_weight;
        }

        public void setCurb_weight(String curb_weight) {
            this.curb_weight = curb_weight;
        }

        public String getCross_weight() {
            return cross_weight;
        }

        public void setCross_weight(String cross_weight) {
            this.cross_weight = cross_weight;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getTowing_capacity() {
            return towing_capacity;
        }

        public void setTowing_capacity(String towing_capacity) {
            this.towing_capacity = towing_capacity;
        }

        public String getInspection_record() {
            return inspection_record;
        }

        public void setInspection_record(String inspection_record) {
            this.inspection_record = inspection_record;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * Ten String fields with plain accessors; dates such as register_date and issue_date are kept
     * as text in whatever format was set, with no parsing or validation.
     */
    public static class InfoPositiveBean {

        private String carType;
        private String model;
        private String address;
        private String engine;
        private String register_date;
        /**
         * The mixed-case spelling carries into getUse_Property and setUse_Property; keep all three
         * matched when renaming.
         */
        private String use_Property;
        /**
         * Stored exactly as set; no length or character check is made.
         */
        private String vin;
        private String carNumber;
        private String owner;
        private String issue_date;

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getUse_Property() {
            return use_Property;
        }

        public void setUse_Property(String use_Property) {
            this.use_Property = use_Property;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public void setIssue_date(String issue_date) {
            this.issue_date = issue_date;
        }
    }
}
