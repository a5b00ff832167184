/*
 * Gives each subclass the list-adapter item type 0 unless it overrides getItemType, and makes
 * every subclass Serializable.
 */
package com.talvelio.owner.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class BaseBean implements Serializable, MultiItemEntity {
    public BaseBean() {
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
