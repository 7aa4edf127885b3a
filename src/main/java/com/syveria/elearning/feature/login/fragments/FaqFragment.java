/*
 * Shows the FAQ layout as a tab page, inflating it through data binding and keeping the host
 * activity as a communicator between attach and detach.
 */
package com.syveria.elearning.feature.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.FragmentFaqBinding;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;

public class FaqFragment extends Fragment {
    private HomeActivityCommunicator homeActivityCommunicator;
    private FragmentFaqBinding binding;

    private int page;

    public FaqFragment() {
    }

    /**
     * The title goes into the arguments bundle under "title", which the framework restores when it
     * recreates the fragment.
     */
    public static FaqFragment newInstance(String page) {
        FaqFragment fragment = new FaqFragment();
        Bundle args = new Bundle();
        args.putString("title", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement the
        // communicator interface.
        homeActivityCommunicator = (HomeActivityCommunicator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false);
        initiateView();
        return binding.getRoot();
    }

    private void initiateView() {
    }

@Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach so the fragment holds no activity after it
        // leaves.
        homeActivityCommunicator = null;
    }

    public void updateView() {
        // Returns early when the fragment is not attached, so nothing past this guard touches a
        // missing activity.
        if (getActivity() == null || !isAdded()) return;

    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
