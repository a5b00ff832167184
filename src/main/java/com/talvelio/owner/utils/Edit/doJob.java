/*
 * Single-method callback that EditTextUtils.setSearch runs when the search key is pressed.
 */
package com.talvelio.owner.utils.Edit;

public interface doJob {
    void fillBlank();
}
