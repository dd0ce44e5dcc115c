/*
 * Computes the expected weather by asking the server directly with the coordinates of the app's
 * fixed place. It then opens the weather screen with no known location and checks that its views
 * show the same values.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J52: the weather screen asks the server for the weather where the main screen last found the
 * user (no fix yet: the app's fixed place) and shows the temperature, condition, indices and the
 * place's name.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends ShopTestBase {

    @Test
    public void weatherShowsTheComputedValues() throws Exception {
        // Clearing the main screen's last location makes the weather screen fall back to its fixed
        // place.
        MainActivity.location = null;
        JsonObject ask = new JsonObject();
        // These coordinates must match the fixed place, or the expected values would belong to
        // another place.
        ask.addProperty("latitude", 31.568);
        ask.addProperty("longitude", 120.299);
        JsonArray names = new JsonArray();
        names.add("condition");
        names.add("aqi");
        names.add("index");
        ask.add("apiNames", names);
        // The server's own answer serves as the expected data, so the test holds whatever values
        // the server computes.
        JsonObject expected = call("/health/app/location/weather", ask).getAsJsonObject();
        JsonObject condition = expected.getAsJsonObject("condition");

        Activity host = host();
        XMWeatherActivity.start(host);
        XMWeatherActivity weather = open(XMWeatherActivity.class, started(host, XMWeatherActivity.class));
        // The screen's weather field is set once its request has been answered.
        waitFor(() -> weather.weather != null);
        // The title is the fixed place's name.
        assertEquals("无锡", weather.toolbar.mainTitleTv.getText().toString());
        assertEquals(condition.get("temp").getAsString(), weather.temp.getText().toString());
        assertEquals(condition.get("condition").getAsString(), weather.status.getText().toString());
        assertEquals(condition.get("humidity").getAsString(), weather.wet.mContent.getText().toString());
        assertEquals(expected.getAsJsonObject("aqi").get("pm25").getAsString(), weather.PM.mContent.getText().toString());
        // Three index entries are shown; the first is the clothing index, 穿衣指数.
        assertEquals(3, weather.adapter.getData().size());
        assertEquals("穿衣指数", weather.adapter.getData().get(0).getName());
    }
}
