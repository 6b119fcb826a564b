/*
 * Gives Gson the StyleWeek type through a TypeToken subclass; StyleWeekDetailFragment.onResponse
 * uses it to parse the fetched detail object.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.style_of_the_week.object.StyleWeek;

class StyleWeekTypeToken extends TypeToken<StyleWeek> {
    final StyleWeekDetailFragment detail;
    StyleWeekTypeToken(StyleWeekDetailFragment detail){
        super();
        this.detail = detail;
    }

}
