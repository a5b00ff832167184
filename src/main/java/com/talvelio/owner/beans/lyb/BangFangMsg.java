/*
 * Pairs a goods record with two counters and reports a fixed item type of -1 through its
 * getItemType override. The nested GoodsBean is static, so it can be created and filled on its own
 * and then attached with setGoods.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

public class BangFangMsg extends BaseBean {
    public static final int BangFangMsgTypeMultiItemEntityType=-1;
    /**
     * Returns the constant whatever the fields hold, so every instance reports -1 regardless of
     * the goods type or the BANGFANG and SINGLEBILL constants.
     */
    @Override
    public int getItemType() {
        return BangFangMsgTypeMultiItemEntityType;
    }
    public static final int BANGFANG = 7;//类型
    public static final int SINGLEBILL = 9;//单据
    private int toPayNum;//表单已操作的数量
    /**
     * Null until setGoods is called, so readers of getGoods must handle a missing goods record.
     */
    private GoodsBean goods;
    private int finishPay;

    public int getToPayNum() {
        return toPayNum;
    }

    public void setToPayNum(int toPayNum) {
        this.toPayNum = toPayNum;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public int getFinishPay() {
        return finishPay;
    }

    public void setFinishPay(int finishPay) {
        this.finishPay = finishPay;
    }

    public static class GoodsBean extends BaseBean {
        private String goodsTypeName;
        /**
         * An int defaulting to 0, which is none of the 1, 2 or 3 codes, so an unset goods type can
         * be told apart from a real one.
         */
        private int goodsType;//1运输2配送3中转
        private int id;
        private String goodNo;//集货单编号

        @NotStingIsNull
        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @NotStingIsNull
        public String getGoodNo() {
            return goodNo;
        }

        public void setGoodNo(String goodNo) {
            this.goodNo = goodNo;
        }
    }
}
