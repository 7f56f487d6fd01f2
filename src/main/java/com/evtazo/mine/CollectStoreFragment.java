/*
 * Second tab of the favorites screen. It inflates the same layout as the goods tab but sets no
 * protocol, adapter or request, so it binds no data.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtazo.R;

public class CollectStoreFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_collection_goods, container, false);
        return layout;
    }
}
