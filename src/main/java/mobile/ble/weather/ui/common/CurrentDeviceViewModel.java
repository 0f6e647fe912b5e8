/*
 * Holds the selected device and its alarms. Two address holders drive switchMap transformations:
 * setting deviceAddress reloads the device from LeDeviceRepository, and setting alarmAddress
 * reloads its alarms from AlarmRepository. A null address yields AbsentLiveData instead. The
 * device list is loaded once in the constructor. Most other methods pass straight to the
 * repositories, skipping the call when the address is null or empty and defaulting to the selected
 * address.
 */
package mobile.ble.weather.ui.common;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.repository.LeDeviceRepository;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Resource;

public class CurrentDeviceViewModel extends ViewModel {

    /**
     * These initial empty holders are replaced in the constructor.
     */
    private LiveData<Resource<LeDevice>> liveData = new MutableLiveData<>();
    private LiveData<Resource<List<LeDevice>>> myDevices = new MutableLiveData<>();
    private LiveData<Resource<List<Alarm>>> alarms = new MutableLiveData<>();
    private MutableLiveData<String> deviceAddress = new MutableLiveData<>();
    private MutableLiveData<String> alarmAddress = new MutableLiveData<>();
    private final LeDeviceRepository repository;
    private final AlarmRepository alarmRepository;

    @Inject
    CurrentDeviceViewModel(LeDeviceRepository repository, AlarmRepository alarmRepository) {
        this.repository = repository;
        this.alarmRepository =alarmRepository;
        // Each new address swaps the observed source to the repository's LiveData for that
        // address, while observers of getData() keep one stable LiveData.
        this.liveData = Transformations.switchMap(deviceAddress, input -> {
            if(input == null){
                return AbsentLiveData.create();
            } else {
                return repository.loadLeDevice(input);
            }
        });
        this.alarms = Transformations.switchMap(alarmAddress, input -> {
            if(input == null){
                return AbsentLiveData.create();
            } else {
                return alarmRepository.loadAlarms(input);
            }
        });
        this.myDevices = repository.loadLeDevices();
    }

    public LiveData<Resource<LeDevice>> getData() {
        return liveData;
    }
    public LiveData<Resource<List <LeDevice>>> getMyData() {
        return myDevices;
    }
    /**
     * Every call re-targets the one shared alarms LiveData, so callers passing different addresses
     * all see the last address set.
     */
    public LiveData<Resource<List<Alarm>>> getAlarms(String address) {
        this.alarmAddress.setValue(address);
        return alarms; }
    /**
     * Returns the repository's list directly rather than through LiveData.
     */
    public List<Alarm> getLiveAlarms(String address) { return alarmRepository.loadAlarmsOnMain(address); }
    public void setCurrentDevice(String address) {
        // Skipping an equal address avoids reloading the device for observers.
        if(!Objects.equals(deviceAddress.getValue(),address)) {
            deviceAddress.setValue(address);
        }
    }

    public String getDeviceAddress(){
        return deviceAddress.getValue();
    }

    public List<String> getAllConnectedDeviceAddress(){
        return repository.getAllConnectedDeviceAddress();
    }

    public List<LeDevice> getAllConnectedDevices(){
        return repository.getAllConnectedDevices();
    }

    public void refresh(){
        // Setting the same value still dispatches, so switchMap runs again and asks the repository
        // to load the device anew.
        this.deviceAddress.setValue(deviceAddress.getValue());
    }

    public void connect(LeDevice device){
        repository.save(device);
        setCurrentDevice(device.getAddress());
    }

    public String getLatestConnectedDevice(){
        return repository.getLatestConnectedDevice();
    }

    public void updateConnectionState(String state){
        // Targets the selected device; with none selected, the empty check below drops the update.
        updateConnectionState(deviceAddress.getValue(), state);
    }
    public void updateConnectionState(String address, String state){
        if(!TextUtils.isEmpty(address)) {
            repository.updateConnectionState(address, state);
        }
    }

    public void updateData(String address, String data){
        if(!TextUtils.isEmpty(address)) {
            repository.updateData(address, data);
        }
    }

    public void updateAlarmData(String address, String data){
        if(!TextUtils.isEmpty(address)) {
            repository.updateAlarmData(address, data);
        }
    }

    public void updateRecordsData(String address, ArrayList<HistoryDaily> dailies){
        if(!TextUtils.isEmpty(address)) {
            repository.updateRecordsData(address, dailies);
        }
    }

    public ArrayList<HistoryDaily> findAllRecordsData(String address){
        String json = repository.findAllRecordsData(address);
        ArrayList<HistoryDaily> historyDailies;
        // Null or empty JSON gives an empty list instead of null. Otherwise Gson parses it, and
        // the TypeToken subclass keeps the ArrayList<HistoryDaily> element type that erasure would
        // lose.
        if(!TextUtils.isEmpty(json)) {
            Type listType = new TypeToken<ArrayList<HistoryDaily>>(){}.getType();
            historyDailies = new Gson().fromJson(json, listType);
        } else {
            historyDailies = new ArrayList<>();
        }
        return historyDailies;
    }

    public LiveData<String> findAllLiveRecordsData(String address){
        return repository.findAllLiveRecordsData(address);
    }

    public void forgotDevice(){
        if(!TextUtils.isEmpty(deviceAddress.getValue())) {
            repository.forgotDevice(deviceAddress.getValue());
            // Clearing to an empty string leaves no selection for the isEmpty checks in this
            // class.
            deviceAddress.setValue("");
        }
    }

    public void updateName(String name){
        // Both a selected device and a non-empty name are required.
        if(!TextUtils.isEmpty(deviceAddress.getValue()) && !TextUtils.isEmpty(name)){
            repository.updateName(deviceAddress.getValue(), name);
        }
    }

    public void update(List<Alarm> alarms){
        alarmRepository.update(alarms);
    }
}
