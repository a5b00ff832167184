/*
 * Wires ComplaintFragment's five views from the inflated layout into its package-visible fields,
 * and clears them again. bind looks each id up in source and casts it to the field's type; unbind
 * nulls the same five fields so the fragment holds no views afterwards.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class ComplaintFragment$$ViewBinder<T extends ComplaintFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so every id used here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'");
    target.tvSuggest = finder.castView(view, R.id.tv_suggest, "field 'tvSuggest'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'tv_owner'");
    target.tv_owner = finder.castView(view, R.id.tv_owner, "field 'tv_owner'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvSuggest = null;
    target.llParent = null;
    target.tv_owner = null;
    target.tv_phone = null;
  }
}
