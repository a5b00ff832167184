/*
 * Copies the title TextView and back ImageView of SubAccountActivity from a view source into the
 * target's fields through ButterKnife's finder, which requires both ids to be present. unbind sets
 * both fields back to null.
 */
package com.talvelio.owner.ui.subaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class SubAccountActivity$$ViewBinder<T extends SubAccountActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    }

    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
    }
}
