// Stand-in for MPAndroidChart: not the vendor's code; the chart's description text part.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
