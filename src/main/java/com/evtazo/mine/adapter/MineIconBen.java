package com.evtazo.mine.adapter;

/**
 * One entry of the mine page's icon grid: its label and the drawable resource id of its icon.
 */
public class MineIconBen {
    private String name;
    /**
     * An R.drawable resource id, set once in the constructor.
     */
    private int icon;

    public MineIconBen(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
