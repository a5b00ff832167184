/*
 * Extends BaseView with one callback that receives a List of HeTong.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.HeTong;

import java.util.List;

public interface HetongView extends BaseView {
    void getHetongList(List<HeTong> heTongs);
}
