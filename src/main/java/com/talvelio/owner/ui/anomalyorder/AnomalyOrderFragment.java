/*
 * Declares an empty class with no fields or methods.
 */
package com.talvelio.owner.ui.anomalyorder;

public class AnomalyOrderFragment  {
}
