package com.jjoe64.graphview;

import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads back what a screen handed to the chart in a chart container. */
public final class Charts {

	private Charts() {
	}

	public static GraphView chart(View container) {
		return (GraphView) ((LinearLayout) container).getChildAt(0);
	}

	/** The y values of each series, in the order the screen added them. */
	@SuppressWarnings("unchecked")
	public static List<double[]> series(View container) throws Exception {
		List<double[]> values = new ArrayList<double[]>();
		for (GraphViewSeries s : (List<GraphViewSeries>) field(chart(container), "series")) {
			double[] y = new double[s.values.length];
			for (int i = 0; i < y.length; i++) {
				y[i] = s.values[i].valueY;
			}
			values.add(y);
		}
		return values;
	}

	public static String[] horizontalLabels(View container) throws Exception {
		return (String[]) field(chart(container), "horlabels");
	}

	private static Object field(GraphView chart, String name) throws Exception {
		Field f = GraphView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(chart);
	}
}
