package com.evtazo.before.core.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet of the menu dialogs: the sheet's own white background is removed so the menu
 * layout's shape shows.
 */
public class CusMenuDialog extends BottomSheetDialog {

    public CusMenuDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet view exists only after super.onCreate; its id comes from the Material library.
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Without the view the dialog keeps its default background.
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
