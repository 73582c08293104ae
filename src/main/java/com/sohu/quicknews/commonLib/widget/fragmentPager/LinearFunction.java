package com.sohu.quicknews.commonLib.widget.fragmentPager;

/**
 * The least-squares line through the points (x[i], y[i]); with two points, the line through both.
 * Equal x values give a slope of 0 and the mean of y as intercept.
 */
public class LinearFunction {
    private final double slope;
    private final double intercept;

    public LinearFunction(float[] x, float[] y) {
        int n = Math.min(x.length, y.length);
        double sumX = 0;
        double sumY = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
        }
        double meanX = n == 0 ? 0 : sumX / n;
        double meanY = n == 0 ? 0 : sumY / n;
        double sxx = 0;
        double sxy = 0;
        for (int i = 0; i < n; i++) {
            sxx += (x[i] - meanX) * (x[i] - meanX);
            sxy += (x[i] - meanX) * (y[i] - meanY);
        }
        slope = sxx == 0 ? 0 : sxy / sxx;
        intercept = meanY - slope * meanX;
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }
}
