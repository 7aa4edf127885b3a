/*
 * Home screen fragment that inflates fragment_home. It keeps a reference to its host as a
 * HomeActivityCommunicator only while attached. newInstance passes a title as an argument, which
 * nothing in this class reads.
 */
package com.syveria.elearning.feature.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.FragmentHomeBinding;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;

public class HomeFragment extends Fragment {
    private HomeActivityCommunicator homeActivityCommunicator;
    private FragmentHomeBinding binding;

    /**
     * The framework recreates fragments through this public no-argument constructor, so arguments
     * must travel in the Bundle.
     */
    public HomeFragment() {
    }

    /**
     * The title is kept under the key "title" in the arguments, which survive recreation.
     */
    public static HomeFragment newInstance(String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement HomeActivityCommunicator; any other
        // host makes attach throw ClassCastException.
        homeActivityCommunicator = (HomeActivityCommunicator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped on detach so the fragment does not keep a finished activity
        // alive.
        homeActivityCommunicator = null;
    }
}
