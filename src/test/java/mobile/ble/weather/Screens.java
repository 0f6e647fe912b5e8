package mobile.ble.weather;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

/** What the tab tests share: the texts a screen shows, a tap on a row, a day pinned at noon. */
final class Screens {
  private Screens() {
  }

  /** The texts of the view and of every view under it, in layout order. */
  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof TextView) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }

  /** Taps the row of the list that shows this text, as a person picks a clock. */
  static void tap(RecyclerView rows, String text) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (texts(rows.getChildAt(i)).contains(text)) {
        rows.getChildAt(i).performClick();
      }
    }
  }

  /** A rule that sets the default time zone to one where it is noon now, and restores it after. */
  static ExternalResource atNoon() {
    return new ExternalResource() {
      private TimeZone zone;

      @Override
      protected void before() {
        zone = TimeZone.getDefault();
        long day = TimeUnit.DAYS.toMillis(1);
        TimeZone.setDefault(new SimpleTimeZone(
            (int) (day / 2 - System.currentTimeMillis() % day), "noon"));
      }

      @Override
      protected void after() {
        TimeZone.setDefault(zone);
      }
    };
  }
}
