/*
 * Collects a new learner's registration details on a form, checks them and saves them to the local
 * database before returning to the login screen. When attached, it reads the best location
 * provider's last fix and, if a location permission is granted, asks for updates. Each fix is
 * reverse-geocoded on a pool thread into the shared division, district and upazila fields. Pickers
 * and the program-center checkbox list write straight into the bound User. Submit runs in this
 * order: validation, copying those location fields, a background username lookup, then a
 * background save.
 */
package com.syveria.elearning.feature.login.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syveria.elearning.R;
import com.syveria.elearning.common.CheckBoxRecyclerAdapter;
import com.syveria.elearning.common.SimpleSpinnerAdapter;
import com.syveria.elearning.databinding.FragmentRegisterBinding;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;
import com.syveria.elearning.model.BasicPair;
import com.syveria.elearning.model.ConfigData;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.DataPair;
import com.syveria.elearning.model.User;
import com.syveria.elearning.network.model.CourseGetResponse;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as its own LocationListener, so onAttach registers this instance and onDetach
 * unregisters it.
 */
public class RegistrationFragment extends Fragment implements LocationListener {


    public static final String EXTRA_SURVEY = "EXTRA_SURVEY";
    public static final String EXTRA_CLUSTER = "EXTRA_CLUSTER";
    public static final String EXTRA_CLUSTER_NAME = "EXTRA_CLUSTER_NAME";
    private User user;
    SavedUser savedUser;
    private AppDatabase database;
    private HomeActivityCommunicator homeActivityCommunicator;
    private HomeActivity activity;
    private FragmentRegisterBinding binding;
    private int page;
    private ConfigData configData;
    private Geocoder geocoder;
    private LocationManager locationManager;
    private String provider;
    /**
     * Volatile because getGeoAddress writes these on a pool thread while register reads them on
     * the main thread. They start as empty strings, so submitting before any fix stores blanks.
     */
    private volatile String division = "", district = "", upazila = "";

    /**
     * Puts the given title in the arguments bundle under "title"; nothing in this class reads it
     * back.
     */
    public static RegistrationFragment newInstance(String title) {

        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement HomeActivityCommunicator and be a HomeActivity, or
        // these casts throw ClassCastException. Both fields are set here, before onCreateView, and
        // initiateView needs them then, because getCourses and the adapters use activity.
        homeActivityCommunicator = (HomeActivityCommunicator) context;
        activity = (HomeActivity) getActivity();
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(this.getContext(), Locale.US);
        Criteria criteria = new Criteria();
        // Passing false lets getBestProvider return a provider that is currently disabled.
        provider = locationManager.getBestProvider(criteria, false);
        // without any location permission no updates are requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Feeding the cached fix through onLocationChanged lets the location fields fill before
        // the first live update arrives.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            System.out.println("Provider " + provider + " has been selected.");
            onLocationChanged(location);
        }
        // Asks for updates at most every 400 ms and only after a move of at least 1 metre.
        locationManager.requestLocationUpdates(provider, 400, 1, this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        initiateView();
        return binding.getRoot();
    }

    private void initiateView() {
        // The database handle is used later by checkUserName and saveUser on background threads.
        database = AppDatabase.getDatabase(getContext());
        configData = new ConfigData();
        user = new User();
        user.setCourses(getCourses());
        // Binds the same User and SavedUser that the pickers, validation and save code read
        // through getUser and getSavedUser. Two-way fields on the layout therefore update these
        // objects directly.
        binding.setModel(getUser());
        binding.setSavedUser(getSavedUser());
        // Links the User into the SavedUser record; saveUser also stores the same User serialized
        // as JSON.
        getSavedUser().setUser(user);
        binding.btnSubmit.setOnClickListener(view -> {
            register();
        });
        setupGender();
        setupCountry();
        setupOrganization();
        setupDesignation();
        setupProgramCenter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the requestLocationUpdates call in onAttach, so no further fixes reach a
        // detached fragment.
        locationManager.removeUpdates(this);
        homeActivityCommunicator = null;
    }


    public void updateView() {
        if (getActivity() != null && isAdded()) {

        }
    }


    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the whole user.json asset into one buffer sized by available() and parses it as a
     * CourseGetResponse with the activity's Gson. An IOException yields an empty list, so the form
     * still builds without courses.
     */
    private ArrayList<Course> getCourses() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("user.json");

            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return activity.getGson().fromJson(json, CourseGetResponse.class).getCourses();
        } catch (IOException ex) {
            ex.printStackTrace();
            return new ArrayList<>();

        }
    }

    private void setupProgramCenter() {

        // Copies every configured program center into a new pair flagged false. All boxes
        // therefore start unchecked, and the pairs held by ConfigData are left as they are.
        ArrayList<DataPair<String, Boolean>> tempConfigData = new ArrayList<>();

        for (DataPair<String, Boolean> tempPair : configData.getProgramCenters()) {
            tempConfigData.add(new DataPair<String, Boolean>(tempPair.getKey(), false));
        }

        CheckBoxRecyclerAdapter adapter = new CheckBoxRecyclerAdapter(tempConfigData, new CheckBoxRecyclerAdapter.CheckboxUpdateListener() {
            @Override
            public void updated(ArrayList<DataPair<String, Boolean>> selectedItems) {
                // Each checkbox change replaces the user's list with the adapter's current
                // selection instead of appending to it, so unchecked items drop out.
                getUser().getProgramCenter().clear();
                getUser().getProgramCenter().addAll(selectedItems);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.rvProgram.setLayoutManager(mLayoutManager);
        binding.rvProgram.setHasFixedSize(true);
        binding.rvProgram.setAdapter(adapter);


    }

    private void setupGender() {
        ArrayList<BasicPair> tempConfigData = new ArrayList<>();
        tempConfigData.addAll(configData.getGenders());
        // The spinner shows a copy of the configured genders; the chosen BasicPair is stored on
        // the user as it is.
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(activity, R.layout.spinner_item, tempConfigData);
        binding.spGender.setAdapter(adapter);
        binding.spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                getUser().setGender((BasicPair) adapter.getItem(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupCountry() {
        ArrayList<BasicPair> tempCountry = new ArrayList<>();
        tempCountry.addAll(configData.getCountries());
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(activity, R.layout.spinner_item, tempCountry);
        binding.spCountry.setAdapter(adapter);
        binding.spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                getUser().setCountry((BasicPair) adapter.getItem(position));

                // Picking the last entry of the list shows the free-text country field. For
                // example, with five countries, position 4 shows it and positions 0 to 3 hide it.
                // Hiding it also clears countryX, so text typed earlier is not saved with a
                // different country.
                if (position == tempCountry.size() - 1) {
                    binding.layoutCountry.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutCountry.setVisibility(View.GONE);
                    getUser().setCountryX("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void setupOrganization() {

        ArrayList<BasicPair> tempOrganization = new ArrayList<>();
        tempOrganization.addAll(configData.getOrganizations());
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(activity, R.layout.spinner_item, tempOrganization);
        binding.spOrg.setAdapter(adapter);
        binding.spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                getUser().setOrgType((BasicPair) adapter.getItem(position));

                // Same rule as the country picker: the last organization type shows its text
                // field, and any other choice hides it and clears orgTypeX.
                if (position == tempOrganization.size() - 1) {
                    binding.layoutOrg.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutOrg.setVisibility(View.GONE);
                    getUser().setOrgTypeX("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupDesignation() {

        ArrayList<BasicPair> tempDesignation = new ArrayList<>();
        tempDesignation.addAll(configData.getDesignations());
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(activity, R.layout.spinner_item, tempDesignation);
        binding.spDesignation.setAdapter(adapter);
        binding.spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                getUser().setDesignation((BasicPair) adapter.getItem(position));

                // Same rule again: the last designation shows its text field, and other choices
                // hide it and clear designationX.
                if (position == tempDesignation.size() - 1) {
                    binding.layoutDesignation.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutDesignation.setVisibility(View.GONE);
                    getUser().setDesignationX("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Lazily creates the record, so the binding, validation and saveUser all share one SavedUser
     * instance.
     */
    public SavedUser getSavedUser() {
        if (savedUser == null) {
            savedUser = new SavedUser();

        }
        return savedUser;
    }

    public User getUser() {

        return user;

    }


    private void register() {

        if (isValidForm()) {


            // Address getters can return null, so a missing area is stored as an empty string.
            user.setDivision(division == null ? "" : division);
            user.setDistrict(district == null ? "" : district);
            user.setUpazilas(upazila == null ? "" : upazila);

            // Runs only after every form check passes; the username lookup and the save that
            // follows both run asynchronously.
            checkUserName();

        }

    }


    private void checkUserName() {
        AsyncTask.execute(() -> {
            // The lookup runs on AsyncTask's background executor because database calls are made
            // off the main thread. Any row with this username counts as taken.
            int count = database.savedUserDao().isUserNameExist(binding.getSavedUser().getUserName()).size();
            boolean isUserNameExist = count > 0;
            if (isUserNameExist) {
                activity.runOnUiThread(() -> {
                    // The toast is posted to the main thread because this code runs on a
                    // background thread.
                    showToast("ভিন্ন ব্যবহারকারীর নাম নির্বাচন করুন");
                });
            } else {
                // Called only when no row matched; saveUser then starts its own background task.
                saveUser();

            }

        });

    }


    /**
     * Stores the user as JSON inside the saved record, with the password hashed, then switches to
     * the login fragment whether or not the save happened.
     */
    public void saveUser() {
        AsyncTask.execute(() -> {

            if (savedUser != null) {
                // Serializes the User at save time, so it includes the location fields that
                // register copied in.
                savedUser.setUserData(new Gson().toJson(user));
                // Replaces the typed password with a hash computed from the username and password
                // before the record is inserted.
                savedUser.setPassword(SavedUser.hashPassword(savedUser.getUserName(), savedUser.getPassword()));
                database.savedUserDao().addSavedUser(savedUser);
                activity.runOnUiThread(() -> {
                    showToast(getString(R.string.saved_user_successfully));
                });
            } else {
                activity.runOnUiThread(() -> {
                    showToast("Try Again !");
                });
            }

            // Reached on both branches, so the screen moves to login even when nothing was saved.
            homeActivityCommunicator.loadLoginFragment();

        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the AppDatabase.getDatabase call in initiateView.
        AppDatabase.destroyInstance();
    }


    private boolean isValidForm() {

        // Checks run in a fixed order, and the first failure shows its own message and returns.
        // Each tap therefore reports at most one problem.
        if (getUser().getFirstName().isEmpty()) {
            showToast("নামের প্রথম অংশ লিখুন");
            return false;
        }

        if (getUser().getLastName().isEmpty()) {
            showToast("নামের শেষাংশ লিখুন");
            return false;
        }

        // Gender is rejected by an empty value or the placeholder's key "-1", as the other
        // pickers are.
        if (getUser().getGender().getValue().isEmpty() | getUser().getGender().getKey().equals("-1")) {
            showToast("লিঙ্গ লিখুন");
            return false;
        }
        if (getUser().getContactNo().isEmpty()) {
            showToast("যোগাযোগের নম্বর লিখুন");
            return false;
        }
        if (getUser().getEmail().isEmpty()) {
            showToast("ই-মেইল লিখুন");
            return false;
        }
        // The confirmation field must match the email exactly, case included.
        if (!getUser().getEmail().equals(binding.etEmailConfirm.getText().toString())) {
            showToast("ই-মেইল (নিশ্চিত) লিখুন");
            return false;
        }
        // A country counts as chosen only if its value is non-empty and its key is not the
        // placeholder "-1".
        if (getUser().getCountry().getValue().isEmpty() | getUser().getCountry().getKey().equals("-1")) {
            showToast("দেশ নির্বাচন করুন");
            return false;
        }
        // When the country key is "99", the free-text country field must also be filled in.
        if (getUser().getCountry().getKey().equals("99") & getUser().getCountryX().isEmpty()) {
            showToast("দেশ  লিখুন");
            return false;
        }

        if (getSavedUser().getUserName().isEmpty()) {
            showToast("ব্যবহারকারীর নাম লিখুন");
            return false;
        }
        // The password must be non-empty and must exactly match the confirmation field below.
        if (getSavedUser().getPassword().isEmpty()) {
            showToast("\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1  \u09b2\u09bf\u0996\u09c1\u09a8");
            return false;
        }
        if (!getSavedUser().getPassword().equals(binding.etPasswordConfirm.getText().toString())) {
            showToast("\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 (\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4)  \u09b2\u09bf\u0996\u09c1\u09a8");
            return false;
        }

        if (getUser().getOrgType().getValue().isEmpty() | getUser().getOrgType().getKey().equals("-1")) {
            showToast("সংস্থার প্রকার নির্বাচন করুন");
            return false;
        }
        // As with country, the organization key "99" requires the free-text organization field.
        if (getUser().getOrgType().getKey().equals("99") & getUser().getOrgTypeX().isEmpty()) {
            showToast("সংস্থা  লিখুন");
            return false;
        }
        if (getUser().getDesignation().getValue().isEmpty() | getUser().getDesignation().getKey().equals("-1")) {
            showToast("চাকুরীর পদমর্যাদা নির্বাচন করুন ");
            return false;
        }
        // As with country, the designation key "99" requires the free-text designation field.
        if (getUser().getDesignation().getKey().equals("99") & getUser().getDesignationX().isEmpty()) {
            showToast("চাকুরীর পদমর্যাদা লিখুন");
            return false;
        }

        // At least one pair in the user's program-center list must carry true.
        if (!isProgramCenterSelected()) {
            showToast("প্রোগ্রাম এর কেন্দ্রবিন্দু নির্বাচন করুন ");
            return false;
        }
        return true;
    }


    /**
     * Scans the whole list and returns true if any pair's flag is true; an empty list gives false.
     */
    private boolean isProgramCenterSelected() {
        boolean selected = false;
        for (DataPair<String, Boolean> pair : getUser().getProgramCenter()) {
            if (pair.getValue()) selected = true;
        }
        return selected;
    }

    private String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        // Formats the current time as day, abbreviated English month name and four-digit year,
        // separated by hyphens.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        return df.format(c);

    }


    /**
     * Only the first geocoder result is used; with no result or on IOException the previous
     * division, district and upazila are kept.
     */
    private void getGeoAddress(Double latitude, Double longitude) {
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 = maximum number of results
            if (addresses == null || addresses.isEmpty()) return;
            // Only the first result is used. Its admin area becomes the division, its sub-admin
            // area the district and its sub-locality the upazila. Any of these may be null, and
            // register turns null into an empty string.
            division = addresses.get(0).getAdminArea();
            upazila = addresses.get(0).getSubLocality();
            district = addresses.get(0).getSubAdminArea();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // The coordinates are copied into locals so the pool task does not depend on the Location
        // object.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The geocoder may ask a server, so it runs off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> getGeoAddress(latitude, longitude));
    }

    /**
     * Left empty on purpose; only onLocationChanged does any work.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
