package mobile.ble.weather.vo;

/**
 * A connected device as one entry of the history device list: its position among the connected
 * devices, its colour in the charts, and whether it is checked.
 */
public class DeviceState {
    private int index;
    private String name;
    private String address;
    private boolean selected;
    private int color;

    public DeviceState(int index, String name, String address, boolean selected, int color) {
        this.index = index;
        this.name = name;
        this.address = address;
        this.selected = selected;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }
}
