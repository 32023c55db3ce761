/*
 * Stand-in for GraphView 3's line chart (Maven Central serves only GraphView 4, whose API is
 * another): each series as a line through its points in its colour and thickness.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected float labelX(int index, int count, float width) {
		return count > 1 ? width * index / (count - 1) : 0;
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, GraphViewSeriesStyle style, Paint paint,
			float left, float top, float width, float height, double minX, double maxX, double minY, double maxY) {
		paint.setColor(style.color);
		paint.setStrokeWidth(style.thickness);
		float bottom = top + height;
		for (int i = 1; i < values.length; i++) {
			canvas.drawLine(left + x(values[i - 1].valueX, minX, maxX, width),
					bottom - scaleY(values[i - 1].valueY, minY, maxY, height),
					left + x(values[i].valueX, minX, maxX, width),
					bottom - scaleY(values[i].valueY, minY, maxY, height), paint);
		}
	}

	private static float x(double x, double minX, double maxX, float width) {
		return maxX == minX ? 0 : (float) ((x - minX) / (maxX - minX) * width);
	}
}
