// Stand-in for PercentageChartView (com.ramijemli.percentagechartview): the colours of the chart for a progress value.
package com.ramijemli.percentagechartview.callback;

public interface AdaptiveColorProvider {
    int provideBackgroundColor(float progress);

    int provideBackgroundBarColor(float progress);

    int provideTextColor(float progress);

    int provideProgressColor(float progress);
}
