/*
 * Picks its data source from the "mode" extra. Select mode hides the search box and observes the
 * recent locations. Add mode sends keyboard actions and the loading state's retry to search(), and
 * observes the search results. Every resource that arrives updates both the loading state and the
 * list, and a tapped row goes through select(), which stores it and closes the screen.
 */
package mobile.ble.weather.ui.weather.location;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.AddLocationFragmentBinding;
import mobile.ble.weather.databinding.ItemLocationBinding;
import mobile.ble.weather.ui.common.DataBoundListAdapter;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;

/**
 * Lists locations to choose from: search results for the typed text (add mode) or the recent
 * locations (select mode). The tapped location is stored as the latest one, which the weather
 * screen then shows, and the screen closes with RESULT_OK.
 */
public class AddLocationActivity extends AppCompatActivity {
    /**
     * Intent extra key read in onCreate; its value is MODE_ADD or MODE_SELECT.
     */
    private static final String EXTRA_MODE = "mode";
    private static final int MODE_ADD = 0;
    private static final int MODE_SELECT = 1;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private LocationViewModel viewModel;
    private AddLocationFragmentBinding binding;

    public static Intent newIntentForAddLocation(Context context) {
        return new Intent(context, AddLocationActivity.class).putExtra(EXTRA_MODE, MODE_ADD);
    }

    public static Intent newIntentForSelectLocation(Context context) {
        return new Intent(context, AddLocationActivity.class).putExtra(EXTRA_MODE, MODE_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the view model lookup below, which reads viewModelFactory.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.add_location_fragment);
        // Scoped to this activity, so a recreated activity, as after rotation, gets the same view
        // model and its current results.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);

        LocationListAdapter adapter = new LocationListAdapter(this::select);
        binding.rvLocations.setAdapter(adapter);

        LiveData<Resource<List<Location>>> locations;
        // A missing extra defaults to MODE_ADD, so only the value 1 gives select mode.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_ADD) == MODE_SELECT) {
            binding.etSearch.setVisibility(View.GONE);
            locations = viewModel.getRecent();
        } else {
            // Any editor action, the Enter key included, searches once for the current text.
            binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
                // Soft keyboard actions come with a null event; a hardware Enter sends both down
                // and up, and this check runs search only on the down.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                // Returns true for every action, so the text view treats it as handled.
                return true;
            });
            // The loading state's retry searches again for whatever text is in the box now.
            binding.loadingState.setCallback(this::search);
            locations = viewModel.getSearchResults();
        }
        locations.observe(this, resource -> {
            binding.loadingState.setResource(resource);
            // A null resource passes null to the adapter; otherwise the resource's data, which may
            // itself be null, replaces the list.
            adapter.replace(resource == null ? null : resource.data);
        });
    }

    private void search() {
        // The view model trims the text, and every call starts a new search, even for unchanged
        // text.
        viewModel.setQuery(binding.etSearch.getText().toString());
    }

    private void select(Location location) {
        // Storing happens before setResult and finish, so the caller's result handler can already
        // read the new latest location.
        viewModel.select(location);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * item_location rows; a tap hands the row's location to the callback.
     */
    static class LocationListAdapter extends DataBoundListAdapter<Location, ItemLocationBinding> {
        private final LocationClickCallback callback;

        LocationListAdapter(LocationClickCallback callback) {
            this.callback = callback;
        }

        @Override
        protected ItemLocationBinding createBinding(ViewGroup parent) {
            ItemLocationBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_location, parent, false);
            // Reads the location bound at click time, so a reused row reports its current item.
            binding.getRoot().setOnClickListener(v -> {
                Location location = binding.getLocation();
                if (location != null) {
                    callback.onClick(location);
                }
            });
            return binding;
        }

        @Override
        protected void bind(ItemLocationBinding binding, Location item) {
            binding.setLocation(item);
        }

        @Override
        protected boolean areItemsTheSame(Location oldItem, Location newItem) {
            // Two rows are the same item when their woeid matches.
            return Objects.equals(oldItem.getWoeid(), newItem.getWoeid());
        }

        @Override
        protected boolean areContentsTheSame(Location oldItem, Location newItem) {
            // For the same item, only a changed qualified name counts as changed content.
            return Objects.equals(oldItem.getQualifiedName(), newItem.getQualifiedName());
        }
    }

    interface LocationClickCallback {
        void onClick(Location location);
    }
}
