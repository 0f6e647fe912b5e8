package mobile.ble.weather.vo;

//Used to represent the state of a loaded resource
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
