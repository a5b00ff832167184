/*
 * Declares two success callbacks that take no arguments, for a screen extending BaseView.
 */
package com.talvelio.owner.mvp.myview;

public interface ProPayView extends BaseView {
     void onSuccessProCard( );
     void onSuccessProRun( );
}
