/*
 * Robolectric tests for the data layer: the database comes from the AppModule provider, and the
 * repositories come from their generated factories with AppExecutors whose three executors run
 * every task on the calling thread. The ArchTaskExecutor delegate set in openDb also runs disk and
 * main-thread work inline and reports every thread as main, so LiveData values are ready when
 * valueOf reads them. The tests cover alarm storage and index choice, device field updates,
 * current-location choice and the weather row, then parse GATT bytes with Data and drain a
 * BLEQueue. The database is closed and the delegate reset after each test.
 */
package mobile.ble.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.bluetooth.BluetoothGattCharacteristic;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.di.AppModule;
import mobile.ble.weather.di.AppModule_ProvideDbFactory;
import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.repository.AlarmRepository_Factory;
import mobile.ble.weather.repository.LeDeviceRepository;
import mobile.ble.weather.repository.LeDeviceRepository_Factory;
import mobile.ble.weather.repository.YahooRepository_Factory;
import mobile.ble.weather.ui.alarm.add.AddAlarmViewModel;
import mobile.ble.weather.util.BLEQueue;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;
import mobile.ble.weather.vo.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer over the app's database, built as AppModule builds it. Executors run
 * their work at once, so every write is done when its call returns.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private static final String CLOCK = "C0:FF:EE:00:00:01";
  private static final String OTHER = "C0:FF:EE:00:00:02";

  /**
   * Runs each task on the calling thread before execute returns.
   */
  private final Executor now = Runnable::run;
  private final AppExecutors executors = new AppExecutors(now, now, now);
  private BleDb db;
  private AlarmRepository alarms;

  @Before
  public void openDb() {
    // isMainThread() returns true so that LiveData's main-thread checks pass on the test thread.
    // Both other methods run the task before returning.
    ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
      @Override
      public void executeOnDiskIO(Runnable runnable) {
        runnable.run();
      }

      @Override
      public void postToMainThread(Runnable runnable) {
        runnable.run();
      }

      @Override
      public boolean isMainThread() {
        return true;
      }
    });
    db = AppModule_ProvideDbFactory.proxyProvideDb(new AppModule(), RuntimeEnvironment.getApplication());
    alarms = AlarmRepository_Factory.newAlarmRepository(executors, db.alarmDao());
  }

  @After
  public void closeDb() {
    db.close();
    // A null delegate puts ArchTaskExecutor back on its default executor, so later tests do not
    // inherit the inline one.
    ArchTaskExecutor.getInstance().setDelegate(null);
  }

  private static Alarm alarm(String address, int index) {
    // Only the address and index are set, enough for the tests that care about which device owns
    // which slot.
    Alarm alarm = new Alarm();
    alarm.setDeviceAddress(address);
    alarm.setIndex(index);
    return alarm;
  }

  private static <T> T valueOf(LiveData<T> live) {
    // observeForever delivers a value that is already set straight to the new observer, so the
    // array holds it on return. A LiveData with no value yields null.
    Object[] value = new Object[1];
    live.observeForever(v -> value[0] = v);
    @SuppressWarnings("unchecked") T result = (T) value[0];
    return result;
  }

  @Test
  public void savedAlarmIsReadBackByItsDeviceWithItsDays() {
    Alarm alarm = alarm(CLOCK, 0);
    alarm.setHour(7);
    alarm.setMinute(30);
    alarm.setNote("Work");
    alarm.setDays(Arrays.asList(1, 3, 5));
    alarm.setRepeat(true);
    alarm.setOn(true);
    new AddAlarmViewModel(alarms).save(alarm);
    // The other device's alarm must be left out of the CLOCK query, so exactly one alarm comes
    // back.
    new AddAlarmViewModel(alarms).save(alarm(OTHER, 0));

    List<Alarm> stored = alarms.loadAlarmsOnMain(CLOCK);
    assertEquals(1, stored.size());
    Alarm back = stored.get(0);
    assertEquals(Arrays.asList(1, 3, 5), back.getDays());
    assertEquals(7, back.getHour());
    assertEquals("Work", back.getNote());
    // Repeat and on were set above and snooze was not, so snooze must read back false.
    assertEquals(true, back.isRepeat() && back.isOn() && !back.isSnooze());
  }

  @Test
  public void newAlarmTakesTheLowestIndexItsDeviceLeavesFree() {
    // Stored out of order, and the other device holds the free slot.
    alarms.add(alarm(CLOCK, 3));
    alarms.add(alarm(CLOCK, 1));
    alarms.add(alarm(CLOCK, 0));
    alarms.add(alarm(OTHER, 2));

    Alarm added = alarm(CLOCK, 0);
    long id = new AddAlarmViewModel(alarms).save(added);
    // CLOCK holds indices 0, 1 and 3. Scanning from 0, slots 0 and 1 are taken and 2 is free, so
    // the new alarm gets 2 even though OTHER already uses 2 and the alarm was built with index 0.
    // save returns the row id that loadUiAlarm reads.
    assertEquals(2, alarms.loadUiAlarm(id).getIndex());
  }

  @Test
  public void deviceUpdatesThroughTheRepositoryAreStored() {
    LeDeviceRepository devices = LeDeviceRepository_Factory.newLeDeviceRepository(executors, db.leDeviceDao());
    devices.save(new LeDevice(CLOCK, "Weather Clock", null));
    devices.save(new LeDevice(OTHER, "Other", null));
    String reading = "{\"temperatureValue\":235.0,\"humidity\":45}";
    String alarmData = "{\"alarm_hr\":7,\"alarm_min\":30}";
    devices.updateName(CLOCK, "Bedroom");
    devices.updateData(CLOCK, reading);
    devices.updateAlarmData(CLOCK, alarmData);
    devices.updateConnectionState(CLOCK, "Connected");
    ArrayList<HistoryDaily> records = new ArrayList<>();
    records.add(new HistoryDaily(86_400_000L, 2, new ArrayList<>(Arrays.asList("01EBF02D", null))));
    devices.updateRecordsData(CLOCK, records);

    // The device is read straight from the DAO, so every update above must already be stored.
    LeDevice back = db.leDeviceDao().getDeviceById(CLOCK);
    assertEquals("Bedroom", back.getName());
    // temperatureValue 235.0 is shown as 23.5ºC, the same tenths reading the screen binding uses.
    assertEquals("23.5ºC", back.getThermo(RuntimeEnvironment.getApplication()));
    assertEquals(alarmData, back.getAlarmData());
    assertEquals("Connected", back.getConnectionState());
    assertEquals(86_400_000L, back.getRecords().get(0).getDay());
    // The null entry in the record's data list must survive storage as a null, not be dropped.
    assertEquals(Arrays.asList("01EBF02D", null), back.getRecords().get(0).getData());
    // OTHER keeps its original name, so updateName changed only the row with the given address.
    assertEquals("Other", db.leDeviceDao().getDeviceById(OTHER).getName());
  }

  @Test
  public void latestStoredLocationIsTheCurrentOne() {
    Location taipei = new Location();
    taipei.setWoeid(2306179);
    taipei.setCity("Taipei");
    // Taipei is newer (2000 against 1000) but inserted first. Taipei being returned shows the
    // choice follows lastUpdated, not insertion order.
    taipei.setLastUpdated(2000);
    Location london = new Location();
    london.setWoeid(44418);
    london.setCity("London");
    london.setLastUpdated(1000);
    db.locationDao().insert(taipei);
    db.locationDao().insert(london);

    // A stored location is returned without asking the service (there is none here).
    Resource<Location> current = valueOf(YahooRepository_Factory.newYahooRepository(
        executors, null, db.weatherDao(), db.locationDao()).getCurrentLocation());
    assertEquals(Status.SUCCESS, current.status);
    assertEquals("Taipei", current.data.getCity());
  }

  @Test
  public void weatherRowKeepsItsWeathersAndMeta() {
    mobile.ble.weather.vo.Data data = new Gson().fromJson("{\"weathers\":[{\"woeid\":2306179}],"
        + "\"meta\":{\"skycode\":{\"30\":\"partly_cloudy\"},\"conditionMap\":{\"30\":\"Partly Cloudy\"}}}",
        mobile.ble.weather.vo.Data.class);
    data.setWoeid(2306179);
    db.weatherDao().insert(data);

    mobile.ble.weather.vo.Data back = valueOf(db.weatherDao().findByWoeId(2306179));
    // The JSON keys are text, but get(30) looks up an Integer. The assertions expect the maps to
    // come back keyed by numbers after the insert and the query.
    assertEquals("partly_cloudy", back.getMeta().getSkycode().get(30));
    assertEquals("Partly Cloudy", back.getMeta().getConditionMap().get(30));
    assertEquals(1, back.getWeathers().size());
    assertEquals(Long.valueOf(2306179), back.getWeathers().get(0).getWoeid());
  }

  @Test
  public void gattDataReadsIntegersAndSfloatFromItsBytes() {
    // A reading: condition 1, 23.5 as SFLOAT (235 x 10^-1), humidity 45, then 0x1234 and -5.5.
    Data data = new Data(new byte[] {0x01, (byte) 0xEB, (byte) 0xF0, 0x2D, 0x34, 0x12,
        (byte) 0xC9, (byte) 0xFF});
    // UINT8 takes one byte and SFLOAT and UINT16 take two, so offsets 0, 1, 3, 4 and 6 lay the
    // fields end to end. Two-byte values are read low byte first: 0x34, 0x12 gives 0x1234.
    assertEquals(Integer.valueOf(1), data.getIntValue(Data.FORMAT_UINT8, 0));
    assertEquals(23.5f, data.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1), 1e-4);
    assertEquals(Integer.valueOf(45), data.getIntValue(Data.FORMAT_UINT8, 3));
    assertEquals(Integer.valueOf(0x1234), data.getIntValue(Data.FORMAT_UINT16, 4));
    assertEquals(-5.5f, data.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 6), 1e-4);
    // Past the end there is no value.
    assertNull(data.getIntValue(Data.FORMAT_UINT16, 7));
    // Stored history keeps the hex text, which reads back as the same bytes.
    assertEquals("01EBF02D3412C9FF", data.toString());
    assertEquals(23.5f, new Data(data.toString()).getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1), 1e-4);
  }

  @Test
  public void bleQueueHandsItemsOutInOrder() {
    BluetoothGattCharacteristic temp = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
    BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
    byte[] first = {1};
    byte[] second = {2};
    BLEQueue queue = new BLEQueue();
    queue.addNotification(temp, true);
    queue.addWrite(write, first, "time");
    queue.addRead(temp);
    // One notification, a write, a read and a second write, queued in that order.
    queue.addWrite(write, second);

    // Items come out in the order they were queued. The itemType values 2 and 1 are the ones this
    // queue gives the notification and the read entries. assertSame shows that each write keeps
    // the very array it was given.
    assertEquals(2, queue.getNextItem().itemType);
    assertSame(first, queue.getNextItem().data);
    assertEquals(1, queue.getNextItem().itemType);
    assertSame(second, queue.getNextItem().data);
    assertNull(queue.getNextItem());

    queue.addRead(temp);
    // clear() drops the read still pending, so the next call finds nothing.
    queue.clear();
    assertNull(queue.getNextItem());
  }
}
