/*
 * Stand-in for GraphView 3's chart view (Maven Central serves only GraphView 4, whose API is
 * another): draws its series on its Canvas, scaled between the y bounds, with the vertical labels
 * in a column on the left, the horizontal labels along the bottom and horizontal grid lines.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	public static class GraphViewData {
		final double valueX;
		final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final GraphViewStyle graphViewStyle = new GraphViewStyle();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String[] horlabels = new String[0];
	private String[] verlabels = new String[0];
	private boolean manualYAxis;
	private double manualMaxYValue;
	private double manualMinYValue;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public void setHorizontalLabels(String[] labels) {
		horlabels = labels;
	}

	public void setVerticalLabels(String[] labels) {
		verlabels = labels;
	}

	public void setManualYAxisBounds(double max, double min) {
		manualMaxYValue = max;
		manualMinYValue = min;
		manualYAxis = true;
	}

	public void setManualYAxis(boolean manual) {
		manualYAxis = manual;
	}

	public GraphViewStyle getGraphViewStyle() {
		return graphViewStyle;
	}

	/** Where label index of count stands across a plot of this width. */
	protected abstract float labelX(int index, int count, float width);

	/** Draws one series in the plot whose top left corner is (left, top). */
	protected abstract void drawSeries(Canvas canvas, GraphViewData[] values, GraphViewSeriesStyle style, Paint paint,
			float left, float top, float width, float height, double minX, double maxX, double minY, double maxY);

	/** Takes the width it is given and, unless told otherwise, a height of 200dp. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (200 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GraphViewStyle style = graphViewStyle;
		float textSize = style.textSize;
		float left = style.verticalLabelsWidth;
		float top = textSize;
		float width = getWidth() - left - textSize / 2;
		float height = getHeight() - top - textSize * 2;
		if (width <= 0 || height <= 0) {
			return;
		}
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (manualYAxis) {
			minY = manualMinYValue;
			maxY = manualMaxYValue;
		}

		if (title != null && title.length() > 0) {
			paint.setColor(style.horizontalLabelsColor);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(title, left + width / 2, textSize, paint);
		}

		int lines = style.numVerticalLabels > 0 ? style.numVerticalLabels : verlabels.length;
		if (style.gridStyle == GraphViewStyle.GridStyle.HORIZONTAL && lines > 1) {
			paint.setColor(Color.LTGRAY);
			paint.setStrokeWidth(1);
			for (int i = 0; i < lines; i++) {
				float y = top + height * i / (lines - 1);
				canvas.drawLine(left, y, left + width, y, paint);
			}
		}

		// vertical labels run from the top of the plot to its bottom
		paint.setColor(style.verticalLabelsColor);
		paint.setTextAlign(style.verticalLabelsAlign);
		float labelX = style.verticalLabelsAlign == Paint.Align.CENTER ? left / 2
				: style.verticalLabelsAlign == Paint.Align.RIGHT ? left : 0;
		for (int i = 0; i < verlabels.length; i++) {
			float y = verlabels.length > 1 ? top + height * i / (verlabels.length - 1) : top;
			canvas.drawText(verlabels[i], labelX, y + textSize / 3, paint);
		}

		paint.setColor(style.horizontalLabelsColor);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < horlabels.length; i++) {
			canvas.drawText(horlabels[i], left + labelX(i, horlabels.length, width), top + height + textSize * 1.5f, paint);
		}

		canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		for (GraphViewSeries s : series) {
			drawSeries(canvas, s.values, s.style, paint, left, top, width, height, minX, maxX, minY, maxY);
		}
		canvas.restore();
	}

	/** The height above the plot's bottom where value y stands. */
	static float scaleY(double y, double minY, double maxY, float height) {
		return maxY == minY ? 0 : (float) ((y - minY) / (maxY - minY) * height);
	}
}
