package com.talvelio.strategy.goodstype;

import com.talvelio.owner.beans.BaseBean;

public class GoodsTypeDo {

    /**
     * Matches goodsType against the enum display names. LinDan, JiZhuang and SaoMao all go to
     * lingDanDo, and anything else goes to defaultDo. A null goodsType throws
     * NullPointerException.
     */
    public static void goodsTypeDo(String goodsType, BaseBean baseBean, ITypeDo ITypeDo) {
        if (goodsType.equals(GoodsTypeEnum.LinDan.getName())) {
            ITypeDo.lingDanDo(baseBean);
            return;
        }
        if (goodsType.equals(GoodsTypeEnum.JiZhuang.getName())
                ) {
            ITypeDo.lingDanDo(baseBean);
            return;
        }
        if (goodsType.equals(GoodsTypeEnum.SaoMao.getName())
        ) {
            ITypeDo.lingDanDo(baseBean);
            return;
        }

            ITypeDo.defaultDo(baseBean);
    }


    private GoodsTypeDo() {
        throw new RuntimeException("不能实例化");
    }

    public interface ITypeDo {
        void lingDanDo(BaseBean baseBean);

        void defaultDo(BaseBean baseBean);
    }
}
