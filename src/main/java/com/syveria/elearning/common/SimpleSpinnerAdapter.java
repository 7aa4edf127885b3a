/*
 * Lets a Spinner hold BasicPair objects while showing each pair's value text, both in the closed
 * spinner and in its drop-down list.
 */
package com.syveria.elearning.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syveria.elearning.model.BasicPair;

import java.util.ArrayList;

/**
 * Shows the text of each pair; getItem gives the pair itself.
 */
public class SimpleSpinnerAdapter extends ArrayAdapter<BasicPair> {

    public SimpleSpinnerAdapter(Context context, int layout, ArrayList<BasicPair> items) {
        super(context, layout, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return withText(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return withText(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Relabels the view that ArrayAdapter inflated; the layout passed to the constructor must have
     * a TextView as its root, or this cast fails.
     */
    private View withText(View view, int position) {
        ((TextView) view).setText(getItem(position).getValue());
        return view;
    }
}
