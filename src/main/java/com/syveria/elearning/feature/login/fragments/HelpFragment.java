/*
 * Serves the help tab, whose guide button copies a PDF bundled in the app's assets to a PDFs
 * folder on external storage and asks the system, through a chooser, to open the copy. The host is
 * kept as a communicator between attach and detach. The copy runs on the main thread from the
 * click handler. It checks that storage is mounted, makes sure the folder exists and streams the
 * asset through copyFile. A failed write removes the partial file, and the viewer is launched only
 * if the copy exists.
 */
package com.syveria.elearning.feature.login.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.FragmentHelpBinding;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HelpFragment extends Fragment {
    private HomeActivityCommunicator homeActivityCommunicator;
    private FragmentHelpBinding binding;

    private int page;

    public HelpFragment() {
    }

    public static HelpFragment newInstance(String page) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        // The title is kept in the arguments under "title", so it survives recreation of the
        // fragment.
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
        homeActivityCommunicator = (HomeActivityCommunicator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        initiateView();
        return binding.getRoot();
    }

    private void initiateView() {
        // Each tap copies the guide again and then opens it.
        binding.btnGuide.setOnClickListener(v -> CopyReadAssets());
        
    }

    private void showGuide(){
        String path = "file:///android_asset/guide.pdf";
        Uri uri = Uri.parse(path);
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        );
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, mimetype);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No Application Available to view this file type",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        homeActivityCommunicator = null;
    }

    public void updateView() {
        if (getActivity() == null || !isAdded()) return;

    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    // Copies the bundled guide to external storage and opens it in a PDF viewer
    private void CopyReadAssets()
    {
        AssetManager assetManager = getActivity().getAssets();

        // Without mounted external storage there is nowhere to write the copy, so the method stops
        // after a toast.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(getActivity(), "External Storage is not Available", Toast.LENGTH_SHORT).show();
            return;
        }

        // The result of mkdir is not checked; if the folder cannot be made, opening the output
        // stream throws and the catch below handles it.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFs");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The copy always uses the same name, and FileOutputStream truncates an existing file, so
        // each tap overwrites the previous copy.
        File file = new File(dir + "/abc.pdf");

        // Try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream in = assetManager.open("guide.pdf");
             OutputStream out = new BufferedOutputStream(new FileOutputStream(file)))
        {
            copyFile(in, out);
            out.flush();

        } catch (Exception e) {
            Log.e("tag", String.valueOf(e.getMessage()));
            // A partly written copy is no guide to open.
            file.delete();
        }

        // After a failed copy the file has normally been deleted, so this check then leads to the
        // not-exists toast.
        if (file.exists()) {
            Uri path = Uri.fromFile(file);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The chooser asks the user to pick a viewer every time instead of using a remembered
            // default.
            Intent chooser = Intent.createChooser(pdfIntent, "Open PDF with..");

            try{
                startActivity(chooser);
            }catch(ActivityNotFoundException e){
                Toast.makeText(getActivity(), "PDF Reader not available! Please install.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "The file not exists! ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads up to 1024 bytes at a time and writes only the count actually read, until read returns
     * -1; for example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}
