// Stand-in for MPAndroidChart: not the vendor's code; a highlighted value (none is ever made here,
// since nothing is drawn or touched).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
