package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** Plain stand-in for MPAndroidChart's IDataSet: the entry lookups a chart makes on a data set. */
public interface IDataSet {

    /** Position of the entry in the set, or -1. */
    int getEntryIndex(Entry e);

    int getEntryCount();
}
