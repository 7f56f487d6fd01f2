/*
 * Builds a list of distinct colors once, at construction: the constructor sizes colorArrays, and
 * setColor fills it with count entries from getColor. getColors then hands back that same list.
 */
package com.evtazo.common.pieChart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

/**
 * 随机颜色
 */
public class ColorRandom {

    private ArrayList<Integer> colorArrays;
    private int count;

    public ColorRandom(int count) {
        // count must not be negative, since ArrayList rejects a negative capacity; a count of zero
        // leaves the list empty.
        colorArrays = new ArrayList<>(count);
        this.count = count;
        setColor();
    }

    private void setColor() {

        for (int i = 0; i < count; i++) {
            int intValue= getColor();
            colorArrays.add(intValue);
        }
    }

    /**
     * Method to generate the color
     */
    private Integer getColor() {

        // For an empty list the first color returned is "#FFA500". Once that is in the list, the
        // loop draws random colors until it finds one not yet present.
        int colors = Color.parseColor("#FFA500");
        while (true) {
            if (!colorArrays.contains(colors)) {
                if ("#FFFFFF".equals(colors)) {
                    colors = getRandColorCode();
                } else {
                    break;
                }
            }
            colors = getRandColorCode();

            if (!colorArrays.contains(colors)) {
                break;
            }
        }

        return colors;
    }

    /**
     * This returns the live list rather than a copy, so a caller's changes show up in later reads.
     */
    public ArrayList getColors() {
        return colorArrays;
    }

    /**
     * Method to generate the random
     */
    private Integer getRandColorCode() {
        int r, g, b;

        Random random = new Random();
        r = random.nextInt(256);
        g = random.nextInt(256);
        b = random.nextInt(256);

        String redHex = Integer.toHexString(r).toUpperCase();
        String greenHex = Integer.toHexString(g).toUpperCase();
        String blueHex = Integer.toHexString(b).toUpperCase();

        // Each channel is padded to two hex digits, so parseColor always gets six. For example, r
        // = 10 gives "A" and then "0A".
        if (redHex.length() == 1) {
            redHex = "0" + redHex;
        }
        if (greenHex.length() == 1) {
            greenHex = "0" + greenHex;
        }
        if (blueHex.length() == 1) {
            blueHex = "0" + blueHex;
        }

        int color = Color.parseColor("#" + redHex + greenHex + blueHex);

        return color;
    }
}
