/*
 * Gives Gson the Weather type, so the detail branch of onResponse can parse the "detail" object;
 * it resolves to the same type as WeatherListTypeToken.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.object.Weather;

class WeatherTypeToken extends TypeToken<Weather>{

    final WeatherFragment fragment;

    WeatherTypeToken(WeatherFragment fragment) {
        this.fragment = fragment;
    }
}
