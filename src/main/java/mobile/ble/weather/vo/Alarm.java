/*
 * Alarm record stored as a Room entity and mapped to JSON by Gson. It holds the time, selected
 * weekdays, snooze, repeat and on flags, volume, a device address and a position index.
 * getDaySelected turns the day list into a display label. The name field backs both the note and
 * the name accessors, so setNote and setName overwrite each other.
 */
package mobile.ble.weather.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobile.ble.weather.R;
import mobile.ble.weather.util.CommonUtils;

@Entity
public class Alarm {
    /**
     * With autoGenerate, Room assigns the id on insert when the value is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private long id;
    @SerializedName("hour")
    public int hour;
    @SerializedName("minute")
    public int minute;
    @SerializedName("days")
    private List<Integer> days;
    @SerializedName("isSnooze")
    private boolean snooze;
    @SerializedName("name")
    public String name;
    private String deviceAddress;
    /**
     * Defaults to the time of construction; setCreatedDate or a loaded value can replace it.
     */
    private long createdDate = System.currentTimeMillis();
    private boolean repeat;
    private boolean isOn;
    private int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getNote() {
        return name;
    }

    public List<Integer> getDays() {
        return days;
    }

    public boolean isSnooze() {
        return snooze;
    }

    public String getTimeFormat(Context context) {
        return CommonUtils.getTimeFormat(context, hour, minute);
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setNote(String note) {
        this.name = note;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setSnooze(boolean snooze) {
        this.snooze = snooze;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getDaySelected(Context context) {
        String result = "";
        // A non-repeating alarm gets an empty label, whatever days holds.
        if (isRepeat()) {

            // No days and all seven days both read as every day.
            if (days == null || days.size() == 0 || days.size() == 7) {
                result = context.getString(R.string.every_day);
            } else if (days.size() == 5 && !days.contains(0) && !days.contains(6)) {
                result = context.getString(R.string.every_weekday);
            } else if (days.size() == 2 && days.contains(0) && days.contains(6)) {
                result = context.getString(R.string.every_weekend);
            } else if (days.size() == 1) {
                String[] arrDays = context.getResources().getStringArray(R.array.week_characters);
                // Each day value indexes R.array.week_characters, so it must fall inside that
                // array.
                result = arrDays[days.get(0)];
            } else {
                String[] arrDays = context.getResources().getStringArray(R.array.week_characters);
                // Joins in list order, without sorting: [3,1] builds ",d3,d1", where dN is array
                // entry N. Dropping the leading comma then leaves "d3,d1".
                for (int i : days) {
                    result = String.format("%s,%s", result, arrDays[i]);
                }
                result = result.length() >= 1 ? result.substring(1) : result;
            }
        }
        return result;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    /**
     * Set and read by callers only; nothing in this class uses it.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
