/*
 * Adds nothing to BaseView; implementers receive only its three shared callbacks.
 */
package com.talvelio.owner.mvp.myview;

public interface FirstView extends BaseView {
}
