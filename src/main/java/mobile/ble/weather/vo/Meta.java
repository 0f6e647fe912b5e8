/*
 * Gson target for two lookup tables keyed by integer codes, sky codes and condition texts; Gson
 * converts the JSON object's string keys to Integer, and a table missing from the JSON stays null.
 */
package mobile.ble.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Meta {

    @SerializedName("skycode")
    @Expose
    private Map<Integer, String> skycode;

    @SerializedName("conditionMap")
    @Expose
    private Map<Integer, String> conditionMap;

    public Map<Integer, String> getSkycode() {
        return skycode;
    }

    public void setSkycode(Map<Integer, String> skycode) {
        this.skycode = skycode;
    }

    public Map<Integer, String> getConditionMap() {
        return conditionMap;
    }

    public void setConditionMap(Map<Integer, String> conditionMap) {
        this.conditionMap = conditionMap;
    }
}
