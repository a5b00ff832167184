/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.utils;

/**
 * The chart's view port, handed to each value formatter. The app's formatter reads nothing from
 * it, so it carries nothing here.
 */
public class ViewPortHandler {
}
