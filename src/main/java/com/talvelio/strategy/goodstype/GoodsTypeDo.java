/*
 * Routes a goods-type display name to one of two callbacks: the names of LinDan, JiZhuang and
 * SaoMao all go to lingDanDo, and any other name goes to defaultDo.
 */
package com.talvelio.strategy.goodstype;

import com.talvelio.owner.beans.BaseBean;

public class GoodsTypeDo {

    /**
     * goodsType must not be null, since equals is called on it, and matching against getName is
     * exact and case-sensitive.
     */
    public static void goodsTypeDo(String goodsType, BaseBean baseBean, ITypeDo typeDo) {
        if (goodsType.equals(GoodsTypeEnum.LinDan.getName())) {
            typeDo.lingDanDo(baseBean);
            return;
        }
        if (goodsType.equals(GoodsTypeEnum.JiZhuang.getName())
                ) {
            typeDo.lingDanDo(baseBean);
            return;
        }
        if (goodsType.equals(GoodsTypeEnum.SaoMao.getName())
        ) {
            typeDo.lingDanDo(baseBean);
            return;
        }

            typeDo.defaultDo(baseBean);
    }


    /**
     * Throwing here blocks instances, so the class is used only through its static method.
     */
    private GoodsTypeDo() {
        throw new RuntimeException("不能实例化");
    }

    public interface ITypeDo {
        void lingDanDo(BaseBean baseBean);

        void defaultDo(BaseBean baseBean);
    }
}
