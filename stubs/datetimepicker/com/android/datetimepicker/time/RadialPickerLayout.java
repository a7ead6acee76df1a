/*
 * Stand-in for the datetimepicker library's RadialPickerLayout: only a type in the listener's
 * signature here; the platform picker does the picking, so the listener receives null for it.
 */
package com.android.datetimepicker.time;

public class RadialPickerLayout {
}
