package mobile.ble.weather.ui.weather.location;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.repository.YahooRepository;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;

/**
 * The ViewModel used in AddLocationActivity: searching locations by text, the recently chosen
 * ones, and storing the one the user picks.
 */
public class LocationViewModel extends ViewModel {
    /**
     * Setting a text here starts a search for it; null or blank gives an empty result.
     */
    final MutableLiveData<String> query = new MutableLiveData<>();

    private final YahooRepository yahooRepository;
    private final LiveData<Resource<List<Location>>> searchResults;
    private final LiveData<Resource<List<Location>>> recent;

    @Inject
    public LocationViewModel(YahooRepository yahooRepository) {
        this.yahooRepository = yahooRepository;
        // switchMap drops the previous search when a new text arrives, so only the latest
        // text's results reach observers.
        searchResults = Transformations.switchMap(query, text -> {
            if (text == null || text.isEmpty()) {
                return AbsentLiveData.create();
            } else {
                return yahooRepository.search(text);
            }
        });
        recent = yahooRepository.loadRecent();
    }

    /**
     * Must be called on the main thread. Every call searches again, even with the same text.
     */
    public void setQuery(String text) {
        query.setValue(text == null ? null : text.trim());
    }

    public LiveData<Resource<List<Location>>> getSearchResults() {
        return searchResults;
    }

    /**
     * The stored locations, read from the database only.
     */
    public LiveData<Resource<List<Location>>> getRecent() {
        return recent;
    }

    /**
     * Stores the location synchronously, stamped with the current time, so it becomes the latest
     * one the weather screen shows.
     */
    public void select(Location location) {
        yahooRepository.insert(location);
    }
}
