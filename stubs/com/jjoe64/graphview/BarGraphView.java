/*
 * Stand-in for GraphView 3's bar chart (Maven Central serves only GraphView 4, whose API is
 * another): each point of a series as a bar in its colour, side by side across the plot.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;

public class BarGraphView extends GraphView {

	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected float labelX(int index, int count, float width) {
		return width * (index + 0.5f) / count;
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, GraphViewSeriesStyle style, Paint paint,
			float left, float top, float width, float height, double minX, double maxX, double minY, double maxY) {
		paint.setColor(style.color);
		float slot = width / values.length;
		float gap = Math.min(style.thickness, slot / 4);
		float bottom = top + height;
		for (int i = 0; i < values.length; i++) {
			float x = left + slot * i;
			canvas.drawRect(x + gap, bottom - scaleY(values[i].valueY, minY, maxY, height), x + slot - gap, bottom, paint);
		}
	}
}
