/*
 * Gives Gson the Weather type, so the list branch of onResponse can parse the first array element
 * into a single Weather.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.object.Weather;

class WeatherListTypeToken extends TypeToken<Weather>{

    final WeatherFragment fragment;

    WeatherListTypeToken(WeatherFragment fragment) {
        this.fragment = fragment;
    }
}
