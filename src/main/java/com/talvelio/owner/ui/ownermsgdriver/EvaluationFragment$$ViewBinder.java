/*
 * Binds the fragment's evaluation screen layout to the EvaluationFragment fields, and releases
 * those fields again. bind runs one lookup-then-cast pair per field against the source view tree.
 * unbind clears the same fields one for one. The two methods must stay in step: a field added to
 * bind but not to unbind keeps its view reachable after unbinding.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

/**
 * The generic bound lets one binder serve EvaluationFragment and any subclass of it, since every
 * field it writes is declared on EvaluationFragment.
 */
public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each found view is handed straight to
    // castView, which assigns it into the target field.
    View view;
    // findRequiredView throws if the id is not present under source, naming the quoted field
    // description in the message. So a layout that omits any of these ids fails here at bind time,
    // not later with a null field.
    view = finder.findRequiredView(source, R.id.tv_run_time, "field 'tvRunTime'");
    // castView infers its return type from the target field, so a layout view of the wrong widget
    // class fails here with the field description rather than at first use.
    target.tvRunTime = finder.castView(view, R.id.tv_run_time, "field 'tvRunTime'");
    view = finder.findRequiredView(source, R.id.tv_lost_tun, "field 'tvLostTun'");
    target.tvLostTun = finder.castView(view, R.id.tv_lost_tun, "field 'tvLostTun'");
    view = finder.findRequiredView(source, R.id.cb_job_1, "field 'cbJob1'");
    target.cbJob1 = finder.castView(view, R.id.cb_job_1, "field 'cbJob1'");
    view = finder.findRequiredView(source, R.id.cb_job_2, "field 'cbJob2'");
    target.cbJob2 = finder.castView(view, R.id.cb_job_2, "field 'cbJob2'");
    view = finder.findRequiredView(source, R.id.cb_job_3, "field 'cbJob3'");
    target.cbJob3 = finder.castView(view, R.id.cb_job_3, "field 'cbJob3'");
    view = finder.findRequiredView(source, R.id.cb_job_4, "field 'cbJob4'");
    target.cbJob4 = finder.castView(view, R.id.cb_job_4, "field 'cbJob4'");
    view = finder.findRequiredView(source, R.id.cb_job_5, "field 'cbJob5'");
    target.cbJob5 = finder.castView(view, R.id.cb_job_5, "field 'cbJob5'");
    view = finder.findRequiredView(source, R.id.cb_safe_1, "field 'cbSafe1'");
    target.cbSafe1 = finder.castView(view, R.id.cb_safe_1, "field 'cbSafe1'");
    view = finder.findRequiredView(source, R.id.cb_safe_2, "field 'cbSafe2'");
    target.cbSafe2 = finder.castView(view, R.id.cb_safe_2, "field 'cbSafe2'");
    view = finder.findRequiredView(source, R.id.cb_safe_3, "field 'cbSafe3'");
    target.cbSafe3 = finder.castView(view, R.id.cb_safe_3, "field 'cbSafe3'");
    view = finder.findRequiredView(source, R.id.cb_safe_4, "field 'cbSafe4'");
    target.cbSafe4 = finder.castView(view, R.id.cb_safe_4, "field 'cbSafe4'");
    view = finder.findRequiredView(source, R.id.cb_safe_5, "field 'cbSafe5'");
    target.cbSafe5 = finder.castView(view, R.id.cb_safe_5, "field 'cbSafe5'");
    // Each rating category binds five check boxes and then its enclosing row, so the fragment can
    // hide a whole category at once. This pattern repeats for safe, server, speed and time.
    view = finder.findRequiredView(source, R.id.ll_safe, "field 'llSafe'");
    target.llSafe = finder.castView(view, R.id.ll_safe, "field 'llSafe'");
    view = finder.findRequiredView(source, R.id.cb_server_1, "field 'cbServer1'");
    target.cbServer1 = finder.castView(view, R.id.cb_server_1, "field 'cbServer1'");
    view = finder.findRequiredView(source, R.id.cb_server_2, "field 'cbServer2'");
    target.cbServer2 = finder.castView(view, R.id.cb_server_2, "field 'cbServer2'");
    view = finder.findRequiredView(source, R.id.cb_server_3, "field 'cbServer3'");
    target.cbServer3 = finder.castView(view, R.id.cb_server_3, "field 'cbServer3'");
    view = finder.findRequiredView(source, R.id.cb_server_4, "field 'cbServer4'");
    target.cbServer4 = finder.castView(view, R.id.cb_server_4, "field 'cbServer4'");
    view = finder.findRequiredView(source, R.id.cb_server_5, "field 'cbServer5'");
    target.cbServer5 = finder.castView(view, R.id.cb_server_5, "field 'cbServer5'");
    view = finder.findRequiredView(source, R.id.ll_server, "field 'llServer'");
    target.llServer = finder.castView(view, R.id.ll_server, "field 'llServer'");
    view = finder.findRequiredView(source, R.id.cb_speed_1, "field 'cbSpeed1'");
    target.cbSpeed1 = finder.castView(view, R.id.cb_speed_1, "field 'cbSpeed1'");
    view = finder.findRequiredView(source, R.id.cb_speed_2, "field 'cbSpeed2'");
    target.cbSpeed2 = finder.castView(view, R.id.cb_speed_2, "field 'cbSpeed2'");
    view = finder.findRequiredView(source, R.id.cb_speed_3, "field 'cbSpeed3'");
    target.cbSpeed3 = finder.castView(view, R.id.cb_speed_3, "field 'cbSpeed3'");
    view = finder.findRequiredView(source, R.id.cb_speed_4, "field 'cbSpeed4'");
    target.cbSpeed4 = finder.castView(view, R.id.cb_speed_4, "field 'cbSpeed4'");
    view = finder.findRequiredView(source, R.id.cb_speed_5, "field 'cbSpeed5'");
    target.cbSpeed5 = finder.castView(view, R.id.cb_speed_5, "field 'cbSpeed5'");
    view = finder.findRequiredView(source, R.id.ll_speed, "field 'llSpeed'");
    target.llSpeed = finder.castView(view, R.id.ll_speed, "field 'llSpeed'");
    // The time row (cb_time_* and ll_time) is bound like the others even though the fragment hides
    // it in one of its two display modes; hiding still needs the reference.
    view = finder.findRequiredView(source, R.id.cb_time_1, "field 'cbTime1'");
    target.cbTime1 = finder.castView(view, R.id.cb_time_1, "field 'cbTime1'");
    view = finder.findRequiredView(source, R.id.cb_time_2, "field 'cbTime2'");
    target.cbTime2 = finder.castView(view, R.id.cb_time_2, "field 'cbTime2'");
    view = finder.findRequiredView(source, R.id.cb_time_3, "field 'cbTime3'");
    target.cbTime3 = finder.castView(view, R.id.cb_time_3, "field 'cbTime3'");
    view = finder.findRequiredView(source, R.id.cb_time_4, "field 'cbTime4'");
    target.cbTime4 = finder.castView(view, R.id.cb_time_4, "field 'cbTime4'");
    view = finder.findRequiredView(source, R.id.cb_time_5, "field 'cbTime5'");
    target.cbTime5 = finder.castView(view, R.id.cb_time_5, "field 'cbTime5'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.et_suggest, "field 'etSuggest'");
    target.etSuggest = finder.castView(view, R.id.et_suggest, "field 'etSuggest'");
    // ll_parent is the container the fragment returns from getReplaceView, so this binding must
    // succeed before that method is useful.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_unload_time, "field 'tvUnloadTime'");
    target.tvUnloadTime = finder.castView(view, R.id.tv_unload_time, "field 'tvUnloadTime'");
    // The field names from here on use underscores where the earlier ones use camel case. The
    // quoted description strings mirror each field name exactly as declared.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_veh_num, "field 'tv_veh_num'");
    target.tv_veh_num = finder.castView(view, R.id.tv_veh_num, "field 'tv_veh_num'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tv_driver_phone'");
    target.tv_driver_phone = finder.castView(view, R.id.tv_driver_phone, "field 'tv_driver_phone'");
    view = finder.findRequiredView(source, R.id.ll_driver, "field 'llDriver'");
    target.llDriver = finder.castView(view, R.id.ll_driver, "field 'llDriver'");
    // ll_driver1 and ll_driver are two separate rows with two separate fields; the fragment hides
    // one or the other depending on the evaluation's direction type.
    view = finder.findRequiredView(source, R.id.ll_driver1, "field 'll_driver1'");
    target.ll_driver1 = finder.castView(view, R.id.ll_driver1, "field 'll_driver1'");
  }

  /**
   * Clears every reference that bind set, in the same order. After this call, code that touches
   * these fragment fields gets a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.tvRunTime = null;
    target.tvLostTun = null;
    target.cbJob1 = null;
    target.cbJob2 = null;
    target.cbJob3 = null;
    target.cbJob4 = null;
    target.cbJob5 = null;
    target.cbSafe1 = null;
    target.cbSafe2 = null;
    target.cbSafe3 = null;
    target.cbSafe4 = null;
    target.cbSafe5 = null;
    target.llSafe = null;
    target.cbServer1 = null;
    target.cbServer2 = null;
    target.cbServer3 = null;
    target.cbServer4 = null;
    target.cbServer5 = null;
    target.llServer = null;
    target.cbSpeed1 = null;
    target.cbSpeed2 = null;
    target.cbSpeed3 = null;
    target.cbSpeed4 = null;
    target.cbSpeed5 = null;
    target.llSpeed = null;
    target.cbTime1 = null;
    target.cbTime2 = null;
    target.cbTime3 = null;
    target.cbTime4 = null;
    target.cbTime5 = null;
    target.llTime = null;
    target.etSuggest = null;
    target.llParent = null;
    target.tvCompanyName = null;
    target.tvUnloadTime = null;
    target.tv_phone = null;
    target.tv_veh_num = null;
    target.tv_driver_phone = null;
    target.llDriver = null;
    target.ll_driver1 = null;
  }
}
