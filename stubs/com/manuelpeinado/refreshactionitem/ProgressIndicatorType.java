/*
 * Stand-in for RefreshActionItem's ProgressIndicatorType (no served jar): how the item shows a running
 * refresh; the code only asks for the indeterminate spinner.
 */
package com.manuelpeinado.refreshactionitem;

public enum ProgressIndicatorType {
    INDETERMINATE
}
