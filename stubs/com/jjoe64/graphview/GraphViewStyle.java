/*
 * Stand-in for GraphView 3's style (Maven Central serves only GraphView 4, whose API is another):
 * the colours, sizes and label settings that GraphView draws with.
 */
package com.jjoe64.graphview;

import android.graphics.Color;
import android.graphics.Paint;

public class GraphViewStyle {

	public enum GridStyle {
		HORIZONTAL
	}

	int horizontalLabelsColor = Color.BLACK;
	int verticalLabelsColor = Color.BLACK;
	float textSize = 20;
	int verticalLabelsWidth = 60;
	Paint.Align verticalLabelsAlign = Paint.Align.LEFT;
	/** Horizontal grid lines; 0 puts one at each vertical label. */
	int numVerticalLabels;
	/** Only for labels the view would make itself; the charts here all set their own. */
	int numHorizontalLabels;
	GridStyle gridStyle = GridStyle.HORIZONTAL;

	public void setHorizontalLabelsColor(int color) {
		horizontalLabelsColor = color;
	}

	public void setVerticalLabelsColor(int color) {
		verticalLabelsColor = color;
	}

	public void setTextSize(float size) {
		textSize = size;
	}

	public void setVerticalLabelsWidth(int width) {
		verticalLabelsWidth = width;
	}

	public void setVerticalLabelsAlign(Paint.Align align) {
		verticalLabelsAlign = align;
	}

	public void setNumVerticalLabels(int count) {
		numVerticalLabels = count;
	}

	public void setNumHorizontalLabels(int count) {
		numHorizontalLabels = count;
	}

	public void setGridStyle(GridStyle style) {
		gridStyle = style;
	}
}
