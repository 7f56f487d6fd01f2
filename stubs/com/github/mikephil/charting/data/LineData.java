package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plain stand-in for MPAndroidChart's LineData: the data sets of one line chart. */
public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entry of the highlighted set whose x is the highlight's x, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        LineDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getValues()) {
            // Only an exact x match counts here; MPAndroidChart takes the entry closest to the
            // highlight's x.
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }
}
