// Stand-in for PercentageChartView (com.ramijemli.percentagechartview): the colours of the chart for a progress value.
package com.ramijemli.percentagechartview.callback;

public interface AdaptiveColorProvider {
    // background colour
    int a(float progress);

    // background bar colour
    int b(float progress);

    // text colour
    int c(float progress);

    // progress colour
    int d(float progress);
}
