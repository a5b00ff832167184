package com.talvelio.owner.beans;

/**
 * 驾驶证识别结果. Only the front side (info_Positive, with a capital P as the service sends it) is
 * read.
 */
public class ShuJuBaoJiaData extends BaseBean {

    private InfoPositiveBean info_Positive;

    public InfoPositiveBean getInfo_Positive() {
        return info_Positive;
    }

    public void setInfo_Positive(InfoPositiveBean info_Positive) {
        this.info_Positive = info_Positive;
    }

    /**
     * Front side of the licence. Dates are kept as the text the service returns.
     */
    public static class InfoPositiveBean {

        private String name;
        private String idcard;
        private String type;//准驾车型
        private String begin_date;//有效期起
        private String end_date;//有效期止

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }
}
